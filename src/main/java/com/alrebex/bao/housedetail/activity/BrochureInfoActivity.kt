/*
 * Displays a brochure described by intent extras. When the brochure name looks like an image, its
 * URL is loaded into a zoomable PhotoView; otherwise the local file at the "key_file" path opens
 * in an embedded TbsReaderView. If the TBS core is not ready yet, a loading indicator shows and
 * the file opens only when onTbsCoreInitSuccess is called. The toolbar share action shares that
 * same local file.
 */
package com.alrebex.bao.housedetail.activity

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.presenter.BrochureInfoPresenter
import com.github.chrisbanes.photoview.PhotoView
import com.tencent.smtt.sdk.TbsReaderView

import app.core.AppConfig
import j.d.b.d.glide.ImageLoader
import app.housedetail.share.UserManager2
import app.image.ImageUtils

import java.io.File

class BrochureInfoActivity : BasePresenterActivity<BrochureInfoPresenter, BrochureInfoPresenter.IImplView>(),
    BrochureInfoPresenter.IImplView {

    /**
     * Temp directory for the reader, set to the external cache directory in initData.
     */
    private var mTbsCoreTempPath: String? = null
    private lateinit var mBrochureEntity: BrochureEntity
    private var mFileName: String? = null
    private var mTbsReaderView: TbsReaderView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_brochure_info
    }

    override fun initContentView() {
        super.initContentView()
        mTbsReaderView = TbsReaderView(this, NoOpReaderCallback)
        findViewById<ConstraintLayout>(R.id.cons_root)
            .addView(mTbsReaderView, ConstraintLayout.LayoutParams(-1, -1))
        mToolBar.setRightTitleDrawable(ContextCompat.getDrawable(this, R.drawable.share_black), 24, 24)
            .setRightTitleClickListener {
                // Throws if the "key_file" extra was absent.
                val file = File(mFileName!!)
                UserManager2.shareFile(this, file.toString(), file)
            }
    }

    override fun initData() {
        super.initData()
        // A missing brochure extra throws here instead of reaching the toast below.
        mBrochureEntity = intent.getParcelableExtra<BrochureEntity>("key_brochure_info")!!
        mFileName = intent.getStringExtra("key_file")

        val url = mBrochureEntity.url
        if (null == url || url.isEmpty()) {
            ToastBao.showShort("资料无法查看")
            finish()
            return
        }

        setHeadTitle(mBrochureEntity.name)
        mTbsCoreTempPath = externalCacheDir!!.path
        // The check uses the brochure name, not the URL, and image brochures never use the reader.
        if (ImageUtils.isImageFile(mBrochureEntity.name)) {
            showImageView()
            return
        }

        if (!AppConfig.tbsReady) {
            showLoadingDialog()
        } else {
            showOfficeFileView()
        }
    }

    private fun showImageView() {
        findViewById<PhotoView>(R.id.img_view).visibility = View.VISIBLE
        mTbsReaderView?.visibility = View.GONE
        ImageLoader.with(this).load(mBrochureEntity.url).into(findViewById<PhotoView>(R.id.img_view))
    }

    private fun showOfficeFileView() {
        val bundle = Bundle()

        //加载本地文件
        bundle.putString("filePath", mFileName)

        bundle.putString("tempPath", mTbsCoreTempPath)
        // Only the suffix after the dot goes to preOpen; when it returns false, openFile is
        // skipped and the reader stays empty.
        val filePath = UserManager2.getSuffixAfterDot(mFileName!!)
        if (mTbsReaderView!!.preOpen(filePath, false)) {
            mTbsReaderView?.openFile(bundle)
        }
    }

    override fun initPresenter(): BrochureInfoPresenter {
        return BrochureInfoPresenter()
    }

    override fun onTbsCoreInitSuccess() {
        hideLoadingDialog()
        showOfficeFileView()
    }

    override fun onDestroy() {
        // Stops the reader before the base teardown.
        mTbsReaderView?.onStop()
        super.onDestroy()
    }
}
