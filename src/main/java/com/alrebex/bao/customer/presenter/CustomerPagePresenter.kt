/*
 * Backs a customer page with several loads. It reads login and certification state through a login
 * service looked up with ARouter. It pages through today's visitor records from CustomerModel,
 * loads king-kong entries and sends create-status updates. onAttachView must run first so that
 * mLoginService is set; before that, loadUserData does nothing and isLogin returns false.
 * loadVisitorList restarts paging at page 1, and loadMoreVisitorList continues from the shared
 * mPageIndex.
 */
package com.alrebex.bao.customer.presenter

import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.user.IUserInfoCallback
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import com.alrebex.bao.customer.bean.TodayVisitorBean
import com.alrebex.bao.customer.bean.TodayVisitorResult
import customer.model.CustomerModel
import kotlinx.coroutines.launch

class CustomerPagePresenter : BasePresenter<CustomerPagePresenter.ICustomerPageView>() {

    /**
     * 登录服务中间件
     */
    private var mLoginService: ILoginProvider? = null
    /**
     * 当前页码
     */
    private var mPageIndex: Int = 1

    interface ICustomerPageView : IBaseView {
        /**
         *  获取今日来访数据成功
         */
        fun onGetVisitorListSuccess(records: List<TodayVisitorBean>)

        /**
         *  获取更多今日来访数据成功
         *  只显示控件即可，不需要更改数据
         */
        fun onGetMoreVisitorListSuccess(resutl: TodayVisitorResult?)

        /**
         * 更改认证UI界面
         */
        fun showInformationTipsDialog(show: Boolean)

        /**
         * 显示金刚位数据
         */
        fun showKingKongData(data: List<CustomerKongKiItemEntity>?)
    }

    /**
     * 加载用户信息
     */
    fun loadUserData() {
        mLoginService?.refreshUserInfo(object :
            IUserInfoCallback {
            override fun onGetUserInfoSuccess(info: UserInfo?) {
                // The dialog flag is true only for a logged-in user who is not certified, so
                // approve_state 1 gives true and 2 or 3 gives false.
                mView.showInformationTipsDialog(mLoginService!!.isLogin() && !isUserAuthentication(info))
            }

            // On failure the tips dialog state is left unchanged.
            override fun onGetUserInfoFailed(code: String, msg: String) {
            }

        })
    }

    /**
     * 检查用户是否认证
     */
    private fun isUserAuthentication(info: UserInfo?): Boolean {
        if (info == null) {
            return false
        }
        val approveState = info.approve_state
        // Only states 2 and 3 count as certified, and a null info counts as not certified.
        return approveState == 2 || approveState == 3
    }

    /**
     * 加载更多数据
     */
    fun loadMoreVisitorList() {
        mMainScope.launch {
            val result = CustomerModel.requestVisitorData(mPageIndex)
            mView.hideLoadingDialog()
            // The result is forwarded even when it is null or empty, and the view decides what to
            // display.
            mView.onGetMoreVisitorListSuccess(result)
            if (result?.records?.isNotEmpty() == true) {
                mPageIndex++
            }
        }
    }

    /**
     * 加载数据
     */
    fun loadVisitorList() {
        mView.showLoadingDialog()
        // The reset happens before launching, so after three load-more pages the index drops from
        // 4 back to 1, then becomes 2 on a non-empty result.
        mPageIndex = 1
        mMainScope.launch {
            val result = CustomerModel.requestVisitorData(mPageIndex)
            mView.hideLoadingDialog()
            // A null result and an empty record list both give the view an empty list, so it can
            // clear old rows.
            if (null == result) {
                mView.onGetVisitorListSuccess(arrayListOf())
                return@launch
            }
            if (result.records.isNullOrEmpty()) {
                mView.onGetVisitorListSuccess(arrayListOf())
            } else {
                mView.onGetVisitorListSuccess(result.records!!)
                mPageIndex++
            }
        }
    }

    /**
     * 加载客群数据
     */
    fun requestKingKongData() {
        mMainScope.launch {
            val data = CustomerModel.loadKingKongData(9)
            mView.showKingKongData(data)
        }
    }

    override fun onAttachView(view: ICustomerPageView) {
        super.onAttachView(view)
        // as? yields null when the route does not resolve to an ILoginProvider, which leaves the
        // login-dependent methods without effect.
        mLoginService =
            ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
    }

    fun updateCreateStatus(customerIds: MutableList<String>){
        mMainScope.launch {
            // The update's outcome is not reported to the view.
            CustomerModel.updateCreateStatus(customerIds)
        }

    }

    /**
     * 是否登陆
     */
    fun isLogin() = mLoginService?.isLogin() ?: false
}
