/*
 * Drives the member tab screen by binding header, toolbar, sign-in and floating views in initView,
 * then letting MineMainPresenter push results back through the IMemberMainView callbacks. Each
 * list callback and initData re-read the presenter's data into MineAdapter, while level,
 * user-info, sign-in and manager-info callbacks toggle and fill the header and toolbar views.
 * onResume asks the presenter to reload user data, counts, sign-in state, tools and services every
 * time the page returns. Clicks from list items, header views and the static tab handler go out
 * through ARouter or ARouterUtil, most of them after a login check. Most of them also log the same
 * "myPagefunctionClick" event with a per-function label.
 */
package com.alrebex.bao.consumer.module.mine

import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.model.UserModel
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.consumer.R
import com.alrebex.bao.consumer.module.mine.bean.ManagerInfo
import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import com.alrebex.bao.consumer.module.mine.bean.MineItemTypeBean
import com.alrebex.bao.consumer.module.mine.bean.SalePolicyResponse
import com.alrebex.bao.consumer.module.mine.view.MineFloatView
import com.alrebex.bao.login.model.LoginManager
import com.google.android.material.appbar.AppBarLayout
import app.tab.TabListener
import app.analytics.Analytics
import app.analytics.BuildingTracker
import app.analytics.PageInfo
import app.core.getResId
import app.consumer.feedback.MineAdapter
import app.routing.NavigationCallback2
import app.routing.ARouterUtil
import app.context.AppContext
import com.bumptech.glide.Glide

/**
 * The fragment is both the presenter's view and the listener for clicks, long clicks and tab
 * changes. Every view it touches is a lateinit field bound in initView.
 */
@PageInfo(name = "我的")
class MineMainFragment : BasePresenterFragment<MineMainPresenter, MineMainPresenter.IMemberMainView>(), MineMainPresenter.IMemberMainView,
    View.OnClickListener, TabListener, View.OnLongClickListener {

    /**
     * Created in initView. initData and every presenter callback call setData on it, so they
     * assume initView has already run.
     */
    private lateinit var mAdapter: MineAdapter

    /**
     * initView binds these views, and initAppbar binds the last two. Reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mTvSignIn: TextView
    private lateinit var mTvName: TextView
    private lateinit var mTvPerson: TextView
    private lateinit var mImgCard: ImageView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mHeadImgAvatar: ImageView
    private lateinit var mNavBgViewCommon: ImageView
    private lateinit var mToolBarTvName: TextView
    private lateinit var mToolBarImgAvatar: ImageView
    private lateinit var mToolbarVipLabel: ImageView
    private lateinit var mToolbarBusinessCard: ImageView
    /**
     * Hidden on logout or when the manager info is null, otherwise filled through setManagerInfo.
     */
    private lateinit var mMineFloatView: MineFloatView
    private lateinit var mToolbarMineLayout: ConstraintLayout
    private lateinit var mLlPersonView: LinearLayout
    private lateinit var mToolbarView: Toolbar
    private lateinit var mAppBarLayout: AppBarLayout

    /**
     * Supplies the presenter. The code below reads it back as the nullable mPresenter, so it
     * guards each use with ?.let.
     */
    override fun initPresenter(): MineMainPresenter {
        return MineMainPresenter()
    }

    /**
     * 初始化AppBar 滑动部分
     */
    private fun initAppbar(contentView: View) {
        mAppBarLayout = contentView.findViewById(R.id.appbar)
        mToolbarView = contentView.findViewById(R.id.toolbar)
        // The toolbar starts fully transparent and only fades in as the AppBarLayout collapses.
        mToolbarView.alpha = 0f
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset: Float = Math.abs(verticalOffset).toFloat()
            val totalScrollRange = appBarLayout.totalScrollRange
            // Toolbar alpha is twice the collapsed fraction, capped at 1. With totalScrollRange
            // 300 and verticalOffset -60, alpha is 0.2 and the toolbar is at 0.4. From an offset
            // of 150 onward it stays at 1.
            val alpha = offset / totalScrollRange
            mToolbarView.alpha = 1f.coerceAtMost(alpha * 2)
        })
    }

    /**
     * 我的item页面跳转
     */
    private fun onClickItem(data: Any?) {
        // A null item does nothing. Item types not matched below fall through the when with no
        // effect.
        if (data == null) return
        when (data) {
            is MineItemTypeBean<*> -> {
                // Only ids 13, 14 and 16 react. Any other id on a MineItemTypeBean is ignored.
                when (data.id) {
                    13 -> {
                        // openRoute checks login first, so a logged-out user is sent to the
                        // default login page instead of this route.
                        openRoute("/my/share-hits")
                        Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            getString(R.string.mine_share))
                    }
                    14 -> {
                        // Unlike id 13, this branch and id 16 open their pages without a login
                        // check here.
                        ARouterUtil.openCustomerMain()
                        Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            getString(R.string.mine_customer))
                    }
                    16 -> {
                        ARouterUtil.openWebPage("/rank")
                        Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            getString(R.string.mine_rank))
                    }
                }
            }
            is SalePolicyResponse.SalePolicyBean -> {
                val infoId = data.informationId
                // For example, informationId 42 gives "/news/detail?informationId=42". This branch
                // sends no analytics event.
                val url = "/news/detail?informationId=$infoId"
                ARouterUtil.openWebViewWithIntercept(true, url)
            }
        }
    }

    /**
     * 展示icon_level_card
     */
    private fun showLevelCard(memberLevel: MemberLevel) {
        // The card is made visible before any checks. If mPresenter is null, it shows whatever
        // image it already had.
        mImgCard.visibility = View.VISIBLE
        mPresenter?.let {
            // Unauthenticated users get the fixed no-auth image, and the level lookup is skipped.
            if (!it.isUserAuthentication()) {
                mImgCard.setImageResource(R.drawable.me_card_no_auth)
                return@let
            }
            // A memberType with no key in mCardArray, such as 1, returns null.
            // TextUtils.isEmpty(null) is true, so the image is left unchanged.
            val cardLevel = mCardArray[memberLevel.memberType]
            if (!TextUtils.isEmpty(cardLevel)) {
                val resId = cardLevel.getResId()
                Glide.with(this).load(resId).into(mImgCard)
            }
        }
    }

    /**
     * 展示Toolbar Level 图片
     */
    private fun showToolbarLevelImg(memberLevel: MemberLevel) {
        // Login is checked before authentication, and failing either hides only the level label.
        // The business card icon is shown only when both pass, but it is hidden again only in
        // onExitLogin.
        mPresenter?.let { presenter ->
            if (!LoginManager.getInstance().isLogin()) {
                mToolbarVipLabel.visibility = View.GONE
                return@let
            }
            if (!presenter.isUserAuthentication()) {
                mToolbarVipLabel.visibility = View.GONE
                return@let
            }
            mToolbarVipLabel.visibility = View.VISIBLE
            // Uses the same memberType keys as showLevelCard. A missing key leaves the label
            // visible with its previous image.
            val levelName = mToolBarLevelArray[memberLevel.memberType]
            if (!TextUtils.isEmpty(levelName)) {
                mToolbarVipLabel.setImageResource(levelName.getResId())
            }
            mToolbarBusinessCard.visibility = View.VISIBLE
        }
    }

    /**
     * Only the toolbar label, business card and float view are hidden here. Header avatar, name
     * and card keep their last state until loadUserInfoSuccess runs again.
     */
    override fun onExitLogin() {
        mToolbarVipLabel.visibility = View.GONE
        mToolbarBusinessCard.visibility = View.GONE
        mMineFloatView.visibility = View.GONE
    }

    override fun onLoadInfoSuccess() {
        mPresenter?.let {
            mAdapter.setData(it.data)
        }
    }

    /**
     * The adapter is refreshed before the float view is updated, whether or not the bean is null.
     */
    override fun onLoadManagerInfoResult(bean: ManagerInfo?) {
        mPresenter?.let {
            mAdapter.setData(it.data)
        }
        if (bean == null) mMineFloatView.visibility = View.GONE
        else mMineFloatView.setManagerInfo(bean)
    }

    /**
     * Both the header card and the toolbar label come from the same MemberLevel result.
     */
    override fun onLoadMemberLevelSuccess(memberLevel: MemberLevel) {
        showLevelCard(memberLevel)
        showToolbarLevelImg(memberLevel)
    }

    /**
     * The presenter decides through showToast whether a failure is shown as a network-error toast.
     */
    override fun onLoadMemberLevelFailed(showToast: Boolean) {
        if (showToast) ToastBao.showShort(getString(R.string.network_error))
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // super.initData runs first. The adapter is then filled with the presenter's current data,
        // and the banner is requested. loadBanner is called only here, not on every onResume.
        super.initData()
        mPresenter?.let {
            mAdapter.setData(it.data)
            it.loadBanner()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_member_layout
    }

    override fun initView(content: View) {
        super.initView(content)
        mRecyclerView = content.findViewById(R.id.rcv_view)
        // Item clicks are forwarded to onClickItem with the raw item object, which is then
        // dispatched by its type.
        mAdapter = MineAdapter(context)
        mAdapter.setOnItemClickListener(object : MineAdapter.OnItemClickListener {
            override fun onItemClick(data: Any?) {
                onClickItem(data)
            }
        })
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mNavBgViewCommon = content.findViewById(R.id.rl_header_common)
        // The header background, avatar, name, person row and toolbar layout all share one onClick
        // branch that opens personal details.
        mNavBgViewCommon.setOnClickListener(this)
        mToolBarImgAvatar = content.findViewById(R.id.toolbar_img_header)
        mToolBarTvName = content.findViewById(R.id.toolbar_tv_name)
        mHeadImgAvatar = content.findViewById(R.id.img_header)
        // The avatar has a long-click listener as well as a click listener. onLongClick returns
        // true, so a long press does not also fire the click.
        mHeadImgAvatar.setOnLongClickListener(this)
        mTvName = content.findViewById(R.id.tv_name)
        mToolbarMineLayout = content.findViewById(R.id.toolbar_mine_layout)
        mHeadImgAvatar.setOnClickListener(this)
        mTvName.setOnClickListener(this)
        mToolbarMineLayout.setOnClickListener(this)
        //身份卡icon
        mImgCard = content.findViewById(R.id.tv_calling_card)
        mImgCard.setOnClickListener(this)
        //会员等级图片
        mToolbarVipLabel = content.findViewById(R.id.toolbar_vip_level_label)
        //电子名片
        mToolbarBusinessCard = content.findViewById(R.id.toolbar_vip_business)
        mToolbarBusinessCard.setOnClickListener(this)
        //签到
        mTvSignIn = content.findViewById(R.id.tv_sign_in)
        mTvSignIn.setOnClickListener(this)
        mMineFloatView = content.findViewById(R.id.float_view)
        mLlPersonView = content.findViewById(R.id.ll_person)
        mLlPersonView.setOnClickListener(this)
        mTvPerson = content.findViewById(R.id.tv_person_info)
        //初始化AppBar
        initAppbar(content)
    }

    /**
     * A null userInfo skips the header update, but the adapter is still refreshed from the
     * presenter.
     */
    override fun loadUserInfoSuccess(userInfo: UserInfo?) {
        userInfo?.let {
            updateUserInfoView(userInfo)
        }
        mPresenter?.let {
            mAdapter.setData(it.data)
        }
    }

    /**
     * 更新 用户信息
     */
    private fun updateUserInfoView(userInfo: UserInfo) {
        val context = context
        // The same avatar request is built twice, once for the header and once for the toolbar.
        // Fallback applies when avatar is null, error when loading fails, and both images are
        // circle-cropped.
        Glide.with(context)
            .load(userInfo.avatar)
            .apply(RequestOptions()
                .placeholder(R.drawable.mine_avatar_gray_b)
                .error(R.drawable.mine_avatar_gray_b)
                .fallback(R.drawable.mine_avatar_default_b)
                .transform(CircleCrop())
            )
            .into(mHeadImgAvatar)
        Glide.with(context)
            .load(userInfo.avatar)
            .apply(RequestOptions()
                .placeholder(R.drawable.mine_avatar_gray_b)
                .error(R.drawable.mine_avatar_gray_b)
                .fallback(R.drawable.mine_avatar_default_b)
                .transform(CircleCrop())
            )
            .into(mToolBarImgAvatar)
        mTvName.text = UserModel.getShowName(userInfo)
        mToolBarTvName.text = UserModel.getShowName(userInfo)
        // Card and person-info visibility follow login state here. showLevelCard can later make
        // the card visible again.
        if (LoginManager.getInstance().isLogin) {
            mImgCard.visibility = View.VISIBLE
            mTvPerson.visibility = View.VISIBLE
        } else {
            mImgCard.visibility = View.GONE
            mTvPerson.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        //头像 名字  昵称
        when (v.id) {
            // If isJumpToLoginActivity returns true, the click stops with no event logged.
            // Otherwise it is logged and PersonalDetailsActivity is opened.
            R.id.img_header, R.id.tv_name, R.id.rl_header_common, R.id.ll_person, R.id.toolbar_mine_layout -> {
                //判断是否登录
                if (LoginManager.getInstance().isJumpToLoginActivity) {
                    return
                }
                Analytics.trackEventWithValue("myPagefunctionClick",
                    "functionName_var",
                    "个人中心")
                ARouter.getInstance()
                    .build("/consumer/PersonalDetailsActivity")
                    .navigation(AppContext.get(), NavigationCallback2())
            }
            R.id.toolbar_vip_business, R.id.tv_calling_card -> {
                //电子名片
                val presenter = mPresenter!!
                // Authenticated users open the business-card H5 page, built as ENV.h5Url followed
                // by the MINE_CARD path. Everyone else is logged under the certification label and
                // sent to AuthenticationActivity.
                if (presenter.isUserAuthentication()) {
                    Analytics.trackEventWithValue("myPagefunctionClick",
                        "functionName_var",
                        getString(R.string.mine_business_card))
                    val businessCardUrl = ENV.h5Url + ConsumerApiConfig.H5.MINE_CARD
                    ARouterUtil.openWebPage(businessCardUrl)
                    return
                }
                Analytics.trackEventWithValue("myPagefunctionClick",
                    "functionName_var",
                    getString(R.string.mine_certification))
                ARouter.getInstance()
                    .build("/calreria/AuthenticationActivity")
                    .navigation(AppContext.get(), NavigationCallback2())
            }
            R.id.tv_sign_in -> {
                // The sign-in event is logged before the login check, so the tap is counted even
                // when the user is redirected to login.
                Analytics.trackEventWithValue("myPagefunctionClick",
                    "functionName_var",
                    getString(R.string.mine_sign_in_prize))
                //判断是否登录
                if (LoginManager.getInstance().isJumpToLoginActivity) {
                    return
                }
                ARouterUtil.openSignWebView()
            }
        }
    }

    /**
     * Sign-in entry visibility comes straight from the presenter's flag.
     */
    override fun onLoadSignInSuccess(show: Boolean) {
        if (show) {
            mTvSignIn.visibility = View.VISIBLE
        } else {
            mTvSignIn.visibility = View.GONE
        }
    }

    override fun onLoadSignInFailed(showToast: Boolean) {
        if (showToast) ToastBao.showShort(getString(R.string.network_error))
    }

    /**
     * These six loads run on every resume, so the header, counts, sign-in entry and list are
     * refreshed each time the tab comes back.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.let {
            it.loadUserData()
            it.loadRecommendCount()
            it.loadBrokerageCount()
            //签到
            it.isShowSignIn()
            it.loadTools()
            it.loadService()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Returning true consumes the long press on the avatar, so nothing else handles it.
     */
    override fun onLongClick(v: View): Boolean {
        // 消费长按事件
        return true
    }

    /**
     * These shared tables map memberType to drawable names. They have entries only for keys 0, 2,
     * 3 and 4.
     */
    companion object {
        /**
         * 根据会员等级，展示我的Tab 背景
         */
        private val mCardArray = SparseArray<String>().apply {
            put(0, "me_card_ordinary")
            put(2, "me_card_gold")
            put(3, "me_card_diamond")
            put(4, "me_card_supreme")
        }

        /**
         * Same keys as mCardArray, mapped to the toolbar label drawables.
         */
        private val mToolBarLevelArray = SparseArray<String>().apply {
            put(0, "toolbar_ordinary")
            put(2, "toolbar_gold")
            put(3, "toolbar_diamond")
            put(4, "toolbar_supreme")
        }

        /**
         * The login gate for route openings: a logged-out user gets the default login page, and
         * the path is not opened.
         */
        private fun openRoute(path: String) {
            if (!LoginManager.getInstance().isLogin) {
                ARouterUtil.openLoginDefault()
                return
            }
            ARouterUtil.openWebViewWithIntercept(true, path)
        }

        /**
         * Index 0 or 1 opens "/my/customer" with the given state. Index 2 or 3 opens
         * "/my/commission". Any other index does nothing.
         */
        @JvmStatic
        fun onTabViewOnClick(index: Int, state: Int) {
            when (index) {
                0 -> {
                    val url = String.format("/my/customer?state=%s", state)
                    openRoute(url)
                    // The route opens before the event is logged, and only states 0, 1 and 4 get a
                    // label.
                    when (state) {
                        0 -> Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            "未到访")
                        1 -> Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            "已到访")
                        4 -> Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            "已过期")
                    }
                }
                1 -> {
                    val url = String.format("/my/customer?state=%s", state)
                    openRoute(url)
                    // For index 1 only states 2 and 3 are logged, though the route opens for any
                    // state.
                    if (state == 2) {
                        Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            "已认购")
                    } else if (state == 3) {
                        Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            "已签约")
                    }
                }
                2 -> {
                    when (state) {
                        0 -> Analytics.trackEventWithValue(
                            "myPagefunctionClick",
                            "functionName_var",
                            "待发放"
                        )
                        1 -> Analytics.trackEventWithValue(
                            "myPagefunctionClick",
                            "functionName_var",
                            "已发放"
                        )
                        2 -> Analytics.trackEventWithValue("myPagefunctionClick",
                            "functionName_var",
                            "总服务费")
                    }
                    // State 2 is sent as 0. For example, index 2 with state 2 logs its total label
                    // and opens "/my/commission?state=0", while state 1 opens
                    // "/my/commission?state=1".
                    val stateCopy =
                        if (state == 2) 0 else state
                    val url = String.format("/my/commission?state=%s", stateCopy)
                    openRoute(url)
                }
                // Opens the same commission route with the same state mapping as index 2, but logs
                // no event.
                3 -> {
                    val stateCopy =
                        if (state == 2) 0 else state
                    val url = String.format("/my/commission?state=%s", stateCopy)
                    openRoute(url)
                }

            }
        }
    }

    override fun onTabSelected(index: Int) {
        // Only tab index 4 sends the main-tab view event. Other indexes are not tracked here.
        if (4 == index) {
            BuildingTracker.trackMainTabView(index)
        }
    }

    override fun onTabReselected(index: Int) {
    }

    fun onTabUnselected(index: Int) {
    }
}
