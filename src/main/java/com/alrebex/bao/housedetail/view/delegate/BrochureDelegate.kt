/*
 * Loads a project's brochures through SelectBuildRepository on the presenter's main scope, caches
 * the full result in ProductCache and hands at most ten to the view. It can also build a fixed
 * list of ten entities locally and pass it to the same view callback. downloadFile shows the
 * view's loading dialog and starts a DownloadManager download. Whichever of the listener's onError
 * or onComplete fires closes the dialog and reports failure or success.
 */
package com.alrebex.bao.housedetail.view.delegate

import app.download.listener.DownloadListener
import app.download.DownloadManager
import app.housedetail.consult.ProductCache
import app.housedetail.request.SelectBuildRepository
import app.log.Logger
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import kotlinx.coroutines.launch

/**
 * 楼盘说明书
 */
class BrochureDelegate : BasePresenter<BrochureDelegate.ImplView>() {


    interface ImplView : IView {
        fun onGetBrochureSuccess(list: List<BrochureEntity>?)
        //文件下载开始
        fun showLoadingDialog() {}
        //文件下载成功
        fun onFileDownloadSuccess(entity: BrochureEntity)
        //文件下载失败
        fun onFileDownloadFail(errCode: Int)
        //文件下载结束
        fun hideLoadingDialog() {}
    }

    /**
     * 加载楼盘说明书
     */
    fun loadBuildingBrochureSync(proId: String) {
        mMainScope.launch {
            //要限制一下，取前10条
            var brochures = SelectBuildRepository.requestBrochures(proId)
            if (brochures != null) {
                // The full list is cached before it is cut down, so with 15 results the cache
                // keeps all 15 while the view receives only the first 10. A null result is not
                // cached and reaches the view as null.
                ProductCache.setBrochures(proId, brochures)
            }
            if (!brochures.isNullOrEmpty() && brochures.size > 10) {
                //说明数量大于10,取10 展示
                brochures = brochures.take(10)
            }
            mView.onGetBrochureSuccess(brochures)
        }
    }

    fun testGetBuildingBrochure() {

        val list = mutableListOf<BrochureEntity>()
        var name = ""
        // Names cycle through four files by i % 4; for i = 5 the remainder is 1, which gives the
        // pptx name with id "15".
        for (i in 0..9) {
            when (i % 4) {
                0 -> {
                    name = "pdf_tbs_test.pdf"
                }
                1 -> {
                    name = "ppt_tbs_test.pptx"
                }
                2 -> {
                    name = "doc_tbs_test.docx"
                }
                3 -> {
                    name = "png_tbs_test.png"
                }
            }
            list.add(BrochureEntity("1$i", name, "pdf", "200", "" + System.currentTimeMillis()))
        }
        mView.onGetBrochureSuccess(list)
    }

    fun downloadFile(entity: BrochureEntity, savePath: String) {

        val name = entity.name
        val url = entity.url
        mView.showLoadingDialog()
        DownloadManager.getInstance()
            .startDownload(url,
                name,
                savePath,
                object : DownloadListener<Any> {
                    override fun onProgress(percent: Int) {}

                    override fun onStart() {
                    }

                    // Success reaches the view from onComplete, not from here, and it passes back
                    // the same entity that was requested.
                    override fun onSuccess(result: Any?) {
                    }

                    override fun onError(Int: Int, errorInfo: String?) {
                        Logger.debug("onError Int=" + Int + " , errorInfo=" + errorInfo)
                        mView.hideLoadingDialog()
                        mView.onFileDownloadFail(Int)
                    }

                    override fun onComplete(Int: Int, info: String?) {
                        Logger.debug("onComplete Int=" + Int + " , info=" + info)
                        mView.hideLoadingDialog()
                        mView.onFileDownloadSuccess(entity)
                    }
                })

    }

    companion object{
        val TAG: String = BrochureDelegate::class.java.simpleName
    }

}
