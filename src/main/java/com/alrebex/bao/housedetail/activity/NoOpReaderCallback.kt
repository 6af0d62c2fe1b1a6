/*
 * Receives TbsReaderView callback actions and ignores all of them.
 */
package com.alrebex.bao.housedetail.activity

import com.tencent.smtt.sdk.TbsReaderView

object NoOpReaderCallback : TbsReaderView.ReaderCallback {
    override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {}
}
