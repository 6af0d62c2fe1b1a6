/*
 * Callbacks for a scan: readiness after initialization, the IdCardInfo on success, or a ResultCode
 * with the accompanying IdCardInfo on failure.
 */
package com.lanmerel.ocr.interfaces;

import com.lanmerel.ocr.dto.IdCardInfo;

public interface OnIdCardScanListener {
    //识别成功回调
    void onSuccess(IdCardInfo info);

    //识别失败回调
    void onFailure(ResultCode errorcode, IdCardInfo info);

    //初始化成功
    void onInitialized();
}
