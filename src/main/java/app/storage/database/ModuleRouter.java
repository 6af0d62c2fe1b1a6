/*
 * Process-wide singleton that owns the greenDAO open helper and a lazily created DaoSession. init
 * must run first to build the helper. getDaoSession then opens the writable database through that
 * helper and creates one session with session identity scope. Both lazy fields use double-checked
 * locking on the class object.
 */
package app.storage.database;

import android.content.Context;

import com.alrebex.bao.storage.greendao.tables.DaoMaster;
import com.alrebex.bao.storage.greendao.tables.DaoSession;

import app.storage.database.helper.DbOpenHelper;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理：持有 DaoSession
 */

public class ModuleRouter {
    /**
     * 单例
     */
    public static volatile ModuleRouter instance;

    /**
     * The volatile field together with the second null check inside the lock ensures that only one
     * instance is ever created across threads.
     */
    public static ModuleRouter getInstance() {
        if (instance == null) {
            synchronized (ModuleRouter.class) {
                if (instance == null) {
                    instance = new ModuleRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Database
     */
    public DbOpenHelper helper;
    /**
     * Dao Session
     */
    public DaoSession daoSession;

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (ModuleRouter.class) {
                if (daoSession == null) {
                    // helper is null unless init has run. Session identity scope caches loaded
                    // entities, so loading the same key twice in this session returns the same
                    // object.
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.Session);
                }
            }
        }
        return daoSession;
    }

    public void init(Context context) {
        boolean openPhase = false;
        // Both SQL and bound-value logging in greenDAO query builders are switched off.
        QueryBuilder.LOG_SQL = openPhase;
        QueryBuilder.LOG_VALUES = openPhase;
        // Later init calls keep the first helper and the context it was given.
        if (helper == null) {
            helper = new DbOpenHelper(context);
        }
    }
}
