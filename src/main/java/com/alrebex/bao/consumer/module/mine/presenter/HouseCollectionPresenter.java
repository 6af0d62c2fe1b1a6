/*
 * Drives the user's saved-house list: it loads pages of favorites, adds and removes favorites, and
 * checks a house's stock status. Each method makes one blocking FavoriteApi call on an IO thread
 * and delivers the result on the main thread. Results reach the view only if it is still attached.
 * None of the subscriptions are stored, so none are disposed when the view detaches. Most
 * exceptions end in a view failure callback. A request the server rejects still goes to the
 * success callback, with a false flag.
 */
package com.alrebex.bao.consumer.module.mine.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import com.alrebex.bao.basebusiness.component.modularity.CollectHouseBean;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.response.HouseResponse;
import com.alrebex.bao.basebusiness.protocal.response.IntegerResponse;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IListView;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.reflect.TypeToken;

import app.mine.api.FavoriteApi;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;


/**
 * Shares no state between calls, so several requests can run at once and finish in any order.
 */
public class HouseCollectionPresenter extends BasePresenter<HouseCollectionPresenter.IHouseCollectionView> {

    public static final String TAG = "BuildingCollectionPresenter";

    /**
     * 加载房源收藏列表
     */
    public void loadHouseCollectionList(final Map<String, Object> parg, final int pageNum) {
        Observable.create(new ObservableOnSubscribe<List<CollectHouseBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CollectHouseBean>> emitter) throws Exception {
                String response = FavoriteApi.getFavoriteList(parg).getResponse();
                BaseResp<HouseResponse> baseResp = GsonUtil.jsonToObject(response, new TypeToken<BaseResp<HouseResponse>>() {
                }.getType());

                // A missing data object or list is replaced with empty ones, so the view always
                // gets a non-null list, possibly empty, instead of an error.
                if (baseResp.data == null) {
                    baseResp.data = new HouseResponse();
                }
                if (baseResp.data.getListObj() == null) {
                    baseResp.data.setListObj(new ArrayList<CollectHouseBean>());
                }

                emitter.onNext(baseResp.data.getListObj());

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<CollectHouseBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception on the load path, whether from the network or from
                        // parsing, is shown as the same network-unavailable message.
                        if (mView != null) {
                            mView.loadFailed("网络不可用，请检查网络设置");
                        }

                    }

                    @Override
                    public void onNext(List<CollectHouseBean> houseBean) {
                        Logger.debug(TAG, "loadHouseCollectionList  houseBean=" + houseBean);
                        // Page 1 goes to loadSuccess and every later page to loadMoreSuccess, so
                        // callers must pass 1 for a fresh load or refresh.
                        if (pageNum == 1) {
                            if (mView != null) {
                                mView.loadSuccess(houseBean);
                            }
                        } else {
                            if (mView != null) {
                                mView.loadMoreSuccess(houseBean);
                            }
                        }
                    }
                });
    }

    /**
     * 收藏房源
     */
    public void addFavorite(final CollectHouseBean bean) {
        // The ids are read on the calling thread before the request starts, so a null bean throws
        // here rather than in the stream.
        final String storeId = bean.getStoreId();
        final String mpId = bean.getMpId();

        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                RestResponse restResponse = FavoriteApi.addFavorite(storeId, mpId);
                Logger.debug(TAG, "addCollection  restResponse=" + restResponse.getResponse());
                BaseResp baseResp = restResponse.getResp(BaseResp.class);
                // The server's success flag is returned as a value, so a rejected add still
                // reaches onAddFavoriteSuccess, with false.
                return baseResp.isSuccessful();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean isSucess) {
                        if (mView != null) {
                            mView.onAddFavoriteSuccess(bean, isSucess);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onAddFavoriteFailed();
                        }

                    }
                });
    }

    /**
     * 取消收藏房源
     */
    public void delFavorite(final CollectHouseBean bean, final boolean isAdd) {
        final String mpId = bean.getMpId();
        final String storeId = bean.getStoreId();

        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The request takes the same store and product ids that addFavorite sends.
                RestResponse restResponse = FavoriteApi.removeFavorite(storeId, mpId);
                BaseResp baseResp = restResponse.getResp(BaseResp.class);
                return baseResp.isSuccessful();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean isSucesss) {
                        if (mView != null) {
                            // isAdd is not used by this class; it is handed back unchanged so the
                            // view can tell which action led to the removal.
                            mView.onDelFavoriteSuccess(bean, isSucesss, isAdd);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onDelFavoriteFailed();
                        }

                    }
                });

    }

    /**
     * 获取房源状态
     */
    public void getHouseStatus(final CollectHouseBean bean) {
        final String mpId = bean.getMpId();
        final String storeId = bean.getStoreId();
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                RestResponse restResponse = FavoriteApi.getStockStatus(storeId, mpId);
                IntegerResponse integerResponse = GsonUtil.jsonToObject(restResponse.getResponse(), IntegerResponse.class);
                // A null status makes RxJava 2's fromCallable signal an error, which ends in
                // onLoadHouseStatusFailed instead of reaching the view's int parameter.
                return integerResponse.data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Integer result) {
                        if (mView != null) {
                            mView.onLoadHouseStatusSuccess(bean, result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onLoadHouseStatusFailed();
                        }

                    }
                });

    }

    /**
     * 收藏房源View
     */
    public interface IHouseCollectionView extends IListView<CollectHouseBean> {
        /**
         * 回调添加收藏结果
         * @param bean
         * @param isSuccess
         */
        void onAddFavoriteSuccess(CollectHouseBean bean, boolean isSuccess);

        /**
         * 回调添加收藏失败
         */
        void onAddFavoriteFailed();

        /**
         * 回调取消收藏的结果
         * @param bean
         * @param isSuccess
         * @param isAdd
         */
        void onDelFavoriteSuccess(CollectHouseBean bean, boolean isSuccess, boolean isAdd);

        /**
         * 回调取消收藏失败
         */
        void onDelFavoriteFailed();


        /**
         * 回调房源状态的结果
         * @param bean
         * @param houseStatus
         */
        void onLoadHouseStatusSuccess(CollectHouseBean bean, int houseStatus);

        /**
         * 回调检查房屋状态失败
         */
        void onLoadHouseStatusFailed();
    }


}
