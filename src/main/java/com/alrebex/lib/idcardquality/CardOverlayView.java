/*
 * Draws a centred rounded rectangle with a 1.6 width-to-height ratio as the card frame of a camera
 * overlay, sizing it by orientation. getMaskBounds exposes the frame's integer bounds, reflecting
 * whatever buildMaskPath last stored in cardRect.
 */
package com.alrebex.lib.idcardquality;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardOverlayView extends AbstractOverlayView {

    public RectF cardRect = new RectF();
    public int orientation = 1;

    public CardOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Rect getMaskBounds() {
        Rect rect = new Rect();
        cardRect.round(rect);
        return rect;
    }

    @Override
    public void buildMaskPath(@NonNull Path maskPath, int width, int height) {
        int frameWidth = 0, frameHeight = 0;
        // Orientation 1 takes 80% of the width and 2 takes 80% of the height; for a 1000x800 view,
        // 1 gives an 800x500 frame at (100,150)-(900,650). Any other value leaves a zero frame,
        // shrinking cardRect to at most one pixel at the centre.
        switch (this.orientation) {
            case 2:
                frameHeight = (int) (height * 0.8f);
                frameWidth = (int) (frameHeight / 1.6f);
                break;
            case 1:
                frameWidth = (int) (width * 0.8f);
                frameHeight = (int) (frameWidth / 1.6f);
                break;
            default:
                break;
        }

        // 上下左右的偏移量
        int hOffset = (width - frameWidth) / 2;
        int vOffset = (height - frameHeight) / 2;
        cardRect.set(hOffset, vOffset, width - hOffset, height - vOffset);
        maskPath.addRoundRect(cardRect, 20f, 20f, Path.Direction.CW);
    }

    /**
     * 设置取景框方向并重绘
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }
}
