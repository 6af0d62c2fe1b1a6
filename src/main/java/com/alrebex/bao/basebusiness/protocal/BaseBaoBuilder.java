/*
 * Builds POST requests for this project on top of CommonBuilder: the URL is ENV.baseUrl plus the
 * given path, and a set of global headers is attached when the builder is constructed. Those
 * headers carry terminal and client info, a timestamp, the customer or broker id, a traceId and,
 * when auth is needed, a token, the unionId and an HMAC sign. buildSync runs the request and
 * passes any parsed BaseResp to LoginKickManager. The upload methods rebuild fresh authenticated
 * headers before each upload.
 */
package com.alrebex.bao.basebusiness.protocal;

import android.text.TextUtils;

import app.core.LoginKickManager;
import app.download.UploadManager;
import com.base.lib.net.upload.UploadCallback;
import com.bumptech.glide.util.Preconditions;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.jni.HDBEncrypt;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.alrebex.lib.http.bean.RestResponse;
import com.alrebex.lib.http.builder.CommonBuilder;
import com.alrebex.lib.http.core.RequestMethod;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * 特定项目的 [协议 + 编解码].<p>
 *
 */
public class BaseBaoBuilder<T> extends CommonBuilder<T> {

    public String path;
    public static final String FORMAT_SIGN = "timestamp=%s&token=%s&unionId=%s";

    /**
     * 初始化.
     *
     * @param path           请求路径
     */
    public BaseBaoBuilder(String path) {
        this(path, true);
    }

    /**
     * 初始化.
     *
     * @param path           请求路径
     * @param isNeedAuth     是否需要头部.
     */
    public BaseBaoBuilder(String path, boolean isNeedAuth) {
        // Preconditions.checkNotEmpty rejects a null or empty path with an exception, so getUrl
        // always appends a non-empty path.
        this.path = Preconditions.checkNotEmpty(path);
        // Headers are computed once here, so the timestamp and sign reflect construction time, not
        // send time.
        addHeader(getGlobalHeaders(isNeedAuth));
    }

    private HashMap<String, String> getGlobalHeaders(boolean isNeedAuth) {
        HashMap<String, String> globalHeaders = new HashMap<>();
        globalHeaders.put("Content-Type", "application/json");
        globalHeaders.put("terminalType", "android");
        globalHeaders.put("terminalVersion", ENV.appVersionName);
        //用以标识是C端还是B端
        globalHeaders.put("clientType", ENV.isClientC() ? "C_USER" : "B_USER");
        // The same timestamp feeds the timestamp header, the traceId and the signed string,
        // keeping the three consistent.
        long timeStamp = System.currentTimeMillis();
        globalHeaders.put("timestamp", String.valueOf(timeStamp));
        //token
        TokenInfo tokenInfo = TokenConfig.getInstance().getTokenInfo();
        // Client C sends customerId and the other client sends brokerId, and each is added only
        // when it is non-empty.
        if (ENV.isClientC()) {
            //customerId
            String customerId = tokenInfo == null ? "" : tokenInfo.getCustomerId();
            if (!TextUtils.isEmpty(customerId)) {
                globalHeaders.put("customerId", customerId);
            }
        } else{
            //brokerId
            String brokerId = tokenInfo == null ? "" : tokenInfo.getBroker_id();
            if (!TextUtils.isEmpty(brokerId)) {
                globalHeaders.put("brokerId", brokerId);
            }
        }

        String unionId = tokenInfo == null ? "" : tokenInfo.getUnion_id();
        String accessToken = tokenInfo == null ? "" : tokenInfo.getAccess_token();

        globalHeaders.put("traceId", traceId(timeStamp, unionId));

        if (isNeedAuth) {
            // The signed text is "timestamp=<ms>&token=<access token>&unionId=<unionId>", with
            // missing token values as empty strings; the HMAC result is upper-cased.
            String signStr = String.format(FORMAT_SIGN, timeStamp, accessToken, unionId);
            globalHeaders.put("unionId", unionId);
            globalHeaders.put("Authorization", accessToken);
            globalHeaders.put("sign", HDBEncrypt.sha256_HMAC(signStr).toUpperCase());
        }
        return globalHeaders;
    }

    /**
     * traceId 的格式是 时间戳 + 0200 + 7位随机数 + unionId(为空时用32个0)
     */
    private String traceId(long timeStamp, String unionId) {
        // Example: timestamp 1234 with no unionId gives "12340200", then 7 random characters, then
        // 32 zeros.
        String unionIdPart = TextUtils.isEmpty(unionId) ? "00000000000000000000000000000000" : unionId;
        return String.format(Locale.getDefault(), "%d0200%s%s", timeStamp, StringUtils.genRandomString(7), unionIdPart);
    }


    @Override
    public String getUrl() {
        return getBaseUrl() + path;
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    public String getBaseUrl() {
        return ENV.baseUrl;
    }

    @Override
    public RestResponse buildSync() {
        // The parse below only inspects the body, and the returned RestResponse is the unchanged
        // result of the superclass call.
        RestResponse restResponse = super.buildSync();
        if (null == restResponse.getException() && null != restResponse.getResponse()) {
            String response = restResponse.getResponse();
            try {
                // Any parse or handling exception is swallowed, so a non-JSON body never changes
                // what the caller receives.
                BaseResp baseResp = GsonUtil.jsonToObject(response, BaseResp.class);
                LoginKickManager.getInstance().handleLoginResponse(baseResp);
            } catch (Exception e) {
            }
        }
        return restResponse;
    }

    public void upLoadFile(String paramName, HashMap<String, Object> fillMaps, UploadCallback uploadCallback) {
        // The shared UploadManager is re-initialised with freshly built authenticated headers
        // before each upload, giving each upload a new timestamp and sign.
        UploadManager.getInstance()
            .init(getGlobalHeaders(true));
        UploadManager.getInstance()
            .upload(paramName, fillMaps, uploadCallback);
    }

    public Response uploadFileSync(String paramName, Map<String, Object> fillMaps) {
        UploadManager.getInstance()
            .init(getGlobalHeaders(true));
        return UploadManager.getInstance()
            .uploadSync(paramName, fillMaps);
    }

}
