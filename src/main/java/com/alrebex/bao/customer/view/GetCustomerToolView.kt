/*
 * Shows a titled card with a grid of tool icons, where tapping an icon either opens a fixed dialog
 * or hands the item's link to AdHandler. Data enters through setData, which hides the card for a
 * null or empty list. Otherwise setData builds a grid of at most four columns and a new
 * ToolsAdapter, then passes it the list. Binding loads each icon and attaches the click routing.
 * setData reads toolsRecyclerView, which is only assigned in onFinishInflate, so it must be called
 * after inflation has finished or the lateinit access throws.
 */
package com.alrebex.bao.customer.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.activity.CustomerSelectActivity
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import app.core.CommonUtils
import app.core.FilterTextUtils
import j.d.b.d.glide.ImageLoader

class GetCustomerToolView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseCustomerItemView(context, attrs) {
    /**
     * Has a single view holder type and keeps the Context it is given, which it uses for image
     * loading, building the dialog and starting an activity.
     */
    class ToolsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<CustomerKongKiItemEntity>? = null

        /**
         * Keeps the given list reference and redraws every row; passing null leaves the adapter
         * with zero rows.
         */
        fun setData(items: List<CustomerKongKiItemEntity>?) {
            this.items = items;
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ToolViewHolder(LayoutInflater.from(parent.context).
                inflate(R.layout.adapter_customer_tools_item, parent, false));
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0


        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Returns without binding when the list is null or empty, or when the position is past
            // its end, so such a holder keeps whatever it last showed.
            val entity = items
                ?.takeIf(List<CustomerKongKiItemEntity>::isNotEmpty)
                ?.takeIf { position < it.size }?.get(position) ?:return

            if (holder is ToolViewHolder) {
                ImageLoader.with(context)
                    .load(entity.icon)
                    .into(holder.iconView)
                // Shows dialog_icon_album_s while loading, when loading fails, and when
                // entity.icon is null.
                ImageLoader.with(context)
                    .load(entity.icon)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.dialog_icon_album_s)
                            .error(R.drawable.dialog_icon_album_s)
                            .fallback(R.drawable.dialog_icon_album_s)
                    )
                    .into(holder.iconView)
                //点击跳转详情
                holder.rootLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // For example, linkType "0" with link "103" opens the dialog, linkType "0"
                        // with any other link does nothing, and any other linkType passes
                        // linkType, link and funcName to AdHandler.
                        if ("0" == entity.linkType) {//固定逻辑跳转
                            if ("103" == entity.link) {//帮我找房
                                showDialog()
                            }
                        } else {
                            AdHandler.handleKongKiClick(entity.linkType, entity.link, entity.funcName)
                        }

                    }
                })
            }
        }

        /**
         * Looks up both child views once per holder, so binding only fills them in.
         */
        inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // 根布局
            val rootLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_root)
            val iconView: ImageView = itemView.findViewById(R.id.iv_customer_tools)


        }

        /**
         * 弹出弹窗
         */
        private fun showDialog() {
            // The positive button runs HelpDialogClickListener and the negative button opens
            // CustomerSelectActivity. iv_close gets a null handler, and touches outside the dialog
            // do not cancel it. createDone ends the builder chain and returns the dialog that is
            // then shown.
            val exitDialog = CommonDialog(context, R.layout.dialog_customer_layout)
                .setNegativeBg(R.drawable.shape_red_rectangle_bg)
                .setViewPositiveTextSize(17)
                .setViewNagativeTextSize(17)
                .setViewPositiveTypeFace(Typeface.BOLD)
                .setPositiveButton(
                    FilterTextUtils.getString(R.string.customer_tool_pos_text),
                    HelpDialogClickListener
                )
                .setNegativeButton(
                    FilterTextUtils.getString(R.string.customer_tool_neg_text),
                    object : CommonDialog.OnClickListener {
                        override fun onClick() {
                            context.startActivity(Intent(context, CustomerSelectActivity::class.java))

                        }

                    })
                .setViewTitle(FilterTextUtils.getString(R.string.customer_tool_title_text))
                .addViewOnclick(R.id.iv_close, null)
                .setCanceledOnTouchOutsideBySystemMethod(false)
                .setNegativeHeight(CommonUtils.dpToPx(context, 44F))
                .setViewTitleTypeFace(Typeface.BOLD)
                .setViewContent(FilterTextUtils.getString(R.string.customer_tool_content_text))
                .createDone()
            exitDialog.show()
        }
    }

    /**
     * Created anew on every setData call that has items.
     */
    private lateinit var toolsAdapter: ToolsAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Assigned in onFinishInflate and only read in setData.
     */
    private lateinit var toolsRecyclerView: RecyclerView
    override fun inflateContent(container: FrameLayout) {
        setTitle("获客工具")
        // Inflates the tools layout directly into the container supplied by the base class.
        View.inflate(context, R.layout.layout_customer_tool_item, container)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Caches the grid that setData configures, which is why setData has to run after this.
        toolsRecyclerView = findViewById(R.id.tools_rcyView)

    }

    override fun clearContent() {

    }

    /**
     * The column count is the item count capped at four. For example, 3 items give 3 columns in
     * one row, and 7 items give 4 columns over two rows. Every non-empty call replaces the layout
     * manager and the adapter.
     */
    fun setData(list: List<CustomerKongKiItemEntity>?) {
        val newList = if (list.isNullOrEmpty()) {
            null
        } else {
            list
        }

        if (newList != null) {
            visibility = VISIBLE
            if (newList.size > 4) {
                layoutManager = GridLayoutManager(context, 4)
            } else {
                layoutManager = GridLayoutManager(context, newList.size)
            }
            layoutManager.orientation = GridLayoutManager.VERTICAL
            toolsRecyclerView.layoutManager = layoutManager

            val spanCount = 9
            // 12dp converted to pixels for the current screen density.
            val spacing = CommonUtils.dpToPx(context, 12f)
            toolsRecyclerView.addItemDecoration(SpacesItemDecoration(spanCount, spacing))

            toolsAdapter = ToolsAdapter(context)
            // Keeps the grid from taking part in nested scrolling with its parents.
            toolsRecyclerView.isNestedScrollingEnabled = false

            toolsRecyclerView.adapter = toolsAdapter
            // The list here is the same non-empty list as newList.
            toolsAdapter.setData(list)
        } else {
            visibility = GONE
        }
    }

}
