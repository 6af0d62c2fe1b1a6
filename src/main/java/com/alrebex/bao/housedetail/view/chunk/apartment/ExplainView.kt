/*
 * Shows the layout explanation text, with an optional pair of tabs that switch between the
 * descript and layoutDefects fields of the HotApartEntity. initTitleView inflates the tab pair
 * into the title container. initChunkContentView creates the single TextView that is stored in
 * contentView. setData decides whether the tabs appear and which text is shown first, and keeps
 * the entity so the tab clicks can swap texts later.
 */
package com.alrebex.bao.housedetail.view.chunk.apartment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView

/**
 * 户型解读
descript、layoutDefects；描述、缺点，描述默认优先展示，并显示“描述”Tab按钮；缺点无数据的时候，不展示“描述”、“缺点”Tab按钮；仅描述和缺点都有数据时，显示“描述”、“缺点”Tabj按钮
 */
class ExplainView(context: Context) : BaseChunkView(context) {
    private lateinit var mDescriptTv: AppCompatCheckedTextView
    private lateinit var mShortcomingsTv: AppCompatCheckedTextView
    private lateinit var mItemView: LinearLayout
    private lateinit var contentView: TextView
    private var entity: HotApartEntity? = null


    init {
        setMoreDesc("")
        setTitle("户型解读")
        showTitleView(true)
        initTitleView()
    }

    /**
     * With attachToRoot set to true, inflate returns the container itself, so the lookups below
     * search the whole title container.
     */
    private fun initTitleView() {
        val v = LayoutInflater.from(context).inflate(R.layout.explain_view_title, findViewById<RelativeLayout>(R.id.chunk_title_container), true)
        mDescriptTv = v.findViewById<AppCompatCheckedTextView>(R.id.descript_tv)
        mShortcomingsTv = v.findViewById<AppCompatCheckedTextView>(R.id.descrip_tv)
        mItemView = v.findViewById<LinearLayout>(R.id.item_view)
        mDescriptTv.setOnClickListener(object : View.OnClickListener {
            // Each click swaps the shown text to the other field and flips both check states, so
            // the two tabs always stay opposite.
            override fun onClick(view: View) {
                val checked = mDescriptTv.isChecked
                if (checked) {
                    contentView?.text = entity?.layoutDefects
                } else {
                    contentView?.text = entity?.descript
                }
                mDescriptTv.toggle()
                mShortcomingsTv.toggle()

            }
        })

        mShortcomingsTv.setOnClickListener(object : View.OnClickListener {
            // This mirrors the descript tab's handler with the fields reversed, so either tab
            // performs the same swap.
            override fun onClick(view: View) {
                val checked = mShortcomingsTv.isChecked
                if (checked) {
                    contentView?.text = entity?.descript
                } else {
                    contentView?.text = entity?.layoutDefects
                }
                mDescriptTv.toggle()
                mShortcomingsTv.toggle()

            }
        })
    }

    override fun initChunkContentView(): View {
        return TextView(context).apply {
            // contentView is kept here so that setData and the tab handlers can later replace its
            // text.
            contentView = this;
            setPadding(0, 0, 16, 0)

        }
    }

    override fun getTAG() = "3"

    /**
     * descript、layoutDefects；描述、缺点，描述默认优先展示，并显示“描述”Tab按钮；缺点无数据的时候，不展示“描述”、“缺点”Tab按钮；仅描述和缺点都有数据时，显示“描述”、“缺点”Tabj按钮
     */

    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
        entity = chunkBean.contentBean as? HotApartEntity
        // The tabs are hidden when either field is empty, and the non-empty one is shown, with
        // descript preferred. Example: an empty descript with layoutDefects "x" shows "x" and no
        // tabs. A contentBean that is not a HotApartEntity leaves entity null, which hides the
        // tabs and clears the text.
        if (entity?.descript.isNullOrEmpty() || entity?.layoutDefects.isNullOrEmpty()) {
            mItemView.visibility = View.GONE
            contentView!!.text = if (entity?.descript.isNullOrEmpty()) entity?.layoutDefects else entity?.descript
        } else {
            // When both fields are present, the tab states are reset to descript, undoing any
            // toggles left from earlier data.
            mItemView.visibility = View.VISIBLE
            mDescriptTv.isChecked = true
            mShortcomingsTv.isChecked = false
            contentView!!.text = entity?.descript
        }
    }
}
