/*
 * Gson type token that lets DirectShareHelper parse JSON into a String-keyed HashMap.
 */
package app.share

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class DirectShareMapType : TypeToken<HashMap<String, Any>>()
