/*
 * Image view that reports every drawable set through setImageDrawable to one optional listener,
 * right after the view has taken it.
 */
package com.alrebex.bao.imageselector.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/** Preview page image: tells its delegate each time a picture is set, so the page can choose the long or normal display. */
public class SelectImageView extends AppCompatImageView {
    private DrawableListener delegate;

    public SelectImageView(Context context) {
        super(context);
    }

    public void setDelegate(DrawableListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null drawables are forwarded too; with no delegate set, nothing is reported.
        if (delegate != null) delegate.onDrawableSet(drawable);
    }

    public interface DrawableListener {
        void onDrawableSet(Drawable drawable);
    }
}
