package com.sensetime.senseid.sdk.ocr.quality;

public final class R {

    public static final class bool {
        public static final int isTablet = 2131034115;
    }
}
