/*
 * Null-tolerant helpers for building analytics data: a map put that happens only for non-empty
 * strings, and comma joining.
 */
package app.analytics

/**
 * Adds value to the map for the given key, only if the value is not null or empty.
 * Returns null when nothing was added.
 */
fun MutableMap<String, Any>.addNoEmpty(key: String, value: String?): Unit? = value?.takeIf { it.isNotEmpty() }?.let {
    put(key, it)
    // Returning Unit marks that the put happened, while a null or empty value yields null.
    Unit
}

/**
 * Joins the items with comma if the list is not null or empty, otherwise returns empty string.
 */
fun <T> List<T>?.joinNonEmpty(): String {
    return this?.takeIf { it.isNotEmpty() }?.joinToString(separator = ",") ?: ""
}
