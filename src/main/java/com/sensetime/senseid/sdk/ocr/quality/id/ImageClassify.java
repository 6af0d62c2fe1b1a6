/*
 * Card image classification, parsed from protocol image type strings.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import androidx.annotation.Keep;

@Keep
public enum ImageClassify {
  NORMAL,
  PHOTOCOPY,
  PS,
  REVERSION,
  OTHER,
  UNKNOWN
}
