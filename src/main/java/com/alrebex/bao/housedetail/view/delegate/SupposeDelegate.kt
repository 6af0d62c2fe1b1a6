/*
 * Presenter for a recommended-buildings list: it loads buildings for a product id, queries each
 * one's favourite status when the user is logged in, and adds or removes favourites in response to
 * EventBus events. onAttachView must run first. It gets the login service, registers a listener
 * that re-queries statuses after login, and subscribes to EventBus. onDetachView undoes both
 * registrations. mBuildingList is the state shared between loading and status refreshes. The
 * presenter also decides whether the view shows the fallback consultant entry.
 */
package com.alrebex.bao.housedetail.view.delegate

import app.routing.ARouterUtil
import app.housedetail.request.SelectBuildRepository
import app.housedetail.share.UserManager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingGuessLikeCollectEvent
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupposeDelegate : BasePresenter<SupposeDelegate.ImplView>() {

    private var loginService: ILoginProvider? = null
    private var loginListener: ILoginListener?=null
    /**
     * Holds the last loaded list; it stays null until loadGuessBuilding finishes, so an earlier
     * status refresh does nothing.
     */
    private var mBuildingList: List<BuildingEntity>? = null

    companion object {
        val TAG = SupposeDelegate::class.java.simpleName
    }

    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        // The non-null cast throws if navigation returns null, so the login service route must
        // resolve to an ILoginProvider.
        loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
       loginListener = object : ILoginListener {

            override fun onLoginSuccess(info: TokenInfo) {
                //登录成功后编辑收藏状态
                getCollectionStatus()
            }

            override fun onLoginFailed(errorCode: String, errorMsg: String) {

            }

            override fun onLogout(forced: Boolean) {

            }
        }
        // Registered on every attach and unregistered in onDetachView, so it does not outlive the
        // view.
        loginService?.registerLoginListener(loginListener!!)

        // Subscribing here lets onBuildingGuessLikeCollectEvent receive events only while a view
        // is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachView() {
        EventBus.getDefault().unregister(this)
        loginService?.unRegisterLoginListener(loginListener)
        super.onDetachView()
    }

    fun loadGuessBuilding(prodId: String) {
        mMainScope.launch {
            val mList = SelectBuildRepository.requestBuildings(prodId)
            mBuildingList = mList
            // The list is stored before statuses are queried, because getCollectionStatus iterates
            // mBuildingList rather than mList.
            getCollectionStatus()
            mView?.onGuessListSuccess(mList)
        }
    }

    /**
     * 查询收藏状态
     */
    fun getCollectionStatus() {
        //获取收藏状态
        if (!UserManager2.isLoggedIn) {//表示未登录
            return
        }
        // Each building gets its own coroutine, so results arrive separately through
        // onGetCollectionStatus, keyed by prodId; an empty list sends no requests.
        mBuildingList?.forEach {
            getCollectionStatus(it.prodId)
        }

    }

    /**
     * 查询单个收藏状态
     */
    private fun getCollectionStatus(prodId: String) {
        mMainScope.launch {
            val checked = PublicRepository.getCollectionStatus(prodId)
            mView?.onGetCollectionStatus(prodId, checked)
        }
    }

    fun addCollection(relationId: String) {
        mMainScope.launch {
            val addMessage = PublicRepository.addCollection(relationId)
            // Only the first element of the returned pair reaches the view, as the success flag.
            mView?.onAddCollectionStatus(relationId, addMessage.first)
        }
    }

    fun delCollection(relationId: String) {
        mMainScope.launch {
            val delMessage = PublicRepository.delCollection(relationId)
            mView?.onDeleteCollectionStatus(relationId, delMessage.first)
        }
    }

    /**
     * Every callback here is invoked from mMainScope coroutines, and only while mView is non-null.
     */
    interface ImplView : IView {
        fun onGuessListSuccess(mList: List<BuildingEntity>?)
        //获取收藏状态
        fun onGetCollectionStatus(prodId: String, status: Boolean)

        //添加收藏状态
        fun onAddCollectionStatus(prodId: String, success: Boolean)

        //取消收藏状态
        fun onDeleteCollectionStatus(prodId: String, success: Boolean)

        /**
         * 能否显示联系置业顾问容错入口
         */
        fun onShowNotDesired(consultEntity: ConsultEntity?, visibility: Boolean)
    }

    /**
     * 用户点击猜你喜欢，收藏楼盘
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onBuildingGuessLikeCollectEvent(event: BuildingGuessLikeCollectEvent) {
        // A logged-out tap opens login and drops the requested change; after a successful login
        // the listener only refreshes statuses.
        if (!UserManager2.isLoggedIn) {//表示未登录
            ARouterUtil.openLoginDefault()
            return
        }
        // isCollected true means the user wants to add a favourite; false means remove it.
        if (event.isCollected) {
            //收藏
            addCollection(event.prodId)
        } else {
            //删除收藏
            delCollection(event.prodId)
        }
    }

    /**
     * 判断容错入口的显示与隐藏
     */
    fun checkShowNotDesiredView(buildingInfoEntity: BuildingInfoEntity) {
        // Runs in mMainScope so mView is called on the main thread; only the consultant lookup
        // runs on the IO dispatcher.
        mMainScope.launch {
            //下放到子线程中处理数据获取跳转
            var consultEntity: ConsultEntity? = null
            // The lookup happens only for the C client; otherwise consultEntity stays null and the
            // entry is hidden.
            if (ENV.isClientC()) {
                consultEntity = withContext(Dispatchers.IO) { UserManager2.fetchConsult(buildingInfoEntity) }
            }
            //场景：C端顾问容错
            if (consultEntity != null) {
                // Visibility follows whether a consultant was found, e.g. non-null gives (entity,
                // true) and null gives (null, false).
                mView?.onShowNotDesired(consultEntity, true)
            } else {
                mView?.onShowNotDesired(null, false)
            }
        }
    }


}
