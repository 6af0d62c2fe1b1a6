/*
 * Presenter that fetches a product's online-opening entity, caches it in ProductCache, posts
 * ProductId and ProductOption events, and runs one-second countdowns whose formatted ticks go to
 * the view. loadOnlineOpenData stores the product id that reloadOnlineData, the countdown events
 * and the login listener reuse, so it has to run before a countdown starts or those events carry
 * an empty id. Each countdown subscription is kept in mCompositeDisposable and ends by reloading
 * the data. onAttachView registers a login listener that re-checks the mock phase after login, and
 * onDetachView clears the countdowns and unregisters that listener.
 */
package com.alrebex.bao.housedetail.view.delegate

import android.os.SystemClock

import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity

import com.alibaba.android.arouter.launcher.ARouter
import com.bao.app.base.util.SelectBuildUtils
import app.housedetail.consult.ProductCache
import product.model.ProductId
import product.model.ProductOption
import app.housedetail.request.SelectBuildRepository
import app.log.Logger

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import kotlinx.coroutines.launch

class SelectBuildCountdownDelegate : BasePresenter<SelectBuildCountdownDelegate.ImplView>() {
    companion object {
        private val TAG = SelectBuildCountdownDelegate::class.java.simpleName
        /**
         * Millisecond units shared with both formatters; T_DAY works out to 86,400,000.
         */
        const val T_SECONDS = 1000L
        const val T_MINUTE = 60 * T_SECONDS
        const val T_HOUR = 60 * T_MINUTE
        const val T_DAY = 24 * T_HOUR
    }

    /**
     * Set once this presenter has posted the open-state event for its product; another product's
     * presenter posts its own.
     */
    var isPostEventMsg = false

    /**
     * Latest entity from the repository; it stays null until a load finishes or when the request
     * returns null, and the failure-time countdown reads its subType and showType on every tick.
     */
    var mEntity: SelectBuildOpenEntity? = null
    /**
     * clear() in onDetachView disposes every countdown added here while keeping the container
     * usable for later ones.
     */
    val mCompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private var mProdId: String? = null
    private var loginService: ILoginProvider? = null
    private var loginListener: ILoginListener? = null

    interface ImplView : IView {
        fun onCountDownFinish(countDownTime: Array<String>)
        fun onOnlineOpenSuccess(entity: SelectBuildOpenEntity?)
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm:ss" and returns end minus start in ms, e.g. an end
     * one hour after the start gives 3,600,000. A start that parses to 0 is replaced by
     * SystemClock.elapsedRealtime(). Any exception yields 0, which makes a countdown take 0 ticks
     * and complete at once.
     */
    private fun calculateDuration(timeE: String?, timeS: String?): Long {
        return try {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var timeSDate = sdf.parse(timeS)?.time ?: 0L
                if (timeSDate == 0L) {
                    timeSDate = SystemClock.elapsedRealtime()
                }
                val timeEDate = sdf.parse(timeE)?.time ?: 0L
                timeEDate - timeSDate
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * The id is stored before launching so reloadOnlineData and the login listener can request
     * again. The cache is written only for a non-null entity, but the event and the view callback
     * fire either way.
     */
    fun loadOnlineOpenData(prodId: String) {
        mProdId = prodId
        mMainScope.launch {
            mEntity = SelectBuildRepository.requestSelectBuildOpen(prodId)
            mEntity?.also {
                ProductCache.setSelectBuildOpen(prodId, it)
            }
            // Posted after the cache write, so a subscriber that reads ProductCache for this id
            // finds the new entity.
            org.greenrobot.eventbus.EventBus.getDefault().post(ProductId(mProdId ?: ""))
            mView.onOnlineOpenSuccess(mEntity)
        }
    }

    /**
     * 倒计时至 pair.second；pair.first 为 true 且 openShowTime 到达时发送一次开盘状态事件
     */
    fun startCountDownTask(pair: Pair<Boolean, String?>, serverTimeStr: String, entity: SelectBuildOpenEntity, openShowTime: String) {
        // The mock phase is only tracked when pair.first is true and openShowTime is set;
        // mockDuration is then the ms from server time to openShowTime, or 0 if that time has
        // already passed.
        var isOverMock = false
        var mockDuration = 0L
        if (openShowTime.isNotEmpty() && pair.first) {
            isOverMock = SelectBuildUtils.isExpired(openShowTime, serverTimeStr)
            if (!isOverMock) {
                mockDuration = calculateDuration(openShowTime, serverTimeStr)
            }
        }
        val productId = mProdId ?: ""
        // An immediate ProductOption event: true when pair.first is false, otherwise whether the
        // open-show time has already passed.
        if (!pair.first) {
            org.greenrobot.eventbus.EventBus.getDefault().post(ProductOption(productId, true))
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(ProductOption(productId, isOverMock))
        }
        // Throws if pair.second is null. The tick count is duration divided by 1000, so 90500 ms
        // gives 90 ticks after the first one at 0; a negative duration gives a count of 0.
        val duration = calculateDuration(pair.second!!, serverTimeStr)
        val countDown = Observable.interval(0, 1, TimeUnit.SECONDS).take((duration / T_SECONDS).coerceAtLeast(0L))
        // Work is subscribed on the io scheduler and observed on the main thread, so view calls in
        // onNext and the reload in onComplete run on the main thread.
        countDown.map(CountdownTimeFormatter(duration))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Array<String>> {

                    // Reached after the last tick, or right away when the take count is 0.
                    override fun onComplete() {
                        // 销控期已截止 刷新请求接口
                        reloadOnlineData()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(t: Array<String>) {
                        // mockDuration drops by 1000 per tick: from 2500 the ticks leave 1500,
                        // 500, then -500, and the event is posted on that third tick; when
                        // isOverMock is already true it is posted on the first tick.
                        val mockEnd = mockDuration - T_SECONDS
                        mockDuration = mockEnd
                        if (!isPostEventMsg) {
                            if (openShowTime.isNotEmpty() && pair.first) {
                                if (!(isOverMock || mockEnd > 0)) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(ProductOption(mProdId ?: "", true))
                                    // This class sets the flag back to false only at construction,
                                    // so the event goes out at most once per presenter, even
                                    // across several countdown starts.
                                    isPostEventMsg = true
                                }
                            }
                        }
                        mView.onCountDownFinish(t)
                    }
                })
    }

    /**
     * Counts down to failureTime; ticks still run for a subType 1 entity, but the view only gets
     * them when showType is 1, and completion still reloads the data.
     */
    fun startCountDownTask(failureTime : String,serverTimeStr: String) {
        val duration = calculateDuration(failureTime, serverTimeStr)
        Observable.interval(0, 1, TimeUnit.SECONDS).take((duration / T_SECONDS).coerceAtLeast(0L))
                .map(CountdownTimeFormatterAlt(duration))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Array<String>> {

                    override fun onComplete() {
                        // 销控期已截止 刷新请求接口
                        reloadOnlineData()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(t: Array<String>) {
                        // mEntity is read on each tick, so a reload that swaps the entity changes
                        // which later ticks reach the view.
                        if (mEntity?.subType == 1) {
                            // 模拟选房时不刷新倒计时
                        } else {
                            if (mEntity?.showType == 1) {
                                mView.onCountDownFinish(t)
                            }
                        }

                    }
                })
    }

    /**
     * Does nothing until loadOnlineOpenData has stored an id.
     */
    fun reloadOnlineData() {
        mProdId?.also {
            loadOnlineOpenData(it)
        }
    }

    override fun onDetachView() {
        // Disposing the countdowns first stops onNext and onComplete from reaching the view after
        // detach.
        mCompositeDisposable.clear()
        loginService?.unRegisterLoginListener(loginListener)
        loginService = null
        this.loginListener = null
        super.onDetachView()
    }

    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        loginListener = object : ILoginListener {
            override fun onLoginFailed(errCode: String, errMsg: String) {

            }

            // Re-requests the entity after login and caches it when non-null. If the previously
            // cached entity was a mock (subType 1) whose mockEndTime has passed by the new server
            // time, the user is told the mock session ended, the view is refreshed and
            // ProductOption false is posted.
            override fun onLoginSuccess(tokenInfo: TokenInfo) {
                mMainScope.launch {
                    val data = SelectBuildRepository.requestSelectBuildOpen(mProdId ?: "")
                    // Read before the write below, so the check uses the earlier entity's
                    // mockEndTime and subType rather than the fresh data.
                    val cache = ProductCache.getSelectBuildOpen(mProdId ?: "")
                    if (data != null) {
                        ProductCache.setSelectBuildOpen(mProdId ?: "", data)
                    }
                    if (cache != null && data != null && !data.serverTime.isNullOrEmpty() && !cache.mockEndTime.isNullOrEmpty() && cache.subType == 1) {
                        val isOverMock = SelectBuildUtils.isExpired(cache.mockEndTime, data.serverTime
                                ?: "")
                        if (isOverMock) {
                            ToastBao.showLong("模拟选房活动已结束")
                            Logger.debug(TAG, "模拟选房结束")
                            mView.onOnlineOpenSuccess(data)
                            org.greenrobot.eventbus.EventBus.getDefault().post(ProductOption(mProdId ?: "", false))
                        }
                    }
                }
            }

            override fun onLogout(tokenValid: Boolean) {

            }
        }
        loginService?.registerLoginListener(loginListener)
    }
}
