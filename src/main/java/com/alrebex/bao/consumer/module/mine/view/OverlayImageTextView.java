/*
 * A ConstraintLayout subclass whose only constructor is protected and passes a null context.
 */
package com.alrebex.bao.consumer.module.mine.view;

import androidx.constraintlayout.widget.ConstraintLayout;

public class OverlayImageTextView extends ConstraintLayout {

    protected OverlayImageTextView() {
        super(null);
    }
}
