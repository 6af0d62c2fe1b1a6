/*
 * Concrete QRCodeView whose processData returns null for every frame, so QRCodeView keeps
 * re-arming the callback while spotting and the delegate never gets a result.
 */
package com.alrebex.lib.zxing.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ZXing-decoding scan view. The ZXing decoder library is not part of this build, so a frame
 * yields no code.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        return null;
    }
}
