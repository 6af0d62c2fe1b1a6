/*
 * Presenter that loads the user's member level on an io scheduler and reports it to its view on
 * the main thread. The shared MemberLevelFetcher performs the request; each value goes to
 * onGetMemberLevelSuccess, and any error is reported as null.
 */
package com.alrebex.bao.basebusiness.share

import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class CommonShareDialogDelegate : BasePresenter<CommonShareDialogDelegate.ImplView>() {

    interface ImplView : IView {
        fun onGetMemberLevelSuccess(memberLevel: MemberLevel?)
    }

    fun loadMemberLevel() {
        // mView?. skips the callback if no view is attached when the result arrives.
        Observable.create(MemberLevelFetcher.memberLevelSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<MemberLevel>() {
                    // Left empty because the fetcher never calls onComplete.
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        mView?.onGetMemberLevelSuccess(null)
                    }

                    override fun onNext(t : MemberLevel) {
                        mView?.onGetMemberLevelSuccess(t)
                    }

                })
    }
}
