/*
 * Shows a building's brochure files as a single, fixed list taken from ProductCache. Each row
 * shows the file name, the upload date and an icon picked by file type; image files show a
 * thumbnail of the file itself. Tapping a row shows a loading dialog and asks the presenter to
 * download the file into mSavePath. The presenter answers through onFileDownloadSuccess or
 * onFileDownloadFail, and both hide the dialog. On success the activity builds the local path and
 * opens BrochureInfoActivity with the entity and that path.
 */
package com.alrebex.bao.housedetail.activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.ui.activity.BaseListActivity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.presenter.BrochureListPresenter
import com.alrebex.lib.commonkit.utils.FileUtils
import app.housedetail.consult.ProductCache
import app.display.ScreenUtils
import j.d.b.d.glide.ImageLoader
import lib.core.common.image.RoundCornerTransform
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class BrochureListActivity : BaseListActivity<BrochureListPresenter, BrochureListPresenter.IImplView, BrochureEntity>(), BrochureListPresenter.IImplView {

    /**
     * Set in initData to the app's external files directory; the click and success handlers read
     * it with !!, so they rely on initData having run first.
     */
    private var mSavePath : String? = null
    /**
     * Path of the last downloaded file, built as mSavePath plus the entity name.
     */
    private var mShowFile : File? = null
    /**
     * Rows are bound from datas, the list that loadSuccess fills.
     */
    override fun createAdapter(): MultiItemTypeAdapter<BrochureEntity> {


        return object : CommonAdapter<BrochureEntity>(
            this,
            R.layout.brochure_list_item,
            datas
        ) {
            override fun convert(holder: ViewHolder, entity: BrochureEntity, position: Int) {

                val dp16 = ScreenUtils.dp2px(16f)
                val layoutParams: ViewGroup.MarginLayoutParams =
                    holder.itemView.layoutParams as RecyclerView.LayoutParams
                // Only the row at the last position gets the 16dp bottom margin; with 5 items,
                // that is position 4.
                if (position == datas.size - 1) {
                    layoutParams.bottomMargin = dp16
                    holder.itemView.layoutParams = layoutParams
                }

                var mImageHead: ImageView = holder.getView(R.id.img_head)
                var mtvTitle: TextView = holder.getView(R.id.tv_title)
                var mtvTime: TextView = holder.getView(R.id.tv_time)

                mtvTitle.text = entity.name

                // uploadDate must be numeric milliseconds, because toLong throws on other text;
                // the pattern writes year, month and day with Chinese unit marks, and a suffix
                // follows it.
                val simpleDateFormat =
                    SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                mtvTime.text = simpleDateFormat.format(entity.uploadDate.toLong()) + "上传"

                // The Word icon is set first, so it stays as the default for any type the when
                // below does not match.
                mImageHead.setImageResource(R.drawable.icon_word)
                // Types are matched exactly and are case-sensitive, so "PDF" or "JPG" keeps the
                // default icon.
                when (entity.type) {
                    "pdf" -> mImageHead.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@BrochureListActivity,
                            R.drawable.icon_pdf
                        )
                    )
                    "xls", "xlsx" -> mImageHead.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@BrochureListActivity,
                            R.drawable.icon_excel
                        )
                    )
                    "ppt", "pptx" -> mImageHead.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@BrochureListActivity,
                            R.drawable.icon_ppt
                        )
                    )
                    "doc", "docx" -> mImageHead.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@BrochureListActivity,
                            R.drawable.icon_word
                        )
                    )
                    "jpeg", "jpg", "png" -> {
                        // For image types the file URL itself is loaded as the thumbnail,
                        // center-cropped and then given rounded corners of 4.
                        ImageLoader.with(this@BrochureListActivity)
                            .load(entity.url)
                            .apply(
                                RequestOptions().transform(
                                    CenterCrop(),
                                    RoundCornerTransform(4)
                                )
                            )
                            .into(mImageHead)
                    }
                }

            }
        }
    }

    override fun initContentView() {
        super.initContentView()
        mRecyclerView.setBackgroundColor(
                ContextCompat.getColor(
                this,
                R.color.bg_white_2_color
            )
        )
        mToolBar.setTitle(resources.getString(R.string.building_brochure))
    }

    override fun initData() {
        super.initData()
        // Paging and refresh are turned off below, so all cached items are shown at once.
        pageSize = 20
        // getExternalFilesDir returns null when that storage is not available, and !! turns that
        // into an exception.
        mSavePath = getExternalFilesDir(null)!!.path

        // The building id comes from the launching intent, and the brochures are read from the
        // cache under that id; no request is made here.
        val bid = intent.getStringExtra("key_building_id")
        var brochureList = ProductCache.getBrochures(bid)
        loadSuccess(brochureList)
    }

    /**
     * Left empty because the list is filled once, in initData, from the cache.
     */
    override fun fetchListItems(params: Map<String, Any>) {

    }

    override fun initPresenter(): BrochureListPresenter? {
        return BrochureListPresenter()
    }

    override fun setCanLoadMore(): Boolean {
        return false
    }

    override fun setCanRefresh(): Boolean {
        return false
    }

    /**
     * item点击事件
     */
    override fun onItemViewClick(holder: RecyclerView.ViewHolder?, entity: BrochureEntity?) {
        // A null entity is ignored; the loading dialog shown here is hidden by whichever download
        // callback the presenter calls.
        entity?. let {
            showLoadingDialog()
            mPresenter?. let {
                it.downloadFile(entity, mSavePath!!)
            }
        }
    }

    override fun onFileDownloadSuccess(entity: BrochureEntity) {
        hideLoadingDialog()
        // The entity name is used as the file name inside mSavePath exactly as given.
        mShowFile = File("$mSavePath/${entity.name}")
        // If the file cannot be created, only an error toast is shown and no screen is opened.
        if (!FileUtils.createFile(mShowFile)) {
            ToastBao.showShort("创建文件失败！！")
        } else {
            val intent = Intent(this, BrochureInfoActivity::class.java)
            intent.putExtra("key_brochure_info", entity)
            // The receiving activity gets the local path as a String under key_file.
            intent.putExtra("key_file", mShowFile.toString())
            startActivity(intent)
        }
    }

    override fun onFileDownloadFail(fileType: Int) {
        hideLoadingDialog()
        // Code 1001 shows the "open failed, retry" toast; every other code shows the server-error
        // toast.
        if (1001 == fileType) {
            ToastBao.showShort("打开失败，请重试")
        } else {
            ToastBao.showShort("服务器异常，请稍后重试")
        }
    }
}
