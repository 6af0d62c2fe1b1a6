/*
 * Exposes methods to JavaScript in a WebView, receiving the bridge's data argument as JSON text
 * and replying through CompletionHandler. commonCall dispatches on a key to close the hosting
 * Activity or report the status bar height. ucBridge forwards a url and params to HDUCenter's
 * profile through fetchProfile, together with the constructor's appId and uuid, and answers with a
 * JSON envelope whose client_code is 0 on success or 1 on failure.
 */
package auth.sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alrebex.ucenter.HDUCenter;
import com.alrebex.ucenter.dsbridge.CompletionHandler;


import org.json.JSONException;
import org.json.JSONObject;

public class ProfileApi {

    public String appId;
    public String uuid;
    public Activity activity;

    public ProfileApi(String appId, String uuid, Activity activity) {
        this.appId = appId;
        this.uuid = uuid;
        this.activity = activity;
    }

    @JavascriptInterface
    public void commonCall(Object data, final CompletionHandler<String> handler) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String key = jsonObject.getString("key");
            jsonObject.getString("params");
            LogUtil.log("ProfileApi", "commonCall:  key = " + key);
            switch (key) {
                case "key_close":
                    activity.finish();
                    handler.complete();
                    break;
                case "key_statueBarHight":
                    // Sends the height as decimal text of whatever ScreenUtil returns.
                    handler.complete(String.valueOf(ScreenUtil.getStatusBarHeight(activity)));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("ProfileApi", "commonCall: ", e);
        }

    }

    @JavascriptInterface
    public String getStatusHeight(Object data) {
        return String.valueOf(ScreenUtil.getStatusBarHeight(activity));
    }

    @JavascriptInterface
    public void ucBridge(Object data, final CompletionHandler<String> handler) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String url = jsonObject.getString("url");
            String param = jsonObject.getString("params");
            LogUtil.log("ProfileApi", "ucBridge: url = " + url + " param = " + param);
            // Assumes the configured profile is a ProfileImpl; another type throws
            // ClassCastException, which the JSONException catch below does not handle.
            ProfileImpl profile = (ProfileImpl) HDUCenter.getProfile();
            // The Disposable is not kept, so the request cannot be cancelled, and the handler is
            // called on whichever thread the Observable emits on.
            profile.fetchProfile(url, param, appId, uuid).subscribe(new Observer<String>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    // Failure reply, e.g. {"client_code":1,"data":"timeout"}, carrying the
                    // exception message.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("client_code", 1);
                        jsonObject.put("data", e.getMessage());
                        handler.complete(jsonObject.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(String s) {
                    LogUtil.log("ProfileApi", "onNext:  return data = " + s);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("client_code", 0);
                        jsonObject.put("data", s);
                        handler.complete(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            // Malformed data or a missing url or params key is also reported to the page with
            // client_code 1 and the parse message.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("client_code", 1);
                jsonObject.put("data", e.getMessage());
                handler.complete(jsonObject.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void uploadPic(Object data, final CompletionHandler<String> handler) {
        // Replies with the data text followed by a fixed marker; nothing is uploaded.
        handler.complete(data + " [ uploadPic]");
    }
}
