/*
 * Forwards WebView page events to one optional BridgeListener. onPageStarted records the URL being
 * loaded. The error callbacks report to the listener only for failures of that same URL, and the
 * request-based ones also require the main frame, so failing subresources do not count as page
 * errors. Request interception asks the listener first and falls back to WebView's default
 * handling, and navigation to a non-http URL is never loaded by WebView itself.
 */
package j.d.b.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.log.Logger;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * URL of the most recently started page; the error callbacks compare failing URLs with it to
     * tell page failures from others.
     */
    public String currentUrl = "";
    /**
     * May be null; every callback checks it before use.
     */
    public BridgeListener listener;

    public void setListener(BridgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.listener != null) {
            this.listener.onPageFinish(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.currentUrl = url;
        if (this.listener != null) {
            this.listener.onPageStart(url);
        }
    }

    /**
     * Request-based form: the listener hears of the error only when the request is for the main
     * frame and its URL matches currentUrl exactly.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        int code = error.getErrorCode();
        Logger.debug("onReceivedError: 1 onReceivedError isForMainFrame = " + request.isForMainFrame() + " errorCode = " + code);
        Logger.debug("onReceivedError: 1 onReceivedError url = " + request.getUrl() + " view url = " + currentUrl + " isMainFrame = " + request.isForMainFrame());
        if (request.isForMainFrame() && TextUtils.equals(currentUrl, request.getUrl().toString())) {
            if (this.listener != null) {
                this.listener.onReceivedError();
            }
        }
    }

    /**
     * HTTP error statuses follow the same main-frame and URL rule as network errors, so a missing
     * image does not mark the page as failed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Logger.debug("onReceivedHttpError: status code = " + errorResponse.getStatusCode());
        if (request.isForMainFrame() && TextUtils.equals(request.getUrl().toString(), currentUrl)) {
            if (this.listener != null) {
                this.listener.onReceivedError();
            }
        }
    }

    /**
     * Every SSL error cancels the load, and nothing is reported to the listener.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A non-null response from the listener is served in place of the network load; null lets
        // the superclass decide, which normally means WebView fetches the resource itself.
        WebResourceResponse webResourceResponse = null;
        if (this.listener != null) {
            webResourceResponse = this.listener.onInterceptRequest(request);
        }
        if (webResourceResponse == null) {
            webResourceResponse = super.shouldInterceptRequest(view, request);
        }
        return webResourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Logger.debug("shouldOverrideUrlLoading: 22 url= " + url);
        // Returning true keeps WebView from loading the URL; the listener may claim any URL, and a
        // URL not starting with "http" is always kept from WebView, while "https" passes this
        // prefix test.
        boolean flag = this.listener != null ? this.listener.onInterceptRequest(url) : false;
        // 非 http 协议的链接不交给 WebView 加载
        return flag || !url.startsWith("http");
    }

    /**
     * Older callback with no main-frame information, so only the failing URL is compared with
     * currentUrl.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.debug("onReceivedError: 2 errorCode = " + errorCode);
        if (TextUtils.equals(currentUrl, failingUrl)) {
            if (this.listener != null) {
                this.listener.onReceivedError();
            }
        }
    }

    /**
     * Implemented by the bridge owner; the two onInterceptRequest overloads serve resource
     * interception and navigation overriding.
     */
    public interface BridgeListener {

        void onPageStart(String url);

        WebResourceResponse onInterceptRequest(WebResourceRequest request);

        boolean onInterceptRequest(String url);

        void onPageFinish(String url);

        void onReceivedError();
    }

}
