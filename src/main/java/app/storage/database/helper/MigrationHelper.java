/*
 * Migrates the schema while keeping rows. For each listed table that already exists, migrate first
 * copies it into a temporary TABLE_TEMP. It then drops and recreates the tables, either through
 * the listener when its weak reference still holds one or by reflectively calling each DAO class's
 * static dropTable and createTable. Finally it copies back the columns the old copy and the new
 * schema share, then drops the temp table. The order is required: the copies must exist before the
 * drop, and the restore must follow the create. A table missing beforehand is simply created
 * empty. SQL errors are logged per table and the loop goes on with the next one.
 */
package app.storage.database.helper;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alrebex.bao.storage.greendao.tables.DaoMaster;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.Logger;
import org.greenrobot.greendao.database.StandardDatabase;

public final class MigrationHelper {
    public static String TAG = "MigrationHelper";
    /**
     * When this is null or its referent has been collected, migrate falls back to reflection over
     * the passed DAO classes.
     */
    public static WeakReference<MigrationListener> listenerRef;

    public static interface MigrationListener {
        void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists);

        void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists);
    }

    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists,
                                       @NonNull Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        // Each DAO class must declare a static createTable that takes a Database and a boolean.
        // The boolean adds IF NOT EXISTS when true.
        reflectMethod(db, "createTable", ifNotExists, daoClasses);
        logMessage("Create all table by reflect");
    }

    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists,
                                     @NonNull Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        reflectMethod(db, "dropTable", ifExists, daoClasses);
        logMessage("Drop all table by reflect");
    }

    //删除并重建所有表
    public static void recreateAllTables( SQLiteDatabase db){
        StandardDatabase database = new StandardDatabase(db);
        // Drops and recreates every table DaoMaster knows on the raw SQLiteDatabase, with no data
        // kept.
        DaoMaster.dropAllTables(database,true);
        DaoMaster.createAllTables(database,true);

    }

    /**
     * Invokes the named static method with a null receiver on each class in turn. Any exception
     * ends the loop silently, so the remaining classes are not processed and nothing is logged.
     */
    public static void reflectMethod(org.greenrobot.greendao.database.Database db, String methodName, boolean isExists,
                                      @NonNull Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        int count = daoClasses.length;
        if (count < 1) {
            return;
        }

        try {
            for (int i = 0; i < count; i++) {
                Class cls = daoClasses[i];
                Method method = cls.getDeclaredMethod(methodName, org.greenrobot.greendao.database.Database.class, boolean.class);
                method.invoke(null, db, isExists);
            }
        } catch (Exception e) {
        }
    }

    public static void migrate(org.greenrobot.greendao.database.Database db, @NonNull Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        logMessage("Generate temp table start");
        // The temp copies must be taken before the drop below, or the old rows would be lost.
        generateTempTables(db, daoClasses);
        logMessage("Generate temp table complete");

        MigrationListener listener = null;
        if (MigrationHelper.listenerRef != null) {
            listener = MigrationHelper.listenerRef.get();
        }

        if (listener != null) {
            listener.onDropAllTables(db, true);
            logMessage("Drop all table by listener");

            listener.onCreateAllTables(db, false);
            logMessage("Create all table by listener");
        } else {
            // Dropping with IF EXISTS tolerates tables new in this version. Creating without IF
            // NOT EXISTS is fine because every listed table has just been dropped.
            dropAllTables(db, true, daoClasses);
            createAllTables(db, false, daoClasses);
        }

        logMessage("Restore data start");
        // The restore runs only after the new tables exist, so it can insert into their new column
        // set.
        restoreData(db, daoClasses);
        logMessage("Restore data complete");
    }

    public static void generateTempTables(org.greenrobot.greendao.database.Database db, @NonNull Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            String tempTableName = null;

            org.greenrobot.greendao.internal.DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;

            // A table not yet in the file gets no temp copy, so restoreData skips it and it stays
            // empty.
            if (!tableExists(db, false, tableName)) {
                logMessage("New table" + tableName);
                continue;
            }
            try {
                // For example, a table T is copied to T_TEMP, which restoreData looks up by the
                // same suffix.
                tempTableName = daoConfig.tablename.concat("_TEMP");
                StringBuilder dropTableStringBuilder = new StringBuilder();
                dropTableStringBuilder.append("DROP TABLE IF EXISTS ").append(tempTableName).append(";");
                // Any leftover temp table from an earlier run is dropped first so that CREATE
                // cannot fail on the name.
                db.execSQL(dropTableStringBuilder.toString());

                StringBuilder insertTableStringBuilder = new StringBuilder();
                // A TEMPORARY table lives in SQLite's temp schema. That is why restoreData checks
                // existence with isTempTable true, and the copy disappears if the connection
                // closes.
                insertTableStringBuilder.append("CREATE TEMPORARY TABLE ").append(tempTableName);
                insertTableStringBuilder.append(" AS SELECT * FROM ").append(tableName).append(";");
                db.execSQL(insertTableStringBuilder.toString());
                logMessage("Table" + tableName + "\n ---Columns-->" + joinColumns(daoConfig));
                logMessage("Generate temp table: " + tempTableName);
            } catch (SQLException e) {
                Log.e(TAG, "Failed to generate temp table: " + tempTableName, e);
            }
        }
    }

    public static boolean tableExists(org.greenrobot.greendao.database.Database db, boolean isTempTable, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        // SQLite lists temporary tables in sqlite_temp_master and regular ones in sqlite_master.
        String dbName = isTempTable ? "sqlite_temp_master" : "sqlite_master";
        String sql = "SELECT COUNT(*) FROM " + dbName + " WHERE type = ? AND name = ?";
        Cursor cursor = null;
        try {
            // The type and name are bound as arguments rather than concatenated into the SQL.
            cursor = db.rawQuery(sql, new String[]{"table", tableName});
            if (cursor == null) {
                return false;
            }
            if (!cursor.moveToFirst()) {
                return false;
            }

            int count = cursor.getInt(0);
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only after an exception, so a failed lookup reads as the table not existing.
        return false;
    }

    public static void restoreData(org.greenrobot.greendao.database.Database db, @NonNull Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            org.greenrobot.greendao.internal.DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");

            // Only tables that got a temp copy in generateTempTables are restored.
            if (!tableExists(db, true, tempTableName)) {
                continue;
            }

            try {
                // get all columns from tempTable, take careful to use the columns list
                List<String> columns = getColumnNames(db, tempTableName);
                ArrayList<String> properties = new ArrayList<>(columns.size());
                ArrayList<String> values = new ArrayList<>(columns.size());

                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;
                    // Only names also found in the temp table are copied. For example, temp
                    // columns A, B, C and listed names A, B, D give REPLACE INTO T (`A`,`B`)
                    // SELECT `A`,`B` FROM T_TEMP, and D takes its default, or 0 when its type is primitive.
                    if (columns.contains(columnName)) {
                        properties.add('`' + columnName + '`');
                        values.add('`' + columnName + '`');
                    } else if (daoConfig.properties[j].type.isPrimitive()) {
                        properties.add('`' + columnName + '`');
                        values.add("0");
                    }
                }
                // When no columns can be copied, no rows are restored, but the temp table is still
                // dropped below.
                if (properties.size() > 0) {
                    final String columnSQL = TextUtils.join(",", properties);

                    StringBuilder insertTableStringBuilder = new StringBuilder();
                    // REPLACE INTO overwrites rows that clash on a primary or unique key instead
                    // of failing the statement.
                    insertTableStringBuilder.append("REPLACE INTO ").append(tableName).append(" (");
                    insertTableStringBuilder.append(columnSQL);
                    insertTableStringBuilder.append(") SELECT ");
                    insertTableStringBuilder.append(TextUtils.join(",", values));
                    insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");
                    db.execSQL(insertTableStringBuilder.toString());
                    logMessage("Restore data to " + tableName);
                }

                StringBuilder dropTableStringBuilder = new StringBuilder();
                dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
                // Dropping the temp table after each restore means a later migration starts
                // without leftovers.
                db.execSQL(dropTableStringBuilder.toString());
                logMessage("Drop temp table: " + tempTableName);
            } catch (SQLException e) {
                Log.e(TAG, "Failed to restore data from temp table: " + tempTableName, e);
            }
        }
    }

    public static List<String> getColumnNames(org.greenrobot.greendao.database.Database db, String tableName) {
        List<String> columnNames = null;
        Cursor cursor = null;
        try {
            // With limit 0 no rows come back, but the cursor still carries every column name of
            // the table.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 0", null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                columnNames = Arrays.asList(cursor.getColumnNames());
            }
        } catch (Exception e) {
            // A failed query yields an empty list, and the finally block still closes the cursor.
            return new ArrayList<>();
        } finally {
            if (cursor != null)
                cursor.close();
            if (columnNames == null)
                columnNames = new ArrayList<>();
        }

        return columnNames;
    }

    /**
     * Builds a comma-separated list of the DAO's columns for logging, for example A,B,C, with the
     * trailing comma removed.
     */
    public static String joinColumns(org.greenrobot.greendao.internal.DaoConfig daoConfig) {
        if (daoConfig == null) {
            return "no columns";
        }

        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < daoConfig.allColumns.length; j++) {
            builder.append(daoConfig.allColumns[j]);
            builder.append(",");
        }

        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    public static void logMessage(String message) {
        // Every message goes through Logger.error, whatever its severity.
        Logger.error(TAG, message);
    }
}
