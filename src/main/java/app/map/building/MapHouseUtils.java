/*
 * Fetches and reshapes data for a map-based building and house search, and draws the results on a
 * MapSimpleView2. Network helpers either block on BaseBaoBuilder.buildSync or go through
 * NetworkUtils with a MessageSource or Handler Callback. They read the "data" field of the JSON
 * response with Gson or org.json, and report through a Message whose what is 1 on success and -1
 * otherwise. Several methods share caller-owned lists: cached MapBuildingBean areas, a flat list
 * of related buildings, and listSelect. filterBuildings and collectAreaBuildings clear and refill
 * listSelect, which findBuildingsInRect and updateCollectionState then read. Marker helpers move
 * the camera first and add overlays after a fixed 680 ms delay on a supplied Handler.
 */
package app.map.building;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean;
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent;
import com.alrebex.bao.basebusiness.map.MapSimpleView2;
import com.alrebex.bao.basebusiness.model.PublicModel;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.map.bean.BuildingListBean;
import com.alrebex.bao.calreria.map.bean.CityAreaArguments;
import com.alrebex.bao.calreria.map.bean.CityArguments;
import com.alrebex.bao.calreria.map.bean.GardenInfoVo;
import com.alrebex.bao.calreria.map.bean.MapAreaBuildingBean;
import com.alrebex.bao.calreria.map.bean.MapBuildingBean;
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapAreaItemBean;
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean;
import com.alrebex.bao.calreria.map.bean.MapBusinessDistrictBean;
import com.alrebex.bao.calreria.map.bean.MapCollectDataBean;
import com.alrebex.bao.calreria.map.bean.MapMetroBean;
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean;
import com.alrebex.bao.calreria.map.bean.MetroLineBean;
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean;
import com.alrebex.bao.calreria.map.bean.VillageRequestBean;
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean;
import com.alrebex.bao.calreria.search.bean.SearchRequest;
import com.alrebex.bao.calreria.search.bean.filter.FilterGroupEntity;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import com.alrebex.bao.calreria.search.view.SearchFilterView;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.Analytics;
import app.building.config.BuildConfigModel;
import app.context.AppContextHolder;
import app.map.controller.MessageSource;
import app.map.search2.NetworkUtils;

/**
 * 地图找房工具
 */
public class MapHouseUtils {


    /**
     * 计算需要添加到列表中的楼盘数据
     */
    public static List<MapBuildingItemBean> collectRelatedBuildings(MapBuildingItemBean poiInfo, List<MapBuildingItemBean> listAllItem) {
        // The result always starts with poiInfo. Related buildings are only looked up when
        // buildCount is above 1 and relationIds is non-empty. Matches follow the order of
        // listAllItem, not of relationIds. A building is added once for each relation id it
        // matches. Example: buildCount 3, relationIds [A, B], listAllItem [C, B, A] gives [poi, B,
        // A].
        List<MapBuildingItemBean> list = new ArrayList<>();
        if (poiInfo.getBuildCount() > 1 && !DataUtils.isListEmpty(poiInfo.getRelationIds())) {
            list.add(poiInfo);
            for (MapBuildingItemBean building : listAllItem) {
                for (String id : poiInfo.getRelationIds()) {
                    if (TextUtils.equals(id, building.getProdId())) {
                        list.add(building);
                    }
                }
            }
        } else {
            list.add(poiInfo);
        }
        return list;
    }

    /**
     * 转化为聚合数据
     */
    public static List<MapSimpleBuildingBean> toSimpleBuildings(long id, boolean clickBubble
            , List<MapBuildingBean> cacheBeans, List<MapBuildingItemBean> listSelect) {
        // A null or empty cache returns a fresh empty list before filterBuildings runs, so
        // listSelect is left untouched in that case.
        if (DataUtils.isListEmpty(cacheBeans)) {
            return new ArrayList<>();
        }
        // As a side effect, filterBuildings clears listSelect and refills it with the same
        // building objects it returns.
        List<MapBuildingItemBean> list = filterBuildings(id, clickBubble, cacheBeans, listSelect);
        if (list.isEmpty()) {
            return new ArrayList<>();
        }
        List<MapSimpleBuildingBean> listResult = new ArrayList<>();
        for (MapBuildingItemBean building : list) {
            try {
                // prodId must parse as a long. A non-numeric or null id throws, the catch below
                // skips that building, and the result can be shorter than list.
                final MapSimpleBuildingBean bean = new MapSimpleBuildingBean(Long.parseLong(building.getProdId()),
                        building.getProdName(), false, building.getLat(), building.getLng(), building.getBuildCount());
                // The selection flag of the source building carries over, so the aggregated bubble
                // shows the same selected state.
                bean.setItemSelected(building.isItemSelected());
                listResult.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listResult;
    }

    /**
     * 加载收藏楼盘接口
     */
    public static MapCollectDataBean fetchCollectionList() {
        try {
            // Only one request is made, for page 1 with size 6000, so at most that many collected
            // records are returned and no further pages are fetched.
            final Map<String, Object> map = new HashMap<>();
            map.put("current", 1);
            map.put("size", 6000);
            String url;
            // The endpoint depends on ENV.isClientC(). Every other client type uses the broker
            // path.
            if (ENV.isClientC()) {
                url = "/appapi/customer/personal/collection/v1/list";
            } else {
                url = "/appapi/broker/personal/collection/v1/list";
            }
            // The request runs synchronously on the calling thread. loadCollectedBuildings calls
            // this method from MessageSource.getMessage.
            RestResponse resp = new BaseBaoBuilder<>(url).addBodyMap(map).buildSync();
            String result = resp.getResponse();
            String json = extractDataField(result);
            final MapCollectDataBean dataBean = new Gson().fromJson(json, MapCollectDataBean.class);
            // null is returned both when there are zero records and when anything above throws,
            // including a missing data field or null records. Callers cannot tell an empty
            // collection from a failure.
            if (dataBean.getRecords().size() > 0) {
                return dataBean;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 埋点统计 lpLocationPageView
     */
    public static void trackLocationPageView(String prodId, String lpName, String cityName,
                                             String developerType, String company, String saleStatus, String sourcePage) {

        // No event is sent unless the client is the C or B variant.
        if (!ENV.isClientC() && !ENV.isClientB()) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("lpName_var", lpName);    // 楼盘名
        hashMap.put("lpID_var", prodId);      // 楼盘ID
        hashMap.put("cityName_var", cityName);    // 城市名
        // Only the string "1" selects the first label. Any other value, including null, selects
        // the second.
        hashMap.put("lpType_var", "1".equals(developerType) ? "星河自营" : "品牌入驻");     // 楼盘类型
        hashMap.put("lpCompany_var", company);    // 楼盘公司
        hashMap.put("buildingSaleStatus_var", saleStatus);    // 楼盘销售状态
        hashMap.put("sourcePage_var", sourcePage);
        // Every property key carries the _var suffix, and the event name is fixed.
        Analytics.trackEventWithMap("lpLocationPageView", hashMap);
    }

    //更新收藏状态
    public static void updateCollectionState(String prodId, boolean isCollect,
                                             List<MapBuildingBean> cacheBeans, List<MapBuildingItemBean> listSelect) {
        //更新已加载数据
        for (MapBuildingBean cacheBean : cacheBeans) {
            // Walks every cached area, then every area item, then every building, with no early
            // exit. Each copy of prodId across areas is updated, and entries with null or empty
            // lists are skipped.
            if (!DataUtils.isListNotEmpty(cacheBean.getProductRespDtoList())) {
                continue;
            }
            for (MapAreaItemBean itemBean : cacheBean.getProductRespDtoList()) {
                if (!DataUtils.isListNotEmpty(itemBean.getBuildings())) {
                    continue;
                }
                for (MapBuildingItemBean buildingItemBean : itemBean.getBuildings()) {
                    if (TextUtils.equals(buildingItemBean.getProdId(), prodId)) {
                        buildingItemBean.setCollection(isCollect);
                    }
                }
            }
        }
        //更新已选中的Item
        for (MapBuildingItemBean sInfo : listSelect) {
            // listSelect is updated separately. When filterBuildings filled it, its entries are
            // the same objects as in the cache, so the flag is simply set twice. Entries added
            // from elsewhere would otherwise keep the old flag.
            if (TextUtils.equals(sInfo.getProdId(), prodId)) {
                sInfo.setCollection(isCollect);
            }
        }
    }


    /**
     * 老房间数据
     */
    public static void loadOldHouseAreas(String cityCode, SearchRequest searchRequest, Callback callback) {
        // The filter labels from searchRequest are sent with the city code to getRoomsByArea
        // through requestWithCallback. The inner callback turns the raw network message into one
        // holding the parsed area list.
        CityAreaArguments arguments = new CityAreaArguments(cityCode, 1, searchRequest.getFilterLabels());
        NetworkUtils.INSTANCE.requestWithCallback(new BaseBaoBuilder<>("/backapi/houseapi/appapi/roomMap/v1/getRoomsByArea").addBodyObj(arguments), new Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // A fresh message starts at what -1 with obj null. It becomes 1 only when the raw
                // message reports 1 and the parsed list is non-empty, so a parse error and an
                // empty list look the same to the caller.
                Message msg = Message.obtain();
                msg.what = -1;
                try {
                    if (message.what == 1) {
                        // extractJsonData takes the raw response string from the message Bundle
                        // under "json" and returns its "data" field as text for Gson.
                        String json = extractJsonData(message);
                        List<OldHouseAreaBean> list = new Gson().fromJson(json, new TypeToken<List<OldHouseAreaBean>>() {
                        }.getType());
                        if (list.size() > 0) {
                            msg.what = 1;
                            msg.obj = list;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The caller's callback is invoked exactly once per raw message, always with the
                // new message and never the incoming one.
                callback.handleMessage(msg);
                return false;
            }
        });
    }


    /**
     * 老房间数据
     */
    public static void loadVillageRooms(int position, String cityCode, String groupId, String groupName, SearchRequest searchRequest, Callback callback) {
        // The request covers a single court, wrapped in a one-element GardenInfoVo list. position
        // is passed through into VillageRequestBean unchanged.
        List<GardenInfoVo> courtInfoVoS = new ArrayList<>();
        courtInfoVoS.add(new GardenInfoVo(groupId, groupName));
        VillageRequestBean requestBean = new VillageRequestBean(cityCode, 1,
                courtInfoVoS, searchRequest.getFilterLabels(), position);
        NetworkUtils.INSTANCE.threadChange(new MessageSource() {
            @Override
            public Message getMessage() {
                // The request is made synchronously inside getMessage. The message it returns is
                // delivered through setMessage below.
                RestResponse resp = new BaseBaoBuilder<>("/backapi/houseapi/appapi/secondHandRoom/v1/roomListByCourt").addBodyObj(requestBean).buildSync();
                Message msg = null;
                // arg1 receives the response's data.total when present. Otherwise it stays 2,
                // including when parsing fails before total is read, and it is set on every
                // outcome.
                int totalPage = 2;
                try {
                    String json = resp.getResponse();
                    // data.records is required. If either key is missing, a JSONException is
                    // thrown and the message ends with what -1.
                    JSONObject jsonObj = new JSONObject(json).getJSONObject("data");
                    JSONArray jsonArray = jsonObj.getJSONArray("records");
                    if (jsonObj.has("total")) {
                        totalPage = jsonObj.getInt("total");
                    }

                    List<HouseItemEntity> list = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        Log.i("TAG", "villageListForCity: village list d 2:" + jsonObject.toString());
                        // Each record is parsed by Gson on its own from its JSON text, and every
                        // entity gets tag 0 before it is added.
                        final HouseItemEntity entity = new Gson().fromJson(jsonObject.toString(), HouseItemEntity.class);
                        entity.setTag(0);
                        list.add(entity);
                    }
                    // An empty records array leaves msg null. It is then replaced by a -1 message,
                    // so an empty page is reported like a failure, with arg1 still carrying total.
                    if (list.size() > 0) {
                        msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = list;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Covers both the exception path and the empty-list path, so the caller always
                // receives a non-null message.
                if (msg == null) {
                    msg = Message.obtain();
                    msg.what = -1;
                }
                msg.arg1 = totalPage;
                return msg;
            }

            // The message built by getMessage is forwarded unchanged to the caller's Callback.
            @Override
            public void setMessage(Message message) {
                //发送消息
                callback.handleMessage(message);
            }
        });
    }


    /**
     * 绑定城市区域
     */
    public static SearchFilterGroupBean<FilterGroupEntity> buildAreaFilterGroup(String cityCode) {
        // Up to three filter groups are built in independent try blocks. Each group stays null
        // when its block throws, so one failing section does not prevent the others.
        FilterGroupEntity areaGroup = null;
        FilterGroupEntity metroGroup = null;
        FilterGroupEntity aroundGroup = null;
        // Shared by the around and metro sections. The metro section reads index 0 of the array
        // fetched in the around section, so if that request or parse fails, jsonArray stays null
        // and no metro group is built.
        JSONArray jsonArray = null;//区域数据
        //----------------区域-----------------
        try {
            // The area list comes from a synchronous request and is parsed from data through
            // GsonUtil. An empty list just skips the area group without throwing.
            RestResponse resp = new BaseBaoBuilder<>("/backapi/houseapi/appapi/roomMap/v1/getAreaConditionByCity").addBody("cityCode", cityCode).buildSync();
            String json = resp.getResponse();
            JSONObject jsonObject = new JSONObject(json);
            List<OldHouseAreaBean> areas = (List<OldHouseAreaBean>) GsonUtil.jsonToObject(jsonObject.getString("data"), new TypeToken<List<OldHouseAreaBean>>(){}.getType());
            if (areas.size() > 0) {
                List<FilterLabelEntity> groups = new ArrayList<>();//分组集合
                // A "不限" entry is always placed first, ahead of the real areas.
                FilterLabelEntity group = new FilterLabelEntity("不限");
                group.TYPE_WHAT = 24;
                groups.add(group);
                for (OldHouseAreaBean cond : areas) {
                    List<FilterLabelItemEntity> list = new ArrayList<>();
                    String labelId = cond.getAreaCode();
                    String setLabelId = cond.getAreaName();
                    // Each area label uses the area code as id and the area name as text, and
                    // keeps the whole OldHouseAreaBean in extra for later use.
                    FilterLabelEntity item = new FilterLabelEntity(labelId, setLabelId);
                    item.extra = cond;
                    item.TYPE_WHAT = 19;
                    // The config check depends only on cityCode but runs for every area. Child
                    // labels are attached only when the area has business districts and the check
                    // passes. Example: three districts with the check true give children ["不限",
                    // d1, d2, d3]; with the check false, the area gets no children.
                    boolean isShowCity = BuildConfigModel.INSTANCE.isShowAreaCity(String.valueOf(cityCode));
                    if (cond.getBusinesss() != null && isShowCity) {
                        FilterLabelItemEntity child = new FilterLabelItemEntity("不限");
                        child.TYPE_WHAT = 25;
                        list.add(child);
                        for (MapBusinessDistrictBean condition : cond.getBusinesss()) {
                            String id = condition.getBusinessAreaId();
                            String name = condition.getBusinessAreaName();
                            FilterLabelItemEntity businessItem = new FilterLabelItemEntity(id, name);
                            businessItem.TYPE_WHAT = 20;
                            businessItem.extra = condition;
                            list.add(businessItem);
                        }
                        item.setLabelInfos(list);
                    }
                    groups.add(item);
                }
                // The group key "area_id" identifies this group among those returned.
                areaGroup = new FilterGroupEntity("area_id", "区域");
                areaGroup.TYPE_WHAT = 29;
                areaGroup.setLabelInfos(groups);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "areaForCity: area query network error " + e.getMessage());
        }
        //----------------附近-----------------
        try {
            // The second response is expected to be an array of label classes, with the around
            // entry last and the metro entry first.
            RestResponse resp = new BaseBaoBuilder<>("/backapi/houseapi/appapi/dict/v2/getAreaInfoForMap").addBody("cityCode", cityCode).buildSync();
            Log.i("ARouter::", "areaForCity: metro around info :" + resp.getResponse());
            String json = resp.getResponse();
            jsonArray = new JSONObject(json).getJSONArray("data");
            // With an empty data array, index -1 throws. The catch then leaves aroundGroup null.
            JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
            String areaType = jsonObject.getString("labelClass");
            // labelClass must equal "附近" exactly. Any other value throws on purpose so that
            // control jumps to the catch, which logs and moves on.
            if (areaType.equals("附近")) {
                final List<FilterLabelItemEntity> aroundList = new Gson().fromJson(jsonObject.getString("labelInfos"), new TypeToken<List<FilterLabelItemEntity>>() {
                }.getType());
                // An empty around list is treated the same way as a wrong label class: no group is
                // built.
                if (aroundList.size() == 0) {
                    throw new Exception("没有附近数据");
                }
                List<FilterLabelEntity> displayList = new ArrayList<>();
                FilterLabelEntity globalEntity = new FilterLabelEntity("不限");
                globalEntity.TYPE_WHAT = 28;
                displayList.add(globalEntity);
                for (FilterLabelItemEntity gar : aroundList) {
                    String id = gar.getLabelId();
                    // "km" is appended to each server label for display. Example: label "3"
                    // becomes "3km", while the id stays the raw labelId.
                    String name = gar.getLabelName() + "km";
                    FilterLabelEntity entity = new FilterLabelEntity(id, name);
                    entity.TYPE_WHAT = 23;
                    displayList.add(entity);
                }
                aroundGroup = new FilterGroupEntity("around_id", "附近");
                aroundGroup.TYPE_WHAT = 31;
                aroundGroup.setLabelInfos(displayList);
            } else {
                throw new Exception("附近没有数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ARouter::", "areaForCity: around query data:" + e.getMessage());
        }
        //----------------地铁-----------------
        try {
            // The metro entry is read from index 0 of the same array and must carry labelClass
            // "地铁". Otherwise the section throws and metroGroup stays null.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String type = jsonObject.getString("labelClass");
            if (type.equals("地铁")) {
                List<MetroLineBean> list = new Gson().fromJson(jsonObject.getString("labelInfos"), new TypeToken<List<MetroLineBean>>() {
                }.getType());
                if (list.size() == 0) {
                    throw new Exception("没有地铁数据");
                }
                List<FilterLabelEntity> displayList = new ArrayList<>();//地铁列表
                FilterLabelEntity globalEntity = new FilterLabelEntity("不限");
                globalEntity.TYPE_WHAT = 26;
                displayList.add(globalEntity);
                for (MetroLineBean condition : list) {
                    List<FilterLabelItemEntity> subList = new ArrayList<>();//子集合
                    FilterLabelItemEntity childEntity = new FilterLabelItemEntity("不限");
                    // The line's full station list is attached as extra to the "不限" child, to
                    // every station child and to the line label itself.
                    childEntity.extra = condition.getStationInfos();
                    childEntity.TYPE_WHAT = 27;
                    subList.add(childEntity);
                    for (MapMetroBean bean : condition.getStationInfos()) {
                        // The station name serves as both id and display text. Stations with the
                        // same name on one line get identical entries.
                        String id = bean.getStationName();
                        String name = bean.getStationName();
                        FilterLabelItemEntity entity = new FilterLabelItemEntity(id, name);
                        entity.extra = condition.getStationInfos();
                        entity.TYPE_WHAT = 22;
                        subList.add(entity);
                    }
                    String id = condition.getLabelId();
                    String name = condition.getLabelName();
                    FilterLabelEntity labelEntity = new FilterLabelEntity(id, name);
                    labelEntity.extra = condition.getStationInfos();
                    labelEntity.TYPE_WHAT = 21;
                    labelEntity.setLabelInfos(subList);
                    displayList.add(labelEntity);
                }
                if (displayList.size() == 0) {
                    throw new Exception("no metro data");
                }
                metroGroup = new FilterGroupEntity("metro_id", "地铁");
                metroGroup.TYPE_WHAT = 30;
                metroGroup.setLabelInfos(displayList);
            } else {
                throw new Exception("地铁数据异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Groups are added in the fixed order area, metro, around, whatever order they were
        // fetched in.
        List<FilterGroupEntity> groupList = new ArrayList<>();//筛选分组
        if (areaGroup != null) {
            groupList.add(areaGroup);
        }
        if (metroGroup != null) {
            groupList.add(metroGroup);
        }
        if (aroundGroup != null) {
            groupList.add(aroundGroup);
        }
        // null is returned only when all three sections failed.
        if (groupList.size() <= 0) {
            return null;
        }
        // The first present group is pre-checked. Example: with no area group, the metro group, or
        // else the around group, is checked.
        groupList.get(0).setChecked(true);//默认选中第一组数据
        final SearchFilterGroupBean<FilterGroupEntity> bean = new SearchFilterGroupBean<>();
        bean.setGroupName("区域");
        bean.setFilterType(2);
        bean.setFilterList(groupList);
        Log.i("TAG", "areaForCity: jason " + new Gson().toJson(bean));
        return bean;
    }


    /**
     * 老房间数据
     */
    public static void loadAreaConditions(String cityCode, SearchRequest searchRequest, Callback callback) {
        // Same flow and contract as loadOldHouseAreas. It posts CityArguments to
        // getAreaConditionByCity, the endpoint buildAreaFilterGroup calls synchronously, and
        // delivers a non-empty OldHouseAreaBean list with what 1, or what -1.
        CityArguments arguments = new CityArguments(cityCode, searchRequest.getFilterLabels());
        NetworkUtils.INSTANCE.requestWithCallback(new BaseBaoBuilder<>("/backapi/houseapi/appapi/roomMap/v1/getAreaConditionByCity").addBodyObj(arguments), new Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                Message msg = Message.obtain();
                msg.what = -1;
                try {
                    if (message.what == 1) {
                        String json = extractJsonData(message);
                        List<OldHouseAreaBean> list = new Gson().fromJson(json, new TypeToken<List<OldHouseAreaBean>>() {
                        }.getType());
                        if (list.size() > 0) {
                            msg.what = 1;
                            msg.obj = list;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.handleMessage(msg);
                return false;
            }
        });
    }

    /**
     * 加载楼盘信息
     */
    public static List<MapBuildingItemBean> fetchBuildingList(CityInfo cityInfo, List<MapBuildingItemBean> cacheBuildings) {
        // A fixed first page of 98 items.
        return fetchBuildingListPage(cityInfo, cacheBuildings, 1, 98);
    }

    public static List<MapBuildingItemBean> fetchBuildingListPage(CityInfo cityInfo, List<MapBuildingItemBean> cacheBuildings, int pageNum, int pageSize) {
        try {
            // Every cached prodId is sent in cache order, without removing duplicates.
            List<String> prodIds = new ArrayList<>();
            for (MapBuildingItemBean bean : cacheBuildings) {
                prodIds.add(bean.getProdId());
            }
            BuildingListBean bean = new BuildingListBean(prodIds, String.valueOf(cityInfo.getId()));
            bean.setSize(pageSize);
            bean.setCurrent(pageNum);
            // Runs synchronously on the calling thread. Only data.records of the response is used.
            String result = new BaseBaoBuilder<>("/backapi/prod/prod/v1/queryProductListInfoForMapPage").addBodyObj(bean).buildSync().getResponse();

            String json = new JSONObject(result).getJSONObject("data").getString("records");
            List<MapBuildingItemBean> cacheBeans = new Gson().fromJson(json, new TypeToken<List<MapBuildingItemBean>>() {
            }.getType());
            //如果楼盘为空
            if (cacheBeans.size() == 0) {
                throw new Exception("not data");
            }
            // The server returns new objects, so city id, name and code are stamped on each one
            // from cityInfo. The collection flag and build company are copied from the first
            // cached item with the same prodId. Example: a cached A marked as collected yields a
            // returned A marked as collected. Items with no cached match keep the server's values.
            for (MapBuildingItemBean newBean : cacheBeans) {
                newBean.setCityId("" + cityInfo.getId());
                newBean.setCityName(cityInfo.getCityName());
                newBean.setCityCode(cityInfo.getCityCode());
                for (MapBuildingItemBean cacheBean : cacheBuildings) {
                    if (TextUtils.equals(cacheBean.getProdId(), newBean.getProdId())) {
                        newBean.setCollection(cacheBean.isCollection());
                        newBean.setBuildCompany(cacheBean.getBuildCompany());
                        break;
                    }
                }
            }
            Log.i("ARouter::", "buildingListData: jason ==" + result);
            return cacheBeans;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ARouter::", "buildingListData: error == " + e.getMessage());
            return null;
        }
    }

    /**
     * 转化城市数据
     * @param city 目标城市
     * @param oldCity 数据来源城市
     */

    public static void copyCityInfo(CityInfo city, CityInfo oldCity) {
        // Overwrites these fields of city in place from oldCity. Fields not listed here keep their
        // current values on city.
        city.setId(oldCity.getId());
        city.setProvince(oldCity.getProvince());
        city.setCityCode(oldCity.getCityCode());
        city.setCityName(oldCity.getCityName());
        city.setLat(oldCity.getLat());
        city.setLng(oldCity.getLng());
        city.setPinyin(oldCity.getPinyin());
        city.setProdIds(oldCity.getProdIds());
        city.setAdCode(oldCity.getAdCode());
    }

    /**
     * 转化收藏实体
     */

    public static MapBuildingItemBean toBuildingItem(CollectBuildingBean collectBuildingBean) {
        // Builds a map item from a collected building. Count and status fields from the source are
        // turned into strings with String.valueOf.
        MapBuildingItemBean bean = new MapBuildingItemBean();
        bean.setProdAddress(collectBuildingBean.getProdAddress());
        bean.setCityName(collectBuildingBean.getCityName());
        bean.setProdId(collectBuildingBean.getProdId());
        bean.setProdGUID(collectBuildingBean.getProdGUID());
        bean.setProdName(collectBuildingBean.getProdName());
        bean.setAreaName(collectBuildingBean.getAreaName());
        bean.setProdShortName(collectBuildingBean.getProdShortName());
        bean.setProdDetailPicUrl(collectBuildingBean.getProdDetailPicUrl());
        bean.setIsNew(collectBuildingBean.getIsNew());
        bean.setLiveStatus(String.valueOf(collectBuildingBean.getLiveStatus()));
        bean.setBuildArea(collectBuildingBean.getBuildArea());
        bean.setAreaScope(collectBuildingBean.getAreaScope());
        bean.setProdSellPoint(collectBuildingBean.getProdSellPoint());
        bean.setSharingCount(String.valueOf(collectBuildingBean.getSharingCount()));
        bean.setRecommendedCount(String.valueOf(collectBuildingBean.getRecommendedCount()));
        bean.setLabels(collectBuildingBean.getLabels());
        bean.setIsHot(String.valueOf(collectBuildingBean.getIsHot()));
        bean.setBuildOnlineStatus(collectBuildingBean.getBuildOnlineStatus());
        bean.setHasVr(collectBuildingBean.getHasVr());
        // Always marked as collected, since the input comes from the collection list.
        bean.setCollection(true);
        // City code and coordinates are fixed defaults here, not read from collectBuildingBean.
        // Map placement for such items does not reflect the building's real position.
        bean.setCityCode("0");
        //设置默认值
        bean.setLat(28.294957);
        bean.setLng(112.975437);
        // Sales status is always set to "在售", whatever the source says.
        bean.setBuildSalesStatusName("在售");
        // A null or empty price becomes "待定".
        bean.setProdPrice(TextUtils.isEmpty(collectBuildingBean.getProdPrice()) ? "待定" : collectBuildingBean.getProdPrice());
        // A buildCount of 1 makes collectRelatedBuildings and markCollectedBuildings treat the
        // item as standalone and never follow relationIds.
        bean.setBuildCount(1);
        return bean;
    }

    /**
     * 绘制定位坐标
     * @param location 定位坐标
     * @param locationRange 定位范围
     */

    public static void drawLocationMarker(LatLng location, MapSimpleView2 mapView, int locationRange) {
        // A null location draws nothing at all.
        if (location == null) {
            return;
        }
        // The circle uses two colours with the same RGB but a low and a full alpha. The position
        // drawable is added as a marker on top of the circle's centre.
        mapView.addCircle(location, Color.parseColor("#14FF2938"), Color.parseColor("#FFFF2938"), locationRange, 2);
        mapView.addMarker(location, R.drawable.map_position);
    }

    /**
     * 过滤宫格
     */

    public static List<MapBuildingItemBean> filterBuildings(long currentAreaId, boolean iSClick, List<MapBuildingBean> cacheBeans, List<MapBuildingItemBean> listSelect) {
        // For a null or empty cache, an empty list is returned and listSelect keeps its old
        // contents. Otherwise listSelect is cleared and ends holding the same building references
        // as the returned list.
        if (DataUtils.isListEmpty(cacheBeans)) {
            return new ArrayList<>();
        }
        listSelect.clear();
        List<MapBuildingItemBean> list = new ArrayList<>();
        for (MapBuildingBean cacheBean : cacheBeans) {
            if (DataUtils.isListEmpty(cacheBean.getProductRespDtoList())) {
                continue;
            }
            for (MapAreaItemBean areaItemBean : cacheBean.getProductRespDtoList()) {
                if (DataUtils.isListEmpty(areaItemBean.getBuildings())) {
                    continue;
                }
                //点击搜索也统计进去   传入的id<0 表示 非分区查询 统计全部楼盘
                if (currentAreaId < 0) {
                    list.addAll(areaItemBean.getBuildings());
                    listSelect.addAll(areaItemBean.getBuildings());
                } else {
                    // A non-negative id selects only the matching area when iSClick is true. When
                    // iSClick is false, every area is taken whatever the id. Example: id 5 with
                    // iSClick true keeps area 5 only; id 5 with iSClick false, or id -1, keeps
                    // everything.
                    if (currentAreaId == cacheBean.getId() || !iSClick) {
                        list.addAll(areaItemBean.getBuildings());
                        listSelect.addAll(areaItemBean.getBuildings());
                    }
                }
            }
        }
        return list;
    }

    /**
     * 查询楼盘信息
     * @param screenPos 矩形区域的两个对角点
     */

    public static List<MapBuildingItemBean> findBuildingsInRect(List<LatLng> screenPos, List<MapBuildingItemBean> cacheAreaBuildings, List<MapBuildingItemBean> listSelect) {
        // screenPos must hold at least two points, and only indexes 0 and 1 are used as opposite
        // corners of the rectangle.
        LatLng left = screenPos.get(0);
        LatLng right = screenPos.get(1);
        List<LatLng> list = new ArrayList<>();
        list.add(left);
        // The four-vertex polygon goes around the rectangle: first corner, then (second lat, first
        // lng), then the second corner, then (first lat, second lng). This lets Baidu's
        // SpatialRelationUtil test containment.
        list.add(new LatLng(right.latitude, left.longitude));
        list.add(right);
        list.add(new LatLng(left.latitude, right.longitude));
        List<MapBuildingItemBean> candidates = new ArrayList<>();
        for (MapBuildingItemBean poiInfo : cacheAreaBuildings) {
            if (SpatialRelationUtil.isPolygonContainsPoint(list, poiInfo.createLatLng())) {
                // Related buildings come from listSelect, not from cacheAreaBuildings, so a
                // related building outside the rectangle can still be included.
                List<MapBuildingItemBean> related = collectRelatedBuildings(poiInfo, listSelect);
                candidates.addAll(related);
            }
        }
        // 去重，相同楼盘只保留最后一个
        List<MapBuildingItemBean> result = new ArrayList<>();
        // An item is kept only if no later item has the same prodId, which leaves the last
        // occurrence in place. Example: [A, B, A'] becomes [B, A']. The check compares every pair.
        for (int index = 0; index < candidates.size(); index++) {
            final MapBuildingItemBean p1 = candidates.get(index);
            boolean isInsert = false;
            for (int index2 = index + 1; index2 < candidates.size(); index2++) {
                final MapBuildingItemBean p2 = candidates.get(index2);
                if (TextUtils.equals(p1.getProdId(), p2.getProdId())) {
                    isInsert = true;
                }
            }
            if (!isInsert) {
                result.add(p1);
            }
        }
        return result;
    }

    /**
     *埋点统计 楼盘点击
     * @param buildingJson 楼盘json
     * @param pageType 来源页面
     */

    public static void trackBuildingClick(String buildingJson,CityInfo cityInfo,String pageType) {
        try {
            // Invalid JSON, or a null cityInfo, throws inside this try, so no event is sent.
            JSONObject json = new JSONObject(buildingJson);

            // Each field is read only when present and is null otherwise. The label passed as
            // lpName prefers buildName and falls back to prodName.
            String prodId = json.has("prodId") ? json.getString("prodId") : null;
            String prodName = json.has("prodName") ? json.getString("prodName") : null;
            // 埋点统计
            trackLocationPageView(prodId, json.has("buildName") ? json.getString("buildName") : prodName,
                    cityInfo.getCityName(), json.has("buildDevType") ? json.getString("buildDevType") : null,
                    json.has("buildCompany") ? json.getString("buildCompany") : null,
                    json.has("buildSalesStatusName") ? json.getString("buildSalesStatusName") : null,
                    pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the collected records, or null when loading failed or returned no records.
     */
    public interface CollectCallback {
        void onResult(List<CollectBuildingBean> dataList);
    }

    /**
     * 加载收藏数据 耗时操作
     */
    public static void loadCollectedBuildings(CollectCallback callback) {
        NetworkUtils.INSTANCE.threadChange(new MessageSource() {
            @Override
            public Message getMessage() {
                // what stays -1 unless fetchCollectionList returns data. That happens only with a
                // non-empty record list, so onResult receives either a non-empty list or null.
                final Message msg = Message.obtain();
                msg.what = -1;
                final MapCollectDataBean data = fetchCollectionList();
                if (data != null) {
                    msg.what = 1;
                    msg.obj = data;
                }
                return msg;
            }

            @Override
            public void setMessage(Message message) {
                // On success, obj holds the MapCollectDataBean set in getMessage, and only its
                // records reach the callback.
                if (message.what == 1) {
                    final MapCollectDataBean data = (MapCollectDataBean) message.obj;
                    callback.onResult(data.getRecords());
                } else {
                    callback.onResult(null);
                }
            }
        });
    }


    /**
     * Expects the raw response string in the message Bundle under "json". A missing key or a
     * missing data field makes this throw.
     */
    public static String extractJsonData(Message message) throws Exception {
        final Bundle bundle = message.getData();
        return extractDataField(bundle.getString("json"));
    }

    /**
     * org.json's getString turns an object or array value into its JSON text, so a data array
     * comes back as a string that Gson can parse.
     */
    public static String extractDataField(String json) throws Exception {
        return new JSONObject(json).getString("data");
    }

    /**
     * 保留两位小数
     */
    public static float roundToCent(float f) {
        // Multiplies by 100, rounds to an int with Math.round, then divides as a float. Example:
        // 3.14159 becomes 314.159, then 314, then 3.14, held as the nearest float. Inputs whose
        // product exceeds the int range round to Integer.MAX_VALUE and give a wrong result.
        float bg = (float) Math.round(f * 100) / 100;
        return bg;
    }

    /**
     * 查询参数构建
     */
    public static SearchRequest buildSearchRequest(String provinceCode, String cityCode, SearchRequest request) {
        // Mutates and returns the same request object. The fixed size 100000 is used as the
        // maximum length of the returned list.
        request.setSize(100000L);//返回数据列表最大值
        request.setProvinceCode(provinceCode);
        request.setCurrentCityCode(cityCode);
        final String json = request.toString();
        Log.i("TAG", "getRequestArguments: json ==" + json);
        return request;
    }


    /**
     * 判断当前城市的房间是否为空
     * @param arguments 城市编码
     */
    public static void checkHouseEmpty(String arguments, Callback callback) {
        NetworkUtils.INSTANCE.threadChange(new MessageSource() {
            @Override
            public Message getMessage() {
                // arg1 and arg2 start at 0. what becomes 1 only when a response with no exception
                // is fully parsed.
                Message message = Message.obtain();
                message.what = -1;
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cityCode", arguments);
                    RestResponse response = new BaseBaoBuilder<>("/backapi/houseapi/appapi/houseJudge/v1/judge").addBodyMap(map).buildSync();
                    //成功返回
                    if (response != null && response.getException() == null) {
                        String json = response.getResponse();
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        // getString turns a numeric 1 into "1", so both forms match. arg2 reports
                        // the second-hand flag and arg1 the new-house flag. If isNewHouseEmpty is
                        // missing, the message can carry arg2 1 with what -1.
                        if ("1".equals(dataObject.getString("isSecondHandRoomEmpty"))) {
                            message.arg2 = 1;
                        }// 老房间为空

                        if ("1".equals(dataObject.getString("isNewHouseEmpty"))) {
                            message.arg1 = 1;
                        }// 新房间为空

                        message.what = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            public void setMessage(Message message) {
                //发送消息
                callback.handleMessage(message);
            }
        });
    }


    /**
     * onMarkerFound fires only in the village path of moveToVillageMarker, and only for the first
     * matching overlay. onFinished fires after markers are added in every path where markers is
     * non-empty.
     */
    public interface MarkerCallback {
        void onMarkerFound(Marker marker, OldHouseAreaBean info, boolean showDesc);

        void onFinished();
    }

    /**
     * 移到要显示的位置并渲染Marker
     *
     * @param markers     要显示的Markers
     * @param isMove      是否移动到对应位置
     * @param zoomTo      目标级别
     * @param center      当Markers为多个的时候，移动到logo的位置
     * @param isLogo      当前是否正在展示公司logo
     * @param callback    渲染完成的回调
     */
    public static void moveAndShowMarkers(List<MarkerOptions> markers, boolean isMove, float zoomTo, LatLng center, boolean isLogo, MapSimpleView2 mapView, Handler folderHandler, Runnable callback) {
        // An empty markers list returns early, so callback never runs in that case.
        if (DataUtils.isListEmpty(markers)) {
            return;
        }
        if (isMove) {
            //移动到指定的markers
            if (markers.size() == 1) {
                // A single marker centres on its own position. With several markers, the camera
                // moves to center if it is non-null; otherwise it stays put, but the delayed add
                // still happens.
                mapView.animateToStatus(markers.get(0).getPosition(), zoomTo, true);
            } else if (center != null) {
                //多个组装移动到公司logo的位置
                mapView.animateToStatus(center, zoomTo, true);
            }
            // Overlays are added 680 ms later on folderHandler's thread, after animateToStatus has
            // been called. The callback runs only when isLogo is true.
            folderHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapView.addOverlays(markers);
                    if (isLogo) {
                        callback.run();
                    }
                }

            }, 680L);

        } else {
            // Without a move, overlays are added at once and the logo callback runs synchronously.
            mapView.addOverlays(markers);
            if (isLogo) {
                callback.run();
            }
        }
    }

    /**
     * 移到要显示的位置并渲染Marker
     *
     * @param markers     要显示的Markers
     * @param isMove      是否移动到对应位置
     * @param zoomTo      目标级别
     * @param center      当Markers为多个的时候，移动到logo的位置
     * @param callback    渲染完成的回调
     * @param villageName 老房间小区Id
     */
    public static void moveToVillageMarker(List<MarkerOptions> markers, boolean isMove, float zoomTo, LatLng center, MapSimpleView2 mapView, Handler handler, String villageName, MarkerCallback callback) {
        // An empty markers list returns early, so neither callback method fires.
        if (DataUtils.isListEmpty(markers)) {
            return;
        }
        if (isMove) {
            // villageName is compared with each overlay's KEY_VILLAGE_ID extra. In this path the
            // camera goes to center even for a single marker.
            if (villageName != null) {//定位到指定的老房小区
                //移动到指定的markers
                if (center != null) {
                    mapView.animateToStatus(center, zoomTo, true);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成后 自动定位到指定小区
                        List<Overlay> overlays = mapView.addOverlays(markers);
                        //查找小区ID对应的Marker
                        for (Overlay overlay : overlays) {
                            // addOverlays returns the overlays it created. Their extra Bundle
                            // supplies both the id to match and, under "map_mark_info", the
                            // parcelled OldHouseAreaBean.
                            String villageId = overlay.getExtraInfo().getString("KEY_VILLAGE_ID");
                            if (TextUtils.equals(villageId, villageName)) {
                                OldHouseAreaBean info = overlay.getExtraInfo().getParcelable("map_mark_info");
                                // Only the first match is reported, with showDesc false.
                                // onFinished below runs whether or not a match was found.
                                callback.onMarkerFound((Marker) overlay, info, false);
                                break;
                            }
                        }
                        callback.onFinished();
                    }
                }, 680L);
            } else {
                //移动到指定的markers
                if (markers.size() == 1) {
                    // Same camera rule as moveAndShowMarkers: a single marker uses its own
                    // position, several use center when non-null.
                    mapView.animateToStatus(markers.get(0).getPosition(), zoomTo, true);
                } else if (center != null) {
                    //多个组装移动到公司logo的位置
                    mapView.animateToStatus(center, zoomTo, true);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapView.addOverlays(markers);
                        callback.onFinished();
                    }
                }, 680L);
            }
        } else {
            // Without a move, overlays are added and onFinished fires synchronously.
            mapView.addOverlays(markers);
            callback.onFinished();
        }
    }

    /**
     * 更新远程收藏状态
     *
     * @param isAdd      true为收藏，false为取消收藏
     * @param buildingId 楼盘ID
     */
    public static void updateCollectionRemote(boolean isAdd, String buildingId, Callback callback) {
        NetworkUtils.INSTANCE.threadChange(new MessageSource() {
            @Override
            public Message getMessage() {
                // getMessage only makes the add or delete call and places the resulting BaseResp,
                // possibly null, in obj. All handling happens in setMessage.
                Message message = Message.obtain();
                if (isAdd) {
                    message.obj = PublicModel.addCollection(buildingId);
                } else {
                    message.obj = PublicModel.delCollection(buildingId);
                }
                return message;
            }

            @Override
            public void setMessage(Message message) {
                // A new Message starting at what -1. A null response reaches the callback as -1
                // with no toast.
                Message msg = new Message();
                msg.what = -1;//表示错误
                if (message.obj != null) {
                    BaseResp resp = (BaseResp) message.obj;
                    // On success, a toast is shown, an UpdateCollectEvent is posted on the default
                    // EventBus with the new state, and what is set to 1.
                    if (resp.isSuccessful()) {//操作成功
                        if (isAdd) {
                            ToastBao.showShort("收藏成功");
                        } else {
                            ToastBao.showShort("已取消收藏");
                        }
                        //发送收藏更新事件
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateCollectEvent(buildingId, isAdd));
                        msg.what = 1;
                    } else {
                        //操作失败
                        if (isAdd) {
                            // When adding, code "000004" is handled like success: the same event,
                            // what 1 and the same toast. Every other code only shows a toast and
                            // leaves what at -1.
                            if ("000004".equals(resp.code)) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateCollectEvent(buildingId, true));
                                msg.what = 1;
                                ToastBao.showShort("收藏成功");
                            } else if ("000003".equals(resp.code)) {
                                ToastBao.showShort("收藏失败，暂不存在该经纪人信息");
                            } else if ("D60010".equals(resp.code)) {
                                ToastBao.showShort("收藏失败，楼盘已下架");
                            } else {
                                ToastBao.showShort("服务器或网络异常，操作失败");
                            }
                        } else {
                            // A failed removal never posts an event and always reports -1. Code
                            // "000003" gets its own message.
                            if ("000003".equals(resp.code)) {
                                ToastBao.showShort("取消收藏失败，暂不存在该经纪人信息");
                            } else {
                                ToastBao.showShort("服务器或网络异常，操作失败");
                            }
                        }
                    }
                }
                callback.handleMessage(msg);
            }


        });
    }


    /**
     * 标记楼盘是否收藏
     *
     * @param cacheAreaList 已加载的数据
     */
    public static void markCollectedBuildings(List<MapBuildingBean> cacheAreaList, List<MapBuildingItemBean> listAllItem, List<CollectBuildingBean> listCollect) {
        // A null or empty cache returns without clearing listAllItem.
        if (DataUtils.isListEmpty(cacheAreaList)) {
            return;
        }
        // listAllItem is rebuilt from scratch and ends holding the related buildings that were
        // removed from their area lists below.
        listAllItem.clear();
        List<MapBuildingItemBean> listTemp;//临时列表
        for (MapBuildingBean cacheArea : cacheAreaList) {
            if (DataUtils.isListEmpty(cacheArea.getProductRespDtoList())) {
                continue;
            }
            for (MapAreaItemBean areaItemBean : cacheArea.getProductRespDtoList()) {
                if (DataUtils.isListEmpty(areaItemBean.getBuildings())) {
                    continue;
                }
                int index = 0;
                do {
                    //遍历数据 一个点会关联其他点。如果前面添加到列表中了。后面就不用再查找了
                    MapBuildingItemBean building = areaItemBean.getBuildings().get(index);
                    // Marks the building as collected when its prodId is in listCollect. A related
                    // building removed before its index is reached is not compared with
                    // listCollect here.
                    for (CollectBuildingBean collect : listCollect) {
                        if (TextUtils.equals(building.getProdId(), collect.getProdId())) {
                            building.setCollection(true);
                            break;
                        }
                    }
                    //需要添加的数据
                    listTemp = new ArrayList<>();
                    //是否移除了关联楼盘
                    boolean isReset = false;
                    //1.先查询是否存在关联楼盘
                    if (building.getBuildCount() > 1 && !DataUtils.isListEmpty(building.getRelationIds())) {
                        //2.先找出重复的数据 再移除
                        for (MapBuildingItemBean p2 : areaItemBean.getBuildings()) {
                            for (String id : building.getRelationIds()) {
                                if (TextUtils.equals(id, p2.getProdId())) {
                                    listTemp.add(p2);
                                    listAllItem.add(p2);
                                    isReset = true;
                                }
                            }
                        }
                    }
                    //3.移除需要添加的楼盘
                    if (isReset) {
                        // Every reset removes at least one element, since listTemp is non-empty
                        // whenever isReset is true, so the loop ends. Restarting at 0 re-checks
                        // the earlier buildings against the shortened list. removeAll removes
                        // every element equal to one in listTemp.
                        index = 0;
                        areaItemBean.getBuildings().removeAll(listTemp);
                    } else {
                        index++;
                    }
                } while (index < areaItemBean.getBuildings().size());
            }
        }
    }

    /**
     * 显示Marker并动画到指定的位置
     *
     * @param markers     marker点列表
     * @param needAnim    是否需要动画到指定位置
     * @param zoomTo      需要移动到指定的地图级别
     * @param center      当前mark列表的中心位置
     * @param linkToFirst 为true时单个marker也移动到中心位置
     * @param isLogo      当前是否正在展示公司logo
     */
    public static void showMarkersWithAnimation(List<MarkerOptions> markers, boolean needAnim, float zoomTo, LatLng center, boolean linkToFirst, MapSimpleView2 mapView, Handler folderHandler, boolean isLogo) {
        if (DataUtils.isListEmpty(markers)) {
            return;
        }
        if (needAnim) {
            // The camera moves to the single marker only when linkToFirst is false. Otherwise it
            // moves to center when center is non-null. The last animateToStatus argument is the
            // inverse of isLogo.
            if (markers.size() == 1 && !linkToFirst) {
                mapView.animateToStatus(markers.get(0).getPosition(), zoomTo, !isLogo);
            } else {
                //多个组装移动到公司logo的位置
                if (center != null) {
                    mapView.animateToStatus(center, zoomTo, !isLogo);
                }
            }
            // Overlays are added after the same 680 ms delay on folderHandler, with no completion
            // callback in this variant.
            folderHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapView.addOverlays(markers);
                }
            }, 680L);

        } else {
            mapView.addOverlays(markers);
        }
    }

    /**
     * 判断是否开启了定位
     */
    public static boolean isLocationEnabled() {
        // Starts at LOCATION_MODE_OFF, so if the setting cannot be read, location is reported as
        // disabled.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(AppContextHolder.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }


    /**
     * 判空，是否登陆
     */
    public static boolean isLoggedIn() {
        // The provider is looked up once through ARouter at "/login/service" and cached in the
        // static field. Later calls reuse it.
        if (loginProvider == null) {
            loginProvider = (ILoginProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/service").navigation();
        }
        return loginProvider.isLogin();
    }

    /**
     * Being public and static, it can be set from outside. isLoggedIn then uses that instance and
     * skips the ARouter lookup.
     */
    public static ILoginProvider loginProvider;

    /**
     * 气泡
     */
    public static List<MapBuildingBean> loadBubbleBuildings(SearchRequest arguments, CityInfo cityInfo) {
        try {
            // Runs synchronously on the calling thread. data must be a list of area items.
            String result = new BaseBaoBuilder<>("/backapi/prod/prod/v1/queryMapBubbleInfo").addBodyObj(arguments).buildSync().getResponse();
            String json = new JSONObject(result).getString("data");
            List<MapAreaItemBean> list = new Gson().fromJson(json, new TypeToken<List<MapAreaItemBean>>() {
            }.getType());
            //如果楼盘为空
            if (list.size() == 0) {
                // An empty list and any parse or network error both return null.
                throw new Exception("not data");
            }
            MapBuildingBean bean = new MapBuildingBean();
            // All area items are wrapped in one MapBuildingBean keyed by the city id. The result
            // is a one-element list whose getId matches the city, which matters for the id
            // comparisons in filterBuildings and collectAreaBuildings.
            bean.setId(cityInfo.getId());
            bean.setCityName(cityInfo.getCityName());
            bean.setCityCode(cityInfo.getCityCode());
            // A null lat or lng becomes 0. A non-numeric string throws, and the whole method
            // returns null.
            bean.setLat(cityInfo.getLat() == null ? 0 : Double.parseDouble(cityInfo.getLat()));
            bean.setLng(cityInfo.getLng() == null ? 0 : Double.parseDouble(cityInfo.getLng()));
            bean.setProductRespDtoList(list);
            final List<MapBuildingBean> mapBuildingBeanList = new ArrayList<>();
            mapBuildingBeanList.add(bean);
            return mapBuildingBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ARouter::", "newHouseData: error==" + e.getMessage());
            return null;
        }
    }


    /**
     * 模拟点击筛选区域
     */

    public static void selectBusinessFilter(String areaId, String areaName, String cityId, String cityName, SearchFilterView mSearchFilterView) {
        //模拟点击筛选区域
        try {
            // Asks the filter view to check a child label under the "区域" group, built from the
            // area and city id/name pairs. When no matching label exists, the exception is logged
            // and nothing is selected.
            mSearchFilterView.checkChildLabel("区域", new FilterLabelItemEntity(areaId, areaName), new FilterLabelItemEntity(cityId, cityName));
        } catch (Exception e) {
            e.printStackTrace();//找不到对应的
            Log.i("ARouter::", "onSelectFilterBusiness: error:" + e.getMessage());
        }
    }


    /**
     * 加载地图楼盘信息
     */
    public static List<MapAreaBuildingBean> collectAreaBuildings(long currentAreaId, boolean isClickBubble, List<MapBuildingBean> cacheBeans, List<MapBuildingItemBean> listSelect) {
        if (DataUtils.isListEmpty(cacheBeans)) {
            return new ArrayList<>();
        }
        // listSelect is cleared only when the cache is non-empty, then refilled with the buildings
        // of every kept area item.
        listSelect.clear();
        List<MapAreaBuildingBean> listResult = new ArrayList<>();
        for (MapBuildingBean cacheBean : cacheBeans) {
            // A cache entry is kept when its id equals currentAreaId, or whenever isClickBubble is
            // false. Unlike filterBuildings, a negative id with isClickBubble true keeps nothing
            // unless an id actually matches.
            if (!(cacheBean.getId() == currentAreaId || !isClickBubble)) {
                continue;
            }
            if (DataUtils.isListEmpty(cacheBean.getProductRespDtoList())) {
                continue;
            }
            for (MapAreaItemBean areaItemBean : cacheBean.getProductRespDtoList()) {
                long id = 0;
                // Defaults are id 0 and coordinates (1, 1). Parsing stops at the first failure.
                // Example: area code "X" leaves id 0 and both coordinates at 1 even when lat and
                // lng are valid.
                double lat = 1, lng = 1;
                try {
                    id = Long.parseLong(areaItemBean.getAreaCode());
                    lat = Double.parseDouble(areaItemBean.getLat());
                    lng = Double.parseDouble(areaItemBean.getLng());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapAreaBuildingBean areaBuildingBean = new MapAreaBuildingBean(id, areaItemBean.getAreaName(), areaItemBean.getBuildCount(), lat, lng);
                listResult.add(areaBuildingBean);
                //存在一个楼盘的情况
                if (areaItemBean.getBuildings() != null && areaItemBean.getBuildings().size() == 1) {
                    areaBuildingBean.setSunOnlyOnePos(areaItemBean.getBuildings().get(0).createLatLng());
                }
                if (DataUtils.isListNotEmpty(areaItemBean.getBuildings())) {
                    listSelect.addAll(areaItemBean.getBuildings());
                }
            }
        }
        return listResult;
    }


}
