/*
 * Holds an HTTP call's outcome: an SDK ResultCode, the response body text, response headers,
 * content type and HTTP status, with -1 meaning no status. The shorter constructors leave body and
 * headers null and status at -1 for results without a response. getHeaderField returns a header's
 * first value, and getCloudInternalCode reads an int "code" field from the body.
 */
package com.sensetime.senseid.sdk.ocr.quality.common.network;

import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.quality.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.common.util.JsonparseUtil;

import java.util.List;
import java.util.Map;

public final class HttpResult {

    /**
     * HTTP status codes are always positive, so -1 cannot collide with a real status.
     */
    public static final int DEFAULT_BAD_HTTP_STATUS_CODE = -1;

    public ResultCode resultCode = null;
    public int httpStatusCode = DEFAULT_BAD_HTTP_STATUS_CODE;
    public String resultData = null;
    public Map<String, List<String>> headerFields = null;
    public AbstractContentType contentType = null;

    public HttpResult(final ResultCode resultCode, final AbstractContentType contentType) {
        this(resultCode, null, contentType);
    }

    public HttpResult(final ResultCode resultCode,
                       final String resultData,
                       Map<String, List<String>> headerFields,
                       AbstractContentType contentType, int httpStatusCode) {
        this.resultCode = resultCode;
        this.resultData = resultData;
        this.headerFields = headerFields;
        this.contentType = contentType;
        this.httpStatusCode = httpStatusCode;
    }

    private HttpResult(final ResultCode resultCode, final String resultData,
                       final AbstractContentType contentType) {
        this(resultCode, resultData, null, contentType, DEFAULT_BAD_HTTP_STATUS_CODE);
    }

    public final String getHeaderField(final String key) {
        // Returns null when the map is null or empty, the key is absent, or its value list is
        // empty; for a repeated header only the first value is returned.
        if (headerFields != null && headerFields.size() > 0) {
            final List<String> values = headerFields.get(key);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
        }
        return null;
    }

    public final ResultCode getResultCode() {
        return resultCode;
    }

    public final Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public final int getHttpStatusCode() {
        return httpStatusCode;
    }

    public final String getResultData() {
        return resultData;
    }

    public final AbstractContentType getContentType() {
        return contentType;
    }

    public final int getCloudInternalCode() {
        // A null or empty body gives -1 directly. Otherwise JsonparseUtil.optInt looks up "code"
        // in the body with -1 as its default, so -1 does not tell these cases apart.
        if(TextUtils.isEmpty(resultData)){
            return -1;
        }else{
            return JsonparseUtil.optInt(resultData, "code", -1);
        }
    }
}
