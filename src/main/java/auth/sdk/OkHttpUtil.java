/*
 * Builds and signs requests to the user-center server and runs them as RxJava Observables on the
 * IO scheduler. init runs once, on first use. It reads HDUCenter's config and stores the
 * device-parameter headers, the server base URL and one shared OkHttpClient in static fields that
 * every request method reads. The endpoint methods put query values in a TreeMap so the keys come
 * out sorted. buildParamString then has sign hash those values together with the JSON body and
 * appends the result as sig. postJson puts ucServerUrl in front of the path, and the call only
 * executes when the returned Observable is subscribed.
 */
package auth.sdk;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.alrebex.ucenter.HDUCenter;
import com.alrebex.ucenter.HDUCenterConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtil {

    /**
     * Extra headers that the interceptor adds to every request; it is a raw Map, so keys and
     * values are turned into text with String.valueOf when added.
     */
    public static Map headers;

    /**
     * Base URL that postJson places before every relative endpoint path; postBody and downloadFile
     * take complete URLs and never read it.
     */
    public static String ucServerUrl;

    /**
     * One client shared by every request method; null until init has finished building it.
     */
    public static OkHttpClient client;

    /**
     * Becomes true only at the end of init, after headers, ucServerUrl and client are all
     * assigned, so a reader that sees true finds them set.
     */
    public static volatile AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Synchronized on the class, so two threads that both pass the unsynchronized
     * initialized.get() check in a request method build only one client; the second caller sees
     * the flag already set and returns.
     */
    public static synchronized void init() {
        if (initialized.get()) {
            return;
        }

        // 尝试获取配置，并进行初始化
        HDUCenterConfig config = HDUCenter.getConfig();

        // 初始化额外的header
        headers = CommonUtil.getDeviceParams(config.getContext().getApplicationContext(), config.getOsType());
        // Endpoint paths all begin with a slash and are concatenated directly, so a configured URL
        // ending in a slash would yield a double slash.
        ucServerUrl = config.getUcSeverUrl();

        // TLS connections are limited to TLS 1.2 or 1.1 and the listed ECDHE-ECDSA and RSA AES
        // suites; a server that offers none of them fails the handshake under this spec.
        ConnectionSpec spec =
                new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                        .cipherSuites(
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA)
                        .build();


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each phase gives up after 10 seconds, which surfaces as an IOException from call.execute
        // and so as onError on the Observable.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Reads the static headers on each request rather than capturing them when the
                    // client is built; with an empty or null map the original request goes through
                    // unchanged.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();
                        if (headers != null && headers.size() > 0) {
                            for (Object entry : headers.entrySet()) {
                                Map.Entry header = (Map.Entry) entry;
                                // addHeader appends rather than replaces, so a key the request
                                // already carries is sent twice.
                                requestBuilder.addHeader(String.valueOf(header.getKey()),
                                        String.valueOf(header.getValue()));
                            }
                            request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                        return chain.proceed(request);
                    }
                })
                .connectionSpecs(Arrays.asList(spec, ConnectionSpec.CLEARTEXT));
        client = builder.build();
        initialized.compareAndSet(false, true);
    }

    /**
     * Signs appid and timestamp together with a fixed JSON body and emits the raw response text; a
     * non-2xx reply is still emitted as text rather than as an error.
     */
    public static Observable<String> getAuthLoginInfo(final String appId, final String apiKey) {
        // Millisecond timestamp; it is one of the signed values, so each call produces a different
        // sig.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        TreeMap<String, String> map = new TreeMap<>();
        map.put("timestamp", timeStamp);
        map.put("appid", appId);
        JSONObject postContent = new JSONObject();
        try {
            postContent.put("android", "android_transfer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body string passed here must match the one posted, because the signature covers it;
        // postJsonObject serializes the same JSONObject again, giving the same text.
        String paramStr = buildParamString(map, apiKey, postContent.toString());
        String url = "/v1/user/get_auth_login_info" + paramStr;
        LogUtil.log("OkHttpUtil", "rxGetAuthLoginInfo:  url= " + url);
        return postJsonObject(url, postContent)
                .map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Exception {
                        // string() reads the whole body into memory and closes it, and can be
                        // called only once per response.
                        return response.body().string();
                    }
                });

    }

    /**
     * Exchanges an access token and union id for an auth code under channelAppId; the channel id
     * travels in the signed body, the rest in the signed query.
     */
    public static Observable<String> getAuthCode(String accessToken,
                                          String unionId, String appId,
                                          String apiKey, String channelAppId) {
        Observable<String> result = null;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        try {
            JSONObject postContent = new JSONObject();
            postContent.put("channel_appid", channelAppId);

            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("appid", appId);
            treeMap.put("access_token", accessToken);
            treeMap.put("union_id", unionId);
            treeMap.put("timestamp", timeStamp);
            String paramStr = buildParamString(treeMap, apiKey, postContent.toString());
            String url = "/v1/user/get_auth_code" + paramStr;
            result = postJsonObject(url, postContent)
                    .map(new Function<Response, String>() {
                        @Override
                        public String apply(Response response) throws Exception {
                            return response.body().string();
                        }
                    });
        } catch (JSONException e) {
            LogUtil.log("OkHttpUtil", "rxGetAuthCode: json error");
            // A JSON failure is returned as an error Observable, so no request is made.
            return Observable.error(e);
        }
        return result;
    }

    /**
     * Posts auth_code and os_type in the body while appid, timestamp, union_id and app_uuid go
     * into the signed query string.
     */
    public static Observable<String> checkAuthCode(String authCode,
                                            String appId, String apiKey,
                                            String unionId, String osType,
                                            String uuid) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        JSONObject postContent = new JSONObject();
        try {
            postContent.put("auth_code", authCode);
            postContent.put("os_type", osType);
        } catch (JSONException e) {
            e.printStackTrace();
            Observable.error(e);
        }
        treeMap.put("appid", appId);
        treeMap.put("timestamp", timeStamp);
        treeMap.put("union_id", unionId);
        treeMap.put("app_uuid", uuid);
        String paramStr = buildParamString(treeMap, apiKey, postContent.toString());
        String url = "/v1/user/check_auth_code" + paramStr;
        return postJsonObject(url, postContent)
                .map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Exception {
                        return response.body().string();
                    }
                });
    }


    /**
     * Posts an empty JSON object, so the signature covers body={} together with the four query
     * values.
     */
    public static Observable<String> checkAccessToken(String accessToken,
                                               String unionId,
                                               String appId, final String apiKey) {
        String url = null;

        TreeMap<String, String> treeMap = new TreeMap<>();
        String timeStamp = String.valueOf(System.currentTimeMillis());

        //params
        treeMap.put("timestamp", timeStamp);
        treeMap.put("appid", appId);
        treeMap.put("access_token", accessToken);
        treeMap.put("union_id", unionId);

        JSONObject postContent = new JSONObject();
        String paramStr = buildParamString(treeMap, apiKey, postContent.toString());

        url = "/v1/user/check_access_token" + paramStr;
        LogUtil.log("OkHttpUtil", "rxGetAuthLoginInfo:  url= " + url);
        return postJsonObject(url, postContent)
                .map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Exception {
                        return response.body().string();
                    }
                });
    }

    /**
     * Generic signed post: the caller gives the body already serialized as realHash and the
     * endpoint path as apiStr, and receives the response text.
     */
    public static Observable<String> postSignedParams(String apiKey, String realHash,
                                               TreeMap treeMap, String apiStr) {
        // An empty map passes this check and is still signed, because a timestamp entry is added
        // next.
        if (treeMap == null || TextUtils.isEmpty(apiStr)) {
            return Observable.error(new Throwable("illegal argument"));
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Writes into the caller's map, so a reused map has its timestamp replaced on each call.
        treeMap.put("timestamp", timeStamp);
        // Entries are read back as Strings, so every key and value in the raw map must be a
        // String.
        String paramStr = buildParamString(treeMap, apiKey, realHash);
        String url = apiStr.concat(paramStr);
        return postJson(url, realHash).map(new Function<Response, String>() {
            @Override
            public String apply(Response response) throws Exception {
                return response.body().string();
            }
        });
    }


    /**
     * Serializes the object with toString and hands the text to postJson.
     */
    public static Observable<Response> postJsonObject(String url, JSONObject jsonObject) {
        return postJson(url, jsonObject.toString());
    }

    public static Observable<Response> postJson(String url, String json) {
        if (!initialized.get()) {
            init();
        }
        // url is a path plus query, for example
        // /v1/user/check_access_token?access_token=...&sig=..., appended to the base URL.
        String realUrl = ucServerUrl + url;
        LogUtil.log("OkHttpUtil", "rxPostJson:  real url = " + realUrl);
        // The utf-8 charset in the media type makes OkHttp encode the JSON text as UTF-8.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(realUrl)
                .post(body)
                .build();
        // The Call is created when postJson runs but executes only on subscription; OkHttp lets a
        // Call execute once, so a second subscription to the same Observable fails with
        // IllegalStateException.
        return Observable.just(client.newCall(request))
                .map(new Function<Call, Response>() {
                    @Override
                    public Response apply(Call call) throws Exception {
                        return call.execute();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like postJson but takes an absolute URL with no base prefix and no signing; note the
     * argument order is body first, then url.
     */
    public static Observable<Response> postBody(String json, String url) {
        if (!initialized.get()) {
            init();
        }
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return Observable.just(client.newCall(request))
                .map(new Function<Call, Response>() {
                    @Override
                    public Response apply(Call call) throws Exception {
                        return call.execute();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns an empty string for a null or empty map or when sign fails, leaving the bare path.
     * Otherwise the keys appear in the TreeMap's ascending order with values appended as they are;
     * for example {appid=a, timestamp=1} gives ?appid=a&timestamp=1&sig=HASH.
     */
    public static String buildParamString(TreeMap<String, String> params, String apiKey, String body) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        String hash = sign(params, apiKey, body);
        if (TextUtils.isEmpty(hash)) {
            //error handle
            LogUtil.log("OkHttpUtil", "getParamString:  sign error");
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?");
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            stringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        stringBuilder.append("sig=").append(hash);
        String paramString = stringBuilder.toString();
        LogUtil.log("OkHttpUtil", "param string = " + paramString);
        return paramString;
    }

    /**
     * Returns 32 uppercase hex characters of an MD5 digest, or an empty string when the parameters
     * are empty, the key is empty or hashing throws.
     */
    public static String sign(TreeMap<String, String> parameters, String apiKey, String jsonContent) {

        //初始化map
        if (parameters == null || parameters.isEmpty() || TextUtils.isEmpty(apiKey))
            return "";
        // Works on a copy so the body entry never reaches the caller's map, which buildParamString
        // then writes into the query string; body sorts among the other keys rather than going
        // last.
        TreeMap<String, String> map = copyMap(parameters);
        //装入内容
        map.put("body", jsonContent);

        StringBuilder sbParams = new StringBuilder();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            sbParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Logged before the key is appended, so only a mask appears in the log.
        LogUtil.log("OkHttpUtil", "sign string = " + sbParams + "appkey=***");
        // The key goes last, outside the sorted order: appid=a, timestamp=1 and body {} give
        // appid=a&body={}&timestamp=1&appkey= followed by apiKey.
        sbParams.append("appkey=").append(apiKey);
        String signString = sbParams.toString();
        try {
            // MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(signString.getBytes("utf-8"));
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masks to 0..255 because Java bytes are signed; a byte of -1 becomes 255 and
                // prints as ff.
                int b = hash[i] & 0xFF;
                // Pads values below 16 so every byte gives exactly two digits, e.g. 10 prints as
                // 0a.
                if (b < 0x10) hexString.append('0');
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty result here is what buildParamString treats as a signing failure.
        return "";
    }

    /**
     * Shallow copy into a TreeMap with natural key order; origin must be non-null, and any custom
     * comparator on it is not carried over.
     */
    public static TreeMap<String, String> copyMap(TreeMap<String, String> origin) {
        TreeMap<String, String> map = new TreeMap<>();
        Set<Map.Entry<String, String>> entries = origin.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * GETs url and streams the body into filePath, emitting the File. No scheduler is set, so the
     * download runs on the thread that subscribes.
     */
    public static Observable<File> downloadFile(String url, String filePath) {
        if (!initialized.get()) {
            init();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        return Observable.just(client.newCall(request))
                .map(new Function<Call, Response>() {
                    @Override
                    public Response apply(Call call) throws Exception {
                        return call.execute();
                    }
                }).map(new Function<Response, File>() {
                    @Override
                    public File apply(Response response) throws Exception {
                        // A non-2xx status closes the response and fails the stream with the
                        // status code in the message.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response.code());
                        }
                        File file = new File(filePath);
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // 2 KB buffer; the loop copies until read returns -1 at the end of the
                        // body.
                        byte[] buff = new byte[2048];
                        int len = 0;
                        FileOutputStream outputStream = null;
                        try {
                            // Opening the stream truncates an existing file, so a previous
                            // download at the same path is replaced.
                            outputStream = new FileOutputStream(file);
                            InputStream inputStream = response.body().byteStream();
                            while ((len = inputStream.read(buff)) != -1) {
                                outputStream.write(buff, 0, len);
                            }
                            outputStream.flush();
                        } finally {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            response.close();
                        }
                        return file;
                    }
                });
    }


    public static final TrustManager[] trustAllManagers = new TrustManager[]{
            defaultTrustManager()
    };

    /**
     * Initializes a TrustManagerFactory with a null KeyStore, which selects the default trust
     * store. It then returns the first X509TrustManager the factory offers. It throws
     * IllegalStateException when none exists or the factory fails.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Assigned once in the static block below; any failure there throws during class
     * initialization, leaving OkHttpUtil unusable for the rest of the process.
     */
    public static final SSLContext sslContext;

    static {
        // Static initializers run in textual order, so trustAllManagers is already filled when
        // this block runs.
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Use the platform's default trust manager to validate certificate chains
            sslContext.init(null, trustAllManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }
        // Create an ssl socket factory with the default trust manager
        sslContext.getSocketFactory();
    }
}
