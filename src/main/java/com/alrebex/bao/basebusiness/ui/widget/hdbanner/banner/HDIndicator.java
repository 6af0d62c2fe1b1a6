/*
 * Contract for an indicator: it receives page events and supplies its config and the view that the
 * banner may attach.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public interface HDIndicator extends ViewPager.OnPageChangeListener {
    @NonNull
    HDIndicatorConfig getIndicatorConfig();

    @NonNull
    View getIndicatorView();
}
