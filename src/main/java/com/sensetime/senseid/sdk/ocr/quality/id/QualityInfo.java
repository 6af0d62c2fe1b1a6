/*
 * Immutable set of six per-side quality scores parsed from detection output. IdCardScanner checks
 * the first five against upper thresholds and normal against a lower one.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class QualityInfo {
    public final float mIncomplete;
    public final float mHighLight;
    public final float mDimLight;
    public final float mBlurry;
    public final float mOccluded;
    public final float mNormal;

    /**
     * Values are stored as given with no range check. Scores absent from the detection JSON arrive
     * as -1 and unparsable ones as 0.
     */
    public QualityInfo(@NonNull float incomplete,
                       @NonNull float highlight,
                       @NonNull float dimlight,
                       @NonNull float blurry,
                       @NonNull float occluded,
                       @NonNull float normal) {
        mIncomplete = incomplete;
        mHighLight = highlight;
        mDimLight = dimlight;
        mBlurry = blurry;
        mOccluded = occluded;
        mNormal = normal;
    }

    public final float getIncomplete() {
		    return mIncomplete;
	  }

    public final float getHighLight() {
    		return mHighLight;
    }

    public final float getDimLight() {
    	return mDimLight;
    }

    public final float getBlurry() {
    	return mBlurry;
    }

    public final float getOccluded() {
    	return mOccluded;
    }

    public final float getNormal() {
    	return mNormal;
    }
}
