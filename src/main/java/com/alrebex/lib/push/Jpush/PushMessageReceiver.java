/*
 * Takes JPush SDK callbacks and passes them into the app. Tag and alias results go to the
 * TagAliasOperator singleton before the superclass runs. When the connection comes up, the
 * registration ID is stored and stop is called on a new JPushImpl. An arriving notification
 * becomes a CustomMessage2 keyed by the "method" value in its extras and goes to each listener in
 * PushReceiveManager.listeners. An opened notification gives its raw extras to those listeners and
 * is then parsed into a PushMessageBean for PushBusinessManager; the other callbacks only log or
 * call the superclass.
 */
package com.alrebex.lib.push.Jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alrebex.lib.commonkit.utils.GsonUtil;

import app.log.Logger;
import app.push.jpush.TagAliasOperator;
import app.push.api.JPushImpl;
import app.storage.SPUtils;
import app.push.message.CustomMessage2;
import app.push.message.PushReceiveManager;
import app.push.PushBusinessManager;
import com.alrebex.bao.basebusiness.push.bean.PushMessageBean;

/**
 * 自定义JPush message 接收器,包括操作tag/alias的结果返回
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    
    /**
     * Alias results go to TagAliasOperator first, then to the superclass handler.
     */
    @Override
    public void onAliasOperatorResult(final Context context, final JPushMessage jPushMessage) {
        TagAliasOperator.getInstance().handleAliasResult(jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
    
    @Override
    public void onCheckTagOperatorResult(final Context context, final JPushMessage jPushMessage) {
        // Passes straight through, with no handling of its own.
        super.onCheckTagOperatorResult(context, jPushMessage);
    }
    
    @Override
    public void onConnected(final Context context, final boolean connected) {
        Logger.error("PushMessageReceiver", "[onConnected] " + connected);
        if (connected) {
            // The ID is stored only on a connected event, under key push_id in the lbs_file store,
            // and this happens on each reconnect.
            SPUtils.put("lbs_file", "push_id", JPushInterface.getRegistrationID(context));
            // A JPushImpl is built from this context each time just to call stop on it.
            new JPushImpl(context).stop();
        }
    }
    
    @Override
    public void onMessage(final Context context, final CustomMessage customMessage) {
        Logger.error("PushMessageReceiver", "[onMessage] " + customMessage);
    }
    
    @Override
    public void onMobileNumberOperatorResult(final Context context, final JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
    
    @Override
    public void onMultiActionClicked(final Context context, final Intent intent) {
        Logger.error("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The extra is read only so its absence can be logged; getExtras is dereferenced at once,
        // so the intent must carry extras.
        final String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Logger.debug("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }
    }
    
    @Override
    public void onNotificationSettingsCheck(final Context context, final boolean isOn, final int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger.error("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
    
    @Override
    public void onNotifyMessageArrived(final Context context, final NotificationMessage notificationMessage) {
        Logger.error("PushMessageReceiver", "[onNotifyMessageArrived] " + notificationMessage);
        // method is read as an Integer from the JSON extras string and passed together with that
        // same string into CustomMessage2.
        final Integer method = GsonUtil.getIntProp("method", notificationMessage.notificationExtras);
        final CustomMessage2 message = new CustomMessage2(method, notificationMessage.notificationExtras);
        // Every registered callback gets the same message instance, in list order, read straight
        // from the static listeners list.
        for (final PushReceiveManager.PushCallback callback : PushReceiveManager.listeners) {
            callback.onReceiveMsg(message);
        }
    }
    
    @Override
    public void onNotifyMessageDismiss(final Context context, final NotificationMessage notificationMessage) {
        // A dismissed notification is only logged and is not passed to any listener.
        Logger.error("PushMessageReceiver", "[onNotifyMessageDismiss] " + notificationMessage);
        /**
         * 极光推送通知被删除
         */
    }
    
    @Override
    public void onNotifyMessageOpened(final Context context, final NotificationMessage notificationMessage) {
        Logger.error("PushMessageReceiver", "[onNotifyMessageOpened] " + notificationMessage);
        // Listeners get the raw extras string, not a CustomMessage2, and run before the navigation
        // below.
        for (final PushReceiveManager.PushCallback callback : PushReceiveManager.listeners) {
            callback.onClickReceiveMsg(notificationMessage.notificationExtras);
        }
        // the opened notification goes to the page its extras name
        PushBusinessManager.getInstance().handlePushInfo(GsonUtil.jsonToObject(notificationMessage.notificationExtras, PushMessageBean.class), true);
    }
    
    @Override
    public void onRegister(final Context context, final String registrationId) {
        // Registration is only logged; the ID is stored in onConnected instead.
        Logger.error("PushMessageReceiver", "[onRegister] " + registrationId);
    }
    
    /**
     * Tag results go to TagAliasOperator first, then to the superclass handler.
     */
    @Override
    public void onTagOperatorResult(final Context context, final JPushMessage jPushMessage) {
        // The operator sees the result before the superclass handler runs.
        TagAliasOperator.getInstance().handleTagResult(jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
