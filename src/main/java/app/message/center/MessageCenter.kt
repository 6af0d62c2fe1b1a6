package app.message.center

import app.shared.business.message.center.MessageCenterService

/** Started once at app start (InitManager): the unread total follows the IM conversations. */
class MessageCenter private constructor() {
    private var inited = false

    fun init() {
        if (inited) return
        inited = true
        MessageCenterService.watchIm()
    }

    companion object {
        private val sInstance by lazy { MessageCenter() }

        @JvmStatic
        fun getInstance(): MessageCenter = sInstance
    }
}
