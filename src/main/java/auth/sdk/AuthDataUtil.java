/*
 * Keeps a cached list of partner apps, each with appid, app_name, priority and package_name, as a
 * JSON object {"list":[...]} under one key of a private SharedPreferences file. initData runs on
 * an RxJava io thread. It first calls initLocalData, which writes a built-in list only when the
 * key is absent. It then calls initServerAppInfo, which downloads the server list, sorts it by
 * ascending priority and overwrites the key. getAppInfo and queryAppNameByAppId re-read and
 * re-parse that key on every call and return null when it is absent or unparsable, so callers must
 * handle null.
 */
package auth.sdk;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理应用信息
 */

public class AuthDataUtil {

    /**
     * 若本地有缓存，直接返回；若本地无缓存，使用内置的信息
     * @param context ApplicationContext
     */
    public static void init(Context context) {
        // Only delegates to initLocalData, so an existing cache, whether seeded or from the
        // server, is kept and only an absent key leads to seeding.
        initLocalData(context);
    }

    /**
     * 获取应用信息
     * @return json 数组
     * "list"=[
     * {"appid":"100003","app_name":"应用名称","priority":1,"package_name":"com.xx.xxx"},
     * {"appid":"100003","app_name":"应用名称","priority":2,"package_name":"com.xx.xxx"}
     * ] ;
     * 注：priority一个int值，代表拉起该应用的优先级，值越小优先级越高
     */
    public static JSONArray getAppInfo(Context context) {
        if (context == null) return null;
        JSONArray infoList = null;
        SharedPreferences preferences = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String key = CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO;
        // An absent key yields "", which new JSONObject rejects with a JSONException; the catch
        // below then leaves infoList null, so null means no cache or an unparsable one.
        String string = preferences.getString(key, "");
        LogUtil.i("AuthDataUtil", "getAppInfo:  string = " + string);
        try {
            JSONObject jsonObject = new JSONObject(string);
            // Throws if "list" is missing or is not an array, which also ends in a null return.
            infoList = jsonObject.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoList;
    }

    /**
     * 先写入内置的应用信息，再从服务端刷新
     */
    public static void initData(Context context, String selfAppId, String appKey) {
        // Logs the full call stack, so the log shows which caller started initialization.
        LogUtil.i("AuthDataUtil", "initData_initServerAppInfo : " + Log.getStackTraceString(new Throwable()));

        /**
         * 初始化应用列表数据
         */
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                AuthDataUtil.init(context);
                // Completing only after init returns makes andThen start the server refresh after
                // the seed has been handed to the preferences editor.
                emitter.onComplete();
                Log.d("AuthDataUtil", "run:  current thread = " + Thread.currentThread().getName());
            }
        }).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Runs on the same io thread; initServerAppInfo only subscribes to the request and
                // returns, so this Completable finishes before the server response arrives.
                AuthDataUtil.initServerAppInfo(context, selfAppId, appKey);
                Log.d("AuthDataUtil", "run:  current thread = " + Thread.currentThread().getName());
            }
        })).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * Needs a non-null context, unlike getAppInfo. The contains check means the built-in list is
     * written only when nothing is stored, and never replaces a stored list, including one from
     * the server.
     */
    public static void initLocalData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String key = CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO;
        if (preferences.contains(key)) return;

        //使用内置数据
        try {
            // Built in the same {"list":[...]} shape that initServerAppInfo stores, so readers
            // parse either source alike; entries are listed in ascending priority, already
            // matching the server sort order.
            JSONObject root = new JSONObject();

            JSONArray array = new JSONArray();

            JSONObject o1 = new JSONObject();
            o1.put("appid", "100003");
            o1.put("app_name", "示例置业");
            o1.put("priority", 1);
            o1.put("package_name", "com.movitech.grandehb");
            array.put(o1);

            JSONObject o2 = new JSONObject();
            o2.put("appid", "100005");
            o2.put("app_name", "示例理财");
            o2.put("priority", 2);
            o2.put("package_name", "com.alrebex.eif.android.hengjiaosuo");
            array.put(o2);

            JSONObject o3 = new JSONObject();
            o3.put("appid", "100001");
            o3.put("app_name", "智慧社区");
            o3.put("priority", 3);
            o3.put("package_name", "com.hd.smartVillage");
            array.put(o3);

            JSONObject o4 = new JSONObject();
            o4.put("appid", "100002");
            o4.put("app_name", "示例充电");
            o4.put("priority", 4);
            o4.put("package_name", "com.hd.smartCharge");
            array.put(o4);

            JSONObject o5 = new JSONObject();
            o5.put("appid", "1000010");
            o5.put("app_name", "示例智家");
            o5.put("priority", 5);
            o5.put("package_name", "com.alrebex.iot");
            array.put(o5);

            JSONObject o6 = new JSONObject();
            o6.put("appid", "100007");
            o6.put("app_name", "智慧海花岛");
            o6.put("priority", 6);
            o6.put("package_name", "com.hd.smarttour");
            array.put(o6);

            JSONObject o7 = new JSONObject();
            o7.put("appid", "100008");
            o7.put("app_name", "示例会员");
            o7.put("priority", 10);
            o7.put("package_name", "com.alrebex.member");
            array.put(o7);

            JSONObject o8 = new JSONObject();
            o8.put("appid", "100011");
            o8.put("app_name", "示例地产");
            o8.put("priority", 100);
            o8.put("package_name", "com.alrebex.estate");
            array.put(o8);

            JSONObject o9 = new JSONObject();
            o9.put("appid", "100012");
            o9.put("app_name", "广州队");
            o9.put("priority", 101);
            o9.put("package_name", "com.alrebex.football");
            array.put(o9);

            root.put("list", array);

            LogUtil.i("AuthDataUtil", "initLocalData:  root = " + root);
            // apply makes the value visible at once to later reads in this process and writes the
            // file in the background.
            preferences.edit().putString(key, root.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从服务端获取应用信息，按优先级排序后写入本地缓存
     *
     * @param context  ApplicationContext
     * @param selfApp  当前自己的应用ID
     * @param selfAppKey     授权APPKEY
     */
    public static void initServerAppInfo(final Context context, String selfApp, String selfAppKey) {
        LogUtil.i("AuthDataUtil", "initServerAppInfo : " + Log.getStackTraceString(new Throwable()));
        String myAppId = selfApp;

        OkHttpUtil.getAuthLoginInfo(myAppId, selfAppKey)

                //将请求到的json字符串转换成一个list
                .map(new Function<String, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(String response) throws Exception {
                        LogUtil.i("AuthDataUtil", "apply:  server app info = " + response);

                        List<JSONObject> list = new ArrayList<>();
                        // Expects {"result":{"list":[...]}}; a missing key or a non-JSON body
                        // throws here, RxJava routes the exception to onError, and the cached list
                        // stays as it was.
                        JSONObject object = new JSONObject(response);
                        object = object.getJSONObject("result");
                        JSONArray infoList = object.getJSONArray("list");
                        int length = infoList.length();
                        LogUtil.i("AuthDataUtil", "apply:  lenth = " + length);

                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = infoList.getJSONObject(i);
                            list.add(jsonObject);
                        }
                        return list;
                    }
                })

                //将list按照优先级排序
                .map(new Function<List<JSONObject>, JSONObject>() {
                    @Override
                    public JSONObject apply(List<JSONObject> list) throws Exception {
                        // Sorts ascending by priority, so the smallest value, meaning the highest
                        // launch priority, comes first; priorities 3, 1, 2 become 1, 2, 3. When
                        // either entry lacks an int priority, the comparator returns 0 and treats
                        // the pair as equal.
                        Collections.sort(list, new Comparator<JSONObject>() {
                            @Override
                            public int compare(JSONObject o1, JSONObject o2) {
                                int p1;
                                int p2;
                                try {
                                    p1 = o1.getInt("priority");
                                    p2 = o2.getInt("priority");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                                return p1 - p2;
                            }
                        });
                        JSONObject result = new JSONObject();
                        JSONArray array = new JSONArray();
                        for (int i = 0, len = list.size(); i < len; i++) {
                            // Copies the sorted entries into index positions 0..n-1 and wraps them
                            // under "list", the shape that getAppInfo and AuthImpl read.
                            array.put(i, list.get(i));
                        }
                        result.put("list", array);
                        return result;
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<JSONObject>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        LogUtil.i("AuthDataUtil", "onNext:  result = " + jsonObject);
                        //将解析到的list写入本地缓存
                        SharedPreferences preferences = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                        // Replaces whatever is cached, seed or earlier server list, with the
                        // sorted server list, even if that list is empty.
                        preferences.edit().putString(CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO, jsonObject.toString()).apply();
                        preferences.edit().putString(CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO, jsonObject.toString()).apply();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or parse is only logged; no retry is made and the
                        // earlier cache is kept.
                        LogUtil.e("AuthDataUtil", "onError: error = ", e);
                    }
                });

    }

    /**
     * 获取指定APPID 的名称
     * @param appId     appid
     * @param context   ApplicationContext
     * @return  返回值可能为null，需要处理
     */
    public static String queryAppNameByAppId(String appId, Context context) {
        // A null or empty appId returns null before preferences are read.
        if (TextUtils.isEmpty(appId)) return null;
        String name = null;
        SharedPreferences preferences = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String key = CommonUtil.SHARED_PREFERENCES_KEY_APP_INFO;
        String string = preferences.getString(key, "");
        try {
            // Same parse as getAppInfo: no cache or an unparsable one throws and ends in a null
            // return.
            JSONObject jsonObject = new JSONObject(string);
            JSONArray array = jsonObject.getJSONArray("list");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject temp = array.getJSONObject(i);
                LogUtil.i("AuthDataUtil", "queryAppNameByAppId: temp = " + temp);
                // The first entry whose appid matches wins. getString throws when an entry lacks
                // "appid", or when the matching entry lacks "app_name", which stops the scan and
                // returns null.
                if (appId.equals(temp.getString("appid"))) {
                    name = temp.getString("app_name");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }
}
