// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. The library's thread pool for scanning and requests.
package app.ocr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {
    private static final RequestExecutor INSTANCE = new RequestExecutor();

    public ThreadPoolExecutor threadPool;
    public final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();

    public static RequestExecutor getInstance() {
        return INSTANCE;
    }

    /** A new pool when there is none or the last screen shut it down. */
    public synchronized void initExecutor() {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
    }
}
