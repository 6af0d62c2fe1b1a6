/*
 * Wraps JPush tag and alias changes into TagAliasBean requests handed to the shared
 * TagAliasOperator, each tagged with a number from a static sequence counter, and clears shown
 * notifications. Callers pass the action code through unchanged; only clearTags fixes it.
 */
package app.push.jpush;

import android.text.TextUtils;

import app.push.bean.TagAliasBean;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.LinkedHashSet;
import java.util.Set;

import app.log.Logger;
import app.context.AppContext;

public class JPushHelper {

    /**
     * Shared across all calls and never reset; each tag or alias request except clearTags first
     * increments it.
     */
    public static int sequence = 0;
    public static String tag = "JPushPropertySet";

    public static void clearNotifications() {
        // A freshly built local notification supplies the ID passed to removeLocalNotification;
        // all shown notifications are cleared afterwards.
        JPushLocalNotification ln = new JPushLocalNotification();
        JPushInterface.removeLocalNotification(AppContext.getContext(),
                ln.getNotificationId());
        JPushInterface.clearAllNotifications(AppContext.getContext());
    }

    public static void clearTags() {
        TagAliasBean tagData = new TagAliasBean();
        tagData.action = 5;
        tagData.aliasAction = false;
        TagAliasOperator inst = TagAliasOperator.getInstance();
        // Reuses the current sequence value without incrementing it, so it can share a number with
        // the previous request.
        inst.execute(sequence, tagData);
    }
    public static void cancelPendingOperations() {
        TagAliasOperator inst = TagAliasOperator.getInstance();
        inst.cancelAll();
    }
    public static void setAlias(int action, String alias) {
        sequence++;
        TagAliasBean tagData = new TagAliasBean();
        tagData.action = action;
        tagData.alias = alias;
        tagData.aliasAction = true;

        TagAliasOperator inst = TagAliasOperator.getInstance();

        inst.execute(sequence, tagData);
    }

    /**
     * Issues up to two requests, each with its own sequence number: a one-element tag set when
     * courtUuid is non-null, even if empty, then an alias request when alia is non-empty.
     */
    public static void setTagsAndAlias(int action, final String alia, String courtUuid) {
        Logger.info("setTagAlias action=" + action + ", alias=" + alia + ", courtUuid=" + courtUuid);
        if(courtUuid != null) {
            sequence++;
            TagAliasBean tagData = new TagAliasBean();
            tagData.action = action;
            Set<String> tagSet = new LinkedHashSet<>();
            tagSet.add(courtUuid);
            tagData.tags = tagSet;
            tagData.aliasAction = false;
            TagAliasOperator inst = TagAliasOperator.getInstance();
            inst.execute(sequence, tagData);
        }

        if(!TextUtils.isEmpty(alia)) {
            sequence++;
            TagAliasBean tagData = new TagAliasBean();
            tagData.action = action;
            tagData.alias = alia;
            tagData.aliasAction = true;
            TagAliasOperator inst = TagAliasOperator.getInstance();
            inst.execute(sequence, tagData);
        }
    }

    public static void setTags(int action, Set<String> tags) {
        // A null set sends nothing; an empty set is still sent.
        if (tags != null) {
            sequence++;
            TagAliasBean tagData = new TagAliasBean();
            tagData.action = action;
            tagData.tags = tags;
            tagData.aliasAction = false;
            TagAliasOperator inst = TagAliasOperator.getInstance();
            inst.execute(sequence, tagData);
        }
    }

}
