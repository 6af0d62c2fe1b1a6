/*
 * Starts a login in another installed partner app that is already signed in. The constructor
 * copies the config and calls AuthDataUtil.initData to seed and refresh the cached app list.
 * authLogin reads that list, and filterAuthableApps drops this app and any app whose auth-request
 * scheme is not installed. findTargetAppId then picks the first remaining entry whose content
 * provider reports a login, or else the first entry, and that app's auth-request scheme is
 * launched with this app's id as origin_app_id. existLoginApp and isAuthAppExisted scan the same
 * cache for yes-or-no answers.
 */
package auth.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alrebex.ucenter.HDUCenterConfig;
import com.alrebex.ucenter.UserAuthPage;
import com.alrebex.ucenter.interfaces.callback.AuthCallback;
import com.alrebex.ucenter.interfaces.sdk.IHDAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthImpl implements IHDAuth {

    public Context context;
    public String appKey;
    public String myAppId;
    public AuthImpl(HDUCenterConfig config) {
        appKey = config.getAppKey();

        //设置当前应用id
        myAppId = config.getMyAppId();
        // The application context is kept so that no activity is held; because of it,
        // startAuthPage must add FLAG_ACTIVITY_NEW_TASK.
        context = config.getContext().getApplicationContext();
        // Initialization runs asynchronously, so an authLogin made right after construction can
        // find no cache yet and report code 1.
        AuthDataUtil.initData(context, myAppId, appKey);

        String downloadFilePath = config.getDownloadUrl();
        if (!TextUtils.isEmpty(downloadFilePath)) {
            config.getDownloadUrl();
        }
    }

    /**
     * 配置是否正确
     */
    public final boolean isConfigValid() {
        // Requires a non-null context and a non-empty appId and appKey; empty strings fail here,
        // unlike ToolsImpl, which only checks for null.
        boolean isContextValid = context != null;
        boolean isMyAddValid = (!TextUtils.isEmpty(myAppId));
        boolean isAppKeyValid = (!TextUtils.isEmpty(appKey));
        return isContextValid && isMyAddValid && isAppKeyValid;
    }

    @Override
    public void authLogin(@NonNull AuthCallback callback) {
        // Result codes: 3 means the config is invalid, 1 means there is no cache or no eligible
        // app, 0 means the scheme was launched, and 2 means the launch failed.
        if (!isConfigValid()) {
            callback.onResult(3, "SDK未初始化");
            return;
        }
        String targetAppId = "";
        JSONArray infos = AuthDataUtil.getAppInfo(context);
        LogUtil.i("HDAuthImpl", "authLogin:  infos = " + infos);
        if (infos == null) {
            callback.onResult(1, "无可以授权登录的应用");
        } else {
            targetAppId = findTargetAppId(infos);
            LogUtil.i("HDAuthImpl", "authLogin:  appId = " + targetAppId);
            if (TextUtils.isEmpty(targetAppId)) {
                callback.onResult(1, "无可以授权登录的应用");
            } else {
                String scheme = "";
                Map<String, String> map = new HashMap<>(2);
                map.put(CommonUtil.SHARED_PREFERENCES_KEY_SCHEME_ORIGINAL_APP_ID, myAppId);
                scheme = CommonUtil.genSchemeByAppId(targetAppId, CommonUtil.SCHEME_TYPE_AUTH_REQUEST, map);
                // Code 0 only means the scheme was launched; the authorization outcome is not
                // reported through this callback.
                if (AppLauncher.launchScheme(context, scheme)) {
                    callback.onResult(0, "跳转至授权页面");
                } else {
                    callback.onResult(2, "跳转授权页面失败");
                }

            }
        }
    }

    /**
     * 从本地缓存中筛选出可用的列表
     */
    public final List<JSONObject> filterAuthableApps(JSONArray infos) {
        // Keeps cache order, which after a server refresh is priority order. An entry without
        // "appid" is logged and skipped instead of failing the whole list.
        int length = infos.length();
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {

            try {
                JSONObject jsonObject = infos.getJSONObject(i);
                String appid = jsonObject.getString("appid");
                // Calls equals on myAppId, which authLogin has already checked through
                // isConfigValid; an app counts as available when AppLauncher.isAppInstalled
                // accepts the auth-request scheme built from its appid.
                if (!myAppId.equals(appid) && AppLauncher.isAppInstalled(context, CommonUtil.genAuthRequestScheme(appid))) {
                    //添加可用的APP
                    list.add(jsonObject);
                }
            } catch (JSONException e) {
                LogUtil.e("HDAuthImpl", "authLogin: ", e);
            }
        }
        return list;
    }

    public final String findTargetAppId(JSONArray infos) {

        String appId = "";
        String firstAppId = "";

        List<JSONObject> list = filterAuthableApps(infos);
        if (list.size() == 0) {
            return appId;
        }
        /**
         * 按列表顺序确定哪个应用是登录了的
         * 都没有登录，则取第一个
         */
        int i = 0;
        // Walks the filtered list in order and stops at the first app reported logged in; with [A,
        // B, C] and only C logged in the result is C, and with none logged in it is A.
        for (i = 0; i < list.size(); i++) {
            JSONObject jsonObject = list.get(i);
            try {
                //应用信息
                String matchAppId = jsonObject.optString("appid");
                String packageName = jsonObject.optString("package_name");
                int priority = jsonObject.optInt("priority");

                // Remembering the first entry gives the fallback the top-priority app even when no
                // provider reports a login.
                if (i == 0) firstAppId = matchAppId;

                if (isLoggedIn(packageName)) {
                    appId = matchAppId;
                    break;
                }

            } catch (Exception e) {
                LogUtil.e("HDAuthImpl", "getTargetAppId: ", e);
            }
        }

        return TextUtils.isEmpty(appId) ? firstAppId : appId;
    }

    /**
     * 判断 packageName 的应用是否为登录态
     */
    public final boolean isLoggedIn(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        boolean isLogin = false;
        ContentResolver contentResolver = context.getContentResolver();
        // Queries the provider authority <packageName>.auth with the method getLoginState and
        // reads the boolean isLogin from the reply. A missing provider, a null Bundle or any other
        // exception is caught and counts as not logged in.
        Uri uri = Uri.parse("content://" + packageName + ".auth");
        try {
            Bundle bundle = contentResolver.call(uri, "getLoginState", null, null);
            isLogin = bundle.getBoolean("isLogin");
            LogUtil.i("HDAuthImpl", "---->" + packageName + ", isLogin = " + isLogin);
        } catch (Exception e) {
            LogUtil.e("HDAuthImpl", "isLogin ContentResolver Failed:" + uri);
        }
        return isLogin;
    }

    @Override
    public boolean existLoginApp() {
        SharedPreferences preferences = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String key = CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO;
        // An absent key returns false without parsing; a parse error is logged and also gives
        // false.
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            try {
                JSONObject jsonObject = new JSONObject(string);
                JSONArray infoList = jsonObject.getJSONArray("list");

                for (int i = 0; i < infoList.length(); i++) {
                    JSONObject object = infoList.getJSONObject(i);
                    String appId = object.optString("appid");
                    String packageName = object.optString("package_name");
                    // Entries missing appid or package_name, and this app's own entry, are
                    // skipped; the first partner reported logged in ends the scan with true.
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageName)) continue;
                    if (appId.equals(myAppId)) continue;
                    if (isLoggedIn(packageName)) return true;
                }
            } catch (JSONException e) {
                LogUtil.e("HDAuthImpl", "existLoginApp", e);
            }
        }
        return false;

    }

    @Override
    public boolean isAuthAppExisted() {
        SharedPreferences preferences = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String key = CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO;
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            try {
                JSONObject jsonObject = new JSONObject(string);
                JSONArray infoList = jsonObject.getJSONArray("list");

                for (int i = 0; i < infoList.length(); i++) {
                    JSONObject object = infoList.getJSONObject(i);
                    String appId = object.optString("appid");
                    // Only this app's own entry is skipped; an entry with an empty appid still
                    // gets a scheme built and checked.
                    if (!TextUtils.isEmpty(appId) && appId.equals(myAppId)) continue;
                    //根据该APP对应的appid 生成scheme 进行查看是否可用
                    String scheme = CommonUtil.genAuthRequestScheme(appId);
                    // Returns true as soon as one partner's auth-request scheme is installed; its
                    // login state is not checked here, unlike existLoginApp.
                    if (AppLauncher.isAppInstalled(context, scheme)) {
                        LogUtil.i("HDAuthImpl", "appId = " + appId);
                        return true;
                    }
                }
            } catch (JSONException e) {
                LogUtil.e("HDAuthImpl", "isAuthAppExisted", e);
            }
        }
        return false;
    }

    @Override
    public boolean startAuthPage(String originAppId, String accessToken, String unionId, String mobile, String photoUrl) {
        if (!isConfigValid()) {
            return false;
        } else {
            // accessToken, unionId and originAppId are required; mobile and photoUrl may be null
            // or empty and are passed through as extras.
            boolean isMustParamsValid =
                    !TextUtils.isEmpty(originAppId)
                            && !TextUtils.isEmpty(accessToken)
                            && !TextUtils.isEmpty(unionId);

            if (!isMustParamsValid) {
                return false;
            } else {
                Intent intent = new Intent(context, UserAuthPage.class);
                intent.putExtra("auth_token", accessToken);
                intent.putExtra("auth_union_id", unionId);
                intent.putExtra("origin_app_id", originAppId);
                intent.putExtra("auth_tel", mobile);
                intent.putExtra("auth_profile_path", photoUrl);
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        }
    }

    @Override
    public void updateLoginState(boolean loginState) {
        try {
            LogUtil.i("HDAuthImpl", "updateLoginState before = " + loginState);
            // commit writes synchronously, on the calling thread, to the same preferences file as
            // the app list; none of the code here reads this flag back.
            context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit().putBoolean("sp_login_state", loginState).commit();
        } catch (Exception e) {
            LogUtil.e("HDAuthImpl", "getLoginState", e);
        }
    }

}
