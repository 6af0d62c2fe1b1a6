/*
 * Shows a bottom sheet with an optional header, up to two tappable option rows and a cancel
 * button, hosted in a PopupWindow over an Activity. The constructor inflates the layout, caches
 * its views and routes every click and close path through dismiss(). dismiss() restores the
 * Activity window's alpha, which show() lowers to 0.5. Builder collects text, colors, styles,
 * check marks, icons and listeners into a BaoParams, and create() builds the dialog, hands over
 * the two listeners and lets BaoParams.apply write the values onto the cached views. Callers then
 * call show with any view of the Activity as the anchor.
 */
package com.alrebex.bao.basebusiness.ui.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.R;

import app.display.ScreenUtils;

public class BottomDialog {
    public Activity mActivity;
    /**
     * Icon size in dp for both option rows; apply passes WIDTH and HEIGHT through
     * ScreenUtils.dp2px to set explicit drawable bounds.
     */
    public static final int WIDTH = 17;
    public static final int HEIGHT = 17;

    public LinearLayout mLlHeadView;
    public TextView mTvHead;
    public TextView mTvSelectionOne;
    public TextView mTvSelectionTwo;
    public ImageView mImageOneCheck;
    public ImageView mImageTwoCheck;
    public TextView mTvCancel;


    public PopupWindow mPopupWindow;

    /**
     * Listeners are read at click time, so setOneListener or setTwoListener can replace them after
     * create() and still take effect; with null, the row only closes the sheet.
     */
    public OnClickListener mOneClickListener;
    public OnClickListener mTwoClickListener;

    public RelativeLayout mRlOne;
    public RelativeLayout mRlTwo;

    public BottomDialog(Activity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
        // Full width, with height wrapping the inflated content, so the sheet spans the screen and
        // grows with the rows that are shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        mTvHead = view.findViewById(R.id.tv_head);
        mTvSelectionOne = view.findViewById(R.id.selection_one);
        mTvSelectionTwo = view.findViewById(R.id.selection_two);
        mImageOneCheck = view.findViewById(R.id.selection_one_check);
        mImageTwoCheck = view.findViewById(R.id.selection_two_check);
        mLlHeadView = view.findViewById(R.id.ll_head);
        mRlOne = view.findViewById(R.id.rlOne);
        mRlTwo = view.findViewById(R.id.rlTwo);
        mTvCancel = view.findViewById(R.id.btn_cancel);

        // Transparent background so only the layout's own drawing shows; together with
        // setFocusable(true) the popup takes focus and receives key events such as back.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setContentView(view);
        mPopupWindow.setFocusable(true);
        // Every close path, including ones the PopupWindow starts itself, goes through dismiss(),
        // so the window alpha lowered in show() is set back to 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        mRlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed and the screen restored before the callback runs, so a
                // callback that opens another screen or dialog starts from an undimmed window.
                dismiss();
                if (mOneClickListener != null) {
                    mOneClickListener.onClick();
                }
            }
        });
        mRlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as option one: close and restore first, then call the second listener
                // if one is set.
                dismiss();
                if (mTwoClickListener != null) {
                    mTwoClickListener.onClick();
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; neither option listener is called.
                dismiss();
            }
        });
    }

    /**
     * 设置屏幕透明度
     */
    private void setScreenBgLight(Activity mActivity, float light) {
        // Writes the same value into both alpha and dimAmount of the Activity window; 0.5f from
        // show makes the Activity half transparent behind the sheet, and 1f from dismiss makes it
        // opaque again.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = light;
        params.dimAmount = light;
        mActivity.getWindow().setAttributes(params);
    }

    /**
     * Restores the Activity window before closing the popup; the popup's own dismiss listener also
     * lands here.
     */
    public void dismiss() {
        if (mActivity != null) {
            setScreenBgLight(mActivity, 1f);
        }
        mPopupWindow.dismiss();
    }

    public void setOneListener(OnClickListener listener) {
        mOneClickListener = listener;
    }

    public void setTwoListener(OnClickListener listener) {
        mTwoClickListener = listener;
    }

    /**
     * Places the sheet at the bottom edge with no offset; the view only supplies the window to
     * attach to, not a position.
     */
    public void show(@NonNull View view) {
        if (mActivity != null) {
            setScreenBgLight(mActivity, 0.5f);
        }
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dims the screen the same way, but gravity and the x/y offsets go straight to
     * PopupWindow.showAtLocation.
     */
    public void show(@NonNull View view, int gravity, int x, int y) {
        if (mActivity != null) {
            setScreenBgLight(mActivity, 0.5f);
        }
        mPopupWindow.showAtLocation(view, gravity, x, y);
    }

    /**
     * Only records settings; no view exists until create() inflates one.
     */
    public static class Builder {
        public BaoParams params;

        public Builder(@NonNull Activity activity) {
            params = new BaoParams();
            params.mActivity = activity;
        }

        public Builder setHeadText(@Nullable CharSequence head) {
            params.mHeadDesc = head;
            return this;
        }

        /**
         * Resource id of an icon drawn to the left of the header text; only values above 0 are
         * used.
         */
        public Builder setHeadTextDrawable(@Nullable int resId) {
            params.mHeadResId = resId;
            return this;
        }

        public Builder setOneTitle(@Nullable CharSequence title) {
            params.mOneTitle = title;
            return this;
        }

        public Builder setOneTitle(@Nullable CharSequence title, @ColorInt int color) {
            params.mOneTitle = title;
            params.pOneColor = color;
            return this;
        }

        public Builder setTwoTitle(@Nullable CharSequence title) {
            params.mTwoTitle = title;
            return this;
        }

        public Builder setTwoTitle(@Nullable CharSequence title, @ColorInt int color) {
            params.mTwoTitle = title;
            params.pTwoColor = color;
            return this;
        }

        public Builder setOneTypeface(int style) {
            params.mOneStyle = style;
            return this;
        }

        public Builder setTwoTypeface(int style) {
            params.mTwoStyle = style;
            return this;
        }

        public Builder setOneTitleCheck(boolean check) {
            params.mOneChecked = check;
            return this;
        }

        public Builder setTwoTitleCheck(boolean check) {
            params.mTwoChecked = check;
            return this;
        }

        public Builder addOneListener(OnClickListener listener) {
            params.pOneClickListener = listener;
            return this;
        }

        public Builder addTwoListener(OnClickListener listener) {
            params.pTwoClickListener = listener;
            return this;
        }


        public Builder setOneDrawableId(@DrawableRes int oneDrawableId) {
            params.mOneDrawableId = oneDrawableId;
            return this;
        }

        public Builder setTwoDrawableId(@DrawableRes int twoDrawableId) {
            params.mTwoDrawableId = twoDrawableId;
            return this;
        }

        /**
         * The dialog must exist first so its views are cached before apply writes onto them; each
         * call to create() yields a separate dialog from the same params.
         */
        public BottomDialog create() {
            BottomDialog dialog = new BottomDialog(params.mActivity);
            dialog.setOneListener(params.pOneClickListener);
            dialog.setTwoListener(params.pTwoClickListener);
            params.apply(dialog);
            return dialog;
        }

    }


    /**
     * For most fields 0, false or null means the layout default is kept; the check flags hide
     * their mark when false, and a null header or second title hides its row.
     */
    public static class BaoParams {
        public CharSequence mHeadDesc;
        public CharSequence mOneTitle;
        public CharSequence mTwoTitle;
        @ColorInt
        public int pOneColor;
        @ColorInt
        public int pTwoColor;
        public int mOneStyle;
        public int mTwoStyle;

        public OnClickListener pOneClickListener;
        public OnClickListener pTwoClickListener;

        public Activity mActivity;

        public boolean mOneChecked;
        public boolean mTwoChecked;

        public int mOneDrawableId;
        public int mTwoDrawableId;

        public int mHeadResId;

        private BaoParams() {
        }

        public void apply(BottomDialog dialog) {

            // The header row shows only when text was given, so a header icon set without text
            // stays hidden inside the GONE row.
            if (mHeadDesc != null) {
                dialog.mLlHeadView.setVisibility(View.VISIBLE);
                dialog.mTvHead.setText(mHeadDesc);
            } else {
                dialog.mLlHeadView.setVisibility(View.GONE);
            }

            if (this.mHeadResId > 0) {
                Drawable headDrawable = mActivity.getResources().getDrawable(this.mHeadResId);
                dialog.mTvHead.setCompoundDrawablesWithIntrinsicBounds(headDrawable, null, null, null);
                // The padding of 4 is in pixels, which is the unit setCompoundDrawablePadding
                // takes.
                dialog.mTvHead.setCompoundDrawablePadding(4);
            }


            // With no title, option one keeps the layout's text and stays visible; option two's
            // whole row is hidden when it has no title, which gives a one-option sheet.
            if (mOneTitle != null) {
                dialog.mTvSelectionOne.setText(mOneTitle);
            }

            if (mTwoTitle != null) {
                dialog.mRlTwo.setVisibility(View.VISIBLE);
                dialog.mTvSelectionTwo.setText(mTwoTitle);
            } else {
                dialog.mRlTwo.setVisibility(View.GONE);
            }

            // A color of 0 counts as not set, so fully transparent cannot be chosen; for example,
            // 0xFFFF0000 turns the text red.
            if (pOneColor != 0) {
                dialog.mTvSelectionOne.setTextColor(pOneColor);
            }

            if (pTwoColor != 0) {
                dialog.mTvSelectionTwo.setTextColor(pTwoColor);
            }

            // Style values are Typeface constants: 1 (Typeface.BOLD) gives the default bold face,
            // and 0 keeps the layout's typeface.
            if (mOneStyle != 0) {
                dialog.mTvSelectionOne.setTypeface(Typeface.defaultFromStyle(mOneStyle));
            }
            if (mTwoStyle != 0) {
                dialog.mTvSelectionTwo.setTypeface(Typeface.defaultFromStyle(mTwoStyle));
            }


            if (mOneChecked) {
                dialog.mImageOneCheck.setVisibility(View.VISIBLE);
            } else {
                dialog.mImageOneCheck.setVisibility(View.GONE);
            }

            if (mTwoChecked) {
                dialog.mImageTwoCheck.setVisibility(View.VISIBLE);
            } else {
                dialog.mImageTwoCheck.setVisibility(View.GONE);
            }

            // setCompoundDrawables uses the drawable's bounds as given, unlike the
            // intrinsic-bounds call used for the header, so the bounds are set first to WIDTH by
            // HEIGHT dp converted to pixels.
            if (mOneDrawableId != 0) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, mOneDrawableId);
                drawable.setBounds(0, 0, ScreenUtils.dp2px(WIDTH), ScreenUtils.dp2px(HEIGHT));
                dialog.mTvSelectionOne.setCompoundDrawables(drawable, null, null, null);
            }

            if (mTwoDrawableId != 0) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, mTwoDrawableId);
                drawable.setBounds(0, 0, ScreenUtils.dp2px(WIDTH), ScreenUtils.dp2px(HEIGHT));
                dialog.mTvSelectionTwo.setCompoundDrawables(drawable, null, null, null);
            }

        }
    }


    /**
     * A callback with no arguments; each option row calls its own listener after the sheet is
     * dismissed.
     */
    public interface OnClickListener {
        void onClick();

    }
}
