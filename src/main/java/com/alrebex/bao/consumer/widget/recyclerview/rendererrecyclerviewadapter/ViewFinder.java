/*
 * Wraps one item's root view and returns its children by id, cast to the caller's type.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * 在一项的根 View 中按 id 找子 View
 */
public class ViewFinder {

    @NonNull
    private final View mRoot;

    public ViewFinder(@NonNull View root) {
        mRoot = root;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V find(@IdRes int id) {
        // An unknown id gives null, and a wrong target type fails with ClassCastException at the
        // caller.
        return (V) mRoot.findViewById(id);
    }
}
