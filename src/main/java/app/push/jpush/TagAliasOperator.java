package app.push.jpush;

import android.content.Context;
import android.util.SparseArray;

import app.context.AppContext;
import app.log.Logger;
import app.push.bean.TagAliasBean;
import cn.jpush.android.api.JPushInterface;

/**
 * Sends JPush tag and alias requests. Actions follow JPush's tag/alias helper: 1 add, 2 set,
 * 3 delete, 4 clean, 5 get, 6 check. Each request is kept under its sequence number until
 * cancelAll drops the pending ones.
 */
public class TagAliasOperator {
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;

    private static final TagAliasOperator INSTANCE = new TagAliasOperator();
    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    public static TagAliasOperator getInstance() {
        return INSTANCE;
    }

    public void execute(int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        Context context = AppContext.getContext();
        Logger.info("TagAliasOperator", "execute sequence=" + sequence + ", " + bean);
        pending.put(sequence, bean);
        if (bean.aliasAction) {
            switch (bean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, bean.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                default:
                    Logger.info("TagAliasOperator", "unsupported alias action " + bean.action);
                    pending.remove(sequence);
                    return;
            }
        } else {
            switch (bean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, bean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, bean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, bean.tags);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAllTags(context, sequence);
                    break;
                case ACTION_CHECK:
                    if (bean.tags != null && !bean.tags.isEmpty()) {
                        JPushInterface.checkTagBindState(context, sequence, bean.tags.iterator().next());
                    }
                    break;
                default:
                    Logger.info("TagAliasOperator", "unsupported tag action " + bean.action);
                    pending.remove(sequence);
                    return;
            }
        }
    }

    /** The request sent under this sequence, if it is still pending. */
    public TagAliasBean get(int sequence) {
        return pending.get(sequence);
    }

    public void cancelAll() {
        pending.clear();
    }
}
