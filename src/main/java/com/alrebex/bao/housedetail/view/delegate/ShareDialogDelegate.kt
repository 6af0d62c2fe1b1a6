/*
 * Collects the data a share dialog needs (a cover image URL, discount text, the user's openId and
 * the member level) and hands each result to the attached view through its matching ImplView
 * callback. The cover and discount requests run as coroutines in mMainScope. The openId is read
 * straight away from a login provider looked up through ARouter. The member level is parsed from a
 * cached JSON response on an io thread and delivered on the main thread. The four loads share no
 * state, so they can be called in any order.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.model.UserModel
import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.housedetail.request.SelectBuildRepository

class ShareDialogDelegate : BasePresenter<ShareDialogDelegate.ImplView>() {


    companion object {
        val TAG: String = ShareDialogDelegate::class.java.simpleName
    }

    /**
     * 小程序卡片封面
     */
    fun loadAppletIcon() {
        mMainScope.launch {
            val entity = SelectBuildRepository.requestCoverInfo()
            // A null entity still reaches the view, as a null URL.
            mView.onLoadAppletSuccess(entity?.imgUrl)
        }
    }

    /**
     * 优惠信息
     */
    fun loadDiscount() {
        mMainScope.launch {
            val discount = SelectBuildRepository.requestPolicyText()
            mView.onLoadDiscountSuccess(discount)
        }
    }

    fun loadOpenId() {
        val loginProvider =
            ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        // If no ILoginProvider is registered at "/login/service", or it has no user, an empty
        // string is sent, which keeps the non-null parameter of onLoadOpenIdSuccess satisfied.
        val openId = loginProvider?.userInfo?.openId ?: ""
        mView.onLoadOpenIdSuccess(openId)
    }

    /**
     * 获取等级
     */
    fun loadMemberLevel() {
        // The parsing in MemberLevelEmitter runs on Schedulers.io(), and the callbacks below run
        // on the Android main thread.
        Observable.create(MemberLevelEmitter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<MemberLevel>() {
                // A failure goes through the same callback as a success, with null, so the view
                // handles both outcomes in one place.
                override fun onError(t: Throwable) {
                    mView?.onGetMemberLevelSuccess(null)
                }

                override fun onNext(t: MemberLevel) {
                    mView?.onGetMemberLevelSuccess(t)
                }

                override fun onComplete() {}

            })

    }


    object MemberLevelEmitter : ObservableOnSubscribe<MemberLevel> {
        override fun subscribe(emitter: ObservableEmitter<MemberLevel>) {
            val response = UserModel.memberLevel
            // The anonymous TypeToken subclass keeps the generic type BaseResp<MemberLevel>, which
            // Gson needs to build the nested data object.
            val typeToken = object : TypeToken<BaseResp<MemberLevel>>() {}
            val resp: BaseResp<MemberLevel>? =
                GsonUtil.jsonToObject(response.response, typeToken.type)
            if (resp != null && resp.isSuccessful) {
                emitter.onNext(resp.data)
            } else {
                // A null parse result or an unsuccessful response becomes an error whose message
                // is the stored response code.
                emitter.onError(Throwable(response.code.toString()))
            }
        }
    }


    interface ImplView : IView {
        fun onLoadAppletSuccess(imgUrl: String?)
        fun onLoadDiscountSuccess(discount: String?)
        fun onLoadOpenIdSuccess(openId: String)
        fun onGetMemberLevelSuccess(memberLevel: MemberLevel?)
    }
}
