/*
 * Builds MessageInfoActivity with Robolectric from an Intent carrying a title, a time and the
 * content, plus an image extra only when one is given, then checks the views it fills. With no
 * image extra the title image must be hidden, and with one it must be visible. Visibility is read
 * right after setup, without waiting for any picture to load.
 */
package com.alrebex.bao.communication.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import com.alrebex.bao.communication.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** One message of the message centre, opened with the extras the list and PushJumper send. */
// A plain Application instead of the manifest's ConsumerApp; AppContext is attached as ConsumerApp does.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class MessageInfoActivityTest {

    /**
     * AppContext is attached before the activity is built, for each call.
     */
    private fun open(image: String?): MessageInfoActivity {
        AppContext.attach(RuntimeEnvironment.getApplication() as Application, null)
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity::class.java)
            .putExtra("key_message_title", "楼盘开盘提醒")
            .putExtra("key_message_time", "2026-12-13 10:00")
            .putExtra("key_message_content", "您关注的楼盘本周六开盘")
        // For null the image extra is left out entirely, not put with a null value.
        if (image != null) intent.putExtra("key_message_image", image)
        // setup() takes the activity through create, start and resume, so its views are filled
        // when it is returned.
        return Robolectric.buildActivity(MessageInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheMessageAndHidesTheMissingImage() {
        val a = open(null)
        assertEquals("楼盘开盘提醒", a.findViewById<TextView>(R.id.text_title)!!.text.toString())
        assertEquals("2026-12-13 10:00", a.findViewById<TextView>(R.id.time)!!.text.toString())
        assertEquals("您关注的楼盘本周六开盘", a.findViewById<TextView>(R.id.content)!!.text.toString())
        assertEquals(View.GONE, a.findViewById<ImageView>(R.id.img_title)!!.visibility)
    }

    @Test
    fun aMessageWithAnImageShowsIt() {
        val a = open("http://127.0.0.1/none.png")
        assertEquals(View.VISIBLE, a.findViewById<ImageView>(R.id.img_title)!!.visibility)
    }
}
