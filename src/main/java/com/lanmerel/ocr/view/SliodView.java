/*
 * Draws a translucent dark layer over the screen with a rounded-rectangle hole at the crop bounds
 * that LayerView writes into the public crop fields. initMask prepares the layer once as a
 * screen-sized bitmap. Each onDraw clears the current rectangle from that bitmap and paints it
 * onto the view.
 */
package com.lanmerel.ocr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SliodView extends View{
    public Context context;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Paint clearPaint;
    public float density;
    public float cropLeft;
    public float cropRight;
    public float cropTop;
    public float cropBottom;
    public float cornerRadius;
    /**
     * -1 marks the colour as unset, and because it equals opaque white, white itself cannot be
     * chosen through this field.
     */
    public int maskColor = -1;

    public SliodListener listener;

    public SliodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SliodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMask();
    }

    public final void initMask() {
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        Point screenSize = new Point();
        screenSize.x = context.getResources().getDisplayMetrics().widthPixels;
        screenSize.y = context.getResources().getDisplayMetrics().heightPixels;
        if (cornerRadius == 0) {
            cornerRadius = 4;
        }
        // The radius is treated as dp, so the default 4 becomes 12 px at density 3.
        cornerRadius *= density;
        if (maskColor == -1) {
            maskColor = Color.parseColor("#9a000000");
        }
        maskBitmap
                = Bitmap.createBitmap(screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        clearPaint = new Paint();
        clearPaint.setColor(4095);
        // In CLEAR mode the paint's colour is ignored and every covered pixel becomes fully
        // transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas.drawColor(maskColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The hole is cut into the persistent bitmap, which is never refilled, so areas cleared in
        // earlier draws stay clear when the rectangle moves or shrinks.
        this.maskCanvas.drawRoundRect(cropLeft, cropTop, cropRight, cropBottom, cornerRadius,
                cornerRadius, clearPaint);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    public void setListener(SliodListener listener) {
        this.listener = listener;
    }

    public interface SliodListener {
    }
}
