/*
 * Starts the third-party SDKs the app uses, each with the application context from
 * AppContextHolder. initAll runs them in a fixed order: analytics, crash reporting, map plus
 * location, the push-based logger, then IM. The analytics and crash steps read getPublishChannel
 * and pass the channel on only when it is non-empty, so an empty channel leaves that SDK setting
 * untouched.
 */
package app.consumer.init

import com.baidu.mapapi.SDKInitializer
import com.alrebex.bao.basebusiness.Im.ImManager
import com.alrebex.lib.commonkit.utils.AppInfoUtils
import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.tencent.bugly.crashreport.CrashReport
import app.context.AppContextHolder
import app.core.getPublishChannel
import app.location.LocationManager2
import app.push.message.PushReceiveManager

/**
 * desc: 三方sdk
 */
object SdkInitializer {

    fun initMap() {
        SDKInitializer.initialize(AppContextHolder.getInstance())
        LocationManager2.getInstance(AppContextHolder.getInstance()).start()
    }

    /**
     * 腾讯bugly
     */
    fun initCrashReport() {
        val app = AppContextHolder.getInstance()
        val appPackageName = app.packageName
        val processName = AppInfoUtils.getCurrentProcessName(AppContextHolder.getInstance())
        val strategy = CrashReport.UserStrategy(AppContextHolder.getInstance())
        strategy.appVersion = "V1.10.16_202212091509"
        // Crash upload is turned on only for the main process. That is when the process name
        // equals the package name, or when the name comes back null or empty.
        strategy.setUploadProcess(processName.isNullOrEmpty() || processName == appPackageName)
        getPublishChannel().takeIf { it.isNotEmpty() }?.let {
            strategy.setAppChannel(it) //设置渠道
        }
        CrashReport.initCrashReport(AppContextHolder.getInstance(), strategy)
    }

    /**
     * 初始化 GrowingIO
     */
    fun initGrowingIO() {
        val configuration = Configuration()
            .setProjectId("YOUR_GROWINGIO_PROJECT_ID")//必填
            .setDataSourceId("YOUR_GROWINGIO_DATA_SOURCE_ID")//必填
            .setURLScheme("growing.YOUR_URL_SCHEME_ID")//必填，跳转回 App 是的URLScheme
            .setTestMode(false)
            .setDebugMode(false)
            .setTrackerHost("https://tracker.example")//设置用户数据上报地址
        getPublishChannel().takeIf { it.isNotEmpty() }?.let {
            configuration.channel = it
        }
        GrowingIO.startWithConfiguration(
            AppContextHolder.getInstance(),
            configuration
        ) //第二个参数设置为 configuration
    }

    /**
     * 初始化 ALog
     */
    fun initLogger() {
        // The object returned by createPushImpl is used here only to switch on debug mode; no
        // reference to it is kept.
        val logger = PushReceiveManager.createPushImpl(AppContextHolder.getInstance(), -1)
        logger.setDebugMode(true)
    }

    /**
     * 初始化 云信（IM的...）
     */
    fun initIm() {
        ImManager.getInstance().init()
    }

    /**
     * The steps run synchronously in this order, so an exception from one skips all the later
     * ones.
     */
    fun initAll() {
        initGrowingIO()
        initCrashReport()
        initMap()
        initLogger()
        initIm()
    }
}
