/*
 * Static helpers for the house-detail screens: they read login state, token and user from the
 * login provider that the router resolves at path /login/service, and format addresses,
 * sales-status tags, property-type text and static map image URLs from building and address
 * entities. No state is kept between calls, so every login query resolves the provider again.
 * buildMapImageUrl is the only caller here of buildStaticMapUrlTemplate and fills its four
 * placeholders. The null-safe text helpers feed the address builders, so a literal "null" from the
 * data never reaches the UI.
 */
package app.housedetail.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.AddrEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.housedetail.domain.TagBean
import com.alrebex.bao.housedetail.domain.TagId
import com.alrebex.lib.commonkit.utils.FileUtils
import app.context.AppContextHolder
import app.core.CommonUtils
import app.core.StoragePaths
import app.display.ScreenUtils
import app.housedetail.consult.ProductCache
import app.housedetail.request.SelectBuildRepository
import app.log.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 楼盘相关的通用工具方法：登录状态、地址文案、地图图片地址、楼盘标签等。
 */
object UserManager2 {
    /** 当前登录用户 */
    @JvmStatic
    fun currentUser(): UserInfo? =
        (ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider)?.userInfo

    /**
     * Resolves the provider on each read; a missing provider, a result of another type or a null
     * isLogin all give false.
     */
    @JvmStatic
    val isLoggedIn: Boolean
        get() = (ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider)?.isLogin == true

    /**
     * True only when the user's approve_state is 2 or 3; no provider or no user info gives false.
     */
    val isApproved: Boolean
        get() {
            val provider = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
            val info = provider?.userInfo
            return info?.approve_state == 2 || info?.approve_state == 3
        }

    /**
     * In client-C builds both value and phone must be non-empty, otherwise only the value is
     * checked; on failure the pending placeholder is returned instead of the value.
     */
    fun valueOrPending(orderValue: String?, orderPhone: String?): String? {
        val valueOrPhone = if (ENV.isClientC()) {
            orderValue.isNullOrEmpty() || orderPhone.isNullOrEmpty()
        } else {
            orderValue.isNullOrEmpty()
        }
        return if (valueOrPhone) "待定" else orderValue
    }

    /**
     * Treats null, empty and the literal text "null" alike, so address parts from the data never
     * show the word null.
     */
    fun emptyIfNullString(value: String?): String {
        if (value.isNullOrEmpty() || "null" == value) {
            return ""
        }
        return value
    }

    /**
     * 复制文本到系统剪贴板
     */
    fun copyToClipboard(label: CharSequence, text: CharSequence) {
        // Uses the context from AppContextHolder rather than a caller's context, so it can be
        // called from anywhere without an Activity.
        val cmb: ClipboardManager =
            AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        cmb.setPrimaryClip(clip)
    }

    /**
     * The file is wrapped as a URI under StoragePaths.authority and sent with the wildcard MIME
     * type, so any app in the chooser may offer to receive it.
     */
    fun shareFile(context: Context, title: String, file: File) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileUtils.uriFromFile(context, StoragePaths.authority, file)
        )
        share.type = "*/*"
        context.startActivity(Intent.createChooser(share, title))
    }

    fun currentToken(): TokenInfo? =
        (ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider)?.tokenInfo

    /**
     * Returns null when any input is missing or blank; otherwise the numeric id and first name
     * come from the entity while the passed cityCode and cityName fill the last two fields.
     */
    fun toCityInfo(cityName: String?, cityCode: String?, addersEntity: AddrEntity?): CityInfo? {
        if (cityName.isNullOrEmpty() || cityCode.isNullOrEmpty() || addersEntity == null) return null
        return try {
            // A non-numeric cityCode throws here, and the catch below logs it and returns null
            // rather than crashing.
            val cityid = addersEntity.cityCode.toLong()
            CityInfo(
                cityid,
                addersEntity.cityName,
                null,
                cityCode,
                cityName
            )
        } catch (e: Exception) {
            Logger.error("LocationView", "cover2CityInfo error" + e.message)
            null
        }
    }

    /**
     * 日期字符串 转 时间戳（秒）
     */
    fun parseTimestamp(date: String, format: String): Long {
        // Returns seconds, not milliseconds; any parse failure is printed and yields 0, which
        // callers cannot tell apart from the epoch.
        try {
            val sdf =
                SimpleDateFormat(format, Locale.getDefault())
            val parse = sdf.parse(date)
            return parse.time / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 百度静态地图地址模板；有 API key 和签名时使用 v2 接口
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun buildStaticMapUrlTemplate(): String {
        // Without a context there is no key or signature to read, so the plain template is
        // returned.
        val context: Context? = AppContextHolder.getContext()
        if (context == null) {
            return "http://api.map.baidu.com/staticimage?width=%d&height=%d&center=%s,%s&zoom=17&dpiType=ph"
        }

        val packageManager: PackageManager? = context.packageManager
        // getApplicationInfo can throw NameNotFoundException, which this method declares and
        // passes on to its caller.
        val applicationInfo: ApplicationInfo? = packageManager?.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val apiKey: String = applicationInfo?.metaData?.getString("com.baidu.lbsapi.API_KEY") ?: ""

        val sha1: String = CommonUtils.getSignatureSha1(context) ?: ""

        // Both templates keep %d,%d,%s,%s in the order width, height, longitude, latitude;
        // buildMapImageUrl formats them in exactly that order, so any placeholder change must stay
        // in step with it.
        return if (apiKey.isNotEmpty() && sha1.isNotEmpty()) {
            "http://api.map.baidu.com/staticimage/v2?ak=" + apiKey +
                "&width=%d&height=%d&center=%s,%s&zoom=17&mcode=" + sha1 + ";" + context.packageName
        } else {
            "http://api.map.baidu.com/staticimage?width=%d&height=%d&center=%s,%s&zoom=17&dpiType=ph"
        }
    }

    /**
     * 构建完整楼盘地址
     */
    fun buildFullAddress(addressEntity: AddrEntity?, buildingEntity: BuildingInfoEntity?): String {
        // Starts from the building's own address; when there is no address entity this is returned
        // unchanged.
        var fullAddress = buildingEntity?.buildAddr ?: ""
        addressEntity?.apply {
            val str = StringBuilder()
            str.append(emptyIfNullString(provName))
            // Skips repeated names, e.g. province "A", city "A", area "B", building address "C"
            // gives "ABC".
            if (!TextUtils.equals(provName, cityName)) {
                str.append(emptyIfNullString(cityName))
            }

            if (!TextUtils.equals(areaName, cityName)) {
                str.append(emptyIfNullString(areaName))
            }
            str.append(emptyIfNullString(fullAddress))
            fullAddress = str.toString()
        }
        return fullAddress
    }

    /**
     * 获取楼盘城市/区域文案
     */
    fun cityAreaText(entity: BuildingInfoEntity): String {
        // Same de-duplication as buildFullAddress: city "X" and area "X" give "X", and an empty
        // city with area "Y" gives "Y".
        val cityName = entity.buildAddrListEntity.cityName.orEmpty()
        val areaName = entity.buildAddrListEntity.areaName.orEmpty()
        if (cityName.isEmpty() && areaName.isEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        if (cityName.isNotEmpty()) {
            builder.append(cityName)
        }
        if (cityName != areaName && areaName.isNotEmpty()) {
            builder.append(areaName)
        }
        return builder.toString()
    }

    fun getSuffixAfterDot(paramString: String): String {
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null")
            return ""
        }
        Log.d("print", "paramString:$paramString")
        // Takes the text after the last dot, e.g. "a.b.pdf" gives "pdf"; a name ending in a dot
        // gives "".
        val i = paramString.lastIndexOf('.')
        if (i <= -1) {
            Log.d("print", "i <= -1")
            return ""
        }
        Log.d("print", "paramString.substring(i + 1)------>" + paramString.substring(i + 1))
        return paramString.substring(i + 1)
    }
    /**
     * 构建地图图片地址
     */
    fun buildMapImageUrl(longitude: String, latitude: String): String {
        try {
            // Shifts the latitude by a fixed 0.0018 before formatting, e.g. "30.0" becomes
            // 30.0018; a non-numeric latitude throws and the catch returns "".
            val newLatitude: Double = latitude.toDouble() + 0.0018

            val deviceScreenWidth = ScreenUtils.getScreenWidth()
            // Screen width minus 16dp margins on each side, capped at 1024px; e.g. 1080px at
            // density 3 gives 1080 - 96 = 984.
            val thumbnailMapWidth = minOf(
                deviceScreenWidth - 2 * ScreenUtils.dp2px(16f),
                1024
            )
            val thumbnailMapHeight = ScreenUtils.dp2px(140f)
            val baseStaticUrl: String = buildStaticMapUrlTemplate()

            Logger.debug("TAG", "getMapImageUrl: map img url:$baseStaticUrl")
            // Both %d values use the default locale, and the Double latitude fills a %s through
            // its plain string form.
            return  String.format(Locale.getDefault(), baseStaticUrl,
                thumbnailMapWidth,
                thumbnailMapHeight,
                longitude,
                newLatitude
            )
        } catch (exception: Exception) {
            Logger.error("LocationView", "getMapImageUrl error" + exception.message)
            return ""
        }
    }

    /**
     * 获取置业顾问
     */
    suspend fun fetchConsult(entity: BuildingInfoEntity): ConsultEntity? {
        // Only forwards to the repository with a fixed argument of 2, and must be called from a
        // coroutine.
        return SelectBuildRepository.requestConsult(2, entity)
    }

    /**
     * 获取楼盘物业类型文案，多个以「、」连接，为空时显示待定
     */
    fun buildEstatesText(entity: BuildingInfoEntity): String {
        // Property types are joined with the 、 separator; a null or empty list gives the pending
        // placeholder.
        val estateLabelList: String = if (entity.buildEstates != null && entity.buildEstates.isNotEmpty()) {
            entity.buildEstates.joinToString("、")
        } else {
            "待定"
        }
        return estateLabelList
    }

    fun buildTags(entity: BuildingInfoEntity): ArrayList<TagBean> {
        val tags = arrayListOf<TagBean>()
        // Tag order is fixed: special channel (non-C builds with isSpecialAisle 1), new building,
        // sales status, then free labels each as a DEFAULT tag.
        if (!ENV.isClientC() && entity.isSpecialAisle == 1) {
            tags.add(TagBean(TagId.SPECIAL_CHANNEL, "特别旺销项目"))
        }
        if ("1" == entity.buildIsNew) {
            tags.add(TagBean(TagId.NEW_BUILDING, "新盘"))
        }

        val status: String? = entity.buildSalesStatusName
        val tagId: TagId? = run {
            if (!status.isNullOrEmpty()) {
                // Three known status names map to their own ids; any other non-empty name becomes
                // OTHER_SALE and keeps its raw text as the tag name.
                when (status) {
                    "在售" -> TagId.ON_SALE
                    "未开盘" -> TagId.UN_SELL
                    "售罄" -> TagId.SELL_OUT
                    else -> TagId.OTHER_SALE
                }
            } else {
                null // 当status为null或空时，tagId为null
            }
        }
        val tagName = entity.buildSalesStatusName

        if (tagId != null){
            tags.add(TagBean(tagId, tagName))
        }

        val labels = entity.buildLabelNames
        if (!labels.isNullOrEmpty()) {
            labels.forEach {
                tags.add(TagBean(TagId.DEFAULT, it))
            }
        }
        return tags
    }

    fun hasValidConsult(prodId: String): Boolean {
        // True only when the cached wrapper for this product has a non-empty consult list and
        // consultType is 3.
        val info = ProductCache.getConsultWrapper(prodId)
        return !info.consultList.isNullOrEmpty() && info.consultType == 3
    }

}
