/*
 * A missing msg_go_jump extra, or one that is not an IJumpInfo, finishes the screen before any
 * view is filled. Otherwise the info fills the title and the time and content views, and the same
 * object goes to PushBusinessManager on each tap.
 */
package com.alrebex.bao.communication.ui

import android.widget.TextView
import app.push.PushBusinessManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.push.info.IJumpInfo
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.communication.R

/**
 * A message of the message centre that does not go straight to its page (extra "msg_go_jump", a
 * MessagePushInfo): shows its title, time and content; 查看详情 hands it to PushBusinessManager, which
 * opens the page the message names.
 */
@Route(path = "/communication/MsgMiddleActivity")
class MsgMiddleActivity : BaseUiActivity() {

    override fun getLayoutId(): Int = R.layout.activity_msg_middle

    override fun initData() {
        super.initData()
        // as? yields null for a wrong type, and return finish() leaves initData at once.
        val info = intent.getSerializableExtra("msg_go_jump") as? IJumpInfo ?: return finish()
        setHeadTitle(info.title)
        findViewById<TextView>(R.id.time).text = info.sendTime
        findViewById<TextView>(R.id.content).text = info.content
        findViewById<TextView>(R.id.msg_go_detail).setOnClickListener {
            // The screen itself stays open after the hand-off.
            PushBusinessManager.getInstance().handlePushInfo(info, false)
        }
    }
}
