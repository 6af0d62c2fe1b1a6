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

    /** The stored row, or an empty one when none is stored (UserManager.getUserInfo copies it field by field). */
    public static UserEntity queryUser(String unionId) {
        UserEntity entity = unionId == null ? null : dao().load(unionId);
        return entity != null ? entity : new UserEntity();
    }

    public static void deleteUser(String unionId) {
        if (unionId == null) return;
        dao().deleteByKey(unionId);
    }
}
