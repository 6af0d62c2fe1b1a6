/*
 * Lets DownloadManager attach more listeners to a running task.
 */
package app.download;

import app.download.listener.DownloadListener;

/**
 * @ClassName TaskHandle
 */
public interface TaskHandle {

    boolean addListener(DownloadListener listener);

}
