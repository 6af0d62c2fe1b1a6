/*
 * greenDAO open helper for the app database file at schema version 22. On first creation it builds
 * every table. On an upgrade it migrates the listed tables through MigrationHelper, keeping data
 * in matching columns. On a downgrade it drops and recreates every table, which discards all data.
 * It caches the Database handed to onCreate and returns it from all four getters while the
 * underlying SQLiteDatabase is open, otherwise deferring to the superclass.
 */
package app.storage.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alrebex.bao.storage.greendao.tables.AdvertisementItemDao;
import com.alrebex.bao.storage.greendao.tables.CustomerKongKiItemDao;
import com.alrebex.bao.storage.greendao.tables.DaoMaster;
import com.alrebex.bao.storage.greendao.tables.EstateCityDataDao;
import com.alrebex.bao.storage.greendao.tables.EstateProjectItemDao;
import com.alrebex.bao.storage.greendao.tables.FilterLabelClassDao;
import com.alrebex.bao.storage.greendao.tables.FilterLabelItemDao;
import com.alrebex.bao.storage.greendao.tables.HomePriceItemDao;
import com.alrebex.bao.storage.greendao.tables.HotEstateItemDao;
import com.alrebex.bao.storage.greendao.tables.HotNewsItemDao;
import com.alrebex.bao.storage.greendao.tables.KongKiItemDao;
import com.alrebex.bao.storage.greendao.tables.LiveBroadcastItemDao;
import com.alrebex.bao.storage.greendao.tables.MarketingColumnItemDao;
import com.alrebex.bao.storage.greendao.tables.SecondHandHouseItemDao;
import com.alrebex.bao.storage.greendao.tables.UserEntityDao;

import app.log.Logger;

public class DbOpenHelper  extends org.greenrobot.greendao.database.DatabaseOpenHelper {
    /**
     * Raising this value makes an existing file go through onUpgrade. A stored version higher than
     * this goes through onDowngrade instead.
     */
    private static final int DATABASE_VERSION = 22;
    private static final String DATABASE_NAME = "hd_bao.db";

    /**
     * Only onCreate assigns this, so when an existing file is opened it stays null and every
     * getter falls through to the superclass.
     */
    public org.greenrobot.greendao.database.Database database;

    public DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * The same full list is migrated whatever the version pair is. A new entity table must be
     * added here to be created on upgrade, because migrate only drops and creates the classes it
     * is given.
     */
    public final void migrateTables(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db,
                //表列表如下
                UserEntityDao.class,
                EstateProjectItemDao.class,
                HotEstateItemDao.class,
                FilterLabelClassDao.class,
                FilterLabelItemDao.class,
                AdvertisementItemDao.class,
                MarketingColumnItemDao.class,
                LiveBroadcastItemDao.class,
                HomePriceItemDao.class,
                HotNewsItemDao.class,
                SecondHandHouseItemDao.class,
                EstateCityDataDao.class,
                KongKiItemDao.class,
                CustomerKongKiItemDao.class);
    }

    public final boolean isDatabaseOpen() {
        // getRawDatabase returns a plain object, so the instanceof check guards the cast before
        // isOpen is called.
        return database != null && database.getRawDatabase() instanceof SQLiteDatabase && ((SQLiteDatabase)database.getRawDatabase()).isOpen();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (isDatabaseOpen()) {
            return (SQLiteDatabase)database.getRawDatabase();
        }

        return super.getReadableDatabase();
    }

    @Override
    public org.greenrobot.greendao.database.Database getReadableDb() {
        if (isDatabaseOpen()) {
            return database;
        }

        return super.getReadableDb();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (isDatabaseOpen()) {
            return (SQLiteDatabase)database.getRawDatabase();
        }

        return super.getWritableDatabase();
    }

    @Override
    public org.greenrobot.greendao.database.Database getWritableDb() {
        if (isDatabaseOpen()) {
            return database;
        }

        return super.getWritableDb();
    }

    @Override
    public void onCreate(org.greenrobot.greendao.database.Database db) {
        super.onCreate(db);
        database = db;
        Logger.error("HDGreenDbHelper","HDGreenDbHelper onCreate db !!");
        // Passing true adds IF NOT EXISTS, so tables that already exist do not make creation fail.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.error("HDGreenDbHelper","HDGreenDbHelper onDowngrade oldVersion =" + oldVersion + ",newVersion=" + newVersion);
        // Downgrade keeps no data, and it covers every table DaoMaster knows, not only the migrate
        // list.
        MigrationHelper.recreateAllTables(db);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.error("HDGreenDbHelper","HDGreenDbHelper onUpgrade oldVersion =" + oldVersion + ",newVersion=" + newVersion);
        // The superclass runs first, then the column-preserving migration.
        migrateTables(db, oldVersion, newVersion);
    }
}
