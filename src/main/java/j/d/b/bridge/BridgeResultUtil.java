/*
 * Rewrites a bridge's JSON reply so that a failure without a payload carries an error object. When
 * "code" is -1 and "data" is absent or empty, "data" becomes an object with the given errorCode
 * and success false. If the text is not a JSON object, or "code" or "data" cannot be read as a
 * number or string, the exception is printed and the input is returned unchanged.
 */
package j.d.b.bridge;

import android.text.TextUtils;

import app.log.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BridgeResultUtil {
    /**
     * 处理桥接的返回结果
     */
    public static String wrapResult(String res, int errorCode) {
        Logger.debug("genErrorResult: source = " + res);
        String result = res;
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(res).getAsJsonObject();
            // A missing "code" counts as 0, so only an explicit -1 leads to the error payload.
            int code = 0;
            if (jsonObject.has("code")) {
                code = jsonObject.get("code").getAsInt();
            }
            String data = "";
            if (jsonObject.has("data")) {
                data = jsonObject.get("data").getAsString();
            }
            // Example: {"code":-1} with errorCode 2 becomes
            // {"code":-1,"data":{"code":2,"success":false}}, while {"code":-1,"data":"x"} is
            // returned as parsed.
            if (code == -1 && TextUtils.isEmpty(data)) {
                JsonObject dataJson = new JsonObject();
                dataJson.addProperty("code", errorCode);
                dataJson.addProperty("success", false);
                jsonObject.add("data", dataJson);
            }
            Logger.debug("genErrorResult: json = " + jsonObject.toString());
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String wrapResultCodeOne(String res) {
        return wrapResult(res, 1);
    }

    public static String wrapResultCodeTwo(String res) {
        return wrapResult(res, 2);
    }
}
