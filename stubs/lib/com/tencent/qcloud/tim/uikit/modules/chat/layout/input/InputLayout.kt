// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.commwords.CommWordsFragment
import com.tencent.qcloud.tim.uikit.modules.chat.event.LoadFindHouseInfoEvent
import com.tencent.qcloud.tim.uikit.modules.chat.event.LoadFindHouseInfoSuccessEvent
import com.tencent.qcloud.tim.uikit.modules.chat.event.SendCustomMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The chat input bar: a text field with a send button, the common-phrases panel (CommWordsFragment)
 * and, when enabled, the find-house card button (loads the user's card, then sends it).
 */
class InputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Called with the text to send. */
    var onSendText: ((String) -> Unit)? = null

    val input: EditText = EditText(context)
    val sendButton: Button = Button(context)
    val commWordsButton: Button = Button(context)
    val findHouseButton: Button = Button(context)
    private val panel = FrameLayout(context)
    private var commWordsFragment: CommWordsFragment? = null
    var captureDisabled = false; private set
    var sendPhotoDisabled = false; private set
    var videoRecordDisabled = false; private set
    var sendFileDisabled = false; private set

    init {
        orientation = VERTICAL
        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        input.id = R.id.chat_message_input
        input.hint = "请输入消息"
        sendButton.id = R.id.send_btn
        sendButton.text = "发送"
        commWordsButton.text = "常用语"
        findHouseButton.text = "找房卡片"
        findHouseButton.visibility = View.GONE
        bar.addView(commWordsButton)
        bar.addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(sendButton)
        addView(bar)
        addView(findHouseButton)
        panel.id = View.generateViewId()
        panel.visibility = View.GONE
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        sendButton.setOnClickListener {
            val text = input.text.toString()
            if (text.isNotBlank()) {
                onSendText?.invoke(text)
                input.setText("")
            }
        }
        commWordsButton.setOnClickListener { toggleCommWords() }
        findHouseButton.setOnClickListener { EventBus.getDefault().post(LoadFindHouseInfoEvent()) }
    }

    /** Shows or hides the common-phrases panel; a tapped phrase goes into the text field. */
    private fun toggleCommWords() {
        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
            return
        }
        val activity = context as? FragmentActivity ?: return
        if (commWordsFragment == null) {
            val f = CommWordsFragment()
            f.setCommWordClickListener(object : CommWordsFragment.ClickListener {
                override fun onClick(commWords: String) {
                    input.setText(commWords)
                    input.setSelection(commWords.length)
                }
            })
            activity.supportFragmentManager.beginTransaction().replace(panel.id, f).commitNowAllowingStateLoss()
            commWordsFragment = f
        }
        panel.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /** The loaded find-house card goes out as a custom message (ChatActivity sends it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFindHouseInfoLoaded(event: LoadFindHouseInfoSuccessEvent) {
        val card = event.cardInfoList?.firstOrNull() ?: return
        EventBus.getDefault().post(SendCustomMessageEvent(card))
    }

    fun isShowFindHouseCard(show: Boolean) {
        findHouseButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * These four calls only record a flag that nothing here reads: this stub's input bar has no
     * camera, photo, video or file actions, unlike TUIKit's, where these calls hide the matching
     * action.
     */
    fun disableCaptureAction(disable: Boolean) { captureDisabled = disable }
    fun disableSendPhotoAction(disable: Boolean) { sendPhotoDisabled = disable }
    fun disableVideoRecordAction(disable: Boolean) { videoRecordDisabled = disable }
    fun disableSendFileAction(disable: Boolean) { sendFileDisabled = disable }
}
