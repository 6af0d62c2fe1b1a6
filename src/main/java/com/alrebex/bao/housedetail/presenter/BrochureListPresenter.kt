/*
 * Starts a brochure download through the shared download manager and reports only its outcome to
 * the view. On completion it passes back the same entity, so the view knows which brochure
 * finished; on error it passes back the manager's code.
 */
package com.alrebex.bao.housedetail.presenter

import app.download.listener.DownloadListener
import app.download.DownloadManager
import app.log.Logger
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IListView
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity

/**
 * 购房手册下载
 */
class BrochureListPresenter : BasePresenter<BrochureListPresenter.IImplView>() {

    /**
     * 下载文件
     */
    fun downloadFile(entity: BrochureEntity, savePath: String) {
        // The brochure's name becomes the name of the saved file inside savePath.
        val fileName = entity.name
        DownloadManager.getInstance().startDownload(entity.url, fileName, savePath, object : DownloadListener<Any> {
            // The progress, start and onSuccess callbacks are ignored; only onComplete and onError
            // reach the view.
            override fun onProgress(percent: Int) {}

            override fun onStart() {

            }

            override fun onComplete(code: Int, info: String?) {
                Logger.debug("onComplete Int=$code , info=$info")
                mView.onFileDownloadSuccess(entity)
            }

            override fun onError(code: Int,errorInfo: String?) {
                Logger.debug("onError Int=$code , errorInfo=$errorInfo")
                mView.onFileDownloadFail(code)
            }

            override fun onSuccess(t: Any?) {

            }
        })
    }

    interface IImplView : IListView<BrochureEntity> {

        /**
         * 文件下载成功
         */
        fun onFileDownloadSuccess(entity: BrochureEntity)

        /**
         * 文件下载失败
         */
        fun onFileDownloadFail(code: Int)
    }

}
