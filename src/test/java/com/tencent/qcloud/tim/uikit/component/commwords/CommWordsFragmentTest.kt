/*
 * Adds CommWordsFragment to a bare FragmentActivity with a click listener that records each phrase
 * it passes, then waits for the list to fill. The first test starts with nothing stored and
 * expects the four default phrases plus the stored flag. The second stores one phrase with the
 * flag set beforehand and expects only that phrase. The listOf taking a fragment is this class's
 * own helper, not Kotlin's: it idles the main looper until rows appear, then lays out the list so
 * its rows exist as views.
 */
package com.tencent.qcloud.tim.uikit.component.commwords

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.storage.SPUtils
import com.tencent.qcloud.tim.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The common-phrases panel of the chat input. */
// A plain Application instead of the manifest's ConsumerApp; AppContext is attached as ConsumerApp does.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CommWordsFragmentTest {

    @Before
    fun attachApp() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppContext.attach(app, null)
    }

    private fun open(): Pair<CommWordsFragment, MutableList<String>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        val fragment = CommWordsFragment()
        fragment.setCommWordClickListener(object : CommWordsFragment.ClickListener {
            override fun onClick(commWords: String) {
                picked.add(commWords)
            }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Returns the fragment together with the list collecting every phrase the listener passes.
        return fragment to picked
    }

    /** The words load on a worker thread and are shown on the main thread. */
    private fun listOf(fragment: CommWordsFragment): RecyclerView {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.comm_words_list)!!
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5000 ms. Each round sleeps 20 ms for the worker thread, then idles the main
        // looper so that a result posted to it runs.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A RecyclerView makes no child views until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun firstOpenShowsTheDefaultPhrasesAndTappingOnePassesIt() {
        val (fragment, picked) = open()
        val list = listOf(fragment)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.requireView().findViewById<TextView>(R.id.comm_words_empty)!!.visibility)

        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        first.performClick()
        // This call takes a String, so Kotlin picks the standard listOf rather than the helper
        // that takes a fragment.
        assertEquals(listOf("我想咨询下这个楼盘价格，现在购买有什么优惠吗？"), picked)
        // the defaults are stored once, with the flag that stops them overwriting later edits
        assertTrue(SPUtils.getBoolean("is_edited_comm_words", false))
    }

    @Test
    fun storedPhrasesReplaceTheDefaults() {
        SPUtils.putListSync("comm_words", arrayListOf("周末可以看房吗？"))
        // Both the list and the flag are in place before open(), so the fragment's load sees them.
        SPUtils.put("is_edited_comm_words", true)
        val (fragment, _) = open()
        val list = listOf(fragment)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.comm_word)!!
        assertEquals("周末可以看房吗？", row.text.toString())
    }
}
