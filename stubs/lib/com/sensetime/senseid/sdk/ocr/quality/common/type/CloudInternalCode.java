/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that carries the cloud service's internal "code" field. */
@Retention(RetentionPolicy.SOURCE)
public @interface CloudInternalCode {
}
