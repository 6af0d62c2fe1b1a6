/*
 * Loads the news channel list for the current city and reports it to the news view. A blocking
 * request runs on the IO scheduler and its JSON body is parsed into a list of channels. The result
 * is delivered on the main thread, where the loading dialog is hidden and the view receives either
 * the list or null. An unsuccessful response tells the view directly and ends the stream with an
 * error. The subscription is kept so it can be disposed when the view detaches.
 */
package com.alrebex.bao.consumer.module.news;

import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.news.entities.NewsCategory;
import com.alrebex.bao.news.entities.NewsCategoryRequest;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.reflect.TypeToken;

import app.city.manager.CityInfoManager;
import app.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 楼市资讯的Presenter
 */
public class NewsActivityPresenter extends BasePresenter<NewsActivityPresenter.NewsActivityView> {

    /**
     * Handle of the current channel-list subscription; onDetachView disposes it so results stop
     * reaching a detached view.
     */
    public Disposable disposable;

    /**
     * 楼市资讯的View
     */
    public interface NewsActivityView extends IBaseView {

        /**
         * 加载频道列表成功。
         */
        void onLoadChannelListSuccess(List<NewsCategory> channelList);

        /**
         * 加载频道列表失败。
         */
        void onLoadChannelListFail(int errorType);


    }

    public Observable<RestResponse> getNewsCategoryList() {
        // The city id is read when the Observable is built, not when the request later runs.
        final long cityId = CityInfoManager.getSharedInstance().getCurrentCity().getId();
        Observable<RestResponse> responseObservable = Observable.create(new ObservableOnSubscribe<RestResponse>() {
            @Override
            public void subscribe(ObservableEmitter<RestResponse> emitter) throws Exception {
                // buildSync blocks, which is why subscribeOn moves the work to the IO scheduler.
                // Only onNext is emitted, never onComplete; an exception thrown here reaches the
                // observer's onError.
                RestResponse response = new BaseBaoBuilder(ConsumerApiConfig.getBannerUrl("/information/channelList"), true)
                        .addBodyObj(new NewsCategoryRequest(cityId, 1))
                        .buildSync();
                emitter.onNext(response);
            }
        }).subscribeOn(Schedulers.io());
        return responseObservable;
    }

    public void loadChannelList() {
        // Shown before the request; hideLoadingDialog in onNext and in onError closes it on either
        // outcome.
        mView.showLoadingDialog();
        getNewsCategoryList().map(new Function<RestResponse, List<NewsCategory>>() {
            @Override
            public List<NewsCategory> apply(RestResponse response) throws Exception {
                Logger.debug("subscribe: response = " + response.getResponse() + "code = " + response.getCode());
                // A body that parses to null, or a response that reports failure, takes the else
                // branch.
                BaseResp<List<NewsCategory>> resp = GsonUtil.jsonToObject(response.getResponse(), new TypeToken<BaseResp<List<NewsCategory>>>() {
                }.getType());
                if (resp != null && resp.isSuccessful()) {
                    // A success without data is an empty list (a null would end the stream in
                    // onError), so onNext shows the empty state.
                    return resp.data != null ? resp.data : new ArrayList<NewsCategory>();
                } else {
                    // Runs on the IO thread because the map sits before observeOn, which is why
                    // the activity posts its UI work to the main thread. The IOException then ends
                    // the stream in onError.
                    mView.onLoadChannelListFail(1);
                    throw new IOException();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<NewsCategory>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(List<NewsCategory> newsItemBeans) {
                mView.hideLoadingDialog();
                // An empty list is forwarded as null, so the view handles a single no-data case.
                if (DataUtils.isListNotEmpty(newsItemBeans)) {
                    mView.onLoadChannelListSuccess(newsItemBeans);
                } else {
                    mView.onLoadChannelListSuccess(null);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged here. The fail callback for a bad response was already
                // sent in map, while an exception from the request itself produces no fail
                // callback.
                Logger.error("onError: ", e);
                mView.hideLoadingDialog();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        // Disposing stops delivery of a pending result; disposable is still null if
        // loadChannelList never ran.
        if (disposable!=null) disposable.dispose();
    }
}
