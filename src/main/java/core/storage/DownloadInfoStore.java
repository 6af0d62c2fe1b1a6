/*
 * Keeps one download record per key in a greenDAO table reached through ModuleRouter's session.
 * Both methods lock the class, so another call here never sees a save half done between its delete
 * and its insert.
 */
package core.storage;

import com.alrebex.bao.storage.greendao.tables.DownloadInfo;
import com.alrebex.bao.storage.greendao.tables.DownloadInfoDao;

import app.storage.database.ModuleRouter;

/** Saved download state (url, path, total size) by task key, so an interrupted download can resume. */
public final class DownloadInfoStore {
    private DownloadInfoStore() {}

    private static DownloadInfoDao dao() {
        return ModuleRouter.getInstance().getDaoSession().downloadInfoDao;
    }

    /** Replaces any saved row of the same key. */
    public static synchronized void save(DownloadInfo info) {
        if (info == null) return;
        DownloadInfoDao dao = dao();
        // Deleting first keeps the key unique, so find's unique() meets at most one row.
        dao.queryBuilder().where(DownloadInfoDao.Properties.Key.eq(info.getKey())).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        dao.insert(info);
    }

    public static synchronized DownloadInfo find(int key) {
        // unique() returns null when no row has the key.
        return dao().queryBuilder().where(DownloadInfoDao.Properties.Key.eq(key)).limit(1).unique();
    }
}
