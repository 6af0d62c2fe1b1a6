/*
 * Manages the user's saved property list: adding and removing a bookmark, loading pages of the
 * list, and showing a local sample list. Add and delete call PublicModel on an io thread and
 * report to the view on the main thread with the bean, isSuccessful() and resp.code. Delete also
 * passes isBookMarkList through unchanged, so the view can tell which list made the call.
 * getCollectionList posts the caller's map and uses the returned page number to pick loadSuccess
 * or loadMoreSuccess. getTestCollectionList builds two sample entries and calls loadSuccess
 * without any network request.
 */
package com.alrebex.bao.consumer.module.mine.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean;
import com.alrebex.bao.basebusiness.model.PublicModel;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IListView;
import com.alrebex.bao.consumer.module.mine.bean.CollectDataBean;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;


/**
 * @title 已收藏楼盘
 */

public class BuildingCollectionPresenter extends BasePresenter<BuildingCollectionPresenter.IBuildingCollectionView> {
    public static final String TAG = "BuildingCollectionPresenter";

    /**
     * Read only by getTestCollectionList as the sample entries' picture.
     */
    public String picUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586863785425&di=02c5dcf8d65c22129905594155a189e4&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F3%2F575d300e87279.jpg%3Fdown";

    /**
     * The network call runs off the main thread and the result is delivered on
     * the main thread; errors reach onError() and are ignored, so the view gets no callback.
     */
    public void addCollection(CollectBuildingBean bean) {
        String prodId = bean.getProdId();
        Observable.fromCallable(new Callable<BaseResp>() {
            @Override
            public BaseResp call() throws Exception {
                return PublicModel.addCollection(prodId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<BaseResp>() {
            @Override
            public void onNext(BaseResp resp) {
                if (mView != null) {
                    // resp.code fills the view's errMsg parameter, for success as well as failure.
                    mView.addCollectionResult(bean, resp.isSuccessful(), resp.code);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {

            }

        });
    }

    /**
     * Same threading as addCollection, and a failed call likewise reaches onError with no view
     * callback.
     */
    public void delCollection(CollectBuildingBean bean, final boolean isBookMarkList) {
        String prodId = bean.getProdId();
        Observable.fromCallable(new Callable<BaseResp>() {
            @Override
            public BaseResp call() throws Exception {
                return PublicModel.delCollection(prodId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<BaseResp>() {
            @Override
            public void onNext(BaseResp resp) {
                if (mView != null) {
                    // isBookMarkList is not used here; it is only echoed back so the view can pick
                    // the list to update.
                    mView.delCollectionResult(bean, resp.isSuccessful(), resp.code, isBookMarkList);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {

            }

        });
    }

    /**
     * The map becomes the request body as-is, so paging keys and values come from the caller.
     */
    public void getCollectionList(Map<String, Object> map) {
        new BaseBaoBuilder("/appapi/broker/personal/collection/v1/list")
                .addBodyMap(map)
                .buildAsync(new BusinessCallback<BaseResp<CollectDataBean>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<CollectDataBean> baseResp) {
                        CollectDataBean collectList = baseResp.data;
                        List<CollectBuildingBean> records = collectList.getRecords();
                        // The page number comes from the server's current field, not from the
                        // request: current 1 goes to loadSuccess, and 2 or higher goes to
                        // loadMoreSuccess.
                        int pageIndex = collectList.getCurrent();
                        Logger.debug(TAG, "getCollectionList onBusinessSuccess collectList=" + records);
                        if (pageIndex == 1) {
                            if (mView != null) mView.loadSuccess(records);
                        } else {
                            if (mView != null) mView.loadMoreSuccess(records);
                        }
                    }

                    @Override
                    public void onError(String stateCode, String errorInfo) {
                        Logger.debug(TAG, "getCollectionList onError stateCode=" + stateCode + ",errorInfo=" + errorInfo);
                        // The view always gets the same network message; stateCode and errorInfo
                        // are only logged.
                        if (mView != null) mView.loadFailed("网络不可用，请检查网络设置");
                    }
                });
    }

    public void getTestCollectionList() {
        // Both sample entries share one name and picture and have no prodId, so they exist only
        // for display.
        List<CollectBuildingBean> list = new ArrayList<>();
        CollectBuildingBean buildingBean = new CollectBuildingBean();
        buildingBean.setProdName("示例花园");
        buildingBean.setProdDetailPicUrl(picUrl);
        list.add(buildingBean);

        CollectBuildingBean buildingBean1 = new CollectBuildingBean();
        buildingBean1.setProdName("示例花园");
        buildingBean1.setProdDetailPicUrl(picUrl);
        list.add(buildingBean1);

        if (mView != null) mView.loadSuccess(list);
    }


    public interface IBuildingCollectionView extends IListView<CollectBuildingBean> {
        /**
         * errMsg carries the raw response code from BaseResp, not a readable message.
         */
        void addCollectionResult(CollectBuildingBean bean, boolean success, String errMsg);

        void delCollectionResult(CollectBuildingBean buildingBean, boolean success, String errMsg, boolean isBookMarkList);
    }
}
