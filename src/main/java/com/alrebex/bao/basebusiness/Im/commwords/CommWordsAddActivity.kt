/*
 * Lets the user add a new common phrase or edit an existing one, with a live character counter and
 * a 200-character limit. `initData` reads an optional phrase and its list index from the intent
 * extras, and it also has the presenter load the stored list. Pressing the button sends the
 * trimmed text to the presenter, with the index when editing. The presenter calls `addWordSuccess`
 * once the list is stored, which hides the keyboard and closes the screen.
 */
package com.alrebex.bao.basebusiness.Im.commwords

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.lib.commonkit.utils.KeyboardUtils

import app.core.addLengthLimitFilter

@Route(path = "/basebusiness/CommWordsAddActivity")
class CommWordsAddActivity : BasePresenterActivity<CommWordsAddPresenter, CommWordsAddPresenter.ICommWordsAddView>(), CommWordsAddPresenter.ICommWordsAddView {

    private lateinit var mInputNum: TextView
    /**
     * Stays -1 when adding; a non-negative value taken from the `COMM_WORD_INDEX` extra marks the
     * stored entry being edited.
     */
    private var mCommEditWordIndex = -1
    private lateinit var mAddButton: Button
    private lateinit var mInputEditView: EditText

    override fun addWordSuccess() {
        KeyboardUtils.hideSoftInput(currentFocus)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comm_word_add
    }

    override fun initContentView() {
        super.initContentView()
        mInputNum = findViewById(R.id.comm_word_add_input_num)
        mAddButton = findViewById(R.id.comm_word_add_btn)
        mInputEditView = findViewById(R.id.comm_word_add_input)
        mInputEditView.addLengthLimitFilter(200)
        mInputEditView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                checkInputAvailable(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        mAddButton.setOnClickListener {
            addCommWord()
        }

        mInputEditView.requestFocus()
        // Show the keyboard once the UI thread is idle
        Looper.myQueue().addIdleHandler {
            KeyboardUtils.showSoftInput(currentFocus)
            return@addIdleHandler false
        }
    }

    override fun initData() {
        super.initData()
        // Loading is asynchronous, and `addCommWords` depends on the list it fills.
        mPresenter.loadCommWords()
        val commWord = intent.extras?.getString(COMM_WORD)
        // Both missing extras and a missing key give -1, so the screen then saves as a new phrase.
        mCommEditWordIndex = intent.extras?.getInt(COMM_WORD_INDEX, -1) ?: -1
        // Setting the text fires the watcher, so the counter and button state match prefilled
        // text; with no extra the field stays empty and the "add" title is used.
        mInputEditView.setText(commWord)
        if (commWord.isNullOrEmpty()) {
            mToolBar.setTitle("添加常用语")
        } else {
            mToolBar.setTitle("编辑常用语")
        }
        commWord?.apply {
            // Puts the cursor after the prefilled text.
            mInputEditView.setSelection(length)
        }
    }

    private fun addCommWord() {
        // Trimming means whitespace-only input enables the button but is rejected here.
        val word = mInputEditView.text.toString().trim()
        if (word.isEmpty()) {
            ToastBao.showShort("不能保存空格，保存失败")
            return
        }
        if (mCommEditWordIndex >= 0) {
            mPresenter.addCommWords(word, mCommEditWordIndex)
        } else {
            mPresenter.addCommWords(word)
        }
    }

    private fun checkInputAvailable(editable: Editable?) {
        editable ?: return
        mAddButton.isEnabled = editable.isNotEmpty()
        mInputNum.text = "${editable.length}"
        
        // The length filter stops input at 200, so exactly 200 signals the limit was reached.
        if (editable.length == 200) {
            ToastBao.showShort("超出200字，无法继续编辑")
        }
    }

    override fun onHeadLeftClicked() {
        // Hides the keyboard before leaving through the toolbar back button.
        KeyboardUtils.hideSoftInput(currentFocus)
        super.onHeadLeftClicked()
    }

    override fun initPresenter(): CommWordsAddPresenter {
        return CommWordsAddPresenter()
    }

    companion object {
        const val COMM_WORD = "comm_word"
        const val COMM_WORD_INDEX = "comm_word_index"
    }

}
