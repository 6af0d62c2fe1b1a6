/* Stand-in for Huawei HMS ML Kit card ICR (com.huawei.hms:ml-computer-card-icr-cn, Huawei repository, not served), written from the app's callers. */
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorParcel {
}
