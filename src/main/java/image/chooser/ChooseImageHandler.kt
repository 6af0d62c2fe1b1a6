/*
 * Launches the system image picker and hands the chosen image URI to a ValueCallback. The handler
 * registers with EventBus when it is built and gets the result as an ActivityResultEvent.
 */
package image.chooser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import com.alrebex.bao.basebusiness.event.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChooseImageHandler(private val callback: ValueCallback<Array<Uri>>) {
    init {
        EventBus.getDefault().register(this)
    }

    fun pickImage(activity: Activity) {
        var i = Intent(Intent.ACTION_PICK)
        i.type = "image/*"
        activity.startActivityForResult(i, REQ_CHOOSE_IMAGE)
    }

    @Subscribe
    fun activityResult(event: ActivityResultEvent) {
        // Unregisters on the first event, whatever its request code, so each handler handles one
        // event. Only REQ_CHOOSE_IMAGE reaches the callback.
        EventBus.getDefault().unregister(this)
        event.let { event.requestCode }.takeIf { it == REQ_CHOOSE_IMAGE }?.let {
            val uri = event.data?.data
            Log.d(TAG, "activityResult: data === $uri")
            // A missing URI gives an empty array, not null.
            callback.onReceiveValue(uri?.let { arrayOf(it) } ?: arrayOf())
        }
    }

    companion object {
        private const val TAG = "ChooseImageHandler"
        private const val REQ_CHOOSE_IMAGE = 9527
    }
}
