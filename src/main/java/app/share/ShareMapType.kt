/*
 * Gson type token that lets ShareManager parse JSON into a String-keyed HashMap.
 */
package app.share

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class ShareMapType : TypeToken<HashMap<String, Any>>()
