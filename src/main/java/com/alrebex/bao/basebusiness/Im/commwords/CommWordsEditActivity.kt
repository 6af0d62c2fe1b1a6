/*
 * Shows the saved common phrases in an editable list and keeps their stored copy in step with
 * changes made there. Each onResume asks the presenter to load the phrases, and the presenter
 * answers through loadCommWordsSuccess. That method either shows the empty view or hands the list
 * to CommWordsEditAdapter with a blank footer entry appended. Move-to-top and delete change the
 * adapter's list in place, then pass it back to the presenter without that blank entry.
 */
package com.alrebex.bao.basebusiness.Im.commwords

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.SPUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog

@Route(path = "/basebusiness/CommWordsEditActivity")
class CommWordsEditActivity : BasePresenterActivity<CommWordEditPresenter, CommWordEditPresenter.ICommWordsEditView>(),
        CommWordEditPresenter.ICommWordsEditView {

    private lateinit var mCommWordListView: RecyclerView

    private lateinit var mAdapter: CommWordsEditAdapter

    override fun initPresenter(): CommWordEditPresenter {
        return CommWordEditPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comm_word_edit
    }

    override fun initContentView() {
        super.initContentView()
        mToolBar.title = "管理常用语"
        mCommWordListView = findViewById(R.id.comm_word_edit_list)
    }

    override fun initData() {
        super.initData()
        mAdapter = CommWordsEditAdapter()

        //处理置顶事件
        mAdapter.setOnTopClick {
            // The adapter has already moved the phrase to index 0. Dropping the last element
            // strips the blank footer entry before the order is saved, so ["c","a","b",""] is
            // saved as ["c","a","b"].
            mPresenter.updateCommWordList(it.subList(0, it.size - 1))
        }

        //处理删除事件
        mAdapter.setOnDelClick { list: MutableList<String>, i: Int ->
            showDelDialog(list, i)
        }

        //处理编辑事件
        mAdapter.setOnEditClick { t, i ->
            goToAddActivity(t,i)
        }
        mCommWordListView.layoutManager = LinearLayoutManager(this)
        mCommWordListView.adapter = mAdapter

    }

    override fun loadCommWordsSuccess(list: MutableList<String>?) {
        // This branch is also taken after the last phrase is deleted, because showDelDialog passes
        // null.
        if (list.isNullOrEmpty()) {
            mCommWordListView.visibility = View.GONE
            val empty: LinearLayout = findViewById(R.id.comm_words_edit_empty)
            empty.visibility = View.VISIBLE

            val addBtn: Button = findViewById(R.id.comm_words_edit_add)
            addBtn.setOnClickListener {
                val intent = Intent(this, CommWordsAddActivity::class.java)
                this.startActivity(intent)
            }
        } else {
            val empty: LinearLayout = findViewById(R.id.comm_words_edit_empty)
            empty.visibility = View.GONE
            mCommWordListView.visibility = View.VISIBLE
            //添加最后一个占位itemView
            list.add("")
            mAdapter.setCommWordsList(list)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadCommWordsList()
    }


    private fun showDelDialog(list: MutableList<String>, i: Int) {
        CommonDialog(this).setViewTitle("确定删除该条常用语？")
                .setViewContent("删除的常用语将无法恢复")
                .setPositiveButtonListener(object : CommonDialog.OnClickListener {
                    override fun onClick() {
                        list.removeAt(i)
                        mAdapter.notifyDataSetChanged()
                        // Only the blank footer entry is left, so the stored key is removed and
                        // the empty view is shown instead of saving an empty list.
                        if (1 == list.size) {
                            SPUtils.remove("comm_words")
                            loadCommWordsSuccess(null)
                        } else {
                            mPresenter.updateCommWordList(list.subList(0, list.size - 1))
                        }
                    }

                }).setNegativeButton("取消", null)
                .createDone().show()
    }

    /**
     * Opens the add screen with the phrase and its index as extras. The footer and the empty-state
     * button open the same screen with no extras.
     */
    private fun goToAddActivity(t: String, i: Int) {
        val intent = Intent(this, CommWordsAddActivity::class.java)
        intent.putExtra("comm_word", t)
        intent.putExtra("comm_word_index", i)
        this.startActivity(intent)
    }

}
