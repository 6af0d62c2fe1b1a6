/*
 * Fetches mail messages from the server's inline endpoint for a message detail list.
 * loadImailInlineList posts the caller's parameters on a new thread, parses the reply as a
 * BaseResp of MessageBean items and delivers the data on the main thread. The loadMore flag
 * selects the refresh callbacks or the load-more callbacks, for both success and failure.
 */
package com.alrebex.bao.communication.presenter;

import app.log.Logger;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IListView;
import com.alrebex.bao.communication.core.MessageBean;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MessageListPresenter extends BasePresenter<MessageListPresenter.IView> {
    public static final String TAG = "MessageListDetailPresenter";

    /**
     * The params map becomes the request body unchanged, so any paging keys are whatever the
     * caller puts in it.
     */
    public void loadImailInlineList(final Map<String, Object> params, final boolean loadMore) {
        Observable.fromCallable(new Callable<List<MessageBean>>() {
            @Override
            public List<MessageBean> call() throws Exception {
                BaseBaoBuilder build = (BaseBaoBuilder) new BaseBaoBuilder("/backapi/msg/appapi/msg/v1/imail/inline").addBodyMap(params);
                String ret = build.buildSync().getResponse();

                BaseResp<List<MessageBean>> baseResp = GsonUtil.jsonToObject(ret, new TypeToken<BaseResp<List<MessageBean>>>() {
                }.getType());
                List<MessageBean> messageBeanList = null;
                // Uses the data only when the response parsed and reports success; otherwise the
                // list stays null.
                if (null != baseResp && baseResp.isSuccessful()) {
                    messageBeanList = baseResp.data;
                }

                // Under RxJava 2, returning null from fromCallable signals a NullPointerException,
                // so an unparseable or unsuccessful response reaches onError and becomes
                // loadFailed or loadMoreFailed.
                return messageBeanList;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<MessageBean>>() {
            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG, "loadImailInlineList onError error_message =" + e.getMessage());
                if (mView != null) {
                    // A failed load-more reports through its own callback, so a failed page does
                    // not replace the already shown list with the full-screen failure state.
                    if (loadMore) {
                        mView.loadMoreFailed();
                    } else {
                        mView.loadFailed("加载失败");
                    }
                }
            }

            @Override
            public void onNext(List<MessageBean> messageBeanList) {
                Logger.debug(TAG, "loadImailInlineList onNext messageBeanList =" + messageBeanList);
                if (mView != null) {
                    // Sends the same parsed page to either callback; the flag alone decides
                    // whether the view treats it as a next page or as a refresh.
                    if (loadMore) {//上拉加载更多
                        mView.loadMoreSuccess(messageBeanList);
                    } else {//下拉刷新
                        mView.loadSuccess(messageBeanList);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds nothing of its own; every callback the presenter uses comes from IListView of
     * MessageBean.
     */
    public interface IView extends IListView<MessageBean> {

    }
}
