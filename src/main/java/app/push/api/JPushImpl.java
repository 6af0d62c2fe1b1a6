/*
 * Adapts the JPush SDK to PushApi. The context given to the constructor is kept for the SDK calls
 * that need it. setDebugMode sets the debug flag and also initializes the SDK. saveRegistrationId
 * reads the SDK's registration id and stores it through SPUtils under file lbs_file, key push_id.
 * The tag, alias, reset, start and stop methods each forward their arguments to a JPushHelper
 * static call.
 */
package app.push.api;

import android.content.Context;

import app.storage.SPUtils;
import app.push.jpush.JPushHelper;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

public class JPushImpl implements PushApi {
    public Context context;

    public JPushImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setDebugMode(boolean isOpen) {
        //设置debug,true为调试模式，false不是调试模式但也要初始化
        JPushInterface.setDebugMode(isOpen);
        // Runs whatever isOpen is, so this call is also the step that initializes the SDK with the
        // stored context.
        JPushInterface.init(context);
    }

    @Override
    public void logPush(int sequence, String tag, String alias) {
        JPushHelper.setTagsAndAlias(sequence, tag, alias);
    }

    @Override
    public void reset() {
        JPushHelper.cancelPendingOperations();
    }

    @Override
    public void setAlias(int sequence, String alias) {
        JPushHelper.setAlias(sequence, alias);
    }

    @Override
    public void start() {
        JPushHelper.clearNotifications();
    }

    @Override
    public void stop() {
        JPushHelper.clearTags();
    }

    @Override
    public void saveRegistrationId() {
        String registrationID = JPushInterface.getRegistrationID(context);
        SPUtils.put("lbs_file", "push_id", registrationID);
    }

    @Override
    public void setTags(int sequence, Set<String> tags) {
        JPushHelper.setTags(sequence, tags);
    }
}
