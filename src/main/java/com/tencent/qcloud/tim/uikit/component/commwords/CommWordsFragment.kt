/*
 * Shows a list of saved common phrases in the chat input area and passes a tapped phrase to a
 * listener set by the host. On each resume, loadData reads the phrases on the IO dispatcher, an
 * empty-state label is shown or hidden, and the adapter gets the list. The add and edit buttons
 * open other screens through ARouter, and coming back from them triggers the reload. Phrases and
 * an edited flag live in SPUtils, seeded with four defaults the first time.
 */
package com.tencent.qcloud.tim.uikit.component.commwords

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import app.storage.SPUtils
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommWordsFragment : BaseInputFragment() {

    private lateinit var mRootView: View
    private lateinit var mAdapter: CommWordsAdapter
    /**
     * Created with the fragment and cancelled in onDestroy, so a load still running when the
     * fragment is destroyed is dropped before it touches the views.
     */
    private var mMainScope: CoroutineScope = MainScope()
    private lateinit var mClickListener: ClickListener

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(R.layout.fragment_comm_words, null, false)
        initView(mRootView)
        return mRootView
    }

    private fun initView(rootView: View) {
        val rv = rootView.findViewById<RecyclerView>(R.id.comm_words_list)
        rv.layoutManager = LinearLayoutManager(context)
        mAdapter = CommWordsAdapter()
        rv.adapter = mAdapter
        // setCommWordClickListener must be called before any item is tapped, because reading the
        // unset lateinit listener throws.
        mAdapter.setClickListener { mClickListener.onClick(it) }
        val addBtn = rootView.findViewById<TextView>(R.id.comm_words_add)
        addBtn.setOnClickListener { ARouter.getInstance().build("/basebusiness/CommWordsAddActivity").navigation() }
        val editBtn = rootView.findViewById<TextView>(R.id.comm_words_edit)
        editBtn.setOnClickListener { ARouter.getInstance().build("/basebusiness/CommWordsEditActivity").navigation() }
    }

    override fun onDestroy() {
        mMainScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Started on Main so the label and adapter are updated on the UI thread once loadData
        // returns from the IO dispatcher.
        mMainScope.launch(Dispatchers.Main) {
            val dataList = loadData()
            if (dataList.isNotEmpty()) {
                mRootView.findViewById<TextView>(R.id.comm_words_empty).visibility = View.GONE
            } else {
                mRootView.findViewById<TextView>(R.id.comm_words_empty).visibility = View.VISIBLE
            }
            mAdapter.setData(dataList)
        }
    }

    interface ClickListener {
        fun onClick(commWords: String)
    }

    fun setCommWordClickListener(listener: ClickListener) {
        mClickListener = listener
    }

    // On first load, the default words are stored and the edited flag is set.
    suspend fun loadData(): List<String> = withContext(Dispatchers.IO) {
        // While this flag is false, any stored list is ignored and overwritten by the defaults.
        val isEdited = SPUtils.getBoolean("is_edited_comm_words", false)
        if (isEdited) {
            SPUtils.getObjectList<String>("comm_words", object : TypeToken<List<String>>() {}.type)
        } else {
            val defaultData = arrayListOf(
                "我想咨询下这个楼盘价格，现在购买有什么优惠吗？",
                "请问限购吗？限购条件是什么？",
                "支持公积金贷款吗？",
                "附近有什么学校吗？",
            )
            // The list is written before the flag, so the flag is only set after the defaults have
            // been put.
            SPUtils.putList("comm_words", defaultData)
            SPUtils.put("is_edited_comm_words", true)
            defaultData
        }
    }
}
