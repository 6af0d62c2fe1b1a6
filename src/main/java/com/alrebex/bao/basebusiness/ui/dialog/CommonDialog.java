/*
 * Shows a confirm-style dialog with a title, content and up to two buttons, configured by chained
 * setters on the dialog itself. Most setters only record into the inner BaoParams, and
 * createDone() copies the recorded values onto the views, so it must run before they show. The two
 * button listeners differ: they are read from BaoParams on each click, so they work even without
 * createDone. autoDismissDialog decides whether each wired click closes the dialog before its
 * callback runs.
 */
package com.alrebex.bao.basebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;

public class CommonDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    public TextView mPositiveView;
    public TextView mNegativeView;
    public TextView mTitleView;
    public TextView mContentView;

    /**
     * True by default; when false, clicks on the buttons and on views from addViewOnclick leave
     * the dialog open, and the caller decides when to close it.
     */
    public boolean autoDismissDialog = true;

    public CommonDialog(@NonNull Context context, int layoutId) {
        super(context);
        init(layoutId);
    }

    public CommonDialog(@NonNull Context context) {
        super(context);
        init(0);
    }

    /**
     * The layout is set and views found during construction, so a custom layout needs
     * btn_positive, btn_negative, tv_title and tv_content: listeners attach to the first two at
     * once, and apply writes to all four.
     */
    private void init(int layoutId) {
        // Created before the listeners are attached, so the click handlers always find a params
        // object to read.
        mParams = new BaoParams();
        if (layoutId == 0) {
            // A layoutId of 0 selects a built-in layout, chosen by which client ENV reports.
            if (ENV.isClientB()) {
                layoutId = R.layout.dialog_common_layout;
            } else {
                layoutId = R.layout.dialog_common_layout_c;
            }
        }
        setContentView(layoutId);
        mPositiveView = findViewById(R.id.btn_positive);
        mNegativeView = findViewById(R.id.btn_negative);
        mTitleView = findViewById(R.id.tv_title);
        mContentView = findViewById(R.id.tv_content);

        mPositiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can show
                // another dialog without this one closing it.
                if (autoDismissDialog) {
                    dismiss();
                }
                if (mParams != null && mParams.positiveListener != null) {
                    mParams.positiveListener.onClick();
                }
            }
        });

        mNegativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoDismissDialog) {
                    dismiss();
                }
                // The listener is looked up now, so one set after createDone is still used.
                if (mParams != null && mParams.negativeListener != null) {
                    mParams.negativeListener.onClick();
                }
            }
        });
    }

    public BaoParams mParams;

    /**
     * 为指定 id 的控件设置点击事件，并按需自动关闭对话框
     * @param viewId
     * @param listener
     */
    public CommonDialog addViewOnclick(int viewId, View.OnClickListener listener) {
            // Takes effect at once rather than through createDone, and replaces any listener
            // already on the view; an id not in the layout is ignored, and a null listener makes
            // the click only dismiss when auto-dismiss is on.
            if (findViewById(viewId) != null) {
                findViewById(viewId).setOnClickListener(view -> {
                    if (autoDismissDialog) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(view);
                    }
                });
            }
        return this;
    }

    public CommonDialog setViewPositiveTypeFace(int positiveTypeFace) {
        mParams.positiveTypeFace = positiveTypeFace;
        return this;
    }

    /**
     * Sizes from the size setters reach TextView.setTextSize, which reads them as sp, so 16 means
     * 16sp; 0 keeps the layout's size.
     */
    public CommonDialog setViewNagativeTextSize(int textNegativeSize) {
        mParams.textNegativeSize = textNegativeSize;
        return this;
    }

    public CommonDialog setViewTitleTextSize(int textTitleSize) {
        mParams.textTitleSize = textTitleSize;
        return this;
    }

    public CommonDialog setViewPositiveTextSize(int textPositiveSize) {
        mParams.textPositiveSize = textPositiveSize;
        return this;
    }

    public CommonDialog setViewTitle(@NonNull CharSequence title) {
        mParams.title = title;
        return this;
    }

    public CommonDialog setViewContent(@NonNull CharSequence content) {
        mParams.content = content;
        return this;
    }

    public CommonDialog setViewTitleTypeFace(int titleTypeFace) {
        mParams.titleTypeFace = titleTypeFace;
        return this;
    }

    /**
     * The title shows only after createDone, while the listener is used from the next click on; a
     * null title keeps the layout's button text.
     */
    public CommonDialog setPositiveButton(CharSequence title, CommonDialog.OnClickListener listener) {
        mParams.positiveTitle = title;
        mParams.positiveListener = listener;
        return this;
    }

    /**
     * A null title hides the negative button at createDone, turning the dialog into a
     * single-button one; without createDone the button keeps the layout's visibility.
     */
    public CommonDialog setNegativeButton(CharSequence title, CommonDialog.OnClickListener listener) {
        mParams.negativeTitle = title;
        mParams.negativeListener = listener;
        return this;
    }

    /**
     * Writes all recorded values onto the views; setters called afterwards need another createDone
     * to show.
     */
    public CommonDialog createDone() {
        mParams.apply(this);
        return this;
    }

    /**
     * Wraps the Dialog method so it can be chained; unlike the view setters, it applies at once.
     */
    public CommonDialog setCanceledOnTouchOutsideBySystemMethod(boolean touchCanel) {
        this.setCanceledOnTouchOutside(touchCanel);
        return this;
    }

    public CommonDialog setCanceledBySystemMethod(boolean cancel) {
        this.setCancelable(cancel);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means only the layout's own background shows around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setAutoDismissDialog(boolean autoDismissDialog) {
        this.autoDismissDialog = autoDismissDialog;
    }

    /**
     * Applies at once to the same tv_content view that mContentView holds; without a window
     * nothing changes.
     */
    public void setContentGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            TextView contentView = window.getDecorView().findViewById(R.id.tv_content);
            contentView.setGravity(gravity);
        }
    }

    public CommonDialog setPositiveButtonListener(OnClickListener listener) {
        this.mParams.positiveListener = listener;
        return this;
    }

    public CommonDialog setPositiveTextColor(int color) {
        this.mParams.positiveTextColor = color;
        return this;
    }

    public CommonDialog setNegativeTextColor(int color) {
        this.mParams.negativeTextColor = color;
        return this;
    }


    public CommonDialog setNegativeHeight(int height) {
        this.mParams.negativeHeight = height;
        return this;
    }

    public CommonDialog setNegativeBg(int bg) {
        this.mParams.negativeBg = bg;
        return this;
    }

    public CommonDialog setPositiveBg(int bg) {
        this.mParams.positiveBg = bg;
        return this;
    }



    /**
     * Each numeric field uses 0 for not set, and apply then keeps the view's layout value; for
     * example, a text color of 0 (fully transparent) can never be applied.
     */
    public class BaoParams {
        public CharSequence title;
        public CharSequence positiveTitle;
        public CharSequence negativeTitle;
        public int textPositiveSize, textNegativeSize;
        /**
         * These are drawable resource ids for setBackgroundResource, not colors.
         */
        public int positiveBg, negativeBg;
        public int positiveTextColor, negativeTextColor; //调整之后的按钮的文本颜色
        /**
         * Passed to TextView.setHeight, so the value is in pixels.
         */
        public int negativeHeight; //调整之后的按钮的高度
        public int titleTypeFace;
        public int positiveTypeFace;
        public int textTitleSize;

        public CommonDialog.OnClickListener positiveListener;
        public CommonDialog.OnClickListener negativeListener;

        public CharSequence content;

        private BaoParams() {

        }

        public void apply(CommonDialog dialog) {

            if (positiveTitle != null) {
                dialog.mPositiveView.setText(positiveTitle);
            }

            if (positiveBg != 0) {
                dialog.mPositiveView.setBackgroundResource(positiveBg);
            }

            if (textPositiveSize != 0) {
                dialog.mPositiveView.setTextSize(textPositiveSize);
            }

            if (positiveTextColor != 0) {
                dialog.mPositiveView.setTextColor(positiveTextColor);
            }

            // The style is layered on the current typeface: Typeface.BOLD (1) keeps the font
            // family and makes it bold.
            if (titleTypeFace != 0) {
                dialog.mTitleView.setTypeface(dialog.mTitleView.getTypeface(), titleTypeFace);
            }


            if (negativeTitle != null) {
                dialog.mNegativeView.setText(negativeTitle);
                dialog.mNegativeView.setVisibility(View.VISIBLE);
            }else {
                dialog.mNegativeView.setVisibility(View.GONE);
            }

            if (textNegativeSize != 0) {
                dialog.mNegativeView.setTextSize(textNegativeSize);
            }

            if (negativeBg != 0) {
                dialog.mNegativeView.setBackgroundResource(negativeBg);
            }

            if (negativeTextColor != 0) {
                dialog.mNegativeView.setTextColor(negativeTextColor);
            }

            if (negativeHeight != 0) {
                dialog.mNegativeView.setHeight(negativeHeight);
            }

            if (positiveTypeFace != 0) {
                dialog.mPositiveView.setTypeface(dialog.mPositiveView.getTypeface(), positiveTypeFace);
            }

            if (title != null) {
                dialog.mTitleView.setText(title);
            }

            if (textTitleSize != 0) {
                dialog.mTitleView.setTextSize(textTitleSize);
            }

            if (content != null) {
                dialog.mContentView.setText(content);
            }
        }
    }

    /**
     * 禁用此方法
     * @param title
     */
    @Deprecated
    @Override
    public void setTitle(@Nullable CharSequence title) {
        // Still forwards to Dialog; the text in the layout's title view comes only from
        // setViewTitle followed by createDone.
        super.setTitle(title);
    }

    /**
     * 禁用此方法
     * @param titleId
     */
    @Deprecated
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }
}
