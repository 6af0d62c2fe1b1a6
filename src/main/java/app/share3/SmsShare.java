/*
 * Sends share content through the device's SMS apps by starting Android intents from the stored
 * context. share checks the entity and routes by message type: types 1 and 4 go to sendSms as a
 * prefilled message, types 2 and 3 go to shareViaChooser, and other types return -8 without
 * sending. The static observer list is shared by every instance, so destroy on any one instance
 * clears it for all of them.
 */
package app.share3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log.Logger;
import app.share.api.ShareImpl;
import app.share.api.ShareListener;
import app.share.model.ShareEntity;

import java.util.concurrent.CopyOnWriteArrayList;

public class SmsShare implements ShareImpl {

    public static CopyOnWriteArrayList<ShareListener> observers = new CopyOnWriteArrayList<ShareListener>();

    public Context context;

    public SmsShare(Context context) {
        this.context = context;
    }

    @Override
    public int share(ShareEntity entity, ShareListener listener) {
        if (entity == null) {
            Logger.error("SmsShare", "shareContent input param error");
            // -8 is the code for missing input here, and it is also the result kept for
            // unsupported types.
            return -8;
        }

        int result = -8;
        Logger.info("SmsShare", "share msg type = " + entity.getMsgType());

        switch (entity.getMsgType()) {
            // No break here: text falls through to the webpage case, so both send the description
            // and the URL joined by a colon, e.g. "a" and "b" give "a:b".
            case 1: // data type is text

            case 4: { // data type is webpage
                sendSms(entity.getNumber(),
                        entity.getDescription() + ":" + entity.getDestinationUrl());
                result = 0;
                break;
            }

            case 2:
            case 3: {
                shareViaChooser(entity.getNumber(), entity.getDestinationUrl(), entity.getTitle());
                result = 0;
                break;
            }

            default:
                Logger.info("SmsShare", "share not support format");
                break;
        }

        Logger.info("SmsShare", "share content leave");
        return result;
    }

    public final void clearObservers() {
        observers.clear();
    }

    public final void shareViaChooser(String number, String destinationUrl, String title) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setData(Uri.parse("smsto:" + number));
        intent.putExtra(Intent.EXTRA_STREAM, destinationUrl == null ? null : Uri.parse(destinationUrl));
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, title));
    }

    public final void sendSms(String num, String msg) {
        // A null number becomes empty, giving a bare smsto: URI with no recipient filled in.
        num = (num == null ? "" : num);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + num));
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {
        clearObservers();
    }

}
