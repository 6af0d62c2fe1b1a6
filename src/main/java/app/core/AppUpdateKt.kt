/*
 * Drives the app's self-update. checkNewVersion queries the upgrade endpoint and broadcasts a
 * sticky event when an update is needed. doUpdate downloads a version while a progress dialog is
 * attached to the given activity. The download callbacks show that dialog on the main thread when
 * the download starts and update its progress. On completion they dismiss it and hand the file to
 * ApkInstaller. On failure they open a retry dialog that calls doUpdate again.
 */
@file:JvmName("AppUpdateKt")
package app.core

import androidx.fragment.app.FragmentActivity
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.dialog.ProgressLoadingDialog
import com.alrebex.bao.basebusiness.ui.dialog.UpdateDialog
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.lib.update.UpdateUtil
import com.alrebex.lib.update.entities.UpdateEntity
import com.alrebex.lib.update.interfaces.IUpdateDownloadListener
import java.io.File
import java.lang.ref.SoftReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 检测新版本（阻塞，在工作线程调用）；需要升级时把检测结果作为粘性事件发出，设置页和关于页据此提示新版本
 */
fun checkNewVersion(): UpdateEntity? {
    // Returns early with null when UpdateUtil yields no result, so no event is posted.
    val entity = UpdateUtil.checkUpdate("${ENV.baseUrl}${ConsumerApiConfig.CHECK_UPGRADE}") ?: return null
    // Posting it sticky means subscribers that register later still receive the latest entity.
    if (entity.isNeedUpdate) EventBus.getDefault().postSticky(entity)
    return entity
}

/**
 * 下载新版本并升级，下载过程中显示进度
 */
fun doUpdate(url: String, version: String, current: FragmentActivity) {
    val progressDialog = ProgressLoadingDialog.newInstance(
        ScreenUtils.dp2px(120f),
        ScreenUtils.dp2px(120f),
        "新版本已下载"
    )
    UpdateUtil.upgrade(url, version, object : IUpdateDownloadListener {
        override fun onStarted() {
            // Showing the dialog is launched on a main-dispatcher scope, so the fragment
            // transaction runs on the main thread whichever thread calls onStarted.
            val scope = MainScope()
            scope.launch {
                // Guards against adding the same dialog fragment twice if onStarted fires again.
                if (!progressDialog.isShowing()) {
                    progressDialog.show(
                        current.supportFragmentManager,
                        "update_progress"
                    )
                }
            }
        }

        override fun onProgressChanged(progress: Int) {
            progressDialog.setProgress(progress)
        }

        override fun onCompleted(file: File) {
            if (progressDialog.isShowing()) {
                // Dismissing with state loss allowed lets this run even after the activity has
                // saved its state.
                progressDialog.dismissAllowingStateLoss()
            }
            // A SoftReference does not keep the activity strongly reachable while installation
            // proceeds.
            ApkInstaller.install(file, SoftReference(current))
        }

        override fun onFailed() {
            progressDialog.dismissAllowingStateLoss()
            // Retry re-enters doUpdate with the same url and version, which builds a fresh
            // progress dialog.
            showUpdateFailedDialog(url, version, current)
        }
    })
}

/**
 * 显示版本更新失败界面
 */
private fun showUpdateFailedDialog(url: String, version: String, context: FragmentActivity) {
    SimpleDialogFragment()
        .setIsCancelable(false)
        .setSubtitle("升级失败，请重试！")
        .setNegativeText("退出")
        .setPositiveText("重试")
        .setPositiveClickListener {
            doUpdate(url, version, context)
        }
        .show(context.supportFragmentManager, "")
}

/**
 * 展示检测更新的对话框
 * @param entity 检测结果
 * @param current 当前Activity
 * @return UpdateDialog
 */
internal fun showUpdateDialog(entity: UpdateEntity, current: FragmentActivity): UpdateDialog {
    val updateDialog: UpdateDialog = UpdateDialog.newInstance(entity)
    updateDialog.show(current.supportFragmentManager, "")
    return updateDialog
}
