package app.core.business.common.push

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.push.info.IJumpInfo

/** Opens a pushed message (method code 1004) on the message detail page. */
object PushJumper {
    @JvmStatic
    fun jump(context: Context, info: IJumpInfo) {
        ARouter.getInstance().build("/communication/MessageInfoActivity")
            .withString("key_message_title", info.title)
            .withString("key_message_image", info.image)
            .withString("key_message_time", info.sendTime)
            .withString("key_message_content", info.content)
            .navigation(context)
    }
}
