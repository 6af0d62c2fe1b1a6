/*
 * Gives onProgress an empty body, so subclasses implement only the listener's remaining methods.
 */
package com.base.lib.net.upload;

import app.download.listener.DownloadListener;

/** Callback of one upload (BaseBaoBuilder.upLoadFile): a DownloadListener whose progress callers may skip. */
public abstract class UploadCallback<T> implements DownloadListener<T> {
    @Override
    public void onProgress(int percent) {
    }
}
