package app.push.jpush;

import android.util.SparseArray;

import app.context.AppContext;
import app.log.Logger;
import app.push.bean.TagAliasBean;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Runs JPush tag/alias requests (JPushHelper) by sequence number and keeps each one pending until
 * its result arrives (PushMessageReceiver.onTagOperatorResult / onAliasOperatorResult).
 * Actions: 1 add, 2 set, 3 delete, 4 get, 5 clean, 6 check tag.
 */
public class TagAliasOperator {
    private static final String TAG = "TagAliasOperator";
    private static final TagAliasOperator INSTANCE = new TagAliasOperator();

    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    public static TagAliasOperator getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        pending.put(sequence, bean);
        android.content.Context ctx = AppContext.getContext();
        if (bean.aliasAction) {
            switch (bean.action) {
                case 2: JPushInterface.setAlias(ctx, sequence, bean.alias); break;
                case 3: JPushInterface.deleteAlias(ctx, sequence); break;
                case 4: JPushInterface.getAlias(ctx, sequence); break;
                default: pending.remove(sequence); Logger.error(TAG, "unsupported alias action " + bean.action);
            }
        } else {
            switch (bean.action) {
                case 1: JPushInterface.addTags(ctx, sequence, bean.tags); break;
                case 2: JPushInterface.setTags(ctx, sequence, bean.tags); break;
                case 3: JPushInterface.deleteTags(ctx, sequence, bean.tags); break;
                case 4: JPushInterface.getAllTags(ctx, sequence); break;
                case 5: JPushInterface.cleanTags(ctx, sequence); break;
                case 6: JPushInterface.checkTagBindState(ctx, sequence,
                        bean.tags == null || bean.tags.isEmpty() ? null : bean.tags.iterator().next()); break;
                default: pending.remove(sequence); Logger.error(TAG, "unsupported tag action " + bean.action);
            }
        }
    }

    public synchronized void cancelAll() {
        pending.clear();
    }

    public synchronized void handleAliasResult(JPushMessage message) {
        handleResult(message, "alias");
    }

    public synchronized void handleTagResult(JPushMessage message) {
        handleResult(message, "tags");
    }

    private void handleResult(JPushMessage message, String kind) {
        TagAliasBean bean = pending.get(message.getSequence());
        pending.remove(message.getSequence());
        if (message.getErrorCode() == 0) {
            Logger.info(TAG, kind + " done: " + bean);
        } else {
            Logger.error(TAG, kind + " failed, code " + message.getErrorCode() + ": " + bean);
        }
    }
}
