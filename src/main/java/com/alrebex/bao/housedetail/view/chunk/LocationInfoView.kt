/*
 * Shows a building-location chunk with a map snapshot, the building name and the full address.
 * Tapping the "more" link, the snapshot or the address row opens a map screen, and long-pressing
 * the row copies the address. Data arrives in two parts: building info from setBuildingInfo or
 * setData, and a SupportEntity holding coordinates from setData or from LocationDelegate's
 * onSupportSuccess. updateData always stores the address entity but fills the snapshot and text
 * only once a SupportEntity with a location is present. Because of that, whichever part arrives
 * last completes the display.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.CommonUtils
import app.housedetail.share.UserManager2
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.AddrEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.LocationDelegate
import com.alrebex.lib.commonkit.utils.GsonUtil

class LocationInfoView(context: Context) : BaseChunkView(context), LocationDelegate.ImplView {

    override fun getTAG(): String = "5"
    val mDelegate = LocationDelegate()

    var mBuildingNameView: TextView? = null
    var mBuildingAddressView: TextView? = null

    var mAddersEntity: AddrEntity? = null

    //用于跳转
    var mSupportEntity: SupportEntity? = null

    init {
        mDelegate.onAttachView(this)

        setMoreDesc("查看位置")
        setTitle("楼盘位置")

        val layout  = findViewById<View>(R.id.map_building_navi_layout)
        mBuildingNameView = findViewById<TextView>(R.id.map_building_name)
        mBuildingAddressView = findViewById<TextView>(R.id.map_building_address)

        mBuildingNameView?.maxLines = 2
        mBuildingAddressView?.maxLines = 2

        //点击更多，去地图导航界面
        setOnMoreClickListener(object :ClickListener{
            override fun onClick() {
                //点击更多，去地图导航界面
                startMapNaviActivity()
            }

        })


        //点击位置图，去地图导航界面
        findViewById<CommonImageView>(R.id.map_snap_shot)
                .setOnClickListener(View.OnClickListener { view -> startMapNaviActivity() })

        //点击地图，去地图导航界面
        layout . setOnClickListener (View.OnClickListener { view -> startMapNaviActivity() })

        //长按拷贝地址
        layout . setOnLongClickListener (View.OnLongClickListener { view ->
            val address = UserManager2.buildFullAddress(mAddersEntity, mBuildInfo)
            // Empty or null addresses are not copied.
            if (!address.isNullOrEmpty()) {
                CommonUtils.copyToClipboard(context, address)
            }
            // Returning true consumes the long press, so the click listener does not also open the
            // map.
            true
        })
    }

    private fun startMapNaviActivity() {
        // Without building info there is no event and no navigation.
        val buildInfo = mBuildInfo ?: return
        org.greenrobot.eventbus.EventBus.getDefault().post(ModuleClickEvent("楼盘位置", buildInfo.prodId))

        //获取城市信息
        val longitude = mSupportEntity?.longitude
        val latitude = mSupportEntity?.latitude
        val cityInfo: CityInfo? = UserManager2.toCityInfo(longitude, latitude, mAddersEntity)

        val address = UserManager2.buildFullAddress(mAddersEntity, buildInfo)


        // The C client opens the nearby-POI map with building fields and request code 10001. Other
        // clients open map navigation with the combined full address.
        if (ENV.isClientC()) {
            ARouterUtil.openNearbyPoiMap("", buildInfo.buildName, buildInfo.buildId, buildInfo.buildAddr, cityInfo, false, GsonUtil.toJson(buildInfo), "楼盘详情", 10001)
        } else { //其他版本
            //跳转楼盘地图
            ARouterUtil.openMapNavi(buildInfo.buildName, address, cityInfo, GsonUtil.toJson(mBuildInfo), "楼盘详情")
        }
    }

    private fun updateData(info: BuildingInfoEntity) {
        //设置基础地址信息
        mAddersEntity = info.buildAddrListEntity

        //有位置信息，显示地图
        if (mSupportEntity != null && !mSupportEntity!!.isLocationEmpty()) {
            findViewById<CommonImageView>(R.id.map_snap_shot)
                    . loadImage (UserManager2.buildMapImageUrl(mSupportEntity!!.longitude!!, mSupportEntity!!.latitude!!))
            mBuildingNameView?.setText(info.buildName)
            mBuildingAddressView?.setText(UserManager2.buildFullAddress(mAddersEntity, info))
        }
    }


    override fun initChunkContentView(): View {
        return inflate(getContext(), R.layout.ap_loction_info_layout, null)
    }


    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun onSupportSuccess(entity: SupportEntity?) {
        mSupportEntity = entity

        var showable = true
        // A null entity or one without a location hides the chunk, reported as code 13 with false.
        if (entity == null || entity.isLocationEmpty()) {
            showable = false
        } else {
            // If building info is not set yet, setBuildingInfo fills the views later, because
            // mSupportEntity is already stored.
            mBuildInfo?.let { updateData(it) }
        }
        mChunkLister?.onBuildChunkChange(13, showable)

    }


    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        updateData(buildingInfo)
    }

    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
       // The building id becomes the prod id, which setProdId also forwards to the delegate.
       setProdId(buildingInfo.buildId)

        //设置支持服务配置信息
        mSupportEntity = chunkBean.contentBean as? SupportEntity
        updateData(buildingInfo)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // Keeps the delegate's prod id in step with the view's.
        mDelegate.setProdId(prodId)
    }
}
