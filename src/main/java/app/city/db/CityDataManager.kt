/*
 * Wraps the greenDAO city table, taking the DAO from the shared session on every call.
 */
package app.city.db

import app.storage.database.ModuleRouter
import com.alrebex.bao.storage.greendao.tables.CityData
import com.alrebex.bao.storage.greendao.tables.CityDataDao

/**
 * The city table (all cities): queries by code, name and province, keyword search, replace-all.
 */
object CityDataManager {

    private fun dao(): CityDataDao = ModuleRouter.getInstance().getDaoSession().cityDataDao

    /** Cities whose name or pinyin contains the keyword. */
    fun searchCityByName(keyword: String): List<CityData> {
        val qb = dao().queryBuilder()
        // The keyword is wrapped in % on both sides, so a row matches when either column contains
        // it anywhere. An empty keyword matches every row.
        return qb.whereOr(CityDataDao.Properties.CityName.like("%$keyword%"),
            CityDataDao.Properties.Pinyin.like("%$keyword%")).list()
    }

    fun queryCount(): Long = dao().count()

    fun queryAll(): List<CityData> = dao().loadAll()

    /** Provinces in table order, each once. */
    fun getAllProvince(): List<String> = queryAll().mapNotNull { it.province }.distinct()

    /**
     * Null or empty input returns null without a query; otherwise only the first matching row is
     * fetched.
     */
    fun queryByCityCode(code: String?): CityData? =
        if (code.isNullOrEmpty()) null
        else dao().queryBuilder().where(CityDataDao.Properties.CityCode.eq(code)).limit(1).list().firstOrNull()

    fun queryByCityName(name: String?): CityData? =
        if (name.isNullOrEmpty()) null
        else dao().queryBuilder().where(CityDataDao.Properties.CityName.eq(name)).limit(1).list().firstOrNull()

    fun queryByProvinceName(province: String): List<CityData> =
        dao().queryBuilder().where(CityDataDao.Properties.Province.eq(province)).list()

    fun clearCache() {
        dao().deleteAll()
    }

    fun saveCities(cities: List<CityData>) {
        // Writes everything in one transaction, replacing rows whose key already exists.
        dao().insertOrReplaceInTx(cities)
    }
}
