package app.download.callback;

import app.download.listener.DownloadListener;

/** A DownloadListener whose callbacks default to nothing; callers override the ones they need. */
public abstract class DownloadCallback<T> implements DownloadListener<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onComplete(int code, String message) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(T result) {
    }
}
