/*
 * Clears or bulk-writes the new-house city table through the shared greenDAO session. Refreshing
 * means clear, then save.
 */
package app.city.db

import app.storage.database.ModuleRouter
import com.alrebex.bao.storage.greendao.tables.NewCityData

/**
 * The table of cities that have new-house listings: cleared and rewritten as a whole.
 */
object NewsCityDbStore {
    fun clear() {
        ModuleRouter.getInstance().getDaoSession().newCityDataDao.deleteAll()
    }

    fun save(cities: List<NewCityData>) {
        ModuleRouter.getInstance().getDaoSession().newCityDataDao.insertOrReplaceInTx(cities)
    }
}
