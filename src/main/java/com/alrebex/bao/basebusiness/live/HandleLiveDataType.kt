/*
 * Captures the Gson runtime type of a string-to-string map for deserialization.
 */
package com.alrebex.bao.basebusiness.live

import com.google.gson.reflect.TypeToken

class HandleLiveDataType: TypeToken<Map<String, String>>()
