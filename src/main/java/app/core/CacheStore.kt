/*
 * Keeps arbitrary objects in one in-memory map keyed by string. Reads cast the value back to the
 * caller's type and can remove the entry as they read it.
 */
package app.core

import androidx.collection.ArrayMap

/**
 * 用于临时存放对象的内存缓存
 */
object CacheStore {
    private val store: ArrayMap<String, Any> = ArrayMap<String, Any>()

    @JvmStatic
    fun <T> take(key: String?): T? {
        // Read-once: the entry is removed as it is returned.
        return get<T>(key, true)
    }

    @JvmStatic
    operator fun <T> get(key: String?, remove: Boolean): T? {
        // The cast is unchecked, so a value of the wrong type fails with ClassCastException where
        // the caller uses it, not here.
        return (if (remove) store.remove(key) else store[key]) as T?
    }

    @JvmStatic
    fun getInt(key: String): Int {
        return getIntOrDefault(key, 0)
    }

    @JvmStatic
    fun getIntOrDefault(key: String, default: Int): Int {
        return getIntOrDefaultRemove(key, default, false)
    }

    @JvmStatic
    fun getIntOrDefaultRemove(key: String, default: Int, remove: Boolean): Int {
        // An absent key yields default, so getIntOrDefault("missing", 5) returns 5.
        return get(key, remove) ?: default
    }

    @JvmStatic
    fun getString(key: String): String {
        return getStringOrDefault(key, "")
    }

    @JvmStatic
    fun getStringOrDefault(key: String, default: String): String {
        return getStringOrDefaultRemove(key, default, false)
    }

    @JvmStatic
    fun getStringOrDefaultRemove(key: String, default: String = "", remove: Boolean = false): String {
        return get(key, remove) ?: default
    }

    @JvmStatic
    fun put(key: String, data: Any) {
        store[key] = data
    }

    @JvmStatic
    fun remove(key: String?) {
        store.remove(key)
    }
}
