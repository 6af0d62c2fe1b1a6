/*
 * Builds tracking parameter values from nullable strings, dropping null and empty ones:
 * joinNonEmpty(listOf("a", null, "", "b")) gives "a,b", and putIfNotEmpty leaves the map untouched
 * for such values.
 */
package app.analytics

/** Helpers for building tracking parameter maps. */
object TrackParamUtils {

    /** Joins the non-empty entries with ","; "" for a null or empty list. */
    fun joinNonEmpty(values: List<String?>?): String =
        values.orEmpty().filter { !it.isNullOrEmpty() }.joinToString(",")

    /** Puts the value only when it is neither null nor empty. */
    fun putIfNotEmpty(map: MutableMap<String, Any>, key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            map[key] = value
        }
    }
}
