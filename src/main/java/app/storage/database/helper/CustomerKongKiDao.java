/*
 * Static helpers over the shared DaoSession from ModuleRouter, so ModuleRouter.init must have run
 * before any of them is called. Each call looks up the greenDAO DAO by entity class and then
 * inserts or replaces, deletes all rows, runs a filtered, ordered or full query, or wraps work in
 * a transaction. Write helpers call notifyUriChanged with the table Uri after they succeed.
 */
package app.storage.database.helper;

import android.net.Uri;

import com.alrebex.bao.storage.greendao.tables.DaoSession;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.List;
import java.util.concurrent.Callable;

import app.storage.database.ModuleRouter;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Dao表工具
 */

public class CustomerKongKiDao  {

    /**
     * 通知表数据变化
     *
     * @param fromTableUri
     */
    public static void notifyDataChanged(Uri fromTableUri) {
        notifyUriChanged(fromTableUri);
    }

    /**
     * 数据表操作对象
     *
     * @return
     */
    public static DaoSession getSession() {
        return ModuleRouter.getInstance().getDaoSession();
    }

    /**
     * 清空表数据
     *
     * @param entityClz
     */
    public static void deleteAll(Class entityClz, Uri fromTableUri) {
            getSession().deleteAll(entityClz);
            notifyUriChanged(fromTableUri);
    }

    /**
     * 批量插入列表数据
     *
     * @param objects
     * @param <T>
     */
    public static <T> boolean insertListInTx(final List<T> objects) {
        // A list that DataUtils reports as empty returns false without starting a transaction.
        if (!DataUtils.isListNotEmpty(objects)) {
            return false;
        }

        // The first item that fails to insert stops the loop with false. greenDAO commits whenever
        // the callable returns normally, so rows inserted before that item stay in the table. Only
        // an exception rolls the transaction back.
        boolean result = callInTx(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (T item : objects) {
                    // A null Uri is passed per item, so no table is named for individual inserts.
                    if (!insertOrReplaceAndNotify(item, null)) {
                        return false;
                    }
                }
                return true;
            }
        });
        return result;
    }

    /**
     * 批量插入（在事务中执行）
     *
     * @param objects
     * @param <T>
     */
    public static <T> void insertAll(final List<T> objects, final Uri fromTableUri) {
        if (!DataUtils.isListNotEmpty(objects)) {
            return;
        }
        // All inserts share one transaction. An exception from any insert rolls back the whole
        // batch and propagates, while a false result from a single item is ignored. The table Uri
        // is notified once at the end, not per item.
        runInTx(new Runnable() {
            @Override
            public void run() {
                for (T item : objects) {
                    insertOrReplaceAndNotify(item, null);
                }
                notifyDataChanged(fromTableUri);
            }
        });

    }

    /**
     * 插入或更新对象（并通知）
     *
     * @param object 对象
     * @return boolean
     */
    public static <T> boolean insertOrReplaceAndNotify(T object, Uri fromTableUri) {
        if (object == null) {
            return false;
        }
        // insertOrReplace returns the row id, so -1 is kept as the failure marker. Asking for an
        // entity class that has no registered DAO makes greenDAO throw.
        long result = -1;
            org.greenrobot.greendao.AbstractDao dao = getSession().getDao(object.getClass());
            result = dao.insertOrReplace(object);

        boolean success = result != -1;
        if (success) {
            notifyUriChanged(fromTableUri);
        }
        return success;
    }

    /**
     * 查询列表
     *
     * @param entityClz
     * @param whereCondition
     * @param moreConditions
     * @param <T>
     * @return
     */
    public static <T> List<T> queryWhere(Class<T> entityClz, WhereCondition whereCondition, WhereCondition... moreConditions) {
        org.greenrobot.greendao.AbstractDao dao = getSession().getDao(entityClz);
        // A missing DAO yields null rather than an empty list, so callers must handle both.
        if (dao != null) {
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(whereCondition, moreConditions);
            Query<T> query = queryBuilder.build();
            query.forCurrentThread();
            List<T> items = query.list();
            return items;
        } else {
            return null;
        }
    }

    /**
     * 查询有序列表
     *
     * @param entityClz
     * @param isAsOrder true:按升序排列；false:按降序排列
     * @param order
     * @param limitCount 返回列表数量
     * @param whereCondition
     * @param moreConditions
     * @param <T>
     * @return
     */
    public static <T> List<T> queryListOrdered(Class<T> entityClz, boolean isAsOrder, org.greenrobot.greendao.Property order, int limitCount, WhereCondition whereCondition, WhereCondition... moreConditions) {
        org.greenrobot.greendao.AbstractDao dao = getSession().getDao(entityClz);
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        queryBuilder.where(whereCondition, moreConditions);
        // For example, true with a date property returns oldest first, and false returns newest
        // first.
        if (isAsOrder) {
            queryBuilder.orderAsc(order);
        } else {
            queryBuilder.orderDesc(order);
        }
        // A limitCount of zero or less means no limit. For example, 10 returns at most 10 rows.
        if (limitCount > 0) {
            queryBuilder.limit(limitCount);
        }
        Query<T> query = queryBuilder.build();
        query.forCurrentThread();
        List<T> items = query.list();
        return items;
    }

    /**
     * 查询所有数据
     *
     * @param entityClz
     * @param <T>
     * @return
     */
    public static <T> List<T> queryAll(Class<T> entityClz) {
        org.greenrobot.greendao.AbstractDao dao = getSession().getDao(entityClz);
        // Loads every row of the entity's table with no filter or order.
        return dao.loadAll();
    }

    public static void runInTx(Runnable runnable) {
        getSession().runInTx(runnable);
    }

    /**
     * Any exception from the callable or the transaction is printed and reported as false. A false
     * result therefore means either that the callable said false or that it threw, in which case
     * the work was rolled back.
     */
    public static boolean callInTx(Callable<Boolean> callable) {
        boolean result = false;
        try {
            result = getSession().callInTx(callable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void notifyUriChanged(Uri fromTableUri) {
    }
}
