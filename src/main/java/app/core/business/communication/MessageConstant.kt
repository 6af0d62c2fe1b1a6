package app.core.business.communication

import communication.CommunicationConfig

object MessageConstant {
    /** Half-width row (two per line): the display mode the repository gives the limited types "4" and "5". */
    @JvmField
    val DISPLAY_MODE_HALF = CommunicationConfig.stateOffline

    /** Set once the user dismissed the "turn on notifications" bar; both message screens then stop asking. */
    @JvmField
    var CLOSE_NOTIFICATION_CHECK = false
}
