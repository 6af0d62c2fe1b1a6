/*
 * Shows one master-plan image for a building and opens a gallery when it is tapped. The init block
 * attaches the view to MasterPlanDelegate, and setProdId passes the product id on to it. The
 * delegate answers through onMasterPlanSuccess, which checks the data, swaps the placeholder for
 * the image view, calls updateData and reports the outcome to mChunkLister. onActivityDestroy
 * detaches the view from the delegate.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.alrebex.bao.housedetail.picture.GalleryExtraBean
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.MasterPlanDelegate
import org.greenrobot.eventbus.EventBus

/**
 * 总规划平面示意图view
 *
 */
class MasterPlanView(context: Context) : BaseChunkView(context),MasterPlanDelegate.ImplView {
    fun getTagName(): String {
        return "总规划平面示意图"
    }

    override fun initChunkContentView(): View = ViewGroup.inflate(context,
            R.layout.plan_view_layout,null)

    /**
     * Declared above the init block so that it is already built when init calls onAttachView,
     * since Kotlin runs initializers in declaration order.
     */
    val mDelegate = MasterPlanDelegate()

    init {
        mDelegate.onAttachView(this)
        setMoreDesc("")
        setTitle(getTagName())

    }

    override fun getTAG(): String {
        return "0"
    }

    /**
     * Requires a non-empty picItems list, which onMasterPlanSuccess checks first. The cover is the
     * first item with subType "1", or else the first item; for example, subtypes ["2","1"] show
     * the second item and ["2","3"] show the first.
     */
    fun updateData(planEntity:PicEntity){

        val filter = planEntity.picItems.filter {
            it.subType == "1"
        }
        val c = if (filter.isEmpty()){
            planEntity.picItems[0]
        }else{
            filter[0]
        }

        // ".app" is added to the URL, so "a.jpg" becomes "a.jpg.app"; a null URL stays null.
        findViewById<CommonImageView>(R.id.plan_iv).loadImage(c.coverPisUrl?.let { "$it.app" })

        // The click event is posted before the gallery starts. entry_url comes from the first item
        // with subType "2", or is null if there is none. This inner c hides the cover chosen
        // above.
        findViewById<CommonImageView>(R.id.plan_iv).setOnClickListener {
            EventBus.getDefault().post(ModuleClickEvent(getTagName(), mProdId))
            val filter1 = planEntity.picItems.filter {
                it.subType == "2"
            }
            val c = if (filter1.isEmpty()){
                null
            }else{
                filter1[0]
            }

            val intent = Intent(context, BdGalleryActivity::class.java)
            intent.putExtra("gallery_type", 0)
            intent.putExtra("entry_url", c?.coverPisUrl)
            intent.putExtra("gallery_extra_bean", GalleryExtraBean(mProdId))
            context.startActivity(intent)
        }

    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * Data is usable only when the entity is non-null and picItems is non-empty. Otherwise the
     * visibility of the image and placeholder is left as it was.
     */
    override fun onMasterPlanSuccess(entity: PicEntity?) {
        var isDataOk = entity != null
        if (isDataOk && entity!!.picItems.isNullOrEmpty()){
            isDataOk = false
        }

        if (isDataOk){
            findViewById<ImageView>(R.id.plan_iv).visibility = View.VISIBLE

            findViewById<View>(R.id.zg_default_view).visibility = View.GONE

            updateData(entity!!)
        }

        // Called in both cases, passing 12 and the flag.
        mChunkLister?.onBuildChunkChange(12, isDataOk)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // Runs after the base setProdId, and passes mProdId rather than the argument.
        mDelegate.setProdId(mProdId);
    }

}
