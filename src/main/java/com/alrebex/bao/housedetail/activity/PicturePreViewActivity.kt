/*
 * Shows a full-screen picture preview with two banners built from the same picture list passed in
 * the intent: a main banner of AgentInfo pages, and a gallery banner that stays hidden until a
 * main-banner item is clicked. initContentView must run before initData, because initData writes
 * to the views it looks up and then calls initListener, which needs the adapter that initData
 * creates. Clicking a main-banner item switches to the gallery at that position and shows a
 * counter label. Back, whether from the button or the system, first returns from the gallery to
 * the main banner and finishes the activity only when the gallery is already hidden.
 */
package com.alrebex.bao.housedetail.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alrebex.bao.basebusiness.component.modularity.AgentInfo
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.presenter.PicturePreViewPresenter
import com.alrebex.bao.housedetail.wideget.banner.adapter.PicturePreviewBannerAdapter
import com.alrebex.bao.housedetail.wideget.banner.adapter.PicturePreviewGalleryBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import java.lang.reflect.Method

class PicturePreViewActivity : BasePresenterActivity<PicturePreViewPresenter, PicturePreViewPresenter.IImplView>(), PicturePreViewPresenter.IImplView{

    private lateinit var mBackIv: ImageView
    private lateinit var mTitleTv: TextView
    private lateinit var mGalleryBannerView: Banner<String, PicturePreviewGalleryBannerAdapter>
    private lateinit var mBannerView: Banner<AgentInfo, PicturePreviewBannerAdapter>
    private lateinit var mBannerCurrenttv: TextView
    private lateinit var mBannerAdapter: PicturePreviewBannerAdapter

    /**
     * Picture URLs from the intent; the gallery adapter and the counter total both use its full
     * size, including entries that are dropped from the main banner.
     */
    private var mPicList = ArrayList<String>()
    /**
     * Agent ids paired with mPicList by index; this list may be shorter than the picture list.
     */
    private var mAgentIdList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_pre_view
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun initContentView() {
        super.initContentView()

        mBackIv = findViewById(R.id.back_iv)
        mTitleTv = findViewById(R.id.title_tv)
        mGalleryBannerView = findViewById(R.id.gallery_banner)
        mBannerView = findViewById(R.id.banner)
        mBannerCurrenttv = findViewById(R.id.banner_title_tv)

        // With auto looping off, pages change only by swiping or through setCurrentItem.
        mGalleryBannerView.isAutoLoop(false)
        mBannerView.isAutoLoop(false)
    }

    override fun initData() {
        super.initData()

        mPicList = intent.getStringArrayListExtra("pic_preview_list")
        mAgentIdList = intent.getStringArrayListExtra("pic_preview_agentid_list") ?: ArrayList()
        val formTitle = intent.getStringExtra("pic_preview_form_title")
        mTitleTv.text = formTitle
        val picList = ArrayList<AgentInfo>()
        for (idx in 0 until mPicList.size) {
            val pic = mPicList[idx]
            // runCatching turns an out-of-range index into null, so a missing id becomes "": with
            // 3 pictures and 2 ids, the third entry gets agentId "".
            val agentId = kotlin.runCatching { mAgentIdList[idx] }.getOrNull() ?: ""
            // Entries whose id and picture are both empty are skipped only for the main banner, so
            // main-banner positions shift relative to gallery positions after such an entry.
            if (agentId.isEmpty() && pic.isEmpty()) {
                continue
            }
            picList.add(AgentInfo(agentId, pic))
        }
        val galleryBannerAdapter = PicturePreviewGalleryBannerAdapter(mPicList)
        mGalleryBannerView.setAdapter(galleryBannerAdapter)
        mBannerAdapter = PicturePreviewBannerAdapter(this, picList)
        mBannerView.setAdapter(mBannerAdapter)
        // Starts in main-banner mode; onBack uses the gallery's visibility to tell which mode is
        // active.
        mGalleryBannerView.visibility = View.GONE
        mBannerCurrenttv.visibility = View.GONE

        initListener()
    }

    private fun initListener() {

        mGalleryBannerView.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The counter is 1-based: page 0 of 5 shows 1 of 5.
                mBannerCurrenttv.text =
                    getString(R.string.picture_preview_image_num, position + 1, mPicList.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mBackIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBack()
            }
        })

        // The adapter calls this with a clicked index, which switches to gallery mode and jumps to
        // that item.
        mBannerAdapter.mOnItemClick = {
            mBannerView.visibility = View.GONE
            mGalleryBannerView.visibility = View.VISIBLE
            mBannerCurrenttv.visibility = View.VISIBLE
            mBannerCurrenttv.text = getString(R.string.picture_preview_image_num, it, mPicList.size)
            setCurrentItem(it)
        }
    }

    override fun onBackPressed() {
        onBack()
    }

    private fun onBack() {
        // A hidden gallery means the main banner is showing, so back leaves the screen.
        if (mGalleryBannerView.visibility == View.GONE) {
            finish()
            return
        }

        // In gallery mode, back restores the main banner and keeps the activity open.
        if (mGalleryBannerView.visibility == View.VISIBLE) {
            mGalleryBannerView.visibility = View.GONE
            mBannerCurrenttv.visibility = View.GONE
            mBannerView.visibility = View.VISIBLE
        }
    }

    private fun setCurrentItem(currentItem: Int) {
        // Select the gallery page through the banner's declared setCurrentItem(int)
        try {
            val m: Method = mGalleryBannerView::class.java.getDeclaredMethod(
                "setCurrentItem",
                Int::class.javaPrimitiveType
            )
            m.isAccessible = true
            // The page passed is currentItem + 1, so item 2 selects page 3; if the lookup or the
            // call throws, only the stack trace is printed.
            m.invoke(mGalleryBannerView, currentItem + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The label is still updated even when the reflective call failed.
        mBannerCurrenttv.text =
            getString(R.string.picture_preview_image_num, currentItem + 1, mPicList.size)

    }

    override fun initPresenter(): PicturePreViewPresenter {
        return PicturePreViewPresenter()
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }
}
