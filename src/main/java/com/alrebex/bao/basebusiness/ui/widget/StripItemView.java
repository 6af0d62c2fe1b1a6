/*
 * Renders one list-style row made of a description, a value text, an optional text next to an
 * icon, a sign icon, a dot marker and a divider line. The constructor inflates the row layout,
 * binds the child views and copies the XML attributes into fields. onFinishInflate binds the
 * children again and pushes those field values into them. After that, the public setters change
 * the child views directly and leave the attribute fields as they are.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.R;

public class StripItemView extends RelativeLayout {

    public TextView mDescView;
    public TextView mValueView;
    public TextView mLeftIvValueView;
    public ImageView mSignView;
    public View mDotView;
    public View mDividerView;

    /**
     * Attribute values held between the constructor and onFinishInflate.
     */
    public String textDesc;
    public String textValue;
    public String textLeftIvValue;
    public boolean showDot;
    public boolean showDivider;
    public int signIconSrc;

    public StripItemView(Context context) {
        this(context, null);
    }

    public StripItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_strip_item_layout, this);
        mDescView = this.findViewById(R.id.tv_desc);
        mValueView = this.findViewById(R.id.tv_value);
        mLeftIvValueView = this.findViewById(R.id.tv_left_iv);
        mSignView = this.findViewById(R.id.img_sign);
        mDotView = this.findViewById(R.id.view_dot);
        mDividerView = this.findViewById(R.id.divider_line);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.StripItemView);
        textDesc = typedArray.getString(R.styleable.StripItemView_text_desc);
        textValue = typedArray.getString(R.styleable.StripItemView_text_value);
        textLeftIvValue = typedArray.getString(R.styleable.StripItemView_text_left_image_value);
        showDot = typedArray.getBoolean(R.styleable.StripItemView_show_dot, false);
        showDivider = typedArray.getBoolean(R.styleable.StripItemView_show_divider, false);
        // -1 marks an absent attribute; it is checked before a drawable is loaded in
        // onFinishInflate.
        signIconSrc = typedArray.getResourceId(R.styleable.StripItemView_sign_icon, -1);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mDescView = this.findViewById(R.id.tv_desc);
        mValueView = this.findViewById(R.id.tv_value);
        mLeftIvValueView = this.findViewById(R.id.tv_left_iv);
        mSignView = this.findViewById(R.id.img_sign);
        mDotView = this.findViewById(R.id.view_dot);
        mDividerView = this.findViewById(R.id.divider_line);

        // Attribute values are only applied here, after the children exist. The view fields are
        // also bound in the constructor, right after inflation.
        mDescView.setText(textDesc);
        mValueView.setText(textValue);
        mDotView.setVisibility(showDot ? VISIBLE : GONE);
        mDividerView.setVisibility(showDivider ? VISIBLE : GONE);
        // Visibility changes only when there is text; with none, the view keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(textLeftIvValue)) {
            mLeftIvValueView.setVisibility(VISIBLE);
            mLeftIvValueView.setText(textLeftIvValue);
        }
        if (signIconSrc != -1 && getContext() != null) {
            mSignView.setImageDrawable(ContextCompat.getDrawable(getContext(), signIconSrc));
        }
    }

    /**
     * Changes only the dot's visibility; the showDot field keeps its attribute value.
     */
    public void setShowDot(boolean showDot) {
        mDotView.setVisibility(showDot ? VISIBLE : GONE);
    }

    /**
     * Resolves the resource id against this view's context; the Drawable overload sets the image
     * as given.
     */
    public void setSignViewRes(@DrawableRes int res) {
        if (getContext() != null) {
            mSignView.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
        }
    }

    public void setSignViewRes(Drawable res) {
        mSignView.setImageDrawable(res);
    }

    public void setTextDes(@StringRes int textDescId) {
        mDescView.setText(textDescId);
    }

    public void setTextDes(String textDes) {
        mDescView.setText(textDes);
    }

    public void setTextValue(@StringRes int textValueId) {
        mValueView.setText(textValueId);
    }

    /**
     * Sets the text without changing visibility, so the view stays as onFinishInflate left it.
     */
    public void setTextLeftIvValue(String value) {
        mLeftIvValueView.setText(value);
    }

    public void setTextValue(String textValue) {
        mValueView.setText(textValue);
    }

    /**
     * Limits the value text to maxline lines and cuts any overflow at the end with an ellipsis.
     */
    public void setTextMaxLine(int maxline) {
        mValueView.setMaxLines(maxline);
        mValueView.setEllipsize(TextUtils.TruncateAt.END);
    }

    //显示或者隐藏箭头
    public void showArrowIcon(boolean isShowArrow) {
        if (isShowArrow) {
            Drawable arrowIn = getResources().getDrawable(R.drawable.comm_arrow_in);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the arrow would not show.
            arrowIn.setBounds(0, 0, arrowIn.getMinimumWidth(), arrowIn.getMinimumHeight());
            mValueView.setCompoundDrawables(null, null, arrowIn, null);
        } else {
            // Clearing all four slots also removes any start, top or bottom compound drawable set
            // elsewhere.
            mValueView.setCompoundDrawables(null, null, null, null);
        }
    }

}
