/*
 * Shows a building's gallery as a ViewPager of pages grouped under tabs, with both lists taken
 * from ProductCache by building id and gallery type. Tabs and pages are linked only by tabType.
 * Picking a tab jumps to the first page of that type, and swiping moves the tab indicator and sets
 * the toolbar title to the page's place within its tab. Each page's view is chosen by tabType.
 * Long-pressing an image stores its bitmap in mSaveBitmap and opens a confirm dialog; saving then
 * goes through the PermissionsDispatcher storage check before writeStorage reads that bitmap.
 */
package com.alrebex.bao.housedetail.picture.gallery

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.picture.GalleryExtraBean
import com.google.android.material.tabs.TabLayout
import app.routing.ARouterUtil
import app.housedetail.banner.PageItem
import app.housedetail.banner.TabItemBean2
import app.tabs.gallery.onRequestPermissionsResult
import app.tabs.gallery.writeStorageWithPermissionCheck
import app.housedetail.consult.ProductCache
import app.context.AppContext
import app.image.ImageUtils
import app.permission3.PermissionUtils
import app.log.Logger
import kotlinx.android.synthetic.main.activity_building_gallery.*
import kotlinx.android.synthetic.main.gallery_photo_layout.view.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * Makes PermissionsDispatcher generate writeStorageWithPermissionCheck and the two-argument
 * onRequestPermissionsResult helper used below.
 */
@RuntimePermissions
class BdGalleryActivity : BaseUiActivity() {

    /**
     * Tabs and pages are replaced together from the cache in initData, and each tab's pageCount is
     * the denominator of the toolbar title.
     */
    private var galleryTabList: List<TabItemBean2> = mutableListOf()
    private var galleryPageList: List<PageItem> = mutableListOf()
    /**
     * Read from the intent; only buildId is used here, as the cache key.
     */
    var mGalleryExtra: GalleryExtraBean? = null
    private var targetPicUrl: String? = null
    /**
     * Set by the most recent image long-press and read by writeStorage. It is null when the
     * photo's drawable is not a BitmapDrawable.
     */
    private var mSaveBitmap: Bitmap? = null

    /**
     * Kept so that a new save prompt can first dismiss any earlier one.
     */
    private var mDialog: CommonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_building_gallery
    }

    override fun initContentView() {
        super.initContentView()
        mToolBar.setBgColor(R.color.color_272D38)
        mToolBar.setMainTitleColor(resources.getColor(R.color.colorWhite))
        mToolBar.setLeftTitleDrawable(R.drawable.back_white)
    }

    override fun initData() {
        super.initData()
        targetPicUrl = intent.getStringExtra("entry_url")
        mGalleryExtra = intent.getParcelableExtra(EXTRA_GALLERY_BUILD_INFO)

        // Defaults to 0 when the extra is absent. A null extra bean makes the cache lookup use an
        // empty id.
        val galleryType = intent.getIntExtra(EXTRA_GALLERY_TYPE, 0)
        val prodId = mGalleryExtra?.buildId ?: ""
        val itemRecords = ProductCache.getItemLists(prodId, galleryType)
        // A null cache result leaves both lists empty, and the next check then finishes the
        // activity.
        if (itemRecords != null) {
            galleryTabList = itemRecords.first
            galleryPageList = itemRecords.second
        }

        // Returning here skips tab and pager setup, so the index lookups below never run on an
        // empty list.
        if (galleryTabList.isNullOrEmpty() || galleryPageList.isNullOrEmpty()) {
            finish()
            return
        }

        initTabLayout()
        initViewPager()
        // Open on the entry picture, or on the first page if it is not in the list
        val pageInitIndex = 0.coerceAtLeast(galleryPageList.indexOfFirst { it.picUrl == targetPicUrl })
        view_pager.setCurrentItem(pageInitIndex, true)
        Logger.error(TAG, "initData pageInitIndex=$pageInitIndex")
    }

    private fun initTabLayout() {
        galleryTabList.forEachIndexed { index, bean ->
            val tabItem = tab_layout.newTab()
            val tabView = LayoutInflater.from(this).inflate(R.layout.item_gallery_tab_layout, null)
            val tv = tabView.findViewById<TextView>(R.id.textview)
            // A tab named Photos with pageCount 12 shows "Photos(12)".
            tv.text = String.format("%s(%s)", bean.typeName, bean.pageCount)
            tabItem.customView = tabView
            tabItem.tag = bean.typeName
            tab_layout.addTab(tabItem)
        }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Jumps to the first page sharing the tab's tabType and resets the title to
            // "1/pageCount". If no page has that type, indexOfFirst gives -1, and that value is
            // passed to setCurrentItem.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabItem = galleryTabList[tab.position]
                val pageIndex = galleryPageList.indexOfFirst {
                    tabItem.tabType == it.tabType
                }
                view_pager.setCurrentItem(pageIndex, true)
                mToolBar.title = "1/${tabItem.pageCount}"
                Logger.error(TAG, "onTabSelected pageIndex=$pageIndex")
            }
        })
    }

    private fun initViewPager() {
        view_pager.adapter = GalleryPagerAdapter(galleryPageList)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab and title in step with swipes. Pages typed [A, A, B, B, B] at position
            // 3 give tab B. Filtering the B pages gives three items, where this page is at index
            // 1, so 1 + 1 = 2 and the title reads "2/n", where n is tab B's pageCount.
            override fun onPageSelected(position: Int) {
                val pageItem = galleryPageList[position]
                val tabPosition = galleryTabList.indexOfFirst {
                    pageItem.tabType == it.tabType
                }
                // setScrollPosition moves only the indicator and does not fire onTabSelected, so
                // the pager is not sent back to the tab's first page.
                tab_layout.setScrollPosition(tabPosition, 0f, true)
                val pageList = galleryPageList.filter {
                    pageItem.tabType == it.tabType
                }
                val index = pageList.indexOf(pageItem) + 1
                val tabItem = galleryTabList[tabPosition]
                mToolBar.title = "$index/${tabItem.pageCount}"
                Logger.error(TAG, "onPageSelected position=$position")
            }
        })
    }

    inner class GalleryPagerAdapter(datas: List<PageItem>) :
        PagerAdapter() {

        val pageBeans = datas

        /**
         * instantiateItem returns the page view itself as the key object, so an identity check
         * suffices; destroyItem casts that key back to a View.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun getCount(): Int {
            return pageBeans.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val pageBean = pageBeans[position]
            val type = pageBean.tabType
            val context = container.context
            // Any tabType not matched by the branches falls through to the image display.
            val view = when (type) {
                in listOf(TAB_TYPE_VIDEO, TAB_TYPE_VR) -> {
                    val isVR = type == TAB_TYPE_VR
                    GyVrDisplay(context, pageBean, type).apply {
                        // Video pages open pageBean.url as a web page, and VR pages open it in the
                        // VR web view along with the picture URL. Both do nothing when url is null
                        // or empty.
                        if (!isVR) setOnClickListener(PageClickListener(pageBean))
                        else setOnClickListener {
                            val url = pageBean.url
                            if (!url.isNullOrEmpty()) {
                                ARouterUtil.openVrWebViewSimple(url, pageBeans[position].picUrl)
                            }
                        }
                    }
                }
                TAB_TYPE_VIDEO_NEW -> {
                    GyMediaPlayerDisplay(context, pageBean)
                }
                TAB_TYPE_WEB_VIEW -> {
                    GyWebViewDisplay(container.context, pageBean)
                }
                else -> {
                    GyImageDisplay(container.context, pageBean).also {
                        val photoView = it.photo_view
                        // Captures the bitmap before showing the dialog, so the save uses this
                        // page's image, and returns true to consume the long press.
                        photoView.setOnLongClickListener {
                            val drawable: Drawable? = photoView.drawable
                            val bitmapDrawable =
                                drawable as? BitmapDrawable
                            mSaveBitmap = bitmapDrawable?.bitmap
                            showSaveImage()
                            true
                        }
                    }
                }
            }
            // ViewPager expects instantiateItem to add the view to the container and destroyItem
            // to remove it.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        inner class PageClickListener(private val pageBean: PageItem) : View.OnClickListener {

            override fun onClick(v: View?) {
                val url = pageBean.url
                if (!url.isNullOrEmpty()) {
                    ARouterUtil.openWebPage(url)
                }
            }
        }
    }

    /**
     * Grants pass through PermissionUtils.revokeUnsupportedGrants before reaching the generated
     * helper, which calls writeStorage when the storage permissions are granted.
     */
    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.revokeUnsupportedGrants(permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Called by the generated permission code. It saves whatever mSaveBitmap holds and picks the
     * toast text from the returned flag.
     */
    fun writeStorage() {
        val savePic: Boolean = ImageUtils.saveBitmapToGallery(AppContext.getContext(), mSaveBitmap)
        ToastBao.showLong(if (savePic) "图片已保存" else "图片保存失败")
    }

    /**
     * Replaces any open prompt with a new one. The positive button runs the permission-checked
     * save, and the negative one dismisses the dialog.
     */
    private fun showSaveImage() {
        if (mDialog != null) {
            mDialog!!.dismiss()
            mDialog = null
        }
        mDialog = CommonDialog(this)
        mDialog!!.setViewTitle("温馨提示").setViewContent("是否保存到系统相册？")
            .setPositiveButton("保存", object : CommonDialog.OnClickListener {
                override fun onClick() {
                    this@BdGalleryActivity.writeStorageWithPermissionCheck()
                }
            }).setNegativeButton("取消", object : CommonDialog.OnClickListener {
                override fun onClick() {
                    mDialog?.dismiss()
                }
            }).createDone().show()
    }

    /**
     * Holds the tabType values compared with PageItem.tabType and the intent extra keys; initData
     * reads "entry_url" as a literal instead.
     */
    companion object {
        const val TAB_TYPE_VIDEO = "9"
        const val TAB_TYPE_WEB_VIEW = "8"
        const val TAB_TYPE_VIDEO_NEW = "99222222222"
        const val TAB_TYPE_VR = "13"
        const val EXTRA_GALLERY_TYPE = "gallery_type"
        const val EXTRA_GALLERY_BUILD_INFO = "gallery_extra_bean"
        const val TAG = "BdGalleryActivity"
    }
}
