package app.download.listener;

/**
 * Progress of one download or upload: start, percent, end (code 200 done, 1 paused), error, and for an
 * upload the server's reply.
 */
public interface DownloadListener<T> {
    /** Error message that marks a pause (not a failure) in the download stream. */
    String PAUSE_STATE = "download_pause_state";

    void onStart();

    void onProgress(int percent);

    void onComplete(int code, String message);

    void onError(int code, String message);

    void onSuccess(T result);
}
