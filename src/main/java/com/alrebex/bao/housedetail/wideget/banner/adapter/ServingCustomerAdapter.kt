/*
 * Binds a ranked list of customer entries into rows, each with a circular avatar, the customer
 * name and a "第N" rank label colored by position. The values given to setBaseInfo and
 * setTrackDataList are read only inside the click handler, so they can be set after rows are
 * bound. Tapping the recommend button passes the stored fragment manager, product id and building
 * province code, plus the row's customer data, to RecommendNavigator, then posts a
 * ModuleClickEvent and a tracker event. The navigator also receives a listener that calls startH5
 * to open the customer-editing H5 page.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity

import app.analytics.BuildingTracker
import app.core.joinNonEmpty
import shared.app.core.base.view.ViewUtils
import app.housedetail.share.RecommendNavigator
import j.d.b.d.glide.ImageLoader

import org.greenrobot.eventbus.EventBus

class ServingCustomerAdapter(context: Context, layoutResId: Int, datas: List<ServingCustomerEntity>?) : CommonAdapter<ServingCustomerEntity>(context, layoutResId, datas) {

    /**
     * Stays null until setTrackDataList is called. On click, each entry's toString is joined into
     * one value for the tracker.
     */
    private var mTrackData: List<ServingCustomerEntity>? = null

    // 产品Id
    private var mProdId: String? = null
    private var mBuildingInfoEntity: BuildingInfoEntity? = null
    private var mFragmentManager: FragmentManager? = null
    private var mFrom: String? = null

    /**
     * Only stores the values, which are read when a button is clicked.
     */
    fun setBaseInfo(from: String?, prodId: String?, buildingInfoEntity: BuildingInfoEntity?, fragmentManager: FragmentManager?) {
        mFrom = from
        mProdId = prodId
        mBuildingInfoEntity = buildingInfoEntity
        mFragmentManager = fragmentManager
    }


    fun setTrackDataList(trackData: List<ServingCustomerEntity>) {
        mTrackData = trackData
    }

    override fun convert(holder: ViewHolder, t: ServingCustomerEntity?, position: Int) {
        val headIcon = holder.getView<ImageView>(R.id.img_head)
        val tvName = holder.getView<TextView>(R.id.tv_user_name)
        val tvRank = holder.getView<TextView>(R.id.tv_rank)
        val btnRecommendTx = holder.getView<Button>(R.id.btn_recommend)

        // Reads the photo from datas[position] rather than t. One default drawable serves as
        // placeholder, error image and fallback, so a missing or failing URL still shows it.
        ImageLoader.with(mContext).load(datas[position].externalPhoto).apply(RequestOptions()
                .placeholder(R.drawable.ic_serving_customer_default) // 加载成功之前占位图
                .error(R.drawable.ic_serving_customer_default) // 加载错误之后的错误图
                .fallback(R.drawable.ic_serving_customer_default) // URL为空时显示的图
                .transform(CircleCrop())).into(headIcon)

        tvName.text = t?.customerName
        // The rank is 1-based, so position 0 shows "第1" and position 4 shows "第5".
        tvRank.text = "第${position + 1}"

        // Positions 0, 1 and 2 each get their own color, and every later position shares one
        // color.
        when (position) {
            0 -> {
                ViewUtils.setTextColor(tvRank, ContextCompat.getColor(mContext, R.color.color_DD000F))
            }
            1 -> {
                ViewUtils.setTextColor(tvRank, ContextCompat.getColor(mContext, R.color.color_FE5A00))
            }
            2 -> {
                ViewUtils.setTextColor(tvRank, ContextCompat.getColor(mContext, R.color.color_FF8800))
            }
            else -> {
                ViewUtils.setTextColor(tvRank, ContextCompat.getColor(mContext, R.color.color_5B616C))
            }
        }
        btnRecommendTx.setOnClickListener(object : View.OnClickListener {


            // The customer is looked up as datas[position] when the click happens, not when the
            // row is bound.
            override fun onClick(v: View?) {
                //加载本楼盘的推荐信息
                RecommendNavigator
                        .openRecommend(mContext,
                                mFragmentManager,
                                datas[position].customerName,
                                datas[position].phoneNo,
                                datas[position].idenNo,
                                mBuildingInfoEntity?.buildAddrListEntity?.provCode,
                                mProdId,
                                datas[position].purchaseIntention?.focus,
                                datas[position].purchaseIntention?.product, View.OnClickListener {
                            // 点击以盘配客打开h5
                            startH5(datas[position].customerId)

                        })
                // Posted right after openRecommend returns, on every click.
                EventBus.getDefault().post(ModuleClickEvent("以盘配客", mProdId))
                // Sends the whole tracked list together with the clicked entry's toString and the
                // source string from setBaseInfo.
                BuildingTracker.trackRecommendHimClick(mBuildingInfoEntity, joinNonEmpty(mTrackData?.map { it.toString() }), datas[position].toString(), mFrom)

            }
        })

    }

    /**
     * 打开h5 修改客户信息
     *
     * @param customerId 客户id
     */
    private fun startH5(customerId: String?) {
        // The id goes in through %s, so a null id becomes the text "null" in the URL.
        val url = String.format("/customer/add?customerId=%s", customerId)
        val postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
                .withString("url", url)
                .withString("toolBarTitle", mContext.getString(R.string.customer_modify_title))
        // Resolves the route's destination class and extras so a plain Intent can launch it with
        // mContext.
        LogisticsCenter.completion(postcard)
        mContext.startActivity(Intent(mContext, postcard.destination).putExtras(postcard.extras))
    }
}
