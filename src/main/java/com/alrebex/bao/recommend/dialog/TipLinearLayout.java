/*
 * LinearLayout that inflates a simple dialog layout into itself and shows a title, subtitle and
 * one or two buttons whose texts come from XML attributes. The constructor reads the attributes
 * first and inflates second, so the texts are copied into the views once. Changing the public text
 * or gravity fields afterwards does not update what is shown. A button click hides this layout and
 * then forwards to the matching listener if one is set. Every touch on the layout is consumed, so
 * taps on its empty area do not reach views behind it.
 */
package com.alrebex.bao.recommend.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrebex.bao.customer.R;

public class TipLinearLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * 标题文字
	 */
	public String titleText;
	/**
	 * 副标题文字
	 */
	public String subtitleText;
	/**
	 * 正面按钮文字【必须】
	 */
	public String positiveButtonText;
	/**
	 * 反面按钮文字【非必须】
	 */
	public String negativeButtonText;
	/**
	 * 正面按钮点击监听
	 */
	public OnClickListener positiveClickListener;
	/**
	 * 反面按钮点击监听
	 */
	public OnClickListener negativeClickListener;
	/**
	 * Read only inside inflateViews. Field initializers run before the constructor body, so
	 * inflation always sees CENTER.
	 */
	public int subtitleGravity = Gravity.CENTER;

	/**
	 * The only constructor takes an AttributeSet, so instances come from XML or from code that
	 * supplies attributes. It passes 0, so no default style attribute applies.
	 */
	public TipLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readStyledAttributes(context, attrs);
		inflateViews(context);
	}

	/**
	 * 读取XML自定义属性
	 *
	 * @param context context
	 * @param attrs   attrs
	 */
	public final void readStyledAttributes(Context context, AttributeSet attrs) {
		// Any attribute missing from the XML comes back null from getString. recycle must come
		// after the last read, because the TypedArray is released by it.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipLinearLayout);
		titleText = typedArray.getString(R.styleable.TipLinearLayout_dialog_title);
		subtitleText = typedArray.getString(R.styleable.TipLinearLayout_dialog_subtitle);
		positiveButtonText = typedArray.getString(R.styleable.TipLinearLayout_dialog_positive_btn);
		negativeButtonText = typedArray.getString(R.styleable.TipLinearLayout_dialog_negative_btn);
		typedArray.recycle();
	}

	/**
	 * 加载UI布局
	 *
	 * @param context context
	 */
	public final void inflateViews(Context context) {
		setGravity(Gravity.CENTER_VERTICAL);
		// With attachToRoot true the layout's children are added under this view and this view is
		// returned, so the findViewById calls search this view's own tree. Calling inflateViews
		// again would add a second copy.
		View contentView = LayoutInflater.from(context).inflate(R.layout.base_simple_dialog_layout, this, true);
		TextView dialogTitle = contentView.findViewById(R.id.dialog_title);
		dialogTitle.setText(titleText);
		TextView dialogSubTitle = contentView.findViewById(R.id.dialog_subtitle);
		dialogSubTitle.setText(subtitleText);
		dialogSubTitle.setGravity(subtitleGravity);
		TextView positiveButton = contentView.findViewById(R.id.dialog_positive_btn);
		positiveButton.setText(positiveButtonText);
		positiveButton.setOnClickListener(this);
		TextView negativeButton = contentView.findViewById(R.id.dialog_negative_btn);
		negativeButton.setText(negativeButtonText);
		negativeButton.setOnClickListener(this);
		// A null or empty negative text hides that button, giving a one-button dialog. The
		// positive button stays shown even when its text is empty.
		if (TextUtils.isEmpty(negativeButtonText)) {
			negativeButton.setVisibility(GONE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 拦截布局内触摸事件，达到点击布局空白处不dismiss的效果
		return true;
	}

	/**
	 * Hides the layout before calling the listener, so the listener runs with the dialog already
	 * gone. Clicks from any other view id are ignored.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.dialog_positive_btn) {
			setVisibility(GONE);
			if (positiveClickListener != null) {
				positiveClickListener.onClick(v);
			}
		} else if (viewId == R.id.dialog_negative_btn) {
			setVisibility(GONE);
			if (negativeClickListener != null) {
				negativeClickListener.onClick(v);
			}
		}
	}

	/**
	 * 设置反面按钮点击监听
	 *
	 * @param negativeClickListener 反面按钮点击监听
	 */
	public void setNegativeClickListener(OnClickListener negativeClickListener) {
		// The field is read at click time, so the listener can be set or replaced after
		// construction. If it is null, a click only hides the layout.
		this.negativeClickListener = negativeClickListener;
	}

	/**
	 * 设置正面按钮点击监听
	 *
	 * @param positiveClickListener 正面按钮点击监听
	 */
	public void setPositiveClickListener(OnClickListener positiveClickListener) {
		// The field is read at click time, so the listener can be set or replaced after
		// construction. If it is null, a click only hides the layout.
		this.positiveClickListener = positiveClickListener;
	}

}
