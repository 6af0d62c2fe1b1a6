/*
 * Builds and posts an Android notification for an incoming Tencent IM message. The message
 * constructor handles only one-to-one and group conversations. It applies the message's offline
 * push settings first: they can disable the notification or supply the sound, ext, description and
 * title. It then fills the sender, title and content with fallbacks and, if still unset, takes the
 * sound from a static global. isValid becomes true only when all of that completes. doNotify then
 * turns the filled fields into a system notification that opens the matching chat screen, and uses
 * the peer id as the notification key.
 */
package com.alrebex.bao.basebusiness.Im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.log.QLog;

import app.context.AppContext;
import app.log.Logger;

/**
 * IM消息通知
 */
public class ImNotification {


    /**
     * Intent extra key under which doNotify passes the conversation id to the chat screen.
     */
    public static final String CONVERSATION_ID = "conversation_id";

    /**
     * Intent extra key for the display name: the sender nickname, or the conversation id when no
     * nickname is known.
     */
    public static final String NICK_NAME = "nick_name";

    public final String TAG = ImNotification.class.getSimpleName();
    /**
     * Shared fallback sound for one-to-one messages, used by the constructor only when the push
     * settings gave no sound; null means no fallback.
     */
    public static Uri globleC2CRemindSound;

    public static Uri globleGroupRemindSound;

    /**
     * Stays false for unsupported conversation types and for disabled offline push; only the end
     * of the message constructor sets it true.
     */
    public boolean isValid;

    public TIMConversationType conversationType;

    public String title;
    public String content;
    /**
     * Peer id of the conversation; doNotify uses its hash code as the notification id, so a newer
     * notification from the same peer replaces the older one.
     */
    public String tag;

    public String senderIdentifier;

    public String senderNickName;

    public Uri sound;

    public String groupName;

    public String conversationId;

    /**
     * Raw value copied from the message's receive flag; getGroupReceiveMsgOpt maps it back to an
     * enum constant.
     */
    public long opt = 0;

    /**
     * Ext bytes from the push settings take precedence; otherwise the first custom element
     * carrying ext supplies them.
     */
    public byte[] ext;

    public ImNotification() {
        isValid = false;
    }

    /**
     * 根据消息构造通知内容
     */
    public ImNotification(TIMMessage message) {
        isValid = false;
        TIMConversationType type = message.getConversation().getType();
        // Any other conversation type leaves every field unset and isValid false.
        if (type != TIMConversationType.C2C && type != TIMConversationType.Group){
            isValid = false;
        }else{

            String descr = "";
            String text = "";


            //如果Conversation设置了AndroidPush信息,则使用
            TIMMessageOfflinePushSettings settings = message.getOfflinePushSettings();
            if (settings != null){
                // Offline push switched off for this message means no notification; the early
                // return keeps isValid false.
                if (!settings.isEnabled()){
                    isValid = false;
                    return;
                }
                setSound(settings.getAndroidSettings().getSound());
                setExt(settings.getExt());
                descr = settings.getDescr();
                this.title = settings.getAndroidSettings().getTitle();
            }

            this.opt = message.getRecvFlag().getValue();
            setTag(message.getConversation().getPeer());

            this.setConversationType(message.getConversation().getType());
            this.setConversationId(message.getConversation().getPeer());

            String sender = message.getSender();
            if (!TextUtils.isEmpty(sender)) {
                this.setSenderIdentifier(sender);
            }

            // A non-empty group name card becomes the sender's display name.
            if (message.getSenderGroupMemberProfile() != null) {
                String nameCard = message.getSenderGroupMemberProfile().getNameCard();
                if (!TextUtils.isEmpty(nameCard)) {
                    this.setSenderNickName(nameCard);
                }
            }
            if (conversationType == TIMConversationType.C2C) {
                // In a one-to-one chat the sender nickname overwrites any name card, even when it
                // is empty; the title falls back to it when the push settings gave none.
                this.senderNickName = message.getSenderNickname();
                if (TextUtils.isEmpty(title)) {
                    this.setTitle(senderNickName);
                }
            } else {
                // The group name is the conversation's peer id, so a group title falls back to
                // that id.
                this.setGroupName(message.getConversation().getPeer());
                if (TextUtils.isEmpty(title)) {
                    setTitle(this.groupName);
                }
                // Group content is prefixed with the sender, for example "u1: " for sender u1 with
                // no nickname.
                if (TextUtils.isEmpty(senderNickName)) {
                    text = senderIdentifier + ": ";
                } else {
                    text = this.senderNickName + ": ";
                }
            }

            // Final title fallback for both types, used when settings, nickname and group name are
            // all empty.
            if (TextUtils.isEmpty(title)) {
                this.setTitle(this.conversationId);
            }

            // A push description replaces the per-element summary; otherwise each element appends
            // its text or a bracketed label in order, so a text "hi" followed by an image gives
            // "hi[图片]" after any sender prefix.
            if (!TextUtils.isEmpty(descr)) {
                text = text + descr;
            } else {
                for (int i = 0; i < message.getElementCount(); i++){
                    TIMElem element = message.getElement(i);
                    if (element.getType() == TIMElemType.Sound){
                        text = text +"[语音]";
                    }
                    else if (element.getType() == TIMElemType.File){
                        text = text +"[文件]";
                    }
                    else if (element.getType() == TIMElemType.Text) {
                        text =  text + ((TIMTextElem)element).getText();
                    }

                    else if (element.getType() == TIMElemType.Image){
                        text = text +"[图片]";
                    }
                    else if (element.getType() == TIMElemType.Face){
                        text =  text + "[表情]";
                    }
                    else if (element.getType() == TIMElemType.Custom){
                        // Only a non-empty custom description is shown, and ext is taken only if
                        // none was set earlier.
                        if (!TextUtils.isEmpty(((TIMCustomElem) element).getDesc())) {
                            text = text + "[" + ((TIMCustomElem) element).getDesc() + "]";
                        }
                        if (this.ext == null){
                            this.setExt(((TIMCustomElem) element).getExt());
                        }

                    }
                    else if (element.getType() == TIMElemType.Location){
                        text =  text + "[位置信息]" + ((TIMLocationElem)element).getDesc();
                    }else if (element.getType() == TIMElemType.Video){
                        text =  text + "[视频]";
                    }
                }
            }

            this.setContent(text);
            // The global sound applies only when the push settings supplied none.
            if (getSound() == null) {
                //没有指定提示音时，使用全局设置的提示音
                if (conversationType == TIMConversationType.C2C){
                    if (globleC2CRemindSound != null)
                        this.setSound(globleC2CRemindSound);
                }
                else if (conversationType == TIMConversationType.Group){
                    if (globleGroupRemindSound != null)
                        this.setSound(globleGroupRemindSound);

                }
            }

            this.setIsValid(true);
        }
    }

    public boolean isValid() {
        return isValid;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }


    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    public void setSenderIdentifier(String senderIdentifier) {
        // Empty values are ignored, so an earlier identifier is kept.
        if (!TextUtils.isEmpty(senderIdentifier)){
            this.senderIdentifier = senderIdentifier;
        }
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String nick) {
        if (!TextUtils.isEmpty(nick)){
            this.senderNickName = nick;
        }
    }

    public String getTitle() {
        // A null title is reported as an empty string, so the notification builder never receives
        // null.
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Uri getSound() {
        return sound;
    }

    public void setSound(Uri sound) {
        // A null sound is ignored, so a sound from the push settings is not cleared by later
        // calls.
        if (sound != null)
            this.sound = sound;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setGroupReceiveMsgOpt(long opt) {
        this.opt = opt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        // Linear search over the enum constants for the stored raw value; a value with no match
        // falls back to ReceiveAndNotify.
        for (TIMGroupReceiveMessageOpt opt : TIMGroupReceiveMessageOpt.values()) {
            if (opt.getValue() == this.opt) {
                return opt;
            }
        }
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public byte[] getExt() {
        // Missing ext is reported as a zero-length array rather than null.
        return ext == null ? "".getBytes() : ext;
    }

    public void setExt(byte[] ext) {
        if (ext != null)
            this.ext = ext;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * When showContent is false, the real message text is hidden behind the generic new-message
     * line.
     */
    public void doNotify(Context context, boolean showContent, boolean showToast, boolean notifyFlag) {
        QLog.i(TAG, "notification: " + ImNotification.this.toString());

        NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, the failure is logged and nothing is posted.
        if (manager == null) {
            QLog.e(TAG, "get NotificationManager failed");
        } else {
            Notification.Builder builder;
            // From Android O a notification needs a channel; creating it on every call is harmless
            // because re-creating an existing channel keeps its settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "FakeNotification";
                builder = new Notification.Builder(context, channelId);
                NotificationChannel channel = new NotificationChannel(channelId, "FakeNotificationName", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setTicker("收到一条新消息");
            builder.setContentTitle(this.getTitle());
            builder.setContentText(showContent ? this.getContent() : "收到一条新消息");
            builder.setSmallIcon(R.drawable.jpush_notification_icon);
            if (this.getSound() != null) {
                // With a custom sound the sound bit is cleared from DEFAULT_ALL, so the default
                // vibration and lights remain while the given URI plays.
                builder.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND);
                builder.setSound(this.getSound());
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
            builder.setAutoCancel(true);
            Intent contentIntent = new Intent();
            // The client flavour chooses the target chat screen: the consumer or the broker chat
            // activity, addressed by class name.
            if (ENV.isClientC()) {
                contentIntent.setAction("com.alrebex.bao.basebusiness.Im.consumer.ChatActivity2C");
                contentIntent.setClassName(context, "com.alrebex.bao.basebusiness.Im.consumer.ChatActivity2C");
            } else {
                contentIntent.setAction("com.alrebex.bao.basebusiness.Im.broker.ChatActivity2B");
                contentIntent.setClassName(context, "com.alrebex.bao.basebusiness.Im.broker.ChatActivity2B");
            }
            // Needed because the intent is started from a notification, outside any activity task.
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(senderNickName)) {
                contentIntent.putExtra(NICK_NAME, senderNickName);
            } else {
                contentIntent.putExtra(NICK_NAME, conversationId);
            }
            contentIntent.putExtra(CONVERSATION_ID, conversationId);
            // A request code from uptime gives each notification its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of one still shown for another
            // conversation.
            PendingIntent contentPendingIntent = PendingIntent.getActivity(AppContext.getContext(), (int) SystemClock.uptimeMillis(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentPendingIntent);
            Logger.info("ImNotificationg", tag + "#####" + tag.hashCode());
            Logger.info("im_account_broker", "im_account_broker = " + conversationId);
            // Same peer gives the same id, so notifications replace each other per conversation.
            manager.notify(tag.hashCode(), builder.build());
        }


    }

    @Override
    public String toString() {
        // Pipe-separated summary that doNotify logs before posting.
        return "title: " + title + "|" +
                "content: " + content + "|" +
                "sid: " + conversationId + "|" +
                "sender: " + senderIdentifier + "|" +
                "senderNick: " + senderNickName + "|" +
                "tag: " + tag + "|" +
                "isValid: " + isValid;
    }
}
