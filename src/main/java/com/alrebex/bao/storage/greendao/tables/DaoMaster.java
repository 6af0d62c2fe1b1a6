/*
 * Groups every table DAO under one schema version. It registers each DAO class so
 * AbstractDaoMaster builds a DaoConfig for it, and each new DaoSession receives those configs. The
 * static helpers run every DAO's createTable or dropTable in a fixed order. OpenHelper creates all
 * tables when a database is first made, while DevOpenHelper meets a version change by dropping
 * every table and recreating it, which discards all stored rows. newDevSession chains these steps:
 * it opens a writable database through DevOpenHelper, wraps it in a DaoMaster, and returns a
 * session.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this value to SQLite. An existing database with a lower stored version
     * triggers onUpgrade, and under DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Tables are created one after another. With ifNotExists false, the first table that
        // already exists throws, and no later table in the list is created.
        AdvertisementItemDao.createTable(db, ifNotExists);
        BannerItemDao.createTable(db, ifNotExists);
        BuildColumnCfgEntityDao.createTable(db, ifNotExists);
        BuildingListCfgDao.createTable(db, ifNotExists);
        CityDataDao.createTable(db, ifNotExists);
        CustomerKongKiItemDao.createTable(db, ifNotExists);
        DownloadInfoDao.createTable(db, ifNotExists);
        EstateCityDataDao.createTable(db, ifNotExists);
        EstateProjectItemDao.createTable(db, ifNotExists);
        FilterLabelClassDao.createTable(db, ifNotExists);
        FilterLabelItemDao.createTable(db, ifNotExists);
        FilterTypeDao.createTable(db, ifNotExists);
        HomePriceItemDao.createTable(db, ifNotExists);
        HotEstateItemDao.createTable(db, ifNotExists);
        HotNewsItemDao.createTable(db, ifNotExists);
        KongKiItemDao.createTable(db, ifNotExists);
        LiveBroadcastItemDao.createTable(db, ifNotExists);
        MarketingColumnItemDao.createTable(db, ifNotExists);
        MarketingListItemDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        NewCityDataDao.createTable(db, ifNotExists);
        SecondHandHouseItemDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, this also runs on a database where some of the tables were never
        // created.
        AdvertisementItemDao.dropTable(db, ifExists);
        BannerItemDao.dropTable(db, ifExists);
        BuildColumnCfgEntityDao.dropTable(db, ifExists);
        BuildingListCfgDao.dropTable(db, ifExists);
        CityDataDao.dropTable(db, ifExists);
        CustomerKongKiItemDao.dropTable(db, ifExists);
        DownloadInfoDao.dropTable(db, ifExists);
        EstateCityDataDao.dropTable(db, ifExists);
        EstateProjectItemDao.dropTable(db, ifExists);
        FilterLabelClassDao.dropTable(db, ifExists);
        FilterLabelItemDao.dropTable(db, ifExists);
        FilterTypeDao.dropTable(db, ifExists);
        HomePriceItemDao.dropTable(db, ifExists);
        HotEstateItemDao.dropTable(db, ifExists);
        HotNewsItemDao.dropTable(db, ifExists);
        KongKiItemDao.dropTable(db, ifExists);
        LiveBroadcastItemDao.dropTable(db, ifExists);
        MarketingColumnItemDao.dropTable(db, ifExists);
        MarketingListItemDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        NewCityDataDao.dropTable(db, ifExists);
        SecondHandHouseItemDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed before
        // it returns, so the tables are in place before the session is built.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLiteDatabase in greenDAO's StandardDatabase adapter, then defers to
        // the Database constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap, which both newSession
        // methods hand to DaoSession. A DAO class left out of this list gets no config in any
        // session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdvertisementItemDao.class);
        registerDaoClass(BannerItemDao.class);
        registerDaoClass(BuildColumnCfgEntityDao.class);
        registerDaoClass(BuildingListCfgDao.class);
        registerDaoClass(CityDataDao.class);
        registerDaoClass(CustomerKongKiItemDao.class);
        registerDaoClass(DownloadInfoDao.class);
        registerDaoClass(EstateCityDataDao.class);
        registerDaoClass(EstateProjectItemDao.class);
        registerDaoClass(FilterLabelClassDao.class);
        registerDaoClass(FilterLabelItemDao.class);
        registerDaoClass(FilterTypeDao.class);
        registerDaoClass(HomePriceItemDao.class);
        registerDaoClass(HotEstateItemDao.class);
        registerDaoClass(HotNewsItemDao.class);
        registerDaoClass(KongKiItemDao.class);
        registerDaoClass(LiveBroadcastItemDao.class);
        registerDaoClass(MarketingColumnItemDao.class);
        registerDaoClass(MarketingListItemDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(NewCityDataDao.class);
        registerDaoClass(SecondHandHouseItemDao.class);
        registerDaoClass(UserEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, under which a session reuses the objects it has already
        // loaded for a given key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to turn
        // off that reuse.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables} in {@link #onCreate}.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Every helper is built with SCHEMA_VERSION, so the version stored in the database
            // file is compared against this class's constant.
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database, where none of
            // the tables can exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Only the log line mentions the version numbers, because every upgrade path is
            // handled the same way.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first, and with ifExists true. onCreate then recreates the tables
            // with ifNotExists false, which would throw if any table were left behind.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
