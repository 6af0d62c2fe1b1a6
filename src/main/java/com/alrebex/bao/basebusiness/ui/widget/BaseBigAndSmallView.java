/*
 * Base for a group of one big and two small child views of the same type. The constructor works
 * out the gap in pixels and has the subclass create the three children in a fixed order. It keeps
 * them in mViews as big, first small, second small, for the subclass's measuring and layout.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 一大两小的图片组：构造时由子类 addView(context) 建出大图和两张小图；
 * 子类按条数在 onMeasure/onLayout 中摆放。mImgGap 为图间距，mWhRatioWhole 为高宽比。
 */
public abstract class BaseBigAndSmallView<T extends View> extends ViewGroup {

    protected final List<T> mViews = new ArrayList<>();
    protected T mBigView;
    protected T mSmallView1;
    protected T mSmallView2;
    protected int mImgGap;
    protected float mWhRatioWhole = 0.5f;

    public BaseBigAndSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; for example, a density of 3 gives 24.
        mImgGap = (int) (8 * context.getResources().getDisplayMetrics().density);
        // addView runs inside this constructor, before the subclass's own field initialisers, so
        // it must not rely on them.
        mBigView = addView(context);
        mSmallView1 = addView(context);
        mSmallView2 = addView(context);
        mViews.add(mBigView);
        mViews.add(mSmallView1);
        mViews.add(mSmallView2);
    }

    /** 建一个子 View（并加入本组），返回它 */
    public abstract T addView(Context context);
}
