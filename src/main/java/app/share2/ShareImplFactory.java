/*
 * Builds a share channel for a numeric type. Type 1 builds a WxShareSession and type 2 a
 * TimelineShareSession, each from the context and app id. Type 3 builds an SmsShare from the
 * context alone. Types 4, 5 and any other value return null. Constructor exceptions are caught and
 * logged, so callers get null instead of an exception and must check for it.
 */
package app.share2;

import android.content.Context;

import app.log.Logger;
import app.share.api.ShareImpl;
import app.share3.SmsShare;
import app.share3.TimelineShareSession;
import app.share3.WxShareSession;

public class ShareImplFactory {
    public static ShareImpl createShareImpl(Context context, String appID, int shareType) {
        // Starts as null so that every path without a successful constructor returns null.
        ShareImpl shareImpl = null;
        Logger.info("ShareImplFactory", "getShareImpl enter,type = " + shareType);
        switch (shareType) {
            case 1:
                try {
                    shareImpl = new WxShareSession(context, appID);
                } catch (Exception e) {
                    Logger.error("ShareImplFactory", "Failed to new WeixinShareBase instance!");
                }
                break;
            case 2:
                try {
                    shareImpl = new TimelineShareSession(context, appID);
                } catch (Exception e) {
                    Logger.error("ShareImplFactory", "Failed to new WeixinCircleShareBase instance!");
                }
                break;
            case 3:
                try {
                    shareImpl = new SmsShare(context);
                } catch (Exception e) {
                    Logger.error("ShareImplFactory", "Failed to new WeixinCircleShareBase instance!");
                }
                break;
            // Types 4 and 5 are recognised, so they avoid the wrong-type log line, but no channel
            // is built for them.
            case 4:
                break;
            case 5:
                break;
            default:
                Logger.info("ShareImplFactory", shareType + " is a wrong share implement! ");
                break;
        }
        Logger.info("ShareImplFactory", "getShareImpl leave");
        return shareImpl;
    }
}
