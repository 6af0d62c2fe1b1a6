package app.local

import app.storage.database.ModuleRouter
import com.alrebex.bao.storage.greendao.tables.BuildingListCfg

/**
 * The building-list icon configuration kept on the device (its own table), so the list can show
 * it before the network answers.
 */
object LocalConfigStore {
    fun getConfigs(): List<BuildingListCfg> =
        ModuleRouter.getInstance().getDaoSession().buildingListCfgDao.loadAll()

    /** Replaces the stored configuration with these entries. */
    fun saveConfigs(configs: List<BuildingListCfg>) {
        val dao = ModuleRouter.getInstance().getDaoSession().buildingListCfgDao
        dao.deleteAll()
        dao.insertInTx(configs)
    }
}
