/*
 * Abstract FrameLayout whose constructors all chain to the three-argument one, which inflates the
 * layout from getLayoutId into itself. Because getLayoutId runs inside the superclass constructor,
 * subclass fields are not yet initialized at that point, so it should return a constant.
 * Subclasses then fill the inflated views through setData and setTitle.
 */
package com.alrebex.bao.housedetail.wideget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.housedetail.domain.entity.MarketingEntity;

import java.util.List;

public abstract class BaseEvaluationView extends FrameLayout {
    public BaseEvaluationView(@NonNull Context context) {
        this(context,null);
    }

    public BaseEvaluationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseEvaluationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
    }

    public abstract void setData(List<MarketingEntity> list);

    public abstract int getLayoutId();

    public abstract void setTitle(String title);
}
