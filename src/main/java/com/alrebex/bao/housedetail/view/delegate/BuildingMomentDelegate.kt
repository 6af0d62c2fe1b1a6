/*
 * Presents a project's timeline groups and subscription state to its view. loadBuildingData
 * reverses the fetched groups and marks the latest group dated no later than now as selected. The
 * subscribe and cancel calls map service codes to a boolean. loadStatus remembers the project id,
 * so a login listener can reload the status after sign-in; the listener is registered when a view
 * attaches and removed on detach.
 */
package com.alrebex.bao.housedetail.view.delegate

import app.housedetail.request.SelectBuildRepository
import app.housedetail.share.UserManager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.BuildingMomentDataList
import kotlinx.coroutines.launch

/**
 * 楼盘动态
 */
class BuildingMomentDelegate : BasePresenter<BuildingMomentDelegate.ImplView>() {

    /**
     * 当前楼盘ID
     */
    private var mProdId: String? = null


    interface ImplView : IView {
        fun onLoadStatus(status: Int) {}
        fun onAddSubscriptionStatus(b: Boolean)
        fun onCancelSubscriptionStatus(b: Boolean)
        fun onLoadBuildMomentData(list: List<BuildingMomentDataList>?)
    }

    /**
     * 返回 查看的数据
     */
    private fun setSelectIndex(oldList: List<BuildingMomentDataList>): List<BuildingMomentDataList> {
        val now = System.currentTimeMillis() / 1000
        var index = -1
        // 从末尾向前查找最后一个日期不晚于当前时间的分组
        val iterator = oldList.listIterator(oldList.size)
        while (iterator.hasPrevious()) {
            val ite = iterator.previous()
            val time = UserManager2.parseTimestamp(ite.groupDate, "yyyy.MM.dd")
            if (time <= now) {
                // After previous(), nextIndex() is the index of the element just returned. For a
                // list whose entries at 0 and 1 are past and at 2 is in the future, the loop skips
                // 2 and selects 1.
                index = iterator.nextIndex()
                break
            }
        }
        // If every group lies after now, index stays -1 and nothing is selected.
        if (index >= 0) {
            oldList[index].isSelect = true
        }
        return oldList
    }


    /**
     * 获取楼盘动态数据
     */
    fun loadBuildingData(proId: String) {

        mMainScope.launch {
            val list = SelectBuildRepository.requestBuildMoments(proId)
            if (null == list || list.isEmpty()) {
                mView.onLoadBuildMomentData(null)
            } else {
                // asReversed gives a reversed view over the same entities, so the isSelect flag
                // lands on the objects the repository returned.
                mView.onLoadBuildMomentData(setSelectIndex(list.asReversed()))
            }
        }
    }

    fun loadAddSubscriptionStatus(proId: String) {
        mMainScope.launch {
            //000000、PS0008 均视为成功
            val code = SelectBuildRepository.requestBuildMomentAddSubscribe(proId)
            // Any code outside the two accepted values makes the view receive false.
            if (code != "000000" && code != "PS0008") {
                mView.onAddSubscriptionStatus(false)
            } else {
                mView.onAddSubscriptionStatus(true)
            }
        }

    }

    fun loadCancelSubscriptionStatus(proId: String) {
        mMainScope.launch {
            val code = SelectBuildRepository.requestBuildMomentCancelSubscribe(proId)
            //000000、PS0014 均视为成功
            if (code != "000000" && code != "PS0014") {
                mView.onCancelSubscriptionStatus(false)
            } else {
                mView.onCancelSubscriptionStatus(true)
            }
        }
    }

    /**
     * 加载状态
     */
    fun loadStatus(proId: String) {
        // The id is stored before the request so the login listener can repeat this call for the
        // same project.
        this.mProdId = proId
        mMainScope.launch {
            val status = SelectBuildRepository.requestMomentCount(proId)
            mView.onLoadStatus(status)
        }
    }

    /**
     * 注册登录监听
     */
    private var loginService: ILoginProvider? = null
    private var loginListener: ILoginListener? = null

    /**
     * Looks up the login provider by route each time a view attaches and registers a new listener.
     * onDetachView must unregister that same listener before the base detach runs.
     */
    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        loginListener = object : ILoginListener {
            override fun onLoginSuccess(tokenInfo: TokenInfo) {
                //登录成功后需要 刷新状态
                mProdId?.let { loadStatus(it) }
            }

            override fun onLoginFailed(errorCode: String, errorMsg: String) {}

            override fun onLogout(code: Boolean) {}
        }
        loginService?.registerLoginListener(loginListener)
    }
    override fun onDetachView() {
        loginService?.unRegisterLoginListener(loginListener)
        super.onDetachView()
    }
}
