/*
 * Clears or bulk-writes the estate city table through the shared greenDAO session. A full refresh
 * is clear followed by save.
 */
package app.city.db

import app.storage.database.ModuleRouter
import com.alrebex.bao.storage.greendao.tables.EstateCityData

/**
 * The table of cities that have second-hand (estate) listings: cleared and rewritten as a whole.
 */
object EstateCityDbSync {
    fun clear() {
        ModuleRouter.getInstance().getDaoSession().estateCityDataDao.deleteAll()
    }

    fun save(cities: List<EstateCityData>) {
        ModuleRouter.getInstance().getDaoSession().estateCityDataDao.insertOrReplaceInTx(cities)
    }
}
