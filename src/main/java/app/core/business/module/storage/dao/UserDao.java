package app.core.business.module.storage.dao;

import com.alrebex.bao.storage.greendao.tables.UserEntity;
import com.alrebex.bao.storage.greendao.tables.UserEntityDao;

import app.storage.database.ModuleRouter;

/** The current user's profile row in the local database, keyed by union id. */
public final class UserDao {
    private UserDao() {}

    private static UserEntityDao dao() {
        return ModuleRouter.getInstance().getDaoSession().getUserEntityDao();
    }

    public static void saveUser(UserEntity entity) {
        if (entity == null || entity.getUnion_id() == null) return;
        dao().insertOrReplace(entity);
    }

    public static UserEntity queryUser(String unionId) {
        if (unionId == null) return null;
        return dao().load(unionId);
    }

    public static void deleteUser(String unionId) {
        if (unionId == null) return;
        dao().deleteByKey(unionId);
    }
}
