/*
 * Runs the app's startup setup in two phases. init first captures the application context and
 * starts ARouter. It then runs a fixed chain of setup calls on the calling thread in
 * initInMainThread, and afterwards starts a background HandlerThread through startInitThread. The
 * background thread gets one posted task that sets up city info, the message center, the download
 * manager and the captcha config, in that order. Several setup methods read the context field, so
 * init must run before them. getInstance creates the shared instance lazily with double-checked
 * locking.
 */
package app.consumer.init;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DecodeFormat;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaConfig;
import com.alrebex.bao.login.model.LoginManager;
import app.wallet.WalletManager;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.alrebex.lib.http.core.HttpClientManager;
import com.alrebex.lib.http.core.InitializationConfig;

import ad.manager.AdCenterManager;
import app.analytics.SessionTracker;
import j.d.b.bridge.BridgeConfig;
import app.building.config.BuildConfigModel;
import app.city.manager.CityInfoManager;
import app.context.AppContextHolder;
import app.core.AppConfig;
import app.core.CurrentUserProvider;
import app.download.DownloadManager;
import app.home.model.HomeModel;
import app.login.HttpLoggingInterceptor2;
import app.image.AppHolder;
import app.image.DiskCacheConfig;
import app.image.DiskCacheFactory;
import app.image.ImageLoaderConfig;
import app.image.MemoryCacheParams;
import app.log.Logger;
import app.message.center.MessageCenter;
import app.storage.database.ModuleRouter;
import app.statistics.AppContext;
import app.statistics.StatisticsConfig;
import crash.report.CrashReporter;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import network.NetworkInit;

import java.util.Arrays;

/**
 * 启动时初始化
 */

public class InitManager {
    public static InitManager instance = null;
    /**
     * handler and handlerThread stay null until startInitThread runs.
     */
    public InitHandler handler = null;
    public HandlerThread handlerThread = null;
    /**
     * init sets this from AppContextHolder. initStatistics, initLocationSdk, initHttpClient and
     * initImageLoader read it, while the other steps fetch the context themselves.
     */
    public Context context = null;

    public static InitManager getInstance() {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager();
                }
            }
        }

        return instance;
    }

    public void init() {
        context = AppContextHolder.getContext();
        ARouter.init(AppContextHolder.getInstance());

        // The main-thread chain completes before the background thread exists, so everything it
        // sets up is in place before the posted task starts.
        initInMainThread();
        startInitThread();
    }

    public final void initCrashReport() {
        CrashReporter.init(AppContextHolder.getContext());
    }

    public final void initActivityLifecycle() {
        ActivityLifeCycleManager.getInstance().init(AppContextHolder.getContext());
        SessionTracker.getInstance().register(AppContextHolder.getInstance());
    }

    public final void initThirdPartySdks() {
        SdkInitializer.INSTANCE.initAll();
        AdCenterManager.INSTANCE.init();
        HomeModel.INSTANCE.initData();
        BuildConfigModel.INSTANCE.initData();
    }


    public final void initStatistics() {
        AppContext.init(context, new StatisticsConfig(11016, 3, "prod", "202212091509", false));
    }

    public final void initLocationSdk() {
        ModuleRouter.getInstance().init(context);
    }

    public final void initPushSdk() {
        DownloadManager.getInstance().init(AppContextHolder.getContext());
    }

    public final void initEnv() {
        ENV.init("B_APP", 3, 11016, "1.10.16");

        ENV.WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        ENV.TX_IM_APP_ID = 0;
        // The VR tour's voice room (TrtcRoom) needs the TRTC app id; it is given as the system property app.trtc.appid.
        ENV.TX_TRTC_APP_ID = Integer.getInteger("app.trtc.appid", 0);

        ENV.HAOFANGTONG_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

        ENV.ONLINE_STORE_MINI_PROGRAM_ID = "YOUR_ONLINE_STORE_MINI_PROGRAM_ID";
    }

    public final void initErrorHandler() {
        // The global RxJava error handler only logs the message, so errors RxJava cannot deliver
        // are swallowed instead of going to the default handling, which rethrows them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d("InitManager", "initErrorHandler error=" + throwable.getMessage());
            }
        });
    }


    public final void initHttpClient() {
        NetworkInit.init(context);
        InitializationConfig.Builder builder = InitializationConfig.newBuilder(context);
        builder.addInterceptor(new HttpLoggingInterceptor2());
        // ENV is read here after initEnv has already run earlier in initInMainThread.
        builder.hostList(Arrays.asList(ENV.getBaseHost(), ENV.jalmeTiaHost));
        HttpClientManager.getInstance().init(builder.build());
    }

    public final void initImageLoader() {
        final DiskCacheConfig diskCacheConfig = DiskCacheFactory.create(context);
        final ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is the per-app heap limit in megabytes. For example, 256 selects
        // ARGB_8888, while 96 selects RGB_565, which uses half the bytes per pixel.
        int outMemoryCacheSize = systemService.getMemoryClass();

        final ImageLoaderConfig.Builder mBuilder = new ImageLoaderConfig.Builder();

        // 20MB
        MemoryCacheParams mMemoryCacheParams = new MemoryCacheParams(
                20971520L,
                20971520L);
        mBuilder.setMemoryCacheParams(mMemoryCacheParams);
        mBuilder.setDiskCacheConfig(diskCacheConfig);
        DecodeFormat decodeFormat = outMemoryCacheSize >= 128 ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
        mBuilder.setDecodeFormat(decodeFormat);
        final ImageLoaderConfig imageLoaderConfig = mBuilder.build();
        AppHolder.getInstance().init(context, imageLoaderConfig);
    }

    public final void startInitThread() {
        handlerThread = new HandlerThread("InitManagerThread");
        handlerThread.start();
        // The handler is bound to the new thread's looper, so the Runnable from postInitTask runs
        // there and not on the main thread.
        handler = new InitHandler(handlerThread.getLooper());

        postInitTask();
    }

    public final void initInMainThread() {
        // The start time is used only for the elapsed-time figure in the End log line.
        long startTime = System.currentTimeMillis();

        initStageOne();
        initStageThree();
        initStatistics();
        initStageTwo();
        //初始化环境变量
        initEnv();
        Logger.debug("InitManager", "initInMainThread Start...");

        AppConfig.INSTANCE.initTbs();

        initCrashReport();

        initThreadCenter();

        initHttpClient();

        initActivityLifecycle();

        //初始化图片库
        initImageLoader();

        initLocationSdk();
        //登录
        initLoginManager();

        // HomeModel and BuildConfigModel load their data at this point, after the HTTP client and
        // login have been set up.
        initThirdPartySdks();
        //参数设置
        initSdkSettings();
        // 未处理的异常处理
        initErrorHandler();

        Logger.debug("InitManager", "initInMainThread End... Use Time = " + (System.currentTimeMillis() - startTime));
    }

    public final void postInitTask() {

        // A single Runnable runs the deferred steps in order; an exception in one step stops the
        // steps after it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("InitManager", "InitInHandlerThread Start...");

                //初始化城市信息
                CityInfoManager.getInstance().init();

                runDeferredServices();

                initPushSdk();
                CaptchaConfig.init("YOUR_CAPTCHA_APP_ID");
                Logger.debug("InitManager", "InitInHandlerThread End...");
            }
        });
    }

    //参数设置
    public final void initSdkSettings() {
        BridgeConfig.setConfig(CurrentUserProvider.getJsBridgeConfig());
    }

    public final void initLoginManager() {
        LoginManager.getInstance().init();
        // WalletManager is registered right after LoginManager.init, so it listens on an already
        // initialised LoginManager.
        LoginManager.getInstance().registerLoginListener(WalletManager.INSTANCE);
    }

    public final void runDeferredServices() {
        MessageCenter.getInstance().init();
    }

    public final void initThreadCenter() {
        ThreadCenter.init();
    }

    public final void initStageOne() {
    }

    public final void initStageTwo() {
    }

    public final void initStageThree() {
    }

    /**
     * The class is static, so it holds no reference to InitManager. handleMessage ignores every
     * message, so the thread only does work through posted Runnables.
     */
    public static final class InitHandler extends Handler {

        public InitHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

}
