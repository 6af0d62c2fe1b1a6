/*
 * Shows a bottom share sheet for a listing, optionally with a screenshot preview and a user card,
 * and sends the chosen channel through ShareManager. The constructor inflates one of two layouts
 * by mFrom. setData must then be called before the dialog is shown, because onCreate reads the
 * lateinit mShareBean. onCreate asks ShareDialogDelegate for the open id, member level, applet
 * icon or discount; its callbacks fill fields read later. Tapping a channel dismisses the dialog,
 * builds URLs from mShareBean.from, the card choice, mOpenId, isShowVip and the token info, then
 * shares and tracks the event.
 */
package com.alrebex.bao.housedetail.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.EnhanceShareBean
import com.alrebex.bao.housedetail.view.delegate.ShareDialogDelegate
import com.alrebex.lib.commonkit.utils.UrlUtils
import app.housedetail.share.UserManager2
import app.routing.ARouterUtil
import app.housedetail.share.ShareHelper
import app.share.ShareDialogAdapter
import app.share.ShareTypeInfo
import app.analytics.BuildingTracker
import j.d.b.d.glide.ImageLoader
import app.share2.ShareManager
import app.share.api.ShareListener
import app.context.AppContext
import app.image.ImageUtils
import app.display.ScreenUtils

/**
 * 增强分享弹框
 */
class EnhanceShareDialog : Dialog, ShareDialogDelegate.ImplView {

    /**
     * Attached to this view in initView and detached in dismiss; it calls back into the
     * onXxxSuccess methods below.
     */
    val mDelegate = ShareDialogDelegate()

    private lateinit var mRootView: View
    private var mPreviewRoot: RelativeLayout? = null
    /**
     * Inflated without a parent; it is added to the preview only for the non-6 layout, so for
     * layout_c it stays detached and toggling its visibility has no visible effect.
     */
    private var mShareUserView = layoutInflater.inflate(R.layout.view_share_user_layout, null)
    private var mShareAdapter: ShareDialogAdapter? = null
    private lateinit var mShareBean: EnhanceShareBean
    private var mShareCallback: ShareListener? = null
    private var mOpenId: String? = null
    private var mAppletIconUrl = ""
    private lateinit var levelImg: ImageView
    private var mUserInfo: UserInfo? = null//名片数据
    /**
     * Selected card variant from initCardData: 1 for the first layout, 0 for the second. For from
     * 6 with a preview, it is sent as showLevel.
     */
    private var isShowVip = 1

    /**
     * True while the left radio (share with card) is checked. It switches jointMiniPath and
     * jointShareUrl between their card and plain parameter sets.
     */
    private var mCheckedWithCard = false
    private var mDiscount: String? = null
    /**
     * Only picks the layout in initView; share behaviour is driven by mShareBean.from instead.
     */
    private var mFrom: Int = 1//来自哪个页面的调用

    private var mActivity: Activity? = null


    /**
     * The context must be an Activity, since the cast throws ClassCastException for any other
     * Context.
     */
    constructor(context: Context) : super(context, R.style.dialog_share_theme) {
        this.mActivity = context as Activity
        initView()
    }

    constructor(context: Context, mFrom: Int) : super(context, R.style.dialog_share_theme) {
        this.mActivity = context as Activity
        this.mFrom = mFrom
        initView()
    }




    fun initView() {
        mDelegate.onAttachView(this)
        // 不同的分享 布局有区别
        mRootView = if (mFrom == 6) {
            layoutInflater.inflate(R.layout.dialog_enhance_share_layout_c, null)
        } else {
            layoutInflater.inflate(R.layout.dialog_enhance_share_layout, null).also {
                mPreviewRoot = it.findViewById(R.id.share_preview)
                val layoutParams = RelativeLayout.LayoutParams(-1, -2)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Pins the user card overlay to the bottom of the preview at full width and
                // wrapped height.
                mPreviewRoot?.addView(mShareUserView, layoutParams)
                // Android requires window features to be requested before content is set, so this
                // must stay ahead of setContentView.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }
        setContentView(mRootView)
        val window: Window = window!!
        val layoutParams = window.attributes
        // Full screen width while keeping the height already in the window attributes, so the
        // sheet hugs the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height)
        window.setWindowAnimations(R.style.AnimBottom)
        window.setDimAmount(0.7f)
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        initListener()
    }


    /**
     * Loads only what each mode needs. From 6 with a preview fetches member level, open id and
     * applet icon, then returns early, so it never loads a discount.
     */
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        if (mShareBean.from == 3 || mShareBean.from == 4) {
            mDelegate.loadOpenId()
        }
        if (mShareBean.from == 6) {
            if (mShareBean.needPreview) {// 有名片
                mDelegate.loadMemberLevel()
                mDelegate.loadOpenId()
                mDelegate.loadAppletIcon()
                return
            }
        }
        if (mShareBean.needPreview) {// 有优惠价
            mDelegate.loadDiscount()
        }
        mDelegate.loadAppletIcon()
    }


    override fun dismiss() {
        mDelegate.onDetachView()
        super.dismiss()
    }

    /**
     * 获取用户会员 V LV 等 异步http请求 耗时
     */
    override fun onGetMemberLevelSuccess(memberLevel: MemberLevel?) {


        // levelImg is only assigned in initCardData, which setData runs under the same from 6 and
        // needPreview condition that triggers loadMemberLevel.
        if (memberLevel != null) {
            levelImg.setImageResource(app.share.ShareManager.getShareIconRes(memberLevel.memberType))
        }

    }


    /**
     * 生成小程序码 异步
     */

    override fun onLoadAppletSuccess(appletIcon: String?) {
        // Stored for the applet icon; the "&app" suffix is appended as is.
        mAppletIconUrl = appletIcon + "&app"
    }

    /**
     * 活动页 u券
     */
    override fun onLoadDiscountSuccess(discountPriceStr: String?) {
        this.mDiscount = discountPriceStr
        // With layout_c mPreviewRoot is null, so only mDiscount is kept.
        mPreviewRoot?.findViewById<TextView>(R.id.tv_share_discount)
                ?.text = discountPriceStr
    }

    /**
     * b 获取用户open_Id
     */
    override fun onLoadOpenIdSuccess(openId: String) {
        mOpenId = openId
    }


    /**
     * 初始化 名片 选中背景图
     */
    private fun initCardData() {
        // Called only from setData for from 6 with a preview. It fills two card variants with the
        // same avatar, name and phone so the user can pick one.
        val cardRL: LinearLayout = mRootView.findViewById(R.id.share_dialog_header_ly)
        val styleTv: TextView = mRootView.findViewById(R.id.tv_style)
        cardRL.visibility = View.VISIBLE
        styleTv.visibility = View.VISIBLE
        val layout1: RelativeLayout = mRootView.findViewById(R.id.share_dialog_header_rl)

        val layout2: RelativeLayout = mRootView.findViewById(R.id.share_dialog_header_rl1)
        levelImg = mRootView.findViewById(R.id.img_user_level)
        val iv: CommonImageView = mRootView.findViewById(R.id.share_dialog_header_iv)
        val iv1: CommonImageView = mRootView.findViewById(R.id.share_dialog_header_iv1)
        val name1: TextView = mRootView.findViewById(R.id.share_dialog_name_tv)
        val name2: TextView = mRootView.findViewById(R.id.share_dialog_name_tv1)
        val role1: TextView = mRootView.findViewById(R.id.share_dialog_role_tv)
        val role2: TextView = mRootView.findViewById(R.id.share_dialog_role_tv1)
        // A null user or avatar loads the gray fallback drawable. Both images are circle-cropped.
        ImageLoader.with(context)
                .load(mUserInfo?.getAvatar())
                .apply(RequestOptions()
                        .placeholder(R.drawable.mine_avatar_gray_b)
                        .error(R.drawable.mine_avatar_gray_b)
                        .fallback(R.drawable.mine_avatar_gray_b)
                        .transform(CircleCrop()))
                .into(iv)
        ImageLoader.with(context)
                .load(mUserInfo?.getAvatar())
                .apply(RequestOptions()
                        .placeholder(R.drawable.mine_avatar_gray_b)
                        .error(R.drawable.mine_avatar_gray_b)
                        .fallback(R.drawable.mine_avatar_gray_b)
                        .transform(CircleCrop()))
                .into(iv1)


        // Falls back to "经纪人" when the user info or its name is null.
        name1.text = mUserInfo?.getName() ?: "经纪人"
        name2.text = mUserInfo?.getName() ?: "经纪人"


        role2.text = mUserInfo?.getPhone()

        role1.text = mUserInfo?.getPhone()



        // 选择背景图
        layout1.setOnClickListener({
            // Highlights this card, resets the other and records variant 1. The drawables are
            // looked up through mActivity.
            mActivity?.resources?.getDrawable(R.drawable.share_select_userinfo_bg)?.let { layout1.setBackgroundDrawable(it) }
            mActivity?.resources?.getDrawable(R.drawable.share_userinfo_bg)?.let { layout2.setBackgroundDrawable(it) }
            isShowVip = 1

        })


        layout2.setOnClickListener({
            // Mirror of the first listener: highlights the second card and records variant 0 for
            // showLevel.
            mActivity?.resources?.getDrawable(R.drawable.share_select_userinfo_bg)?.let { layout2.setBackgroundDrawable(it) }
            mActivity?.resources?.getDrawable(R.drawable.share_userinfo_bg)?.let { layout1.setBackgroundDrawable(it) }
            isShowVip = 0

        })

    }


    private fun initListener() {
        // The radio group may be missing from the inflated layout, hence the null check.
        val radioGroup = findViewById<RadioGroup>(R.id.share_radio_group)
        if (radioGroup != null) {
            // 直接分享和带名片分享
            radioGroup.setOnCheckedChangeListener { _, _ ->
                mCheckedWithCard = findViewById<RadioButton>(R.id.radio_left).isChecked
                if (mCheckedWithCard) {
                    onClickLeftRadio()
                } else {
                    onClickRightRadio()
                }
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Created here, so a callback exists before any channel can be tapped.
        mShareCallback = ShareCallback()
    }

    /**
     * Uses the screenshot as the preview background. It then adds equal top and bottom margins so
     * the visible area keeps the screen's aspect ratio.
     */
    private fun setPreviewBitmap(bitmap: Bitmap) {
        // Width over usable height, excluding the status bar.
        val screenRatio = ScreenUtils.getScreenWidth().toFloat() / (ScreenUtils.getScreenHeight()
                - ScreenUtils.getStatusBarHeight())
        // Posted because measuredWidth and measuredHeight are only valid after layout.
        mPreviewRoot?.post {
            val layoutParams = mPreviewRoot?.layoutParams as RelativeLayout.LayoutParams
            // 计算图片需要上下 补白的高度
            mPreviewRoot?.measuredWidth?.let {
                mPreviewRoot?.let { root ->
                    layoutParams.bottomMargin = (root.measuredHeight - (it / screenRatio).toInt()) / 2
                }
            }
            layoutParams.topMargin = layoutParams.bottomMargin

            mPreviewRoot?.layoutParams = layoutParams
        }

        // Set immediately, before the posted margin adjustment runs.
        mPreviewRoot?.background = ImageUtils.bitmapToDrawable(context.resources, bitmap)
    }

    private fun updateShareTypeList(shareTypeList: List<ShareTypeInfo>) {
        mShareAdapter = ShareDialogAdapter(context, shareTypeList)
        // Dismisses first, then handles the tap by position in the same list the adapter was built
        // from.
        mShareAdapter!!.setListener { _, i ->
            dismiss()
            val item = shareTypeList[i]
            onItemClick(i, item)
        }
        // At most four columns: 3 items give 3 columns, 6 items give 4 columns over two rows.
        val spanCount = if (shareTypeList.size <= 4) shareTypeList.size else 4
        findViewById<RecyclerView>(R.id.share_type_rcy)
                .layoutManager = GridLayoutManager(context, spanCount)
        findViewById<RecyclerView>(R.id.share_type_rcy)
                .adapter = mShareAdapter
    }

    private fun onClickLeftRadio() {

        // When logged out, it opens login and switches back to the right radio. That re-fires the
        // group listener, which hides the card through onClickRightRadio.
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
            findViewById<RadioGroup>(R.id.share_radio_group).check(R.id.radio_right)
            return
        }
        initUserInfoView()
        mShareUserView?.visibility = View.VISIBLE
        // Fetches the open id that the card branches of jointMiniPath and jointShareUrl put into
        // the URLs.
        mDelegate.loadOpenId()
    }

    private fun onClickRightRadio() {

        mShareUserView?.visibility = View.GONE
    }

    private fun initUserInfoView() {
        // Fills the overlay card from mShareBean.shareUserBean; when that is null the views keep
        // their layout defaults.
        val iconIv = mShareUserView.findViewById<CommonImageView>(R.id.iv_head_icon)
        val userNameTv = mShareUserView.findViewById<TextView>(R.id.tv_user_name)
        val shareHintTv = mShareUserView.findViewById<TextView>(R.id.tv_share_hint)
        val phoneTv = mShareUserView.findViewById<TextView>(R.id.tv_share_phone)
        val shareUserBean = mShareBean.shareUserBean
        shareUserBean?.let {
            iconIv?.loadImage(it.avatar, it.placeholderSrc)// 用户头像
            userNameTv?.text = it.name //用户昵称
            shareHintTv?.text = ("为你推荐 【${it.buildName}】")//分享提示语
            phoneTv?.text = it.phone//用户电话
        }
    }

    /**
     * Maps the item type to a channel. "1" is the mini-program card, "2" WeChat friend, "3"
     * Moments and "4" copy link; the matching jointShareUrl channels are null, 1, 2 and 3. Any
     * other or null type shares nothing but is still reported and tracked below.
     */
    private fun onItemClick(position: Int, shareTypeBean: ShareTypeInfo) {
        val shareInfo = shareTypeBean.getType()
        shareInfo?.let {
            when (it) {
                "1" -> {
                    val shareEntity = mShareBean.shareEntity
                    shareEntity.msgType = 10
                    // Passing null makes type.toString() yield the string "null" wherever
                    // shareChannel is added.
                    shareEntity.destinationUrl = jointShareUrl(null)
                    shareEntity.miniPath = jointMiniPath(shareEntity.miniPath)
                    // The adjusted thumbnail goes to shareToWeixin as a separate argument; unlike
                    // channels "2" and "3", the entity's thumbUrl is left unchanged.
                    val thumbUrl = if (shareEntity.thumbUrl != null) intThumbUrl(shareEntity.thumbUrl) else null
                    mShareBean.buryPoint?.shareMethod = "小程序卡片"
                    // 分享到微信小程序 原始id
                    if (ENV.isClientB()) {
                        // Only B clients override the target mini-program id.
                        mShareBean.shareEntity.appletId = ENV.ONLINE_STORE_MINI_PROGRAM_ID
                    }
                    ShareManager.getInstance()
                            .shareToWeixin(AppContext.getContext(), shareEntity, thumbUrl, mShareBean.shareIcon, mShareCallback)
                }
                "2" -> {
                    val shareEntity = mShareBean.shareEntity
                    // Written back into the shared entity, which the URL-card share then reads.
                    shareEntity.thumbUrl = if (shareEntity.thumbUrl != null) intThumbUrl(shareEntity.thumbUrl) else null
                    shareEntity.destinationUrl = jointShareUrl(1)
                    ShareManager.getInstance()
                            .shareToWeixinUrl(AppContext.getContext(), shareEntity, mShareBean.shareIcon, mShareCallback)
                    mShareBean.buryPoint?.shareMethod = "微信好友"

                }
                "3" -> {
                    val shareEntity = mShareBean.shareEntity
                    shareEntity.thumbUrl = if (shareEntity.thumbUrl != null) intThumbUrl(shareEntity.thumbUrl) else null
                    shareEntity.destinationUrl = jointShareUrl(2)
                    ShareManager.getInstance()
                            .shareToWeixinCircle(AppContext.getContext(), shareEntity, mShareBean.shareIcon, mShareCallback)
                    mShareBean.buryPoint?.shareMethod = "朋友圈"
                }
                "4" -> {
                    //复制链接
                    val shareEntity = mShareBean.shareEntity
                    shareEntity.destinationUrl = jointShareUrl(3)
                    // The description is the clipboard label. For from 5, the copied text wraps
                    // the link in a fixed promotional sentence built from that description.
                    var title = shareEntity.description ?: ""
                    var url = shareEntity.destinationUrl ?: ""

                    if (mShareBean.from == 5) {
                        url = "【${mShareBean.shareEntity.description}配套齐全，交通便利，适宜居住】点击链接查看详情$url【安家通-优选好居】"

                    }
                    UserManager2.copyToClipboard(title, url)
                    ToastBao.showShort(context.getString(R.string.share_copy_url_hint))
                    mShareBean.buryPoint?.shareMethod = "复制链接"
                }
                else -> {
                }
            }
        }
        // Runs for every tap, including unknown types, after the channel-specific work.
        mShareCallback?.onShareItemClick(position)
        val buryPoint = mShareBean.buryPoint
        // Tracked with whatever shareMethod the branch set; an unknown type leaves it unchanged.
        buryPoint?.eventName = "shareMethod"
        BuildingTracker.trackShare(buryPoint)
    }

    /**
     * Adds query parameters to the mini-program path by from. Every case except 1 and 2 only adds
     * unionid, and only when it is non-null.
     */
    private fun jointMiniPath(miniPath: String): String {
        val params = mutableMapOf<String, String?>()
        when (mShareBean.from) {
            3 -> {
                val tokenInfo = TokenConfig.getInstance().tokenInfo
                putNonNull(params, "unionid", tokenInfo?.union_id)
                return UrlUtils.addParams(miniPath, params)
            }
            4 -> {
                val tokenInfo = TokenConfig.getInstance().tokenInfo
                putNonNull(params, "unionid", tokenInfo?.union_id)
                return UrlUtils.addParams(miniPath, params)
            }
            1, 2 -> {
                // With a card it also adds brokerId and openId. mOpenId.toString() gives "null" if
                // the open id has not arrived yet.
                if (mCheckedWithCard) {
                    val tokenInfo = TokenConfig.getInstance().tokenInfo
                    // 核心参数 小程序拼接
                    putNonNull(params, "unionid", tokenInfo?.union_id)
                    params["brokerId"] = tokenInfo?.broker_id
                    params["openId"] = mOpenId.toString() //用户openId
                    // Always "1" here and "0" in the else branch, since each branch fixes
                    // mCheckedWithCard.
                    params["isCard"] = (if (mCheckedWithCard) 1 else 0).toString()
                } else {
                    params["isCard"] = (if (mCheckedWithCard) 1 else 0).toString()
                }
                return UrlUtils.addParams(miniPath, params)
            }
            else -> {

                val tokenInfo = TokenConfig.getInstance().tokenInfo
                putNonNull(params, "unionid", tokenInfo?.union_id)
                return UrlUtils.addParams(miniPath, params)
            }

        }


    }


    /**
     * 拼接分享链接，type 为分享渠道
     */
    private fun jointShareUrl(type: Int?): String {
        // Each branch appends its parameters to ENV.buildShareUrl plus shareUrlPath.
        val params = mutableMapOf<String, String?>()
        val shareUrl = when (mShareBean.from) {

            3 -> {
                val tokenInfo = TokenConfig.getInstance().tokenInfo
                params["brokerId"] = tokenInfo?.broker_id
                params["unionid"] = tokenInfo?.union_id
                putNonNull(params, "openId", mOpenId) //用户openId
                // From 3 always marks the link as non-card, whatever the radio state.
                params["isCard"] = "0"
                params["shareChannel"] = type.toString()
                UrlUtils.addParams(ENV.buildShareUrl + mShareBean.shareUrlPath, params)

            }
            // From 4 adds no isCard or shareChannel.
            4 -> {
                val tokenInfo = TokenConfig.getInstance().tokenInfo
                params["brokerId"] = tokenInfo?.broker_id
                params["unionid"] = tokenInfo?.union_id
                putNonNull(params, "openId", mOpenId) //用户openId
                UrlUtils.addParams(ENV.buildShareUrl + mShareBean.shareUrlPath, params)
            }
            5 -> {
                params["platform"] = "1"
                params["isShare"] = "1"
                params["shareChannel"] = type.toString()
                UrlUtils.addParams(ENV.buildShareUrl + mShareBean.shareUrlPath, params)

            }
            6 -> {
                val tokenInfo = TokenConfig.getInstance().tokenInfo
                // This branch spells the key brokerid and adds showLevel only when the card picker
                // was shown.
                params["openId"] = mOpenId.toString() //用户openId
                params["brokerid"] = tokenInfo?.broker_id
                params["unionid"] = tokenInfo?.union_id
                params["shareChannel"] = type.toString()
                 if (mShareBean.needPreview) {
                     params["showLevel"] = this.isShowVip.toString()
                 }
                UrlUtils.addParams(ENV.buildShareUrl + mShareBean.shareUrlPath, params)

            }

            else -> {
                // Any other from, including 1 and 2, follows the radio: card shares add broker,
                // union and open ids plus isShare.
                if (mCheckedWithCard) {
                    val tokenInfo = TokenConfig.getInstance().tokenInfo
                    params["isShare"] = "1"
                    params["brokerId"] = tokenInfo?.broker_id
                    params["unionid"] = tokenInfo?.union_id
                    params["openId"] = mOpenId.toString()//用户openId
                    params["isCard"] = (if (mCheckedWithCard) 1 else 0).toString()
                    params["shareChannel"] = type.toString()
                } else {
                    params["isCard"] = (if (mCheckedWithCard) 1 else 0).toString()
                    params["shareChannel"] = type.toString()
                }

                UrlUtils.addParams(ENV.buildShareUrl + mShareBean.shareUrlPath, params)
            }

        }
        return shareUrl
    }

    private fun intThumbUrl(thumbUrl: String): String {
        return when (mShareBean.from) {
            // For from 1 and 2 the thumbnail URL gets ".app" appended.
            1, 2 -> thumbUrl + ".app"
            else -> thumbUrl
        }

    }

    private fun putNonNull(params: MutableMap<String, String?>, key: String, value: String?) {
        // A null value leaves the key absent instead of mapping it to null.
        if (value != null) params[key] = value
    }

    /**
     * Must be called after construction and before show, since onCreate reads mShareBean. It sets
     * up one of three modes: card picker (from 6 with a preview), screenshot preview with radios,
     * or a plain channel list.
     */
    fun setData(shareBean: EnhanceShareBean) {
        mShareBean = shareBean
        // C 分享路由
        if (mShareBean.from == 6 && mShareBean.needPreview) {
            findViewById<RadioGroup>(R.id.share_radio_group)?.visibility = View.GONE
            mPreviewRoot?.visibility = View.GONE
            mUserInfo = app.share.ShareManager.getUserInfo()
            initCardData()
        } else if (shareBean.needPreview) {
            findViewById<RadioButton>(R.id.radio_left)?.text = "带名片分享"
            findViewById<RadioButton>(R.id.radio_right)?.text = "直接分享"
            findViewById<RadioGroup>(R.id.share_radio_group)?.visibility = View.VISIBLE
            mPreviewRoot?.visibility = View.VISIBLE
            // shotBitmap is only read in this preview branch.
            setPreviewBitmap(shareBean.shotBitmap)

            // 已登录时默认带名片
            if (UserManager2.isLoggedIn) {
                // Checking a radio fires the group listener when it changes the selection. So a
                // logged-in user gets the card filled and the open id requested right away.
                findViewById<RadioButton>(R.id.radio_left)?.isChecked = true
            } else {
                findViewById<RadioButton>(R.id.radio_right)?.isChecked = true
            }
        } else {
            findViewById<RadioGroup>(R.id.share_radio_group)?.visibility = View.GONE
            mPreviewRoot?.visibility = View.GONE
        }
        // 分享类型列表
        updateShareTypeList(shareBean.shareTypeList)

    }


}
