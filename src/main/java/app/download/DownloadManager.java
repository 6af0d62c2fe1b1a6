/*
 * Process-wide registry that turns a URL, optional file name and optional directory into a
 * DownloadInfo keyed by a hash of all three, and starts DownloadTask instances for keys not
 * already in tasks. startDownload builds the info; if its key is present, it attaches the listener
 * to that task instead of starting another. Otherwise it creates the task, registers it in tasks
 * and starts it. init must be called first, since a null context makes createTask return null and
 * startDownload return -1.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import com.alrebex.bao.storage.greendao.tables.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

import app.download.listener.DownloadListener;

/**
 * @ClassName DownloadManager
 * @Description 下载任务管理类
 */
public class DownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public volatile static DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Keyed by computeKey; filled by putTask and emptied by DownloadObserver, which runs on the
     * main thread rather than the caller's.
     */
    public ConcurrentHashMap<Integer, TaskHandle> tasks = new ConcurrentHashMap<>();

    /**
     * 向下载器添加观察器，如果观察者已经添加返回false，添加成功true
     */
    public boolean addListener(int key, DownloadListener listener) {
        TaskHandle task = tasks.get(key);
        if (task != null) {
            return task.addListener(listener);
        }
        return false;
    }

    public Context context;

    /**
     * 构建 DownloadInfo 对象
     */
    public final DownloadInfo buildDownloadInfo(String url, String fileName, String destDir) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        // 使用传进来的文件名.如果是空,使用url的最后一部分
        String _fileName = resolveFileName(fileName, url);
        info.setFileName(_fileName);
        // 目录是否嵌套处理
        String _filePath = resolveSavePath(_fileName, destDir);
        info.setSavePath(_filePath);
        info.setKey(computeKey(url, _fileName, _filePath));
        return info;
    }

    /**
     * key 计算
     */
    public final int computeKey(String url, String fileName, String filePath) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        return new StringBuilder(url).append(fileName).append(filePath).toString().hashCode();
    }

    /**
     * 创建新任务
     */
    public final DownloadTask createTask(Context cont, DownloadInfo info, DownloadListener listener) {
        if (cont == null || info == null) {
            return null;
        }
        TaskHandle handle = tasks.get(info.getKey());
        if (handle != null) {
            return null;
        }
        return new DownloadTask(cont, info, listener);
    }

    /**
     * 文件名（可能为空）
     */
    public final String resolveFileName(String fileName, String url) {
        String _fileName;
        if (!TextUtils.isEmpty(fileName)) {
            _fileName = fileName;
        } else {
            // Without a slash, lastIndexOf gives -1 and start 0, so the whole URL is used; a URL
            // ending in "/" gives an empty name, replaced by the URL's hash code as text.
            int start = url.lastIndexOf('/') + 1;
            _fileName = url.substring(start);
            if (TextUtils.isEmpty(_fileName)) {
                _fileName = url.hashCode() + "";
            }
        }
        return _fileName;
    }

    /**
     * 解析存储路径
     */
    public final String resolveSavePath(String fileName, String filePath) {
        String pathName;
        // filePath is the target directory here; when empty, DownloadDirs supplies the default,
        // which is "" before init, leaving the bare file name.
        if (!TextUtils.isEmpty(filePath)) {
            if (!filePath.endsWith("/")) {
                filePath += "/";
            }
            pathName = filePath + fileName;
        } else {
            pathName = DownloadDirs.getDownloadDir(context) + fileName;
        }
        return pathName;
    }

    /**
     * 保存应用上下文
     */
    public void init(Context cont) {
        if (cont == null) {
            return;
        }
        context = cont.getApplicationContext();
    }

    /**
     * 是否包含当前任务
     */
    public boolean containsTask(int key) {
        return tasks.containsKey(key);
    }

    public void removeTask(int key) {
        if (tasks.containsKey(key)) {
            tasks.remove(key);
        }
    }

    public final void putTask(int key, TaskHandle task) {
        // Parses as (key != -1) == false, so only the computeKey failure value -1 is rejected.
        if (key != -1 == false) {
            return;
        }
        if (task == null) {
            return;
        }
        tasks.put(key, task);
    }

    /**
     * 开启任务
     */
    public int startDownload(String url, String fileName, String filePath, DownloadListener listener) {
        DownloadInfo info = buildDownloadInfo(url, fileName, filePath);
        if (info == null) {
            return -1;
        }
        int key = info.getKey();
        if (containsTask(key)) {
            // The running task already sent onStart to its own listeners, so a late joiner gets it
            // here before being attached for later progress; -1 is returned, as for any refusal.
            if (listener != null) {
                listener.onStart();
                addListener(key, listener);
            }
            return -1;
        }
        DownloadTask task = createTask(context, info, listener);
        if (task == null) {
            return -1;
        }
        putTask(key, task);
        task.start();
        return key;
    }
}
