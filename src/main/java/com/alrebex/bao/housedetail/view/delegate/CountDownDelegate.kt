/*
 * Loads a product's online-opening data in a coroutine on the presenter's main scope, caches a
 * non-null result, posts an EventBus event carrying the product id and hands the result, possibly
 * null, to the view. It also runs a one-second countdown from the server time to a target time,
 * turning each tick into day, hour, minute and second strings through CountDownFormatter. When the
 * countdown completes it reloads the data with the stored product id, so each finished countdown
 * triggers a fresh load. Detaching clears the countdown subscriptions and the loaded entity.
 */
package com.alrebex.bao.housedetail.view.delegate

import android.os.SystemClock
import app.housedetail.consult.ProductCache
import product.model.ProductId
import app.housedetail.request.SelectBuildRepository
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import io.reactivex.Observable
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * @description 处理楼盘详情的倒计时
 */
class CountDownDelegate : BasePresenter<CountDownDelegate.ImplView>() {
    interface ImplView : IView {
        fun onCountDownFinish(dt: Array<String>)

        fun onOnlineOpenSuccess(entity: OnlineOpeningEntity?)
    }

    companion object {


        const val TYPE_RENCHOU = 1

        const val TYPE_KAIPAN = 2

        const val T_DAY: Long = 24 * 60 * 60 * 1000

        const val T_HOUR: Long = 60 * 60 * 1000

        const val T_MINUTE: Long = 60 * 1000

        const val T_SECONDS: Long = 1000

        val TAG: String = CountDownDelegate::class.java.simpleName
    }

    /**
     * Holds the running countdown subscription; startCountDownTask clears it before starting so
     * only the newest timer ticks, and onDetachView clears it so no ticks reach a detached view.
     */
    private val mCompositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    var entity: OnlineOpeningEntity? = null
    /**
     * Stays null until loadOnlineOpenData runs; while it is null, reloadOnlineData does nothing.
     */
    private var mProdId: String? = null

    fun loadOnlineOpenData(prodId: String) {
        mProdId = prodId
        mMainScope.launch {
            entity = SelectBuildRepository.requestOnlineOpening(prodId)
            entity?.let {
                ProductCache.setOnlineOpening(prodId, it)
            }
            // 发送该楼盘的事件
            org.greenrobot.eventbus.EventBus.getDefault().post(ProductId(prodId))
            mView.onOnlineOpenSuccess(entity)
        }
    }

    override fun onDetachView() {
        mCompositeDisposable?.clear()
        entity = null
        super.onDetachView()
    }

    /**
     * 当倒计时完成时调用，重新加载线上开盘数据
     */
    fun reloadOnlineData() {
        mProdId?.let {
            loadOnlineOpenData(it)
        }
    }

    /**
     * @param failureTime   本轮倒计时结束后的目标时间字符串，“yyyy-MM-dd HH:mm:ss”
     * @param serverTimeStr 服务器当前现在的时间字符串，作为本次计算的当前时间
     * @param notifyOnFinish 是否在每次倒计时更新时通知回调
     */
    fun startCountDownTask(failureTime: String, serverTimeStr: String, notifyOnFinish: Boolean) {
        mCompositeDisposable?.clear()
        // A zero or negative duration makes the take count zero, so the timer completes at
        // once and triggers a reload.
        val duration = calculateDuration(failureTime, serverTimeStr)

        // 每秒发射一次，共 duration / 1000 次，并转换为剩余的天、时、分、秒
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((duration / 1000).coerceAtLeast(0))
            .map(CountDownFormatter(duration))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Array<String>> {
                override fun onComplete() {
                    reloadOnlineData()
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(timeArray: Array<String>) {
                    // Ticks go to the view only for the TYPE_RENCHOU subtype and only when the
                    // caller asked for notification; while entity is null nothing is sent, but
                    // completion still reloads.
                    if (entity?.subType == TYPE_RENCHOU && notifyOnFinish) {
                        mView.onCountDownFinish(timeArray)
                    }
                }
            })
    }

    /**
     * Returns the milliseconds from serverTimeStr to failureTime, both in yyyy-MM-dd HH:mm:ss; a
     * target 90 seconds after the server time gives 90000, which the timer turns into 90 ticks,
     * and any parse failure gives 0.
     */
    private fun calculateDuration(failureTime: String, serverTimeStr: String): Long {
        try {
            var begin = 0L
            var end = 0L
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val beginDate = sdf.parse(serverTimeStr)
                begin = beginDate.time

                // A server time that parses to the epoch itself is replaced by the device's
                // elapsed realtime.
                if (begin == 0L) {
                    begin = SystemClock.elapsedRealtime()
                }

                val endDate = sdf.parse(failureTime)
                end = endDate.time
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }

            return end - begin
        } catch (ignore: Throwable) {
        }

        return 0
    }
}
