/*
 * Runs one resumable HTTP download described by a DownloadInfo. start() first reconciles the info
 * with the stored record and the file on disk through resolveInfo. DownloadEmitter then requests
 * the remaining byte range, writes the body into the file at the resume offset and emits the same
 * info object after each chunk. Work runs on RxJava's io scheduler while DownloadObserver receives
 * events on the main thread, and the paused and cancelled flags are checked before each read to
 * stop the copy loop.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import com.alrebex.bao.storage.greendao.tables.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import app.download.listener.DownloadListener;
import app.log.Logger;
import core.storage.DownloadInfoStore;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask implements TaskHandle {

    public DownloadObserver observer;
    public DownloadInfo info;
    public OkHttpClient httpClient;

    public boolean paused = false;
    public boolean cancelled = false;

    public DownloadTask(Context context, DownloadInfo downloadInfo, DownloadListener listener) {
        if (context == null || downloadInfo == null) {
            return;
        }
        context = context.getApplicationContext();
        info = downloadInfo;
        init(listener);
    }

    @Override
    public boolean addListener(DownloadListener listener) {
        // observer stays null when init returned early for an empty URL, and then no listener can
        // be added.
        if (observer != null) {
            return observer.addListener(listener);
        }
        return false;
    }

    /**
     * Body of the download Observable, run once per subscription on the io scheduler.
     */
    public class DownloadEmitter implements ObservableOnSubscribe<DownloadInfo> {
        public DownloadInfo info;

        public DownloadEmitter(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = info.getUrl();
            long startPos = info.getCurrentPosition();
            long totalSize = info.getTotalSize();
            String filePath = info.getSavePath();
            File file = new File(filePath);
            // Parent folders and an empty file are created up front so RandomAccessFile can open
            // it and a later resume sees a file length.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // A stored total of -1 is reported as a timeout without sending any request.
            if (totalSize == -1) {
                emitter.onError(new SocketTimeoutException());
                return;
            }
            Request request;
            Request.Builder req = new Request.Builder()
                    .url(url);
            // A resume from byte 1000 of a 5000-byte file sends "bytes=1000-5000", or
            // "bytes=1000-" when the URL contains "oss"; with total 0 no range is sent and the
            // whole body is fetched.
            if (totalSize != 0) {
                if (url.contains("oss")) {
                    req.addHeader("RANGE", "bytes=" + startPos + "-");
                } else {
                    req.addHeader("RANGE", "bytes=" + startPos + "-" + totalSize);
                }
            }
            request = req.build();
            Response response = httpClient.newCall(request).execute();
            // A refused download (e.g. 404) is a failure, as fetchContentLength treats it, not a file.
            if (!response.isSuccessful()) {
                response.close();
                emitter.onError(new IOException("HTTP " + response.code()));
                return;
            }
            // 添加三种中结果回去
            //1 文件已经完成,部分,不存在
            if (totalSize == 0) {
                totalSize = response.body().contentLength();
                // 如果是-1 可能是超时了,这个时候获取不到数据
                if (totalSize <= 0) {
                    emitter.onError(new SocketTimeoutException());
                    return;
                }
            }
            // 设置总长度
            if (startPos == 0) {
                // Only a fresh start records the total and saves the record at once, so an
                // interrupted download leaves a stored row that resolveInfo finds by key next
                // time.
                info.setTotalSize(totalSize);
                // 保存下载信息
                DownloadInfoStore.save(info);
            }
            // 先通知他开始的进度
            emitter.onNext(info);
            // A file already at or past the total is reported complete without reading the body.
            if (startPos >= info.getTotalSize()) {
                emitter.onNext(info);
                emitter.onComplete();
                return;
            }
            InputStream is = null;
            RandomAccessFile fos = null;
            try {
                // 文件流开始写入
                fos = new RandomAccessFile(file, "rwd");
                fos.seek(startPos);
                Logger.debug("subscribe: track download length = " + startPos);
                is = response.body().byteStream();
                byte[] buffer = new byte[16 * 1024];
                int length;
                long total = startPos;
                // Flags are tested before each read of up to 16 KiB, so a pause or cancel takes
                // effect at the next chunk boundary without consuming more of the body.
                while ((!cancelled) && (!paused) && ((length = is.read(buffer)) != -1)) {
                    // 写入文件
                    fos.write(buffer, 0, length);
                    total += length;
                    // 更新info
                    info.setDownloadPosition(total);
                    // emit 刷新 info
                    emitter.onNext(info);
                }
            } finally {
                IoUtils.closeQuietly(is, fos);
            }
            // 下载已取消
            if (cancelled) {
                info.setDownloadPosition(0);
                emitter.onNext(info);
            } else if (paused) {
                emitter.onError(new Throwable(DownloadListener.PAUSE_STATE));
            } else {
                emitter.onComplete();
            }
        }
    }

    /**
     * 下载任务要不要启动，如果是中间断开,询问服务器文件长度
     */
    public final DownloadInfo resolveInfo(DownloadInfo info) {
        // With a stored record, the file's real length becomes the position, and for a partial
        // file the server length is fetched again. Example: stored total 5000, file 2000 bytes,
        // server 6000 gives position 0, total 6000 and the file deleted; if the server lookup
        // fails (-1), the download resumes at 2000 of 5000. Without a record, any file at the save
        // path is deleted so the download starts clean.
        int key = info.getKey();
        String url = info.getUrl();
        DownloadInfo downloadInfo = DownloadInfoStore.find(key);
        if (downloadInfo != null) {
            downloadInfo.setFileName(info.getFileName());
            saveFile = new File(downloadInfo.getSavePath());
            // 当前文件的总长度
            long totalSize = downloadInfo.getTotalSize();
            // 如果文件存在, 那文件的长度就作为已下载的长度
            if (saveFile.exists()) {
                downloadInfo.setDownloadPosition(saveFile.length());
            }

            // 如果是从头开始, 那么不需要得到文件的长度
            if (downloadInfo.getCurrentPosition() == 0) {

            }
            // 如果不是从头开始
            else {
                // 需要得到文件的总长度
                // 数据库存储的长度
                long s = totalSize;
                // 对比服务器的长度
                totalSize = fetchContentLength(url);

                // 数据库存储的长度,与服务器返回的不相等
                // 认为此次下载的文件无效. 从头开始下载
                if (totalSize != -1 && totalSize != s) {
                    downloadInfo.setDownloadPosition(0);
                    downloadInfo.setTotalSize(totalSize);
                    // 删除本地文件
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                }
            }
            // The stored object replaces the caller's in the stream; the task's info field still
            // refers to the original.
            info = downloadInfo;
        } else {
            deleteOldFile(info);
        }
        return info;
    }

    /**
     * 调用网络获取文件长度
     */
    public final long fetchContentLength(String url) {
        // Sends a plain GET and keeps only the declared body length; a failed request, non-2xx
        // status, or a length of 0 or -1 (unknown) all return -1.
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response == null || !response.isSuccessful()) {
                return -1;
            }
            long l = response.body().contentLength();
            response.close();
            return l != 0 ? l : -1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns early for an empty URL, leaving observer and httpClient null; otherwise the observer
     * takes the task's key so it can remove the manager's entry itself.
     */
    public final void init(DownloadListener listener) {
        if (TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        observer = new DownloadObserver(info.getKey());
        observer.addListener(listener);
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public File saveFile;

    public final void deleteOldFile(DownloadInfo info) {
        String fileName = info.getSavePath();
        saveFile = new File(fileName);
        if (saveFile.exists()) {
            saveFile.delete();
        }
    }

    /**
     * subscribeOn keeps the store lookup, the length request and the transfer on the io scheduler,
     * while observeOn delivers every event to observer on the main thread.
     */
    public void start() {
        // 开始流式读取
        //  1 先解析下载信息
        //  2 如果是中断的,就询问服务器长度
        Observable.just(info)
                .flatMap(new Function<DownloadInfo, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> apply(DownloadInfo info) throws Exception {
                        return Observable.just(resolveInfo(info));
                    }
                })
                .flatMap(new Function<DownloadInfo, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> apply(DownloadInfo info) throws Exception {
                        return Observable.create(new DownloadEmitter(info));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

    }
}
