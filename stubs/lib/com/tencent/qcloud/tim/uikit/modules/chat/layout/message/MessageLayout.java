// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** The message list of a chat: text bubbles left (peer) and right (self); custom messages drawn by the app. */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private ChatProvider mProvider;
    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;
    private int mAvatarRadius;
    private int[] mAvatarSize;
    /**
     * The name colour and size and the time size are stored here but no row ever draws a sender
     * name or a time, so these setters change nothing on screen in this stub, unlike TUIKit's
     * message list, where they style those labels.
     */
    private int mNameFontSize = 12;
    private int mNameFontColor = 0xFF989CA3;
    private int mChatContextFontSize = 15;
    private int mChatTimeFontSize = 12;
    private int mLeftColor = 0xFF272D38;
    private int mRightColor = 0xFFFFFFFF;
    private Drawable mLeftBubble;
    private Drawable mRightBubble;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setProvider(ChatProvider provider) {
        if (mProvider != null) mProvider.setOnChanged(null);
        mProvider = provider;
        if (provider != null) provider.setOnChanged(this::refresh);
        refresh();
    }

    public ChatProvider getProvider() {
        return mProvider;
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
        int n = getAdapter().getItemCount();
        if (n > 0) scrollToPosition(n - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) { mOnItemClickListener = listener; }
    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) { mOnCustomMessageDrawListener = listener; }
    public void setAvatarRadius(int radius) { mAvatarRadius = radius; }
    public void setAvatarSize(int[] size) { mAvatarSize = size; }
    public void setNameFontSize(int size) { mNameFontSize = size; }
    public void setNameFontColor(int color) { mNameFontColor = color; }
    public void setChatContextFontSize(int size) { mChatContextFontSize = size; }
    public void setChatTimeFontSize(int size) { mChatTimeFontSize = size; }
    public void setLeftBubble(Drawable bubble) { mLeftBubble = bubble; }
    public void setRightBubble(Drawable bubble) { mRightBubble = bubble; }
    public void setLeftChatContentFontColor(int color) { mLeftColor = color; }
    public void setRightChatContentFontColor(int color) { mRightColor = color; }

    /** The long-press menu of a message: delete it from the chat. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(item -> {
            if (mProvider != null) {
                mProvider.getDataSource().remove(messageInfo);
                mProvider.notifyChanged();
            }
            return true;
        });
        menu.show();
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** A message row's content area; custom views are added into it. */
    static class ContentGroup extends FrameLayout implements ICustomMessageViewGroup {
        ContentGroup(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    static class Holder extends ViewHolder {
        final LinearLayout row;
        final View avatar;
        final ContentGroup content;

        Holder(LinearLayout row, View avatar, ContentGroup content) {
            super(row);
            this.row = row;
            this.avatar = avatar;
            this.content = content;
        }
    }

    class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return mProvider == null ? 0 : mProvider.getDataSource().size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            View avatar = new View(parent.getContext());
            ContentGroup content = new ContentGroup(parent.getContext());
            return new Holder(row, avatar, content);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MessageInfo info = mProvider.getDataSource().get(position);
            holder.row.removeAllViews();
            holder.content.removeAllViews();
            int w = dp(mAvatarSize != null ? mAvatarSize[0] : 36);
            int h = dp(mAvatarSize != null ? mAvatarSize[1] : 36);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(mAvatarRadius));
            // The avatar is only a flat shape, blue for own messages and grey for the peer's, with
            // no picture loaded, unlike TUIKit, which shows the user's avatar image.
            shape.setColor(info.isSelf() ? 0xFF3366CC : 0xFFB0B4BC);
            holder.avatar.setBackground(shape);
            holder.avatar.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
            });
            holder.content.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                return true;
            });
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && mOnCustomMessageDrawListener != null) {
                mOnCustomMessageDrawListener.onDraw(holder.content, info);
            } else {
                TextView text = new TextView(getContext());
                text.setText(String.valueOf(info.getExtra()));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mChatContextFontSize);
                text.setTextColor(info.isSelf() ? mRightColor : mLeftColor);
                Drawable bubble = info.isSelf() ? mRightBubble : mLeftBubble;
                if (bubble != null && bubble.getConstantState() != null) {
                    text.setBackground(bubble.getConstantState().newDrawable().mutate());
                }
                text.setPadding(dp(10), dp(8), dp(10), dp(8));
                holder.content.addMessageContentView(text);
            }
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(w, h);
            LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            contentLp.setMargins(dp(8), 0, dp(8), 0);
            holder.row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            holder.content.setForegroundGravity(info.isSelf() ? Gravity.END : Gravity.START);
            if (info.isSelf()) {
                holder.row.addView(holder.content, contentLp);
                holder.row.addView(holder.avatar, avatarLp);
            } else {
                holder.row.addView(holder.avatar, avatarLp);
                holder.row.addView(holder.content, contentLp);
            }
            if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) holder.content.setAlpha(0.5f);
            else holder.content.setAlpha(1f);
        }
    }
}
