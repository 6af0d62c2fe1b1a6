/*
 * Bottom-anchored dialog that lists the share targets from a ShareBean in a grid and sends the
 * chosen one through ShareSender. When the bean asks for a card, it also shows the current user's
 * avatar, name and phone in two selectable headers. A CommonShareDialogDelegate then fetches the
 * member level to set the level icon. Choosing a header sets isShowVip and rewrites the bean's
 * destination URL with a showLevel parameter, so the shared URL carries the latest choice. The
 * delegate is attached in initCardData and detached in dismiss.
 */
package com.alrebex.bao.basebusiness.share

import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.lib.commonkit.utils.UrlUtils
import app.share.ShareDialogAdapter as ShareAdapter
import app.share.ShareBean
import app.share.ShareManager
import app.share.ShareSender
import app.share.ShareTypeInfo
import app.share.api.ShareListener
import j.d.b.d.glide.ImageLoader

/**
 **@Description: 调起分享的弹窗
 */
class CommonShareDialog(context: Context, shareBean: ShareBean, shareCallback: ShareListener) : Dialog(context, R.style.dialog_share_theme), CommonShareDialogDelegate.ImplView {

    private var mShareAdapter: ShareAdapter? = null
    private var mShareBean: ShareBean
    private var mActivity: Activity? = null
    private var mShareCallback: ShareListener? = null
    private var mUserInfo: UserInfo? = null
    private var mDelegate: CommonShareDialogDelegate? = null
    /**
     * Holds 1 or 0 and is written into the URL as showLevel; init sets it to 1 before card setup,
     * so the first initUrl call writes showLevel=1.
     */
    private var isShowVip = 0

    private var mRootView: View

    init {
        // Client B uses its own layout; both layouts must contain the ids looked up below, such as
        // tv_cancel and rcyview_share.
        mRootView = if (ENV.isClientB()) layoutInflater.inflate(R.layout.dialog_card_share, null) else layoutInflater.inflate(R.layout.dialog_card_share_c, null)

        isShowVip = 1
        mShareBean = shareBean
        // The cast throws ClassCastException for a non-Activity context; the Activity is later
        // handed to ShareSender.
        mActivity = context as Activity
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Card setup runs before setContentView, so it must find its views through mRootView
        // rather than the dialog's findViewById.
        if(mShareBean.isShowCard){
            isShowCard()
        }

        setContentView(mRootView)
        // Width is forced to match the parent while the current height is kept, and the same
        // attributes object is then written back.
        val wlp = window!!.attributes
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, wlp.height)
        window!!.setWindowAnimations(R.style.AnimBottom)
        window!!.attributes = wlp
        window!!.setDimAmount(0.65f)
        window!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        mShareCallback = shareCallback
        val types = shareBean.shareTypeList
        // shareTypeList must not be null here, or the !! throws.
        updateShareTypeList(types!!)

    }

    /**
     * Assigned only in initCardData; onGetMemberLevelSuccess reads it, and that callback comes
     * only from the delegate created in the same method.
     */
    private lateinit var levelImg: ImageView
    private fun initCardData() {
        val headerRlLy = mRootView.findViewById<LinearLayout>(R.id.share_dialog_header_ly)
        val tvStyle = mRootView.findViewById<TextView>(R.id.tv_style)
        headerRlLy.visibility = View.VISIBLE
        tvStyle.visibility = View.VISIBLE
        val headerRl = mRootView.findViewById<RelativeLayout>(R.id.share_dialog_header_rl)
        val headerRl1 = mRootView.findViewById<RelativeLayout>(R.id.share_dialog_header_rl1)
        levelImg = mRootView.findViewById(R.id.img_user_level)
        val headerIv = mRootView.findViewById<CommonImageView>(R.id.share_dialog_header_iv)
        val headerIv1 = mRootView.findViewById<CommonImageView>(R.id.share_dialog_header_iv1)
        val nameTv = mRootView.findViewById<TextView>(R.id.share_dialog_name_tv)
        val nameTv1 = mRootView.findViewById<TextView>(R.id.share_dialog_name_tv1)
        val roleTv = mRootView.findViewById<TextView>(R.id.share_dialog_role_tv)
        val roleTv1 = mRootView.findViewById<TextView>(R.id.share_dialog_role_tv1)

        // A new delegate is attached to this dialog before the level request starts, so the result
        // has a view to reach.
        mDelegate = CommonShareDialogDelegate()
        mDelegate?.onAttachView(this)
        mDelegate?.loadMemberLevel()

        val glide = ImageLoader.with(context)
        glide.load(mUserInfo?.avatar)
                .apply(RequestOptions().placeholder(R.drawable.mine_avatar_gray_b)
                        .error(R.drawable.mine_avatar_gray_b)
                        .fallback(R.drawable.mine_avatar_gray_b)
                        .transform(CircleCrop()))
                .into(headerIv)
        ImageLoader.with(context).load(mUserInfo?.avatar)
                .apply(RequestOptions().placeholder(R.drawable.mine_avatar_gray_b)
                        .error(R.drawable.mine_avatar_gray_b)
                        .fallback(R.drawable.mine_avatar_gray_b)
                        .transform(CircleCrop()))
                .into(headerIv1)

        // Falls back to a fixed label when the user has no name.
        nameTv.text = mUserInfo?.name ?: "经纪人"
        nameTv1.text = mUserInfo?.name ?: "经纪人"

        roleTv1.text = mUserInfo?.phone
        roleTv.text = mUserInfo?.phone

        initUrl()
        // Tapping the first header highlights it, clears the second, and rewrites the URL with
        // showLevel=1.
        headerRl!!.setOnClickListener {
            mActivity?.resources?.getDrawable(R.drawable.share_select_userinfo_bg)?.let { headerRl.setBackgroundDrawable(it) }
            mActivity?.resources?.getDrawable(R.drawable.share_userinfo_bg)?.let { headerRl1.setBackgroundDrawable(it) }
            isShowVip = 1
            initUrl()
        }

        // Mirror of the first header: it highlights this one and writes showLevel=0.
        headerRl1!!.setOnClickListener {
            mActivity?.resources?.getDrawable(R.drawable.share_select_userinfo_bg)?.let { headerRl1.setBackgroundDrawable(it) }
            mActivity?.resources?.getDrawable(R.drawable.share_userinfo_bg)?.let { headerRl.setBackgroundDrawable(it) }
            isShowVip = 0
            initUrl()
        }
    }

    /**
     * Builds on the current destinationUrl, which earlier calls have already changed, so each tap
     * passes the previously rewritten URL to UrlUtils.addParams.
     */
    private fun initUrl() {
        val url = mShareBean.shareEntity.destinationUrl
        val params = HashMap<String, String>()
        params["showLevel"] = isShowVip.toString()
        mShareBean.shareEntity.destinationUrl = UrlUtils.addParams(url, params)
    }

    /**
     * The card is filled only when ShareManager has a user; otherwise the header views keep their
     * layout defaults.
     */
    private fun isShowCard() {
        if(ShareManager.getUserInfo() != null){
            mUserInfo = ShareManager.getUserInfo()
            initCardData()
        }
    }

    private fun updateShareTypeList(types: List<ShareTypeInfo>) {
        mShareAdapter = ShareAdapter(context, types)
        // Dismisses first, then dispatches the type at index i of the same list the adapter was
        // built from, then reports the index to the callback.
        mShareAdapter!!.setListener { view, i ->
            dismiss()
            val shareTypeInfo = types[i]
            ShareSender.dispatchShare(mShareBean, shareTypeInfo, mActivity, mShareCallback)
            if (mShareCallback != null) {
                mShareCallback!!.onShareItemClick(i)
            }
        }

        // Column count is the list size capped at 4: 3 types give 3 columns, 7 give 4 columns over
        // two rows. The list must not be empty, since GridLayoutManager rejects a span count of 0.
        val with = if (types.size <= 4) types.size else 4
        val rcvShareList = findViewById<RecyclerView>(R.id.rcyview_share)
        rcvShareList!!.layoutManager = GridLayoutManager(context, with)
        findViewById<RecyclerView>(R.id.rcyview_share).adapter = mShareAdapter
    }


    /**
     * Detaches the delegate, if card setup created one, before the dialog closes.
     */
    override fun dismiss() {
        mDelegate?.onDetachView()
        super.dismiss()
    }

    /**
     * A null value, sent on request error, leaves the icon unchanged; otherwise memberType is
     * mapped to an icon by ShareManager.
     */
    override fun onGetMemberLevelSuccess(memberLevel: MemberLevel?) {
        if (memberLevel != null) {
                levelImg.setImageResource(ShareManager.getShareIconRes(memberLevel.memberType))
        }
    }
}
