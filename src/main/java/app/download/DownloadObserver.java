/*
 * RxJava observer for one DownloadTask's stream that fans each event out to a list of
 * DownloadListener instances. Subscription triggers onStart, each emitted DownloadInfo becomes a
 * percentage sent to onProgress, and completion is reported as onComplete(200, ""). An error whose
 * message equals PAUSE_STATE is reported as onComplete(1, ""), any other error as onError(1001,
 * message). Completion and error both remove the task's key from DownloadManager, and an error
 * also saves the last seen info so resolveInfo can resume from it.
 */
package app.download;

import com.alrebex.bao.storage.greendao.tables.DownloadInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.download.listener.DownloadListener;
import app.log.Logger;
import core.storage.DownloadInfoStore;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @ClassName DownloadObserver
 * @Description 该类是下载器的观察者,内部记录多个监听器
 */
public class DownloadObserver implements Observer<DownloadInfo> {

    public int taskKey;
    public List<DownloadListener> listeners;
    /**
     * Most recent emitted info; stays null if the stream fails before emitting anything, and then
     * nothing is saved.
     */
    public DownloadInfo lastInfo;

    public DownloadObserver(int key) {
        listeners = new ArrayList<>();
        taskKey = key;
    }

    public boolean addListener(DownloadListener listener) {
        // 过滤掉null 和 已经添加的监听器
        if (listener == null) {
            return false;
        } else if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    @Override
    public void onComplete() {
        notifyComplete();
        // Listeners are told first, then the entry is removed so a new startDownload for the same
        // key can create a fresh task.
        DownloadManager.getInstance().removeTask(taskKey);
    }

    @Override
    public void onError(Throwable e) {
        Logger.debug("onError: track ", e);
        // 如果是暂停的信号,那么通知外界任务已经取消
        if (e != null && DownloadListener.PAUSE_STATE.equals(e.getMessage())) {
            notifyPaused();
        } else {
            notifyError(e);
        }
        DownloadManager.getInstance().removeTask(taskKey);
        if (lastInfo != null) {
            // The saved position and total are what resolveInfo later reads back through
            // DownloadInfoStore.find for this key.
            DownloadInfoStore.save(lastInfo);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        notifyStart();
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        Logger.debug("onNext: track downloadInfo = " + downloadInfo.getCurrentPosition());
        lastInfo = downloadInfo;
        long currentPosition = downloadInfo.getCurrentPosition();
        long totalSize = downloadInfo.getTotalSize();
        // 总长度为 0 时进度记为 0, 避免除零
        downloadInfo.setProcess(downloadInfo.getTotalSize() == 0 ? 0 : (int) (currentPosition * 100L / totalSize));
        notifyProgress(downloadInfo);
    }

    public final void notifyStart() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        Iterator<DownloadListener> ite = listeners.iterator();
        while (ite.hasNext()) {
            ite.next().onStart();
        }
    }

    public final void notifyProgress(DownloadInfo info) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        Iterator<DownloadListener> ite = listeners.iterator();
        while (ite.hasNext()) {
            ite.next().onProgress(info.getProcess());
        }
    }

    public final void notifyPaused() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        Iterator<DownloadListener> ite = listeners.iterator();
        while (ite.hasNext()) {
            // A pause ends the stream as an error but reaches listeners as onComplete with code 1.
            ite.next().onComplete(1, "");
        }
    }

    public final void notifyError(Throwable e) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        Iterator<DownloadListener> ite = listeners.iterator();
        while (ite.hasNext()) {
            ite.next().onError(1001, e.getMessage());
        }
    }

    public final void notifyComplete() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        Iterator<DownloadListener> ite = listeners.iterator();
        while (ite.hasNext()) {
            ite.next().onComplete(200, "");
        }
    }

}
