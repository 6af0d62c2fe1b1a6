/*
 * Subclasses supply the hole shape through buildMaskPath and the foreground through drawOverlay,
 * while this class owns the dim paint and the mask path.
 */
package com.alrebex.lib.idcardquality;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Scan overlay: dims everything outside the mask a subclass builds for the view's size, then lets
 * the subclass draw on top.
 */
public abstract class AbstractOverlayView extends View {
    private final Path maskPath = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is 153 of 255, so the dim layer is about 60% black.
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);
    }

    public abstract Rect getMaskBounds();

    public abstract void buildMaskPath(@NonNull Path maskPath, int width, int height);

    public abstract void drawOverlay(Canvas canvas);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt from scratch on every size change: a rectangle over the whole view,
        // then the subclass's shapes.
        maskPath.reset();
        // With EVEN_ODD, a point covered by both the full rectangle and one subclass shape counts
        // as outside, so those shapes become undimmed holes; a spot covered by two subclass shapes
        // is dimmed again.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        // buildMaskPath receives the path with the full rectangle already in it, so a subclass has
        // to add to the path rather than reset it.
        buildMaskPath(maskPath, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dim layer is drawn first, so whatever drawOverlay draws sits on top of it undimmed.
        canvas.drawPath(maskPath, dimPaint);
        drawOverlay(canvas);
    }
}
