/*
 * Builds a card grid: the constructor inflates the card layout into this view, and once inflation
 * finishes the RecyclerView gets a grid manager, a bottom-spacing decoration and the inner
 * adapter. Subclasses fill the grid in setupCards and receive taps through onItemClick. The span
 * count is shared state: the adapter changes it in setItems and the decoration reads it to find
 * the last row.
 */
package com.alrebex.bao.consumer.module.mine.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.calreria.home.bean.KongKiItemEntity
import com.alrebex.bao.consumer.R
import com.alrebex.lib.commonkit.utils.ConvertUtils
import j.d.b.d.glide.ImageLoader

/**
 * 支持标题 描述的卡片item
 */
abstract class AbsTitleCardView : ConstraintLayout {
    var mCardAdapter: CardAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Column count of the grid; starts at 4 and is replaced each time the adapter's setItems runs.
     */
    private var spanCount = 4

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(this.context)
    }

    fun init(context: Context) {
        //xml 布局
        View.inflate(context, R.layout.adapter_member_card_layout, this)
    }

    /**
     * The adapter is created here, so mCardAdapter stays null until inflation finishes and callers
     * must check it first.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        //默认layout_recyclerview 设置对应  layout style
        val recyclerView = findViewById<RecyclerView>(R.id.card_recyclerview)
        layoutManager =
            GridLayoutManager(context, spanCount)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            BottomSpaceDecoration()
        )
        mCardAdapter = CardAdapter()
        // Runs before the adapter is attached, so subclasses can set items or visibility first.
        setupCards()
        recyclerView.adapter = mCardAdapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * 子类实现 加入对应所有item
     */
    abstract fun setupCards()

    /**
     * 点击卡片回调
     */
    abstract fun onItemClick(entity: KongKiItemEntity?)


    inner class CardAdapter internal constructor() :
        RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

        private var items: MutableList<KongKiItemEntity> = java.util.ArrayList()

        inner class CardViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val rootLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_root)
            val descView: TextView = itemView.findViewById(R.id.tv_desc)
            val mImageView: ImageView = itemView.findViewById(R.id.img_desc)
            val newIcon: ImageView = itemView.findViewById(R.id.iv_new)
        }

        // Updates the column count on both this view and the layout manager, so the decoration's
        // last-row test uses the new value, then redraws the whole list.
        fun setItems(dataList: List<KongKiItemEntity>, spanCount: Int) {
            items.clear()
            items.addAll(dataList)
            this@AbsTitleCardView.spanCount = spanCount
            layoutManager?.spanCount = spanCount
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_member_card_item, parent, false)
            return CardViewHolder(view)
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            val item = items[position]
            holder.descView.text = item.funcName


            // The badge shows only when isNew is exactly the string "0"; any other value, null
            // included, hides it.
            if ("0" == item.isNew) {
                holder.newIcon.visibility = View.VISIBLE
            } else {
                holder.newIcon.visibility = View.GONE
            }

            // The browse icon stands in while loading, on load failure, and when the icon URL is
            // null.
            ImageLoader.with(context)
                .load(item.icon)
                .apply(RequestOptions().placeholder(R.drawable.icon_browse))
                .error(R.drawable.icon_browse)
                .fallback(R.drawable.icon_browse)
                .into(holder.mImageView)

            // The listener is set again on each bind, so a recycled holder reports the item it now
            // shows.
            holder.rootLayout.setOnClickListener {
                onItemClick(item)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }


    }


    inner class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Items at positions below itemCount − spanCount get a 19dp bottom gap. Example: 10
            // items in 4 columns gives 10 − 4 = 6, so positions 0–5 get the gap and 6–9 do not.
            val position: Int = params.viewLayoutPosition
            // 最后一行之外的 item 底部留间距
            if (position < mCardAdapter!!.itemCount - spanCount) {
                outRect.bottom = ConvertUtils.dp2px(context, 19.0f)
            }
        }
    }


}
