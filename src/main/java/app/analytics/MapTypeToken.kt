/*
 * Gives Gson the generic HashMap<String, Any> type for parsing JSON into maps.
 */
package app.analytics

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<HashMap<String, Any>>()
