package app.push.jpush;

import android.util.SparseArray;

import app.context.AppContext;
import app.log.Logger;
import app.push.bean.TagAliasBean;
import cn.jpush.android.api.JPushInterface;

/**
 * Sends the tag and alias requests of JPushHelper to JPush. The action codes: 1 add, 2 set, 3 delete,
 * 4 get, 5 clean, 6 check a tag; a request stays pending under its sequence until cancelAll.
 */
public class TagAliasOperator {
    private static final TagAliasOperator INSTANCE = new TagAliasOperator();
    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    public static TagAliasOperator getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        Logger.debug(JPushHelper.tag, "execute " + sequence + " " + bean);
        pending.put(sequence, bean);
        if (bean.aliasAction) {
            switch (bean.action) {
                case 2: JPushInterface.setAlias(AppContext.getContext(), sequence, bean.alias); break;
                case 3: JPushInterface.deleteAlias(AppContext.getContext(), sequence); break;
                case 4: JPushInterface.getAlias(AppContext.getContext(), sequence); break;
                default: Logger.error(JPushHelper.tag, "unsupported alias action " + bean.action);
            }
            return;
        }
        switch (bean.action) {
            case 1: JPushInterface.addTags(AppContext.getContext(), sequence, bean.tags); break;
            case 2: JPushInterface.setTags(AppContext.getContext(), sequence, bean.tags); break;
            case 3: JPushInterface.deleteTags(AppContext.getContext(), sequence, bean.tags); break;
            case 4: JPushInterface.getAllTags(AppContext.getContext(), sequence); break;
            case 5: JPushInterface.cleanTags(AppContext.getContext(), sequence); break;
            case 6: JPushInterface.checkTagBindState(AppContext.getContext(), sequence,
                    bean.tags == null || bean.tags.isEmpty() ? null : bean.tags.iterator().next()); break;
            default: Logger.error(JPushHelper.tag, "unsupported tag action " + bean.action);
        }
    }

    public synchronized void cancelAll() {
        pending.clear();
    }
}
