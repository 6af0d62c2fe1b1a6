/*
 * Extends the support Toolbar with a custom title bar made of child views from its layout. The
 * parts are a left text button, a main title, a right text button, a container of extra right-side
 * buttons, and a frame for custom centre content. The fields are filled in onFinishInflate, so the
 * toolbar must be inflated from XML containing those ids before any setter runs. The setters
 * return this so calls can be chained, while the right-button methods add and remove the
 * container's children by reference or by tag.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.R;

import app.display.ScreenUtils;

public class EGToolBar extends Toolbar {

    /**
     * Null until onFinishInflate; a toolbar built in code with the plain constructors never fills
     * these fields.
     */
    public TextView mTxtLeftTitle;
    public TextView mTxtMiddleTitle;
    public TextView mTxtRightTitle;
    public ViewGroup rooView;
	public LinearLayout mRightButtonsContainer;
    public FrameLayout mCenterLayoutStub;

    public EGToolBar(Context context) {
        super(context);
    }

    public EGToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EGToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mTxtLeftTitle = (TextView) findViewById(R.id.txt_left_title);
        mTxtMiddleTitle = (TextView) findViewById(R.id.txt_main_title);
        mCenterLayoutStub = (FrameLayout) findViewById(R.id.centerLayoutStub);
        // A TextView marquee only scrolls while the view is selected, so this lets a long main
        // title scroll without focus.
        mTxtMiddleTitle.setSelected(true);
        mTxtRightTitle = (TextView) findViewById(R.id.txt_right_title);
        rooView = (ViewGroup) findViewById(R.id.tool_bar_root_view);
            mRightButtonsContainer = (LinearLayout) findViewById(R.id.rightButtonsContainer);
    }

    /**
     * Setting the text also makes the left button visible, so no separate
     * setLeftButtonVisible(true) call is needed.
     */
    public EGToolBar setLeftTitleText(String text) {
        mTxtLeftTitle.setVisibility(View.VISIBLE);
        mTxtLeftTitle.setText(text);
        return this;
    }

    public EGToolBar setLeftButtonVisible(boolean isVisible) {
        if (isVisible) {
            mTxtLeftTitle.setVisibility(View.VISIBLE);
        } else {
            mTxtLeftTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are first
     * set to its minimum size. resID must name an existing drawable resource.
     */
    public EGToolBar setLeftTitleDrawable(int resID) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtLeftTitle.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    /**
     * null clears the left drawable; a non-null one gets its minimum size as bounds.
     */
    public EGToolBar setLeftTitleDrawable(Drawable drawable) {
        if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtLeftTitle.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    /**
     * color is a colour value, not a resource id, unlike the argument of setBgColor.
     */
    public EGToolBar setLeftTitleColor(int color) {
        mTxtLeftTitle.setTextColor(color);
        return this;
    }

    public EGToolBar setLeftTitleClickListener(OnClickListener onClickListener) {
        mTxtLeftTitle.setOnClickListener(onClickListener);
        return this;
    }

    public EGToolBar clearLeftTitleDrawable() {
        mTxtLeftTitle.setCompoundDrawables(null, null, null, null);
        return this;
    }


    /**
     * size is read in sp, so it scales with the user's font size setting.
     */
    public EGToolBar setTitleSizeWithSp(int size) {
        mTxtMiddleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public EGToolBar setTitle(String title) {
        mTxtMiddleTitle.setText(title);
        return this;
    }

    /**
     * visibility is a View constant such as View.VISIBLE or View.GONE.
     */
    public EGToolBar setMainTitleVisibility(int visibility) {
        mTxtMiddleTitle.setVisibility(visibility);
        return this;
    }


    public EGToolBar setMainTitleColor(int color) {
        mTxtMiddleTitle.setTextColor(color);
        return this;
    }

    public EGToolBar setTitleTypefaceIsBOLD(boolean isBold) {
        if (isBold) {
            mTxtMiddleTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTxtMiddleTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return this;
    }

    public EGToolBar setRightTitleVisibility(boolean isVisible) {
        if (isVisible) {
            mTxtRightTitle.setVisibility(View.VISIBLE);
        } else {
            mTxtRightTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public EGToolBar setRightTitleClickable(boolean clickable) {
        mTxtRightTitle.setClickable(clickable);
        return this;
    }

    /**
     * bgColor is a colour resource id resolved through getResources, not an ARGB value. The colour
     * goes on the root child view, not on the toolbar itself.
     */
    public EGToolBar setBgColor(int bgColor) {
        rooView.setBackgroundColor(getResources().getColor(bgColor));
        return this;
    }

    public EGToolBar setRightTitleText(String rightTitle) {
        mTxtRightTitle.setVisibility(View.VISIBLE);
        mTxtRightTitle.setText(rightTitle);
        return this;
    }

    public EGToolBar setRightTitleEnable(boolean enable) {
        mTxtRightTitle.setEnabled(enable);
        return this;
    }


    public EGToolBar setRightTitleBg(int id) {
        mTxtRightTitle.setBackgroundResource(id);
        return this;
    }

    public EGToolBar setRightTitleColor(int color) {
        mTxtRightTitle.setTextColor(color);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the size in sp; the call also shows the right title.
     */
    public EGToolBar setRightTitleTextSize(float textSize) {
        mTxtRightTitle.setVisibility(View.VISIBLE);
        mTxtRightTitle.setTextSize(textSize);
        return this;
    }

    /**
     * Puts the drawable in the left slot of the right title and shows it, the same as
     * setRightTitleLeftDrawable.
     */
    public EGToolBar setRightTitleDrawable(int resID) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtRightTitle.setCompoundDrawables(drawable, null, null, null);
        mTxtRightTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Bounds come from the dp sizes converted to pixels, so 24 and 24 give a square dp2px(24) px
     * wide. Passing null clears the drawable and leaves visibility unchanged.
     */
    public EGToolBar setRightTitleDrawable(Drawable drawable, int dp_w, int dp_h) {
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenUtils.dp2px(dp_w), ScreenUtils.dp2px(dp_h));
            mTxtRightTitle.setVisibility(View.VISIBLE);
        }
        mTxtRightTitle.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public EGToolBar setRightTitleLeftDrawable(int resID) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtRightTitle.setCompoundDrawables(drawable, null, null, null);
        mTxtRightTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The third argument of setCompoundDrawables is the right slot, so the icon sits after the
     * text.
     */
    public EGToolBar setEndTitleDrawable(int resID) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtRightTitle.setCompoundDrawables(null, null, drawable, null);
        mTxtRightTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public EGToolBar setRightTitleClickListener(OnClickListener onClickListener) {
        mTxtRightTitle.setOnClickListener(onClickListener);
        return this;
    }

  /**
   * Matches by reference and removes only the first match. The loop stops right after removing, so
   * it never reads past the shrunken child count. A view that is not a child is ignored.
   */
  public void removeRightButton(View view) {
        if (view == null) {
            return;
        }
        int childCount = mRightButtonsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View target = mRightButtonsContainer.getChildAt(i);
            if (target == view) {
                mRightButtonsContainer.removeView(view);
                break;
            }
        }
    }

    /**
     * Each child's own tag is compared with equals, so a null argument removes nothing; only the
     * first matching child is removed.
     */
    public void removeRightButtonByTag(Object tag) {
        //1.查找
        int childCount = mRightButtonsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cView = mRightButtonsContainer.getChildAt(i);

            if (cView.getTag() != null && cView.getTag().equals(tag)) {
                mRightButtonsContainer.removeViewAt(i);
                break;
            }
        }
    }

	 /**
	  * Inserts at index 0, so the button added last comes first in the container.
	  */
	 public void addRightButton(View view) {
        if (view != null) {
            mRightButtonsContainer.addView(view, 0);
        }
    }

    /**
     * Also hides the right title, leaving the right side empty.
     */
    public void clearRightButton() {
        mRightButtonsContainer.removeAllViews();


        mTxtRightTitle.setVisibility(View.GONE);
    }



    /**
     * Compares by reference, as removeRightButton does.
     */
    public boolean containRightButton(View view) {
        final int childCount = mRightButtonsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (mRightButtonsContainer.getChildAt(i) == view) {
                return true;
            }
        }
        return false;
    }

    public TextView getTxtMiddleTitle() {
        return mTxtMiddleTitle;
    }

    public FrameLayout getCenterLayoutStub() {
        return mCenterLayoutStub;
    }
}
