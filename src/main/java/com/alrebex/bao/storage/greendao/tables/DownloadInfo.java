/*
 * Holds one download record. The key, url, save path and total size are the values DownloadInfoDao
 * stores, while the file name, a byte position and an int progress value are kept only in memory
 * through their own setters.
 */
package com.alrebex.bao.storage.greendao.tables;

public class DownloadInfo {

    public int key;
    public String url;
    public String savePath;
    public long totalSize;
    public String fileName;
    public long downloadPosition;
    public int process;


    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }



    public void setDownloadPosition(long downloadPosition) {
        this.downloadPosition = downloadPosition;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Sets only the four stored values; fileName stays null and downloadPosition and process stay
     * 0.
     */
    public DownloadInfo(int key, String url, String savePath, long totalSize) {
        this.key = key;
        this.url = url;
        this.savePath = savePath;
        this.totalSize = totalSize;
    }

    public DownloadInfo() {
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Acts as the getter for downloadPosition, which has no getter under its own name.
     */
    public long getCurrentPosition() {
        return this.downloadPosition;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns exactly what getSavePath returns; both read savePath.
     */
    public String getLocalPath() {
        return savePath;
    }
}
