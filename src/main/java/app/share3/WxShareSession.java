/*
 * Shares text, images, webpages and mini programs to WeChat through its open SDK. The constructor
 * registers the app ID with a new IWXAPI and records a timestamp as the base for transaction IDs.
 * share then stores the listener in the static observer and routes by message type to one share
 * method. Each share method checks isSupported, builds a WXMediaMessage around one media object
 * and hands it to sendReq, returning 0 on success, -7 if sendReq fails, -5 if unsupported and -8
 * for missing input. destroy unregisters the app and drops the API and context, after which
 * isSupported reports false.
 */
package app.share3;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import app.share.api.ShareImpl;
import app.share.api.ShareListener;
import app.share.model.ShareEntity;
import app.util.FileUtils2;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareSession implements ShareImpl {
    /**
     * Static, so one listener is shared by every session: the latest share call replaces it, and
     * any destroy clears it.
     */
    public static ShareListener observer;

    public Context context;

    public IWXAPI api;

    /**
     * When true, text, image and webpage shares go to the timeline scene instead of a chat
     * session, and isSupported requires a newer client.
     */
    public boolean timelineScene;

    /**
     * Milliseconds at registration, as a string; buildTransactionId appends it to a type prefix.
     */
    public String transactionBase;

    public WxShareSession(Context context, String newAppId) {
        Logger.info("WXShareSession", "enter");
        this.context = context;
        registerApi(newAppId);
    }

    /**
     * Passes result to the current observer with 1 as the first argument, and uniqueID is only
     * logged. Nothing happens when no listener is set, e.g. after destroy.
     */
    public synchronized static void notifyObserver(String uniqueID, int result) {
        Logger.info("WXShareSession", "notifyObserver enter,uniqueID = " + uniqueID);

        if (observer != null) {
            observer.onShareResp(1, result);
        }

        Logger.info("WXShareSession", "notifyObserver leave");
    }

    @Override
    public int share(ShareEntity entity, ShareListener listener) {
        if (entity == null) {
            Logger.error("WXShareSession", "input param error");
            return -8;
        }

        // The listener is stored before the type is checked, so it replaces the previous one even
        // when this share returns an error.
        observer = listener;

        Logger.info("WXShareSession", "share msg type = " + entity.getMsgType());

        int result = -8;

        switch (entity.getMsgType()) {

            case 1: { // data type is text
                result = shareText(entity);
                break;
            }
            case 2:
            case 3: {
                result = shareImage(entity);
                break;
            }
            case 4: { // data type is webpage
                result = shareWebpage(entity);
                break;
            }
            // Types 5 and 6 report success without sending anything.
            case 5: {
                result = 0;
                break;
            }
            case 6: {
                result = 0;
                break;
            }
            case 10: {
                result = shareMiniProgram(entity);
                break;
            }

            // Unknown types keep the -8 default.
            default:
                Logger.info("WXShareSession", "share not support format");
                break;
        }
        Logger.info("WXShareSession", "share content leave,result = " + result);

        return result;
    }

    /**
     * E.g. type "img" with base "12345" gives "img12345", and a null type gives the base alone.
     * Shares of one type within a session therefore reuse the same ID.
     */
    public final String buildTransactionId(String type) {

        return ((type == null) ? getTransactionBase() : type + getTransactionBase());
    }

    public final String getTransactionBase() {

        return transactionBase;
    }

    public final void registerApi(String newAppId) {
        // The false argument turns off the SDK's app signature check.
        api = WXAPIFactory.createWXAPI(context, newAppId, false);
        // This resets the scene flag, which is why TimelineShareSession sets it only after the
        // super constructor returns.
        timelineScene = false;

        api.registerApp(newAppId);
        // Captured once, so every transaction ID from this session shares this base.
        transactionBase = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void destroy() {
        if (api != null) {
            api.unregisterApp();
        }

        // Clears the static listener for all sessions, not just this one.
        observer = null;
        api = null;
        context = null;
    }

    public boolean isSupported() {

        // Null after destroy.
        if (api == null) {
            return false;
        }

        if (false == api.isWXAppInstalled()) {
            return false;
        }

        // Timeline shares also need the client's reported API level to be at least 0x21020001;
        // chat shares skip this check.
        if (timelineScene && api.getWXAppSupportAPI() < 0x21020001) {
            return false;
        }

        return true;
    }

    public final int shareMiniProgram(ShareEntity entity) {
        int result;

        // Only the URL is required; the applet ID, path and environment are passed through even
        // when null.
        if (entity.getDestinationUrl() == null) {
            Logger.info("WXShareSession", "param is empty");
            return -8;
        }

        if (isSupported()) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = entity.getDestinationUrl();
            miniProgramObj.userName = entity.getAppletId();
            miniProgramObj.path = entity.getMiniPath();
            miniProgramObj.miniprogramType = entity.getMiniEnv();

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = entity.getTitle();
            msg.description = entity.getDescription();
            msg.thumbData = entity.getThumbBitmap();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Unlike the other share methods, this sends an empty transaction and always uses the
            // chat session scene, whatever timelineScene is.
            req.transaction = "";
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            boolean ret = api.sendReq(req);

            if (!ret) {
                result = -7;
            } else {
                result = 0;
            }
        } else {
            result = -5;
        }
        Logger.info("WXShareSession", "shareWebPage leave, result = " + result);
        return result;
    }

    public final int shareImage(ShareEntity entity) {
        int result;
        String path = entity.getSourceUrl();

        // Support is checked before the image, so an unsupported client gives -5 even when no
        // image is present.
        if (false == isSupported()) {
            return -5;
        }

        WXImageObject imgObj;
        // An in-memory bitmap takes precedence, and the path is set on the image object only when
        // there is no bitmap.
        if (entity.getSourceBitmap() != null) {
            imgObj = new WXImageObject(entity.getSourceBitmap());
        } else {
            imgObj = new WXImageObject();
            imgObj.setImagePath(path);
        }

        Logger.info("WXShareSession",
                "shareImage path = " + path + ", title = " + entity.getTitle());

        // Proceeds only if there is a bitmap or the path names an existing regular file; e.g. a
        // directory path with no bitmap ends in -8.
        if ((path != null && FileUtils2.isFilePath(path)
                || (entity.getSourceBitmap() != null))) {
            WXMediaMessage msg = new WXMediaMessage();

            if (entity.getThumbBitmap() != null) {
                msg.thumbData = entity.getThumbBitmap();
            }

            msg.mediaObject = imgObj;

            // An empty title or description is left unset rather than sent as an empty string.
            if (!TextUtils.isEmpty(entity.getDescription())) {
                msg.description = entity.getDescription();
            }

            if (!TextUtils.isEmpty(entity.getTitle())) {
                msg.title = entity.getTitle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("img");
            req.message = msg;
            req.scene =
                    timelineScene ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
            boolean ret = api.sendReq(req);

            if (!ret) {
                result = -7;
            } else {
                result = 0;
            }

            Logger.info("WXShareSession",
                    "shareImage leave, result = " + result + ",transaction = " + req.transaction);

            return result;
        }

        Logger.info("WXShareSession", "No image!");
        return -8;
    }

    public final int shareText(ShareEntity entity) {

        Logger.info("WXShareSession",
                "text = " + entity.getDescription() + ", title = " + entity.getTitle());

        // Empty text gives -8 before support is checked, so this error wins over -5.
        if (entity.getDescription() == null || entity.getDescription().length() == 0) {
            Logger.info("WXShareSession", "param is empty");
            return -8;
        }

        if (false == isSupported()) {
            return -5;
        }

        WXTextObject textObj = new WXTextObject();
        textObj.text = entity.getDescription();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The description serves as both the text body and the message description.
        msg.description = entity.getDescription();

        if (!TextUtils.isEmpty(entity.getTitle())) {
            msg.title = entity.getTitle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("text");
        req.message = msg;
        req.scene =
                timelineScene ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;

        boolean ret = api.sendReq(req);

        int result = 0;

        if (!ret) {
            result = -7;
        }

        Logger.info("WXShareSession", "shareText leave, result = " + result);

        return result;
    }

    public final int shareWebpage(ShareEntity entity) {

        int result;

        if (entity.getDestinationUrl() == null) {
            Logger.info("WXShareSession", "param is empty");
            return -8;
        }

        if (isSupported()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = entity.getDestinationUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // An empty title is sent as null instead of an empty string, while description and
            // thumbnail are passed as given.
            if (TextUtils.isEmpty(entity.getTitle())) {
                msg.title = null;
            } else {
                msg.title = entity.getTitle();
            }
            msg.description = entity.getDescription();
            msg.thumbData = entity.getThumbBitmap();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("webpage");
            req.message = msg;

            req.scene =
                    timelineScene ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;

            boolean ret = api.sendReq(req);

            if (!ret) {
                result = -7;
            } else {
                result = 0;
            }

            Logger.info("WXShareSession", "shareWebPage result = " + result);
        } else {
            result = -5;
        }

        Logger.info("WXShareSession", "shareWebPage leave, result = " + result);

        return result;
    }

}
