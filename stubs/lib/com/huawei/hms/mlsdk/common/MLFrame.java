/* Stand-in for Huawei HMS ML Kit card ICR (com.huawei.hms:ml-computer-card-icr-cn, Huawei repository, not served), written from the app's callers. */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * Nothing sets these fields, so every getter gives null or zero, unlike HMS ML Kit frames built
 * with fromBitmap.
 */
public class MLFrame {
    private Bitmap bitmap;
    private ByteBuffer byteBuffer;
    private int recMode;
    private final Property property = new Property();

    public Bitmap readBitmap() { return bitmap; }

    public ByteBuffer getByteBuffer() { return byteBuffer; }

    public int getRecMode() { return recMode; }

    public Property acquireProperty() { return property; }

    public static class Property {
        private int width;
        private int height;
        private int quadrant;
        private Ext ext;

        public int getWidth() { return width; }

        public int getHeight() { return height; }

        public int getQuadrant() { return quadrant; }

        public Ext getExt() { return ext; }

        public static class Ext {
            private Rect rect;

            public Rect getRect() { return rect; }
        }
    }
}
