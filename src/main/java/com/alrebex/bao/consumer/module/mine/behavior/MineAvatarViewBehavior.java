/*
 * Moves an avatar ImageView inside a CoordinatorLayout in step with a Toolbar it depends on. On
 * each Toolbar change, onDependentViewChanged recomputes its offsets from the status bar height
 * and fixed dp sizes, turns the Toolbar's Y into a ratio capped at 1, and places the avatar with
 * setX and setY.
 */
package com.alrebex.bao.consumer.module.mine.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alrebex.lib.commonkit.utils.StatusBarTool;

import app.context.AppContextHolder;
import app.display.ScreenUtils;

/**
 * 个人中心头像Behavior的实现
 */
public class MineAvatarViewBehavior extends CoordinatorLayout.Behavior<ImageView> {

    public int statusBarHeight;
    public int startX;
    public int startY;
    public int endX;

    public MineAvatarViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        final int statusBarHeight = StatusBarTool.getStatusBarHeight(AppContextHolder.getAppContext());
        startX = ScreenUtils.dp2px(16.0F);
        startY = ScreenUtils.dp2px(32.0F) + statusBarHeight;

        endX = ScreenUtils.dp2px(16.0F);
        this.statusBarHeight = statusBarHeight;

        // Example: with startY 120 px, a 24 px status bar and Toolbar Y 60, the ratio is 0.5, so y
        // = 120 - 96 * 0.5 = 72. At Toolbar Y 120 or more the ratio stays 1 and y is 24.
        float expandRatio = dependency.getY() / startY;
        if (expandRatio >= 1) {
            expandRatio = 1;
        }
        // startX and endX are both 16 dp, so x keeps that offset whatever the ratio.
        float x = startX + (endX - startX) * expandRatio;
        x = x >= endX ? endX : x;

        float y = startY - (startY - this.statusBarHeight) * expandRatio;
        y = y <= this.statusBarHeight ? this.statusBarHeight : y;

        child.setX(x);
        child.setY(y);

        ScreenUtils.dp2px(68.0F);
        ScreenUtils.dp2px(36.0F);
        return true;
    }

}
