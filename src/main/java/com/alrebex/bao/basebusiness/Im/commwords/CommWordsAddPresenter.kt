/*
 * Holds the common-phrase list in memory and persists it through `SPUtils` under the key
 * "comm_words". `loadCommWords` fills the list; `addCommWords` then edits it, writes it on the IO
 * dispatcher and notifies the view on success.
 */
package com.alrebex.bao.basebusiness.Im.commwords

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.toast.ToastBao

import app.storage.SPUtils

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommWordsAddPresenter : BasePresenter<CommWordsAddPresenter.ICommWordsAddView>() {

    //保证存储在SDCard上的顺序
    lateinit var mWordList: MutableList<String>

    interface ICommWordsAddView : IView {
        fun addWordSuccess()
    }

    fun addCommWords(words: String, index: Int = -1) {
        // The check runs before the edited entry is removed, so saving an edit unchanged is
        // rejected as a duplicate.
        if (mWordList.contains(words)) {
            ToastBao.showShort("与已有的常用语重复，无法保存")
            return
        }
        if (index >= 0) {
            mWordList.removeAt(index)
        }
        // Newest first: editing index 2 of [a, b, c] to "d" gives [d, a, b].
        mWordList.add(0, words)
        mMainScope.launch {
            // If the write fails, nothing is shown and the screen stays open.
            if (storeWordToSDCard()) {
                ToastBao.showShort("保存成功")
                mView.addWordSuccess()
            }
        }
    }

    suspend fun loadCommWordFromSDCard(): MutableList<String> = withContext(Dispatchers.IO) {
        SPUtils.getObjectList("comm_words", object : TypeToken<List<String>>() {}.type)
    }

    fun loadCommWords() {
        mMainScope.launch {
            mWordList = loadCommWordFromSDCard()
        }
    }

    suspend fun storeWordToSDCard() = withContext(Dispatchers.IO) {
        SPUtils.putListSync("comm_words", mWordList)
    }

}
