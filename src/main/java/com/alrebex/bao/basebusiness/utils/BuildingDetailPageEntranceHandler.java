/*
 * Loads basic information for a building project in the background and, when any of it is present,
 * shows it as an entrance banner inflated from a ViewStub. showEntrance reads the project id from
 * the Intent. It runs the blocking request from rxGetBuildingBasicInfo on an IO thread and passes
 * the result, on the main thread, to ShowEntranceConsumer, which holds the stub only through a
 * WeakReference. The resulting Disposable is kept in a field so that dispose can cancel a request
 * still in flight.
 */
package com.alrebex.bao.basebusiness.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewStub;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BuildingDetailPageEntranceHandler {
    /**
     * Gson target for one element of the response's data list; the setters and getters only copy
     * fields.
     */
    public static class BuildingBasicInfo {
        public String prodDetailPicUrl;
        public String buildName;
        public String buildPrice;

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public void setBuildPrice(String buildPrice) {
            this.buildPrice = buildPrice;
        }

        public void setProdDetailPicUrl(String prodDetailPicUrl) {
            this.prodDetailPicUrl = prodDetailPicUrl;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getBuildPrice() {
            return buildPrice;
        }

        public String getProdDetailPicUrl() {
            return prodDetailPicUrl;
        }

        /**
         * True only when all three fields are empty, which ShowEntranceConsumer treats as nothing
         * to show.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(buildName) && TextUtils.isEmpty(buildPrice) && TextUtils.isEmpty(prodDetailPicUrl);
        }
    }

    public Disposable disposable;

    /**
     * 获取产品基础信息
     */
    private Observable<BuildingBasicInfo> rxGetBuildingBasicInfo(final String prodId) {
        // Emits one item and does not complete. A missing response or an empty list yields an
        // empty BuildingBasicInfo instead of an error, while exceptions thrown by the request or
        // by parsing reach the error consumer in showEntrance.
        return Observable.create(new ObservableOnSubscribe<BuildingBasicInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BuildingBasicInfo> emitter) throws Exception {
                JsonObject paramObj = new JsonObject();
                JsonArray jsonArray = new JsonArray();
                // The request body carries the single id as a one-element "prodIds" array, and
                // only the first returned item is used.
                jsonArray.add(prodId);
                paramObj.add("prodIds", jsonArray);
                // buildSync blocks, which is why the subscription below runs it on Schedulers.io()
                // and delivers on the main thread.
                String json = new BaseBaoBuilder("/backapi/prod/prod/v1/queryProductBaseInfo").addBodyObj(paramObj).buildSync().getResponse();
                BaseResp<List<BuildingBasicInfo>> result = (BaseResp<List<BuildingBasicInfo>>) GsonUtil.jsonToObject(json, new TypeToken<BaseResp<List<BuildingBasicInfo>>>() {
                }.getType());
                if (result != null && DataUtils.isListNotEmpty(result.data)) {
                    emitter.onNext(result.data.get(0));
                } else {
                    emitter.onNext(new BuildingBasicInfo());
                }
            }
        });
    }

    public void showEntrance(ViewStub buildingEntrance, Intent intent) {
        if (buildingEntrance == null || intent == null) {
            return;
        }
        String projectId = intent.getStringExtra("key_project_id");
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        // Holding the stub weakly keeps a pending request from keeping it alive; if the stub has
        // been collected, the consumer shows nothing.
        WeakReference<ViewStub> viewStubWeakReference = new WeakReference<>(buildingEntrance);
        disposable = rxGetBuildingBasicInfo(projectId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ShowEntranceConsumer(BuildingDetailPageEntranceHandler.this,viewStubWeakReference, projectId), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("accept: ", throwable);
                    }
                });
        Logger.debug("showEntrance: disposable = " + disposable);
    }

    public void dispose() {
        // Clearing the field afterwards makes further calls do nothing until showEntrance stores a
        // new Disposable.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

}
