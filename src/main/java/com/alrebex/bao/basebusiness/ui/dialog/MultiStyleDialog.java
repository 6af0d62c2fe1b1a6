/*
 * A dialog whose body is a shell layout with positive and negative buttons, a divider and a
 * swappable content area filled from a caller-supplied layout or a default one. The constructor
 * builds the views at once, the chained setters only record values in mParams, and createDone
 * copies them onto the views, so setters called after createDone change nothing on screen until
 * createDone runs again. Button clicks can dismiss the dialog, then run the matching button
 * callback, then notify the shared item listener. Clicks on extra views listed by id go only to
 * that shared listener.
 */
package com.alrebex.bao.basebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.R;

/**
 * <p>
 * 描述：宝的 Dialog
 * 1. 标题 + 内容
 * 2. 标题 + 内容 + 底部[按钮]
 * 3. 标题 + 内容 + 自定义内容 + 按钮
 */
public class MultiStyleDialog extends Dialog implements View.OnClickListener {

    /**
     * Ids of views in the inflated layout whose clicks are sent to this dialog's onClick and from
     * there to listener.
     */
    public int[] mIds;
    public int   mLayoutId;

    public TextView mTitleView;
    public TextView mContentView;
    public TextView mPositiveView;
    public TextView mNegativeView;
    public View     mDividerView;
    public BaoParams mParams;

    public OnMultiStyleItemClickListener listener;
    /**
     * Read at click time, not at construction, so changing it later still affects the next button
     * press.
     */
    public               boolean              autoDismissDialog = true;

    public interface OnClickListener {
        void onClick();
    }


    public class BaoParams {

        public CharSequence title;         // 标题
        public CharSequence content;       // 内容
        public CharSequence positiveTitle; // 确认
        public CharSequence negativeTitle; // 取消
        public OnClickListener positiveListener; // 确认点击
        public OnClickListener negativeListener; // 取消点击
        public boolean         isGone;

        private BaoParams() {
        }

        /**
         * Applies the content text and the button texts and visibility; the title is stored but
         * not written, as none of this dialog's layouts has a title view.
         */
        public void apply(MultiStyleDialog dialog) {
            if (content != null) {
                dialog.mContentView.setText(content);
            }
            if (positiveTitle != null) {
                dialog.mPositiveView.setText(positiveTitle);
            }
            if (negativeTitle != null) {
                dialog.mNegativeView.setText(negativeTitle);
                dialog.mNegativeView.setVisibility(View.VISIBLE);
            } else {
                dialog.mNegativeView.setVisibility(View.GONE);
            }

            // Overrides the branch above: even with a negative title set, the button is hidden and
            // the divider goes with it.
            if (isGone) {
                dialog.mNegativeView.setVisibility(View.GONE);
                dialog.mDividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否关闭对话框,true 关闭，false 不关闭
     *
     * @param autoDismissDialog
     */
    public void setAutoDismissDialog(boolean autoDismissDialog) {
        this.autoDismissDialog = autoDismissDialog;
    }

    public void setOnDialogItemClickListener(OnMultiStyleItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMultiStyleItemClickListener {
        void OnMultiStyleItemClick(MultiStyleDialog dialog, View v);
    }

    @Deprecated
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    @Deprecated
    @Override
    public void setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
    }

    public MultiStyleDialog setViewTitle(@NonNull CharSequence value) {
        mParams.title = value;
        return this;
    }

    public MultiStyleDialog setViewContent(@NonNull CharSequence value) {
        mParams.content = value;
        return this;
    }

    public MultiStyleDialog setNegativeGone(boolean ifGoneFlag) {
        mParams.isGone = ifGoneFlag;
        return this;
    }

    public MultiStyleDialog setPositiveButton(CharSequence text, OnClickListener listener) {
        mParams.positiveTitle = text;
        mParams.positiveListener = listener;
        return this;
    }

    /**
     * 仅设置点击确定按钮回调，不做dialog dismiss 处理
     *
     * @param listener 回调
     * @return dialog
     */
    public MultiStyleDialog setPositiveButtonListener(OnClickListener listener) {
        mParams.positiveListener = listener;
        return this;
    }

    public MultiStyleDialog setNegativeButton(CharSequence text, OnClickListener listener) {
        mParams.negativeTitle = text;
        mParams.negativeListener = listener;
        return this;
    }

    public MultiStyleDialog(@NonNull Context context, int layoutId, int[] ids) {
        super(context);
        this.mLayoutId = layoutId;
        this.mIds = ids;
        init();
    }

    private void init() {
        mParams = new BaoParams();
        // The shell layout must contain layout_content, btn_positive, btn_negative and
        // view_divider_bottom, and the inflated content must contain tv_content, since every
        // lookup below is used without a null check.
        setContentView(R.layout.dialog_multistyle_item);
        LinearLayout layout = findViewById(R.id.layout_content);
        // Clears whatever the shell declares inside layout_content so only one content layout is
        // present.
        layout.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        // A layoutId of 0 selects the default content layout, which is also expected to supply
        // tv_content.
        if (mLayoutId != 0) {
            layout.addView(layoutInflater.inflate(mLayoutId, null));
        } else {
            layout.addView(layoutInflater.inflate(R.layout.dialog_report_content_item, null));
        }

        mPositiveView = findViewById(R.id.btn_positive);
        mNegativeView = findViewById(R.id.btn_negative);
        mDividerView = findViewById(R.id.view_divider_bottom);
        mContentView = findViewById(R.id.tv_content);

        mPositiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Dismissal happens before the callbacks, so a callback that shows or reuses this
                // dialog runs after it has closed.
                if (autoDismissDialog)
                    dismiss();
                if (mParams.positiveListener != null)
                    mParams.positiveListener.onClick();
                // The shared listener is called in addition to the button callback, receiving the
                // clicked button view to tell positive from negative.
                if (listener != null)
                    listener.OnMultiStyleItemClick(MultiStyleDialog.this, v);
            }
        });

        mNegativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (autoDismissDialog)
                    dismiss();
                if (mParams.negativeListener != null)
                    mParams.negativeListener.onClick();
                if (listener != null)
                    listener.OnMultiStyleItemClick(MultiStyleDialog.this, v);
            }
        });


        // Each id must name a view in the inflated layout, because the lookup result is
        // dereferenced directly; these views never dismiss the dialog themselves.
        if (mIds != null) {
            for (int mId : mIds) {
                findViewById(mId).setOnClickListener(this);
            }
        }
    }

    /**
     * Must follow the setters, because it is the only place mParams reaches the views.
     */
    public MultiStyleDialog createDone() {
        mParams.apply(this);
        return this;
    }

    /**
     * 若为 flase，点击物理返回键也会 提示框不会消失
     *
     * @param flag
     */
    public MultiStyleDialog setCanceledBySystemMethod(boolean flag) {
        setCancelable(flag); // 点击物理返回键是消失
        return this;
    }

    /**
     * 若为 flase，空白区域点击不消失。
     *
     * @param flag
     */
    public MultiStyleDialog setCanceledOnTouchOutsideBySystemMethod(boolean flag) {
        setCanceledOnTouchOutside(flag); // 空白区域点击消失
        return this;
    }

    /**
     * 内容显示对齐方向：居中、左边，右边
     *
     * @param g
     */
    public void setContentGravity(int g) {
        // Finds the content text through the window's decor view; with no window the call does
        // nothing.
        final Window win = getWindow();
        if (win != null) {
            View decor = win.getDecorView();
            TextView content = decor.findViewById(R.id.tv_content);
            content.setGravity(g);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        // Only the extra views registered from mIds reach here; the two buttons have their own
        // listeners.
        if (listener != null)
            listener.OnMultiStyleItemClick(MultiStyleDialog.this, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 窗口背景设为透明
        Window win = getWindow();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        win.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
