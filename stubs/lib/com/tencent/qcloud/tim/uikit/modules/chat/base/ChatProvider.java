// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The messages of one conversation, oldest first, kept in memory. */
public class ChatProvider {
    private final List<MessageInfo> mDataSource = new ArrayList<>();
    private Runnable mOnChanged;

    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }

    public void addMessageInfo(MessageInfo info) {
        mDataSource.add(info);
        notifyChanged();
    }

    public boolean updateMessageInfo(MessageInfo info) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getId().equals(info.getId())) {
                mDataSource.set(i, info);
                notifyChanged();
                return true;
            }
        }
        return false;
    }

    public void clear() {
        mDataSource.clear();
        notifyChanged();
    }

    public void setOnChanged(Runnable onChanged) {
        mOnChanged = onChanged;
    }

    public void notifyChanged() {
        if (mOnChanged != null) mOnChanged.run();
    }
}
