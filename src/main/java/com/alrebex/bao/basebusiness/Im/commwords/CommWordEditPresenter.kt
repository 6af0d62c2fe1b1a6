/*
 * Loads and saves the user's common phrases, a string list stored under the "comm_words" key
 * through SPUtils. Storage work runs on Dispatchers.IO inside withContext, while the launching and
 * view callbacks stay in the presenter's main scope. Loading hands the view a mutable list.
 * Updating writes synchronously and only logs whether the write worked; the view is not notified.
 */
package com.alrebex.bao.basebusiness.Im.commwords

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.log.Logger
import app.storage.SPUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 常用语编辑presenter
 */
class CommWordEditPresenter : BasePresenter<CommWordEditPresenter.ICommWordsEditView>() {
    interface ICommWordsEditView : IView {
        fun loadCommWordsSuccess(dataList: MutableList<String>?)
    }

    fun loadCommWordsList() {
        mMainScope.launch {
            // toMutableList gives the view a new list, so edits it makes don't touch the list that
            // was read.
            mView.loadCommWordsSuccess(loadDataFromSDCard().toMutableList())
        }
    }

    /**
     * 读取本地常用语数据
     *
     * @return 常用语列表
     */
    suspend fun loadDataFromSDCard(): List<String> = withContext(Dispatchers.IO) {
        // This key must match the one used in updateSDCardList, or edits won't be read back.
        SPUtils.getObjectList("comm_words", object : TypeToken<List<String>>() {}.type)
    }


    fun updateCommWordList(updateList: List<String>) {
        mMainScope.launch {
            if (updateSDCardList(updateList)) {
                Logger.info("CommWordEditPresenter", "常用语更新成功")
            } else {
                Logger.error("CommWordEditPresenter", "常用语更新失败")
            }
        }
    }

    /**
     * 更新本地常用语数据
     *
     * @param list 常用语列表
     * @return 更新状态
     */
    suspend fun updateSDCardList(list: List<String>): Boolean = withContext(Dispatchers.IO) {
        // putListSync's boolean result decides which log line updateCommWordList writes.
        val isUpdateSuccess = SPUtils.putListSync("comm_words", list)
        isUpdateSuccess
    }
}
