/*
 * Wraps OkHttpUtil requests that check and fetch auth codes and check access tokens, using the
 * appKey, appId, osType and uuid copied from the config at construction. Each request Observable
 * is subscribed with an Observer that turns the outcome into a callback. checkAuthCode and
 * getAuthCode report 0 with the raw response or the auth code, 3 when config is missing, 4 for bad
 * parameters and 5 with the error message; checkTokenExpired reports only true or false.
 * goBackToOrigin launches the return scheme for the app that started the auth flow.
 */
package auth.sdk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrebex.ucenter.HDUCenterConfig;
import com.alrebex.ucenter.bean.CheckAuthParams;
import com.alrebex.ucenter.interfaces.callback.CheckAuthCallback;
import com.alrebex.ucenter.interfaces.callback.CheckTokenCallback;
import com.alrebex.ucenter.interfaces.callback.GetAuthCodeCallback;
import com.alrebex.ucenter.interfaces.sdk.IHDTools;


import org.json.JSONException;
import org.json.JSONObject;

public class ToolsImpl implements IHDTools {
    public Context context;
    public String appKey;
    public String myAppId;
    public String osType;
    public String uuid;

    public ToolsImpl(HDUCenterConfig config){
        appKey = config.getAppKey();
        myAppId = config.getMyAppId();
        context = config.getContext().getApplicationContext();
        osType = config.getOsType();
        uuid = config.getUuid();
    }
    /**
     * 判断当前配置是否已正常配置
     *
     * @return true： 满足请求条件 false: 不满足请求条件
     */
    public final boolean isConfigValid() {
        boolean isContextValid = context != null;
        // Only checks for null, so an empty appId or appKey passes here, unlike
        // AuthImpl.isConfigValid.
        boolean isMyAddValid = myAppId != null;
        boolean isAppKeyValid = appKey != null;
        return isContextValid && isMyAddValid && isAppKeyValid;
    }

    public String getMyAppId() {
        return myAppId;
    }

    @Override
    public String decrypt(String encryptedString) {
        // Returns the input unchanged; no decryption takes place.
        return encryptedString;
    }

    /**
     * 检测auth_code是否有效
     *
     * @param callback        回调
     * @param checkAuthParams 检测需要的参数
     */
    @Override
    public void checkAuthCode(@NonNull CheckAuthCallback callback, CheckAuthParams checkAuthParams) {
        if (!isConfigValid()) {
            callback.onResult(3, "SDK未初始化");
        } else if (!isAuthParamsValid(checkAuthParams)) {
            callback.onResult(4, "unionid、authcode 不能为空");
        } else {

            // Sends the caller's auth code and union id together with this app's id and key, plus
            // osType and uuid.
            OkHttpUtil.checkAuthCode(
                    checkAuthParams.getAuthCode(),
                    myAppId,
                    appKey,
                    checkAuthParams.getUnionId(),
                    osType,
                    uuid)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String response) {
                            LogUtil.i("HDToolsImpl", "onNext:  check result = " + response);
                            // Code 0 only means the request completed; the response body is passed
                            // on raw, and its own result fields are left to the caller.
                            callback.onResult(0, response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onResult(5, e.getMessage());
                        }
                    });
        }
    }


    @Override
    public void checkTokenExpired(final String authCode, String unionId, @NonNull final CheckTokenCallback callback) {
        // No config check is done here; the result is true only when the response is JSON with an
        // int "code" of 0, and a parse failure or a request error both report false.
        OkHttpUtil.checkAccessToken(authCode, unionId, myAppId, appKey).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String response) {
                LogUtil.i("HDToolsImpl", "onNext:  check auth token result = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                } catch (JSONException e) {
                    callback.onResult(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(false);
            }
        });
    }

    /**
     * 判断参数是否合法
     */
    public final boolean isAuthParamsValid(CheckAuthParams checkAuthParams) {
        // Only null values are rejected; an empty auth code or union id string passes.
        return
                checkAuthParams != null
                        &&
                checkAuthParams.getAuthCode() != null
                        &&
                        checkAuthParams.getUnionId() != null;
    }

    public Observable<String> fetchAuthCode(final String accessToken, final String unionId, String scene) {
        return OkHttpUtil.getAuthCode(accessToken, unionId, myAppId, appKey, scene)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String response) throws Exception {
                        LogUtil.i("HDToolsImpl", "apply:  get auth code result received");

                        // Expects {"result":{"auth_code":...}}; a missing key or a non-JSON body
                        // throws inside map, so getAuthCode reports code 5 with the exception
                        // message.
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        String auth_code = resultObject.getString("auth_code");
                        return auth_code;
                    }
                });
    }

    @Override
    public void getAuthCode(String accessToken, String unionId, String scene, final @NonNull GetAuthCodeCallback callback) {
        fetchAuthCode(accessToken, unionId, scene).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Code 0 carries just the extracted auth code string, not the full response.
                callback.onResult(0, s);
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(5, e.getMessage());
            }
        });
    }

    @Override
    public void goBackToOrigin(String originAppId, Context context) {
        // Uses the context passed in, not the stored one, and ignores whether launching the return
        // scheme succeeded.
        String scheme = CommonUtil.genAuthReturnScheme(originAppId);
        AppLauncher.launchScheme(context, scheme);
    }

    /**
     * 使用指定的应用ID和Key校验auth_code
     */
    @Override
    public void checkAuthCode(String orignId, String orignKey, @NonNull final CheckAuthCallback callback, CheckAuthParams checkAuthParams) {

        // Uses the caller's app id and key instead of the config's, and skips both isConfigValid
        // and isAuthParamsValid, so a null checkAuthParams throws a NullPointerException here
        // before any request is made.
        OkHttpUtil.checkAuthCode(checkAuthParams.getAuthCode(), orignId, orignKey, checkAuthParams.getUnionId(), osType, uuid).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String response) {
                LogUtil.i("HDToolsImpl", "onNext:  check result = " + response);
                // Same reporting as the other overload: 0 with the raw response, 5 with the error
                // message.
                callback.onResult(0, response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(5, e.getMessage());
            }
        });

    }
}
