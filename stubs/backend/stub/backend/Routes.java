// Path table of the stand-in for the app's server: each app path maps to a handler that computes
// its answer from the request and the data file (plus what the app stored earlier). To serve a
// new path, add one s.on(...) line, usually with listOf/detailOf/storeTo.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Handler;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.LOGIN;
import static stub.backend.BackendServer.OPEN;
import static stub.backend.BackendServer.alias;
import static stub.backend.BackendServer.array;
import static stub.backend.BackendServer.page;
import static stub.backend.BackendServer.sorted;
import static stub.backend.BackendServer.text;

final class Routes {

    /** Filters shared by the new-house, second-hand and community searches (SearchRequest). */
    static final String[] SEARCH = {"cityCode|currentCityCode|cityCodes|cityId=cityId", "areaCodes=areaCode",
            "keyword|keywords=*"};
    /** Extra names the building detail (BuildingInfoEntity) and hot list (HotEstateItemEntity) read. */
    static final String[] BUILD_NAMES = {"buildName=prodName", "buildPrice=prodPrice", "buildSellPoint=prodSellPoint",
            "buildIsNew=isNew", "buildDetailPicUrl=prodDetailPicUrl", "buildCoverUrl=prodDetailPicUrl",
            "buildAddr=prodAddress", "buildAreaScope=areaScope", "buildLabelNames=labels", "buildShowLabels=labels",
            "city=cityName", "province=provinceName"};

    private final BackendServer s;

    private Routes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        new Routes(s).all();
    }

    private void all() {
        String banner = "/backapi/banner/appapi/banner/";
        String prod = "/backapi/prod/prod/";
        String house = "/backapi/houseapi/appapi/";
        String msg = "/backapi/msg/appapi/msg/";
        String customer = "/appapi/broker/customer/v1/";

        // ---- start: privacy version, ads, server time, cities
        s.on(0, q -> need(s.data.getAsJsonObject("privacy"), "version"), "/backapi/dictionary/appapi/operlog/v1/privacy/newest");
        s.on(OPEN, this::ads, banner + "v2/ad/appList");
        s.on(0, this::adClick, banner + "v1/ad/addPv");
        s.on(0, q -> System.currentTimeMillis(), "/backapi/marketing/appapi/coupon/v1/getSystemTime");
        s.on(OPEN, q -> array(s.rows("cities", q)), "/backapi/dictionary/appapi/cityHouse/v1/queryCityHouse");
        s.on(OPEN, q -> citiesWith(q, "buildings"), "/backapi/prod/baseInfo/v1/getPcMapperByLevel");
        s.on(OPEN, q -> citiesWith(q, "buildings", "houses"), "/backapi/prod/baseInfo/v1/getNewCityInfo");

        // ---- account, share, pay
        String wx = "/appapi/broker/personal/weixin/v1/";
        s.on(LOGIN, this::bindWeixin, wx + "bindWeixinAccount");
        s.on(LOGIN, this::unbindWeixin, wx + "unbindWeixinAccount");
        s.on(LOGIN, q -> s.find("wxBindings", q, "union_id", q.user.unionId), wx + "getWeixinBrokerInfo");
        s.on(OPEN, this::newVersion, "/backapi/appupdate/appapi/appupdate/v1/application/newversion");
        s.on(0, this::applyRefind, "/appapi/broker/uucas/v1/applyRefindAccount");
        s.on(0, this::refind, "/appapi/broker/uucas/v1/refindAccount");
        s.on(0, this::walletKeys, "/backapi/appupdate/appapi/dataCert/v1/queryPublicBytes");
        s.on(LOGIN | BackendServer.SIGNED, this::openWallet, "/backapi/pay/api/wallet/walletOpenAccount");
        s.on(LOGIN | BackendServer.SIGNED, this::walletInfo, "/backapi/pay/api/wallet/queryWalletInfo");
        s.signer = this::signWalletAnswer;
        s.on(LOGIN, this::upload, "/backapi/file/appapi/image/uploadImageByAttachmentStoreKey",
                "/backapi/file/appapi/image/uploadImageByAttachment");

        // ---- home page chunks
        s.on(0, q -> array(inScope(q, s.rows("marketingColumns", q), "regionId")), banner + "v1/marketingColumn/appList");
        s.on(0, this::kongKi, "/backapi/kongkim/appapi/kongkimgr/v1/selectKongkiData");
        s.on(0, listOf("lives", "cityId=cityId"), "/backapi/liveapi/building/v1/getBuildingLiveList",
                "/liveapi/building/v1/getBuildingLiveList");
        s.on(0, this::hotEstates, "/backapi/prod/popular/v2/app/list");
        s.on(OPEN, q -> page(q, sorted(s.filter(q, "news", "regionId=cityIds"), "pvNum", true)),
                banner + "v1/information/hot");
        s.on(OPEN, this::cityPrice, "/backapi/config/appapi/config/v1/trend/appDetail");
        s.on(0, this::houseCardCounts, "/appapi/customer/personal/findHouseCard/v1/counts");

        // ---- search
        s.on(0, this::recommendBuildings, prod + "v1/recommendBuilding");
        s.on(0, this::priceTrend, "/backapi/config/appapi/config/v1/trend/searchDetalByCode");
        s.on(OPEN, this::searchAdvice, prod + "v1/queryAppSearchByParam");
        s.on(OPEN, dictLabels("communities"), house + "dict/v1/getCourtDictList");
        s.on(OPEN, dictLabels("houses"), house + "dict/v1/getHouseDictList", house + "dict/v2/getHouseDictList");
        s.on(OPEN, this::areaLabels, house + "dict/v1/getHouseAreaInfo");
        s.on(OPEN, this::priceLabels, house + "dict/v1/getHousePriceList");
        s.on(OPEN, this::sortLabels, house + "dict/v1/getCourtOrHouseSortInfo");

        // ---- new houses, second-hand houses, communities, news
        s.on(OPEN, searchList("buildings"), prod + "v2/queryAppProductListByParam", prod + "v1/queryAppProductByParam");
        s.on(0, this::buildingDetail, prod + "v1/details/baseInfo");
        s.on(OPEN, searchList("houses"), house + "secondHandRoomList/v1/querySecondHandRoomList",
                house + "houseAppEs/v1/queryHouseList");
        s.on(0, q -> detailOf(q, "houses", "houseId", "H10001", "房源不存在", "houseId", "id"),
                house + "secondHandRoom/v1/detail");
        s.on(OPEN, searchList("communities"), house + "gardenList/v1/getGardenList", house + "gardenList/v1/queryGardenList");
        s.on(0, q -> detailOf(q, "communities", "gardenCode", "-1", "小区不存在", "gardenCode"),
                house + "gardenDetail/v1/getGardenDetails");
        s.on(0, q -> array(sorted(s.rows("newsCategories", q), "sort", false)), banner + "v1/information/channelList");
        s.on(0, q -> page(q, heat(sorted(s.filter(q, "news", "regionId=cityIds", "channelId=channelId"), "firstReleaseTime", true))),
                banner + "v4/information/appList");
        s.on(0, this::newsRecommend, banner + "v1/information/getRecommendInformation");
        s.on(OPEN, q -> page(q, heat(sorted(s.filter(q, "news", "regionId=cityIds", "keyword=*"), "firstReleaseTime", true))),
                banner + "v1/information/pageSearch");
        s.on(0, this::newsVideos, banner + "v1/information/pageVedio");
        for (JsonElement n : s.table("news")) { // the short videos' files kept under the stand-in's folder, by their path
            JsonObject media = n.getAsJsonObject().getAsJsonObject("memberCollegeData");
            String path = media == null ? null : text(media, "videoFile");
            if (path != null && path.startsWith("/") && Files.isRegularFile(s.dir.resolve(path.substring(1)))) s.on(OPEN, this::brochureFile, path);
        }
        s.on(LOGIN, this::newsLike, banner + "v1/information/updateDzCount");
        s.on(0, this::newsLikeCounts, banner + "v1/information/queryDzCount");
        // IM complaint, market mails marked read
        s.on(LOGIN, this::complain, "/appapi/broker/personal/complain/v1/add", "/appapi/customer/personal/complain/v1/add");
        s.on(LOGIN, q -> { mails(q, q.str("type") == null ? "11" : q.str("type")).forEach(m -> q.user.readMessages.add(text(m, "id"))); return true; },
                msg + "v1/imail/marketInline");
        s.on(0, this::privateNumber, "/backapi/prod/privacyNumber/v2/queryPrivacyNumber");
        s.on(LOGIN, this::imToken, "/appapi/broker/member/v1/refreshIMToken", "/appapi/customer/member/v1/refreshIMToken");

        // ---- agent side: customers, visitors, follow-ups, recommendations
        s.on(LOGIN, q -> page(q, q.strs("createType").contains("4") ? visitors(q, false) : sorted(s.filter(q, "customers", "skey=*",
                "recommendStatus=recommendStatus", "sex=sex", "wishType=wishType", "createType=createType"), "updateTime", true)),
                customer + "searchCustomer"); // createType 4: the visitor list (CustomerVisitorListFragment)
        s.on(LOGIN, this::customerInfo, customer + "getCustomer");
        s.on(LOGIN, this::customerCount, customer + "getCustomerCount");
        s.on(LOGIN, this::todayVisitors, customer + "getTodayVisitors");
        s.on(LOGIN, this::createFollowUp, customer + "createFollowUp");
        s.on(LOGIN, this::followUps, customer + "queryFollowUpSchedule");
        s.on(LOGIN, this::deleteFollowUp, customer + "deleteFollowup");
        s.on(LOGIN, this::deleteCustomer, customer + "deleteCustomer");
        s.on(LOGIN, this::buildingProgress, customer + "getBuildingProgress");
        s.on(LOGIN, this::recommend, "/appapi/broker/recommend/v1/recommendCustomer");
        s.on(LOGIN, q -> page(q, list(detailOf(q, "recommendations", "recommendId", "-1", "报备记录不存在", "recommendId"), "progress")),
                "/appapi/broker/recommend/v1/recommendProgress");
        s.on(LOGIN, this::updateCreateStatus, customer + "updateCreateStatus");
        s.on(LOGIN, this::recommendCounts, "/appapi/broker/recommend/v1/recommendMechanismCount");
        s.on(LOGIN, q -> array(reportable(q, s.filter(q, "buildings", "provinceCode=provinceCode"))),
                prod + "v1/queryProductListByProvince");
        s.on(LOGIN, this::estatesById, prod + "v1/queryProductBaseInfo");
        s.on(LOGIN, this::identifyCustomer, "/appapi/broker/recommend/v1/getUserInfoByReg");
        s.on(LOGIN, this::similarBuildings, prod + "v1/similarBuilding");
        s.on(LOGIN, this::customerConcerns, customer + "getCustomerConcern");
        s.on(LOGIN, this::unbrowsedRecommendations, "/appapi/broker/recommend/v1/unBrowseHistoryList");
        s.on(LOGIN, this::browseRecommendation, "/appapi/broker/recommend/v1/updateBrowseTime");

        // ---- personal: building collections, feedback
        for (String side : new String[]{"broker", "customer"}) {
            String c = "/appapi/" + side + "/personal/collection/v1/";
            s.on(LOGIN, this::collect, c + "addCollection");
            s.on(LOGIN, this::uncollect, c + "cancelCollection");
            s.on(LOGIN, q -> collection(q) != null, c + "getCollectionStatus");
            s.on(LOGIN, this::collections, c + "list");
            s.on(LOGIN, storeTo("feedback", "feedbackId", "F"), "/appapi/" + side + "/personal/feedback/v1/createFeedback");
        }
        // mine tab, avatar
        s.on(LOGIN, this::signInActivity, "/appapi/broker/personal/v1/judgeSignInActivity");
        s.on(LOGIN, this::memberLevel, "/appapi/broker/personal/v1/getMemberLevelAndEquity");
        s.on(LOGIN, this::managerInfo, "/appapi/broker/personal/v1/getManagerInfo");
        s.on(LOGIN, this::brokerageCount, "/appapi/broker/recommend/v1/brokerageNum");
        s.on(LOGIN, q -> s.find("partnerCities", q, "cityCode", text(q.user.profile, "city_code")) != null,
                "/appapi/broker/personal/partner/v1/showEntrance");
        s.on(LOGIN, this::businessEntrance, "/appapi/broker/personal/v1/showTax");
        String houseFav = "/appapi/broker/personal/collectHouse/v1/";
        s.on(LOGIN, this::collectHouse, houseFav + "addCollectHouse");
        s.on(LOGIN, this::uncollectHouses, houseFav + "deleteCollectHouse");
        s.on(LOGIN, this::collectedHouses, houseFav + "listCollectHouse");
        s.on(0, q -> storeHouse(q, q.str("storeId"), q.str("roomGuid")).getAsJsonObject("productInfoExtVO").get("stockStatus"),
                "/backapi/prod/roomList/getStockStatusOptimize");
        // each house's picture that is kept under the stand-in's folder, by its path
        for (JsonElement h : s.table("storeHouses")) {
            String path = text(h.getAsJsonObject(), "picUrl");
            if (path != null && path.startsWith("/") && Files.isRegularFile(s.dir.resolve(path.substring(1)))) s.on(OPEN, this::brochureFile, path);
        }

        // ---- messages (per-user read / cleared state)
        s.on(LOGIN, this::mailGroups, msg + "v2/imail/group");
        s.on(LOGIN, this::mailList, msg + "v1/imail/inline");
        s.on(LOGIN, this::mailClear, msg + "v1/imail/clear");
        s.on(LOGIN, q -> unread(q, null), msg + "v2/imail/unread/count");

        // ---- feedback, ID-card auth
        for (JsonElement page : s.table("mineH5Pages")) s.on(OPEN, this::minePage, text(page.getAsJsonObject(), "path"));

        // ---- web
        for (JsonElement page : s.table("h5Pages")) s.on(OPEN, this::h5Page, text(page.getAsJsonObject(), "path"));
        s.on(0, this::liveStudio, "/backapi/liveapi/building/v1/queryBuildingLiveById");
        s.on(LOGIN, this::liveToken, "/appapi/broker/member/v1/getLiveToken", "/appapi/customer/member/v1/getLiveToken");
        s.on(LOGIN, this::trtcToken, "/appapi/customer/member/v1/getTrtcToken");

        // ---- building detail: guess-you-like, layouts, brochures, customers served, dictionary tags
        s.on(0, this::guessBuildings, prod + "v1/guessBuilding");
        s.on(0, q -> array(s.filter(q, "buildingLayouts", "prodId|propId=prodId")), prod + "v1/details/hotLayout");
        s.on(0, this::brochures, prod + "v2/queryAppBuildDataByParam");
        s.on(0, this::buildingCustomers, customer + "getBuildingCustomers");
        s.on(0, q -> array(s.filter(q, "dictionary", "types|productType=productType")),
                "/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes");
        s.on(0, q -> list(s.find("dictionary", q, "productType", q.need("productType", "缺少配置类型")), "typeDto"),
                "/backapi/dictionary/appapi/sysconfig/v1/selectProductByType");
        s.on(0, this::buildingCoupons, "/backapi/marketing/appapi/coupon/v2/queryCouponList");
        s.on(LOGIN, this::applyCoupon, "/backapi/marketing/appapi/coupon/v1/apply");
        s.on(0, this::buildingAdvisers, prod + "v1/zygwList");
        s.on(0, this::shownAdvisers, "/appapi/customer/traffic/advisor/v1/getAdvisorList");
        s.on(0, this::newEstates, prod + "v1/queryAppNewProductListByParam");
        s.on(LOGIN, this::remindEstate, msg + "v1/subscribe/PRODUCT_BUILDING_REMIND");
        s.on(LOGIN, this::cancelEstateRemind, msg + "v1/subscribe/PRODUCT_BUILDING_REMIND/cancellation");
        s.on(LOGIN, this::estateReminders, prod + "v1/queryNewProductSubscribeListByParam");
        // the detail's column order, its gallery pictures, a building's promotions
        s.on(0, q -> array(inScope(q, s.rows("buildingColumns", q), "regionId")), banner + "v1/marketingColumn/project/appDefaultList");
        s.on(0, this::buildingPics, prod + "v1/details/pics");
        for (JsonElement g : s.table("buildingPics")) { // the gallery's pictures kept under the stand-in's folder, by their path
            for (JsonElement item : g.getAsJsonObject().getAsJsonArray("picItems")) {
                for (String f : new String[]{"url", "coverPisUrl"}) {
                    if (keptPicture(text(item.getAsJsonObject(), f))) s.on(OPEN, this::brochureFile, text(item.getAsJsonObject(), f));
                }
            }
        }
        s.on(0, q -> array(sorted(s.filter(q, "buildingPromotions", "storeId=storeId"), "sort", false)),
                "/backapi/activity/appapi/v1/promotion/activity/store/info");
        s.on(0, this::buildingOpening, "/backapi/prod/onlineOpening/v1/app/detail");
        s.on(0, this::buildingSupport, prod + "v1/details/supporting");
        // brochures: each brochure's file that is kept under the stand-in's folder, by its path
        for (JsonElement b : s.table("buildingBrochures")) {
            String path = text(b.getAsJsonObject(), "url");
            if (Files.isRegularFile(s.dir.resolve(path.substring(1)))) s.on(OPEN, this::brochureFile, path);
        }

        // ---- filters of the building lists
        s.on(OPEN, this::districts, prod + "v2/queryProductDistrictList");
        s.on(OPEN, this::buildingLabels, "/backapi/prod/labelInfo/v2/queryAllFilterLabel");
        // map: buildings of the visible area, short building data, nearby communities, community collections
        s.on(0, q -> page(q, located(q, "buildings", "prodId", q.strs("prodIds"))), prod + "v1/queryProductListInfoForMapPage");
        s.on(OPEN, q -> array(located(q, "buildings", "prodId", q.strs("prodIds"))), prod + "v1/listAppProductByParam");
        s.on(0, this::nearGardens, house + "gardenList/v1/getNearGarden");
        String area = "/appapi/customer/personal/area/v1/";
        s.on(LOGIN, this::collectArea, area + "addCollection");
        s.on(LOGIN, this::uncollectArea, area + "cancelCollection");
        s.on(LOGIN, q -> areaCollection(q) == null ? 1 : 0, area + "getCollectionStatus");
        // map house search: bubbles of the city's buildings by district, new/second-hand emptiness of a city
        s.on(0, this::mapBubbles, prod + "v1/queryMapBubbleInfo");
        s.on(0, this::houseJudge, "/backapi/houseapi/appapi/houseJudge/v1/judge");
        VrRoutes.register(s);
        ImRoutes.register(s); // IM server: sig check, send, pull
        HouseRoutes.register(s);

        // ---- sharing openId, the search's traffic recommendation, ad pictures, the update package, pushes
        s.on(0, this::shareOpenId, "/appapi/broker/personal/share/v1/getOpenid");
        s.on(OPEN, this::trafficRecommend, house + "houseAppEs/v1/recommend");
        for (JsonElement ad : s.table("ads")) {
            for (String f : new String[]{"imgUrl", "bigImgUrl", "smallImgUrl"}) {
                String path = text(ad.getAsJsonObject(), f);
                if (path != null && path.startsWith("/") && Files.isRegularFile(s.dir.resolve(path.substring(1)))) s.on(OPEN, this::brochureFile, path);
            }
        }
        s.on(OPEN, this::updatePackage, text(s.data.getAsJsonObject("appRelease"), "installUrl"));
        for (String side : new String[]{"broker", "customer"}) {
            for (String login : new String[]{"loginByCode", "registerLogin", "loginUucas", "register"}) {
                String path = "/appapi/" + side + "/uucas/v1/" + login;
                BackendServer.Route signIn = s.routes.get(path);
                if (signIn != null) s.on(signIn.flags, q -> withDevice(q, signIn.handler.handle(q)), path);
            }
        }
        s.on(LOGIN, q -> withDevice(q, null), "/appapi/broker/member/v1/setupLocation", "/appapi/customer/member/v1/setupLocation");
        s.on(OPEN, this::pullPushes, "/jpush/pull");
    }

    // ------------------------------------------------------------------ generic handlers

    /** A paged, filtered list of a table (see BackendServer.filter for the spec format). */
    private Handler listOf(String table, String... specs) {
        return q -> page(q, s.filter(q, table, specs));
    }

    /** Stores the request body as a new row with a fresh id; the answer is that id. */
    private Handler storeTo(String table, String idField, String idPrefix) {
        return q -> {
            JsonObject row = q.p.deepCopy();
            row.addProperty(idField, s.newId(idPrefix));
            return text(s.store(table, q, row), idField);
        };
    }

    /** The row whose field equals the first given parameter; otherwise the app's "not found" code. */
    private JsonObject detailOf(Req q, String table, String field, String code, String message, String... params) {
        JsonObject row = s.find(table, q, field, q.str(params));
        if (row == null) throw new ApiError(code, message);
        return row;
    }

    private static List<JsonObject> list(JsonObject row, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = row == null ? null : row.get(field);
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonElement need(JsonObject o, String field) {
        if (o == null || !o.has(field)) throw new ApiError("-1", "暂无数据");
        return o.get(field);
    }

    /** Rows whose regionIds / releasePorts lists allow the request's city and client (empty list = all). */
    private static List<JsonObject> inScope(Req q, List<JsonObject> rows, String cityParam) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (allows(r, "regionIds", q.str(cityParam)) && allows(r, "releasePorts", q.str("releasePort"))) out.add(r);
        }
        return out;
    }

    private static boolean allows(JsonObject row, String field, String value) {
        JsonElement a = row.get(field);
        if (value == null || value.equals("0") || a == null || !a.isJsonArray() || a.getAsJsonArray().size() == 0) return true;
        for (JsonElement e : a.getAsJsonArray()) if (e.getAsString().equals(value)) return true;
        return false;
    }

    // ---- account, update

    /**
     * Binds the WeChat user the authorisation code stands for (WeChat is not here: the code names it)
     * to the signed-in broker. A WeChat user bound to another broker: WX1001, unless the app asks to
     * take it over (unbindOtherAccount 1); already bound to this broker: WX0011.
     */
    private Object bindWeixin(Req q) {
        String code = q.str("code");
        if (code == null || code.isEmpty()) throw new ApiError("-1", "授权码不能为空");
        // The openId is made from the code itself, so the same code always names the same WeChat
        // user and can be sent again; WeChat instead exchanges a one-time authorisation code for
        // the openId through its own API, and the nickname built here from the code's last four
        // characters is not the WeChat profile's.
        String openId = "wx_" + code;
        JsonArray all = s.table("wxBindings");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject b = all.get(i).getAsJsonObject();
            if (!openId.equals(text(b, "openId"))) continue;
            if (q.user.unionId.equals(text(b, "union_id"))) throw new ApiError("WX0011", "该微信已绑定当前账号");
            if (q.num(0, "unbindOtherAccount") != 1) throw new ApiError("WX1001", "该微信已绑定其他账号");
            all.remove(i);
        }
        unbindWeixin(q);
        JsonObject row = new JsonObject();
        row.addProperty("broker_id", q.user.brokerId);
        row.addProperty("union_id", q.user.unionId);
        row.addProperty("phone", q.user.phone);
        row.addProperty("openId", openId);
        row.addProperty("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
        s.store("wxBindings", q, row);
        JsonObject out = new JsonObject();
        out.addProperty("openId", openId);
        out.addProperty("nickname", text(row, "nickname"));
        return out;
    }

    private Object unbindWeixin(Req q) {
        JsonArray all = s.table("wxBindings");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (q.user.unionId.equals(text(all.get(i).getAsJsonObject(), "union_id"))) all.remove(i);
        }
        return null;
    }

    /**
     * ApplyFindBean: the accounts registered under the ID card and name (an empty list when none);
     * the request (new phone, password) is kept under the returned applyRefindCode.
     */
    private Object applyRefind(Req q) {
        String idCard = q.str("id_card"), name = q.str("name");
        if (idCard == null || name == null || q.str("phone") == null) throw new ApiError("-1", "请填写完整的身份信息");
        JsonArray list = new JsonArray();
        for (JsonObject a : s.rows("realNameAccounts", q)) {
            if (idCard.equalsIgnoreCase(text(a, "idCard")) && name.equals(text(a, "name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("unionId", text(a, "unionId"));
                o.addProperty("phone", text(a, "phone"));
                list.add(o);
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("applyRefindCode", s.newId("RF"));
        apply.addProperty("newPhone", q.str("phone"));
        apply.addProperty("pwd", q.str("pwd"));
        apply.add("list", list);
        s.store("refindApplications", q, apply);
        JsonObject out = new JsonObject();
        out.addProperty("applyRefindCode", text(apply, "applyRefindCode"));
        out.add("list", list);
        return out;
    }

    /** Moves the picked account of an application (phone) to the application's new phone with its new password, once. */
    private Object refind(Req q) {
        JsonObject apply = s.find("refindApplications", q, "applyRefindCode", q.str("applyRefindCode"));
        if (apply == null || apply.has("done")) throw new ApiError("-1", "找回申请不存在或已处理");
        if (q.str("secret") == null) throw new ApiError("-1", "验证码不存在或者过期");
        for (JsonObject a : s.rows("realNameAccounts", q)) {
            if (a.get("phone").getAsString().equals(q.str("phone"))) {
                for (JsonElement e : apply.getAsJsonArray("list")) {
                    if (q.str("phone").equals(text(e.getAsJsonObject(), "phone"))) {
                        a.addProperty("phone", text(apply, "newPhone"));
                        s.auth.refound(q.str("phone"), text(apply, "newPhone"), text(apply, "pwd"));
                        apply.addProperty("done", true);
                        return null;
                    }
                }
            }
        }
        throw new ApiError("-1", "所选账号不在找回申请中");
    }

    private java.security.KeyPair walletKeys;

    /**
     * PublicKeyBean: the wallet's RSA key pair (made once per server run; Base64 X.509 public and
     * PKCS#8 private key, as the app's RsaUtil reads them), valid for a day.
     */
    private Object walletKeys(Req q) {
        if (walletKeys == null) {
            try {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                walletKeys = g.generateKeyPair();
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        JsonObject o = new JsonObject();
        o.addProperty("publicBytes", b64.encodeToString(walletKeys.getPublic().getEncoded()));
        o.addProperty("privateBytes", b64.encodeToString(walletKeys.getPrivate().getEncoded()));
        o.addProperty("timeInMillis", System.currentTimeMillis() + 24 * 3600_000L);
        return o;
    }

    /** UpdateEntity: the newest release of the data file, needUpdate when it is newer than the app's versionNumber. */
    private Object newVersion(Req q) {
        JsonObject latest = need(s.data, "appRelease").getAsJsonObject().deepCopy();
        String[] have = String.valueOf(q.str("versionNumber")).split("\\D+"), next = text(latest, "versionNumber").split("\\D+");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, next.length); i++) {
            cmp = Integer.compare(i < next.length && !next[i].isEmpty() ? Integer.parseInt(next[i]) : 0,
                    i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0);
        }
        latest.addProperty("needUpdate", cmp > 0);
        latest.addProperty("installUrl", s.baseUrl() + text(latest, "installUrl"));
        return latest;
    }

    // ---- wallet, upload

    /** The wallet's text to sign: fields but sign/methodName/urlPath, non-empty, sorted, "k=v&..." (as app.wallet.util.ParamSigner). */
    private static String walletSignText(JsonObject o) {
        java.util.TreeMap<String, String> m = new java.util.TreeMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            String t = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            if (!t.isEmpty() && !java.util.Arrays.asList("sign", "methodName", "urlPath").contains(e.getKey())) m.put(e.getKey(), t);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        return sb.toString();
    }

    /** A wallet request must carry the sign the app makes with the wallet key (WalletManager.signParams). */
    private void checkWalletSign(Req q) {
        walletKeys(null);
        try {
            java.security.Signature v = java.security.Signature.getInstance("SHA256withRSA");
            v.initVerify(walletKeys.getPublic());
            v.update(walletSignText(q.p).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (q.str("sign") != null && v.verify(java.util.Base64.getDecoder().decode(q.str("sign")))) return;
        } catch (java.security.GeneralSecurityException | IllegalArgumentException bad) {
            // refused below
        }
        throw new ApiError("-1", "钱包请求验签失败");
    }

    /**
     * Signs a wallet answer with the wallet key, over the fields as the app's verifySignature
     * rebuilds them (the answer read by fastjson, then its fields as text).
     */
    private void signWalletAnswer(JsonObject out) {
        walletKeys(null);
        JsonObject seen = new com.google.gson.JsonParser().parse(com.alibaba.fastjson.JSON.parse(out.toString()).toString()).getAsJsonObject();
        try {
            java.security.Signature g = java.security.Signature.getInstance("SHA256withRSA");
            g.initSign(walletKeys.getPrivate());
            g.update(walletSignText(seen).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            out.addProperty("sign", java.util.Base64.getEncoder().encodeToString(g.sign()));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WalletResult of the caller's wallet: respCode, respMsg and the account list (balance, freezenBalance). */
    private static JsonObject walletResult(String code, String msg, JsonObject wallet) {
        JsonObject account = new JsonObject();
        account.addProperty("balance", wallet.get("balance").getAsLong());
        account.addProperty("freezenBalance", wallet.get("freezenBalance").getAsLong());
        JsonArray list = new JsonArray();
        list.add(account);
        JsonObject o = new JsonObject();
        o.addProperty("respCode", code);
        o.addProperty("respMsg", msg);
        o.add("list", list);
        return o;
    }

    /** Opens the caller's wallet once; a second opening answers "account exists" (12010101). */
    private Object openWallet(Req q) {
        checkWalletSign(q);
        String id = q.need("outWalletId", "缺少钱包ID");
        JsonObject had = s.find("wallets", q, "outWalletId", id);
        if (had != null) return walletResult("12010101", "账户已存在", had);
        JsonObject w = new JsonObject();
        w.addProperty("outWalletId", id);
        w.addProperty("walletType", q.num(1, "walletType"));
        w.addProperty("walletName", q.str("walletName"));
        w.addProperty("balance", 0L);
        w.addProperty("freezenBalance", 0L);
        return walletResult("00000000", "开户成功", s.store("wallets", q, w));
    }

    private Object walletInfo(Req q) {
        checkWalletSign(q);
        JsonObject w = s.find("wallets", q, "outWalletId", q.str("outWalletId"));
        if (w == null) throw new ApiError("-1", "钱包账户不存在");
        return walletResult("00000000", "查询成功", w);
    }

    /** Keeps an uploaded file (multipart part "file") and answers the address it is kept under. */
    private Object upload(Req q) {
        JsonElement f = q.p.get("file");
        if (f == null || !f.isJsonObject() || f.getAsJsonObject().get("size").getAsInt() == 0) {
            throw new ApiError("-1", "请选择要上传的文件");
        }
        JsonObject row = f.getAsJsonObject().deepCopy();
        row.addProperty("dir", q.str("uploadFileDir") == null ? "file" : q.str("uploadFileDir"));
        row.addProperty("bucketType", q.str("uploadBucketType"));
        row.addProperty("url", s.baseUrl() + "/files/" + text(row, "dir") + "/" + s.newId("F") + "_" + text(row, "fileName"));
        return text(s.store("uploads", q, row), "url");
    }

    // ------------------------------------------------------------------ start and home

    /** AdResponse: ads of the asked type for the city and client, still running, by position when one is given. */
    private Object ads(Req q) {
        int type = q.num(-1, "adType"), position = q.num(-1, "adPosition");
        String project = q.str("releaseProjectId");
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : inScope(q, s.rows("ads", q), "regionId")) {
            if (type >= 0 && ad.get("adType").getAsInt() != type) continue;
            if (position > 0 && ad.get("adPosition").getAsInt() != position) continue;
            if (!allows(ad, "projectIds", project) || millis(text(ad, "endTime"), Long.MAX_VALUE) < now
                    || millis(text(ad, "startTime"), 0) > now) continue;
            JsonObject o = ad.deepCopy();
            for (String f : new String[]{"imgUrl", "bigImgUrl", "smallImgUrl"}) {
                if (String.valueOf(text(ad, f)).startsWith("/")) o.addProperty(f, s.baseUrl() + text(ad, f)); // a kept picture: its address here
            }
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("appList", array(out));
        r.add("rotationTime", need(s.data.getAsJsonObject("adSettings"), "rotationTime"));
        return r;
    }

    private Object adClick(Req q) {
        JsonObject ad = detailOf(q, "ads", "adId", "-1", "广告不存在", "adId");
        int pv = ad.has("pvNum") ? ad.get("pvNum").getAsInt() + 1 : 1;
        ad.addProperty("pvNum", pv);
        return String.valueOf(pv);
    }

    /** Cities that have rows in the given tables, each with prodIds = ids of its buildings. */
    private Object citiesWith(Req q, String... tables) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject city : s.rows("cities", q)) {
            List<String> ids = new ArrayList<>();
            for (String t : tables) {
                for (JsonObject row : s.rows(t, q)) {
                    if (String.valueOf(text(city, "id")).equals(text(row, "cityId"))) {
                        ids.add(row.has("prodId") ? text(row, "prodId") : text(row, "houseId"));
                    }
                }
            }
            if (ids.isEmpty()) continue;
            JsonObject c = city.deepCopy();
            c.addProperty("prodIds", String.join(",", ids));
            out.add(c);
        }
        return array(out);
    }

    private Object kongKi(Req q) {
        String district = q.str("districtID");
        for (JsonObject k : s.rows("kongKi", q)) {
            if (String.valueOf(district).equals(text(k, "districtID")) && allows(k, "regionIds", q.str("cityId"))) return k;
        }
        JsonObject empty = new JsonObject();
        empty.add("list", new JsonArray());
        return empty;
    }

    /** HotEstateItemEntity list: the city's buildings marked isHot, most recommended first. */
    private Object hotEstates(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : sorted(s.filter(q, "buildings", "cityId=cityId"), "recommendedCount", true)) {
            if ("1".equals(text(b, "isHot"))) out.add(alias(b, BUILD_NAMES));
        }
        return array(out);
    }

    /** HomePriceItemEntity for the city (the app sends the city id as cityCode). */
    private Object cityPrice(Req q) {
        JsonObject p = s.find("prices", q, "cityId", q.str("cityCode"));
        if (p == null) throw new ApiError("-1", "暂无房价数据");
        JsonObject o = p.deepCopy();
        o.add("cityCode", p.get("cityId"));
        o.addProperty("showDate", BackendServer.date(System.currentTimeMillis(), "yyyy-MM"));
        return o;
    }

    private Object houseCardCounts(Req q) {
        JsonObject o = new JsonObject();
        JsonArray cards = q.p.getAsJsonArray("queryFindHouseCardInfos");
        o.addProperty("hasNewHouseCard", cards != null && cards.size() > 0 ? "1" : "0");
        o.addProperty("hasSecondHandHouseCard", "0");
        o.addProperty("buildingCount", s.filter(q, "buildings", "lbsCityCode=cityId").size());
        o.addProperty("houseCount", s.filter(q, "houses", "lbsCityCode=cityId").size());
        return o;
    }

    // ---- search

    /** The city's buildings the platform recommends (isRecommend 1), shown under an empty or short filter result. */
    private Object recommendBuildings(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : s.filter(q, "buildings", "cityCode|currentCityCode|cityCodes|cityId=cityId")) {
            if (b.has("isRecommend") && b.get("isRecommend").getAsInt() == 1) rows.add(b);
        }
        return page(q, rows);
    }

    /** The weekly price trend of a community (type 0, by gardenCode) or a district (type 1, by area code). */
    private Object priceTrend(Req q) {
        String code = q.str("code"), type = q.str("type");
        for (JsonObject t : s.rows("priceTrends", q)) {
            if (t.get("code").getAsString().equals(code) && t.get("type").getAsString().equals(type)) return t;
        }
        throw new ApiError("-1", "暂无房价数据");
    }

    // ---- search suggestions

    /** Suggestions (AdviceBean groups) for the typed keyword: cities whose name holds it (type 1), then the current city's buildings whose name holds it (type 2). */
    private Object searchAdvice(Req q) {
        String kw = q.str("keyword"), city = q.str("currentCityCode");
        JsonArray groups = new JsonArray();
        if (kw == null) return groups;
        JsonArray cities = new JsonArray(), builds = new JsonArray();
        for (JsonObject c : s.rows("cities", q)) {
            if (!String.valueOf(text(c, "cityName")).contains(kw)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("cityCode", text(c, "id"));
            r.addProperty("cityName", text(c, "cityName"));
            r.addProperty("provinceCode", text(c, "provinceCode"));
            int n = 0;
            for (JsonObject b : s.rows("buildings", q)) if (text(c, "id").equals(text(b, "cityId"))) n++;
            r.addProperty("buildOnlineTotal", n);
            cities.add(r);
        }
        for (JsonObject b : s.rows("buildings", q)) {
            if (!String.valueOf(text(b, "cityId")).equals(city) || !String.valueOf(text(b, "prodName")).contains(kw)) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"prodId", "prodName", "areaScope", "buildArea", "buildSalesStatus", "buildSalesStatusName", "prodDetailPicUrl", "cityName"}) {
                if (b.has(k)) r.add(k, b.get(k));
            }
            r.addProperty("buildPriceStr", text(b, "prodPrice"));
            builds.add(r);
        }
        for (Object[] g : new Object[][]{{1, cities}, {2, builds}}) {
            if (((JsonArray) g[1]).size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", (Integer) g[0]);
            o.add("records", (JsonArray) g[1]);
            groups.add(o);
        }
        return groups;
    }

    // ---- search results: filter dictionaries, filtered and sorted lists

    /** The list table a dictionary call is for: flag 0 = communities, otherwise second-hand houses. */
    private static String flagTable(Req q) {
        return "0".equals(q.str("flag")) ? "communities" : "houses";
    }

    /** The table's filter definitions (data.json searchFilters) of one kind: area, price, dict, sort. */
    private List<JsonObject> filterDefs(Req q, String table, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.rows("searchFilters", q)) {
            if (table.equals(text(d, "table")) && (kind == null || kind.equals(text(d, "kind")))) out.add(d);
        }
        return out;
    }

    /** The city's rows of a table (cityCode is the city id the app sends). */
    private List<JsonObject> cityRows(Req q, String table) {
        return s.filter(q, table, "cityCode|currentCityCode|cityId=cityId");
    }

    /** The distinct texts of a field (a text or a list of texts) over rows, in first-seen order. */
    private static List<String> values(List<JsonObject> rows, String field) {
        Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonObject r : rows) {
            JsonElement v = r.get(field);
            if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(x -> seen.add(x.getAsString()));
            else if (text(r, field) != null && !text(r, field).isEmpty()) seen.add(text(r, field));
        }
        return new ArrayList<>(seen);
    }

    private static JsonObject label(String id, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("labelId", id);
        o.addProperty("labelName", name);
        o.addProperty("labelValue", value);
        return o;
    }

    private static JsonObject labelClass(JsonObject def, JsonArray infos) {
        JsonObject o = new JsonObject();
        o.addProperty("labelClass", text(def, "labelClass"));
        o.addProperty("position", 0);
        o.add("labelInfos", infos);
        return o;
    }

    /** getCourtDictList / getHouseDictList: each dictionary class with the values the city's rows have. */
    private Handler dictLabels(String table) {
        return q -> {
            List<JsonObject> rows = cityRows(q, table);
            JsonArray out = new JsonArray();
            for (JsonObject d : filterDefs(q, table, "dict")) {
                JsonArray infos = new JsonArray();
                for (String v : values(rows, text(d, "field"))) infos.add(label(v, v, v));
                if (infos.size() > 0) out.add(labelClass(d, infos));
            }
            return out;
        };
    }

    /** getHouseAreaInfo: the districts of the city's rows (value = district code), each with its business areas. */
    private Object areaLabels(Req q) {
        String table = flagTable(q);
        List<JsonObject> rows = cityRows(q, table);
        JsonArray out = new JsonArray();
        for (JsonObject d : filterDefs(q, table, "area")) {
            JsonArray infos = new JsonArray();
            for (String code : values(rows, text(d, "field"))) {
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject r : rows) if (code.equals(text(r, text(d, "field")))) in.add(r);
                JsonObject item = label(code, text(in.get(0), text(d, "nameField")), code);
                JsonArray subs = new JsonArray();
                if (d.has("subField")) {
                    for (String b : values(in, text(d, "subField"))) {
                        JsonObject sub = new JsonObject();
                        sub.addProperty("businessAreaId", b);
                        sub.addProperty("businessAreaName", b);
                        subs.add(sub);
                    }
                }
                item.add("businessAreaInfo", subs);
                infos.add(item);
            }
            if (infos.size() > 0) out.add(labelClass(d, infos));
        }
        return out;
    }

    /** getHousePriceList: the price ranges made from the definition's bounds (value "low-high", open ends blank). */
    private Object priceLabels(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject d : filterDefs(q, flagTable(q), "price")) {
            JsonArray b = d.getAsJsonArray("bounds");
            String unit = text(d, "unit");
            JsonArray infos = new JsonArray();
            for (int i = 0; i <= b.size(); i++) {
                String lo = i == 0 ? "" : b.get(i - 1).getAsString(), hi = i == b.size() ? "" : b.get(i).getAsString();
                String name = lo.isEmpty() ? hi + unit + "以下" : hi.isEmpty() ? lo + unit + "以上" : lo + "-" + hi + unit;
                infos.add(label(String.valueOf(i + 1), name, lo + "-" + hi));
            }
            out.add(labelClass(d, infos));
        }
        return out;
    }

    /** getCourtOrHouseSortInfo: the sort choices of the table (value = the choice's id, sent back as sortOrder). */
    private Object sortLabels(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject d : filterDefs(q, flagTable(q), "sort")) {
            JsonArray infos = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                infos.add(label(text(o, "id"), text(o, "name"), text(o, "id")));
            }
            out.add(labelClass(d, infos));
        }
        return out;
    }

    /**
     * A search list (SearchRequest): city, districts and keyword as SEARCH, then each of the request's
     * filterLabels (a class with the names or values chosen; rows match one of them, price classes by
     * range), then the chosen sort (sortOrder or orderType = a sort option's id), then the page.
     */
    private Handler searchList(String table) {
        return q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.filter(q, table, SEARCH)) if (matchesLabels(q, table, r)) rows.add(r);
            String sort = q.str("sortOrder", "orderType");
            for (JsonObject d : filterDefs(q, table, "sort")) {
                for (JsonElement e : d.getAsJsonArray("options")) {
                    JsonObject o = e.getAsJsonObject();
                    if (sort == null || !sort.equals(text(o, "id")) || !o.has("field")) continue;
                    java.util.Comparator<JsonObject> c = java.util.Comparator.comparingDouble(r -> sortKey(r, text(o, "field")));
                    rows.sort(o.has("desc") && o.get("desc").getAsBoolean() ? c.reversed() : c);
                }
            }
            return page(q, rows);
        };
    }

    private boolean matchesLabels(Req q, String table, JsonObject row) {
        JsonElement labels = q.p.get("filterLabels");
        if (labels == null || !labels.isJsonArray()) return true;
        for (JsonElement l : labels.getAsJsonArray()) {
            if (!l.isJsonObject()) continue;
            String cls = text(l.getAsJsonObject(), "labelClassName");
            List<String> want = new ArrayList<>();
            JsonElement names = l.getAsJsonObject().get("labelNames");
            if (names != null && names.isJsonArray()) {
                for (JsonElement n : names.getAsJsonArray()) if (n.isJsonPrimitive() && !n.getAsString().isEmpty()) want.add(n.getAsString());
            }
            if (want.isEmpty()) continue;
            JsonObject def = null;
            for (JsonObject d : filterDefs(q, table, null)) {
                if (String.valueOf(cls).equals(text(d, "labelClass"))) def = d;
                else if (String.valueOf(cls).equals(text(d, "subClass"))) def = alias(d, "field=subField");
            }
            boolean ok = def == null ? anyField(row, want)
                    : "price".equals(text(def, "kind")) ? inRange(row, text(def, "field"), want) : holds(row, text(def, "field"), want);
            if (!ok) return false;
        }
        return true;
    }

    /** The row's field (a text or a list) holds one of the wanted values. */
    private static boolean holds(JsonObject row, String field, List<String> want) {
        return values(java.util.Collections.singletonList(row), field).stream().anyMatch(want::contains);
    }

    /** Some field of the row holds one of the wanted values: for a class the table defines no field for. */
    private static boolean anyField(JsonObject row, List<String> want) {
        for (String f : row.keySet()) if (holds(row, f, want)) return true;
        return false;
    }

    private static boolean inRange(JsonObject row, String field, List<String> ranges) {
        Double v = number(text(row, field));
        if (v == null) return false;
        for (String r : ranges) {
            String[] b = (r + " ").split("-");
            Double lo = number(b[0]), hi = b.length > 1 ? number(b[1]) : null;
            if ((lo == null || v >= lo) && (hi == null || v < hi)) return true;
        }
        return false;
    }

    /** The first number in a text ("约98000元/㎡" -> 98000), or null. */
    private static Double number(String t) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(t == null ? "" : t);
        return m.find() ? Double.valueOf(m.group()) : null;
    }

    /** Sort key: a date (yyyy-MM-dd) as yyyyMMdd, another value by its first number; none sorts last ascending. */
    private static double sortKey(JsonObject row, String field) {
        String t = text(row, field);
        if (t != null && t.matches("\\d{4}-\\d{2}-\\d{2}.*")) t = t.substring(0, 10).replace("-", "");
        Double n = number(t);
        return n == null ? Double.MAX_VALUE : n;
    }

    // ------------------------------------------------------------------ customers (agent side)

    /** The customer, or the visitor of that id: the app opens a visitor's row as a customer record of its own. */
    private JsonObject customer(Req q) {
        JsonObject v = s.find("visitors", q, "customerId", q.str("customerId"));
        return v != null ? v : detailOf(q, "customers", "customerId", "-1", "客户不存在", "customerId");
    }

    /**
     * CustomerInfoBean: base = the customer row, detail = its "detail" object. The intended building
     * goes out as its number (the recommend screen parses it with Long.parseLong for queryProductBaseInfo).
     */
    private Object customerInfo(Req q) {
        JsonObject c = customer(q).deepCopy(), o = new JsonObject();
        if (c.has("intendBuildId")) c.addProperty("intendBuildId", text(c, "intendBuildId").replaceAll("\\D", ""));
        o.add("base", c);
        o.add("detail", c.has("detail") ? c.get("detail") : new JsonObject());
        return o;
    }

    private Object customerCount(Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("customerCount", String.valueOf(s.rows("customers", q).size()));
        o.addProperty("visitorCount", String.valueOf(visitors(q, false).size()));
        o.addProperty("todayCount", String.valueOf(visitors(q, true).size()));
        return o;
    }

    /** Visitors with lastViewTime worked out from viewDaysAgo + viewClock, latest first. */
    private List<JsonObject> visitors(Req q, boolean todayOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.rows("visitors", q)) {
            int days = v.has("viewDaysAgo") ? v.get("viewDaysAgo").getAsInt() : 0;
            if (todayOnly && days != 0) continue;
            JsonObject o = v.deepCopy();
            String day = BackendServer.date(System.currentTimeMillis() - days * 86_400_000L, "yyyy-MM-dd");
            o.addProperty("lastViewTime", day + " " + text(v, "viewClock") + ":00");
            out.add(o);
        }
        return sorted(out, "lastViewTime", true);
    }

    /** TodayVisitorResult: the app's page shape, with the records also under "rows". */
    private Object todayVisitors(Req q) {
        JsonObject page = page(q, visitors(q, true));
        page.add("rows", page.get("records"));
        return page;
    }

    private Object createFollowUp(Req q) {
        customer(q);
        JsonObject f = q.p.deepCopy();
        f.addProperty("followId", s.newId("FU"));
        f.addProperty("brokerId", q.user.brokerId);
        f.addProperty("deleteFlag", 0);
        f.addProperty("updateTime", BackendServer.now());
        if (!f.has("followUpTime")) f.addProperty("followUpTime", BackendServer.now());
        return text(s.store("followUps", q, f), "followId");
    }

    /** CustomerFollowUpResponse: records = follow-ups of the customer, keyed by recommendId. */
    private Object followUps(Req q) {
        Map<String, JsonArray> byRecommend = new LinkedHashMap<>();
        for (String id : q.strs("recommendId")) byRecommend.put(id, new JsonArray());
        for (JsonObject f : sorted(s.filter(q, "followUps", "customerId=customerId"), "followUpTime", true)) {
            String rid = String.valueOf(text(f, "recommendId"));
            if (q.strs("recommendId").isEmpty()) byRecommend.computeIfAbsent(rid, k -> new JsonArray());
            if (byRecommend.containsKey(rid)) byRecommend.get(rid).add(f);
        }
        JsonObject records = new JsonObject(), o = new JsonObject();
        byRecommend.forEach(records::add);
        o.add("records", records);
        return o;
    }

    private Object deleteCustomer(Req q) {
        s.table("customers").remove(customer(q));
        return null;
    }

    private Object deleteFollowUp(Req q) {
        JsonObject f = detailOf(q, "followUps", "followId", "-1", "跟进记录不存在", "followUpId", "followId");
        s.table("followUps").remove(f);
        return null;
    }

    /** PurchaseInfoBean page: the customer's recommendations with their progress and follow-ups. */
    private Object buildingProgress(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.filter(q, "recommendations", "customerId=customerId")) {
            JsonObject b = s.find("buildings", q, "prodId", text(r, "intentionBuildingId"));
            List<JsonObject> follows = new ArrayList<>();
            for (JsonObject f : sorted(s.filter(q, "followUps", "customerId=customerId"), "followUpTime", true)) {
                if (String.valueOf(text(r, "recommendId")).equals(text(f, "recommendId"))) {
                    follows.add(alias(f, "date=followUpTime", "remark=followUpRemark", "statusCode=followUpChannel"));
                }
            }
            JsonObject o = new JsonObject();
            o.add("recommendId", r.get("recommendId"));
            List<JsonObject> steps = list(r, "progress");
            o.add("recommendStatus", steps.isEmpty() ? r.get("recommendStatus") : steps.get(steps.size() - 1).get("status"));
            o.add("buildingId", r.get("intentionBuildingId"));
            o.addProperty("isBrowsed", unbrowsed(r) ? 0 : 1);
            o.add("buildingName", r.get("intentionBuildingName"));
            if (b != null) o.add("buildingPicUrl", b.get("prodDetailPicUrl"));
            // no purchaseProgressList / followUpList: the app asks for them (recommendProgress, queryFollowUpSchedule) when a row opens
            if (!follows.isEmpty()) {
                o.add("followUpTime", follows.get(0).get("followUpTime"));
                o.add("followUpRemark", follows.get(0).get("followUpRemark"));
            }
            out.add(o);
        }
        return page(q, out);
    }

    /**
     * RecommendResultBean. Stores the recommendation (with a first progress step) and creates the
     * customer when the phone number is new to this agent; the same customer and building twice is
     * refused with "000001".
     */
    private Object recommend(Req q) {
        String name = q.need("cstName", "请填写客户姓名"), mobile = q.need("mobileNo", "请填写客户手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(q.prefix + "10003", "客户手机号不正确");
        JsonObject b = reportBuilding(q, q.str("intentionBuildingId", "prodGUID"));
        if (b == null) throw new ApiError("D60010", "意向楼盘不存在或已下架");
        for (JsonObject r : s.filter(q, "recommendations", "mobileNo=mobileNo")) {
            if (text(b, "prodId").equals(text(r, "intentionBuildingId"))) throw new ApiError("000001", "该客户已报备过此楼盘");
        }
        JsonObject c = s.find("customers", q, "phoneNo", mobile);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("customerId", s.newId("C"));
            c.addProperty("customerName", name);
            c.addProperty("phoneNo", mobile);
            c.addProperty("createType", "2");
            c.addProperty("fromType", "报备");
            s.store("customers", q, c);
        }
        c.addProperty("intendBuildId", text(b, "prodId"));
        c.addProperty("intendBuildName", text(b, "prodName"));
        c.addProperty("recommendStatus", "1");
        c.addProperty("updateTime", BackendServer.now());

        JsonObject r = q.p.deepCopy(), step = new JsonObject();
        r.addProperty("recommendId", s.newId("R"));
        r.add("customerId", c.get("customerId"));
        r.addProperty("intentionBuildingId", text(b, "prodId"));
        r.addProperty("intentionBuildingName", text(b, "prodName"));
        r.addProperty("recommendStatus", "1");
        step.addProperty("date", BackendServer.now());
        step.addProperty("status", "报备成功");
        step.addProperty("statusCode", 1);
        step.addProperty("remark", q.str("remark") == null ? "" : q.str("remark"));
        JsonArray progress = new JsonArray();
        progress.add(step);
        r.add("progress", progress);
        s.store("recommendations", q, r);

        JsonObject o = new JsonObject();
        o.addProperty("type", "1");
        o.addProperty("message", "报备成功");
        o.add("recommendId", r.get("recommendId"));
        return o;
    }

    // ---- news and short videos

    /** NewsRecommendEntity: the recommended news of the city (isRecommend=1), most read first. */
    private Object newsRecommend(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : sorted(s.rows("news", q), "pvNum", true)) {
            if ("1".equals(text(n, "isRecommend"))) out.add(alias(n, "thematicMap=coverUrl"));
        }
        return array(out);
    }

    /** Likes of one video: the base count in the news row plus every user's stored like. */
    private int likeCount(Req q, String videoId) {
        JsonObject n = s.find("news", q, "informationId", videoId);
        int count = n != null && n.has("dzNum") ? n.get("dzNum").getAsInt() : 0;
        for (JsonElement e : s.table("newsLikes")) if (videoId.equals(text(e.getAsJsonObject(), "videoId"))) count++;
        return count;
    }

    private JsonObject myLike(Req q, String videoId) {
        return q.user == null ? null : s.find("newsLikes", q, "videoId", videoId);
    }

    /** VideoItemEntity page: the asked video first, then the city's other videos, newest first. */
    private Object newsVideos(Req q) {
        String first = q.str("informationId", "videoId");
        String city = q.str("cityCode");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject n : sorted(s.rows("news", q), "firstReleaseTime", true)) {
            if (!"3".equals(text(n, "informationType"))) continue;
            if (city != null && !allows(n, "cityIds", city) && !text(n, "informationId").equals(first)) continue;
            JsonObject v = new JsonObject();
            String id = text(n, "informationId");
            JsonObject media = n.getAsJsonObject("memberCollegeData");
            v.addProperty("videoId", Long.parseLong(id));
            v.addProperty("sourceId", Long.parseLong(id));
            v.addProperty("sourceType", 1);
            v.addProperty("videoTile", text(n, "title"));
            String file = media == null ? null : text(media, "videoFile");
            v.addProperty("videoUrl", file != null && file.startsWith("/") ? s.baseUrl() + file : file); // a kept file: its address here
            v.addProperty("videoDescStr", media == null ? text(n, "content") : text(media, "videoIntroduction"));
            JsonArray covers = n.getAsJsonArray("coverUrlList");
            v.addProperty("coverUrlList", covers == null || covers.size() == 0 ? "" : covers.get(0).getAsString());
            JsonArray lpIds = new JsonArray();
            for (JsonObject b : list(n, "linkbuildingList")) lpIds.add(text(b, "prodId"));
            v.add("lpIds", lpIds);
            v.addProperty("dzNum", likeCount(q, id));
            v.addProperty("dzFlag", myLike(q, id) == null ? 0 : 1);
            v.addProperty("firstReleaseTime", text(n, "firstReleaseTime"));
            if (id.equals(first)) videos.add(0, v);
            else videos.add(v);
        }
        return page(q, videos);
    }

    /** Like (dzFlag 1) or unlike (dzFlag 0) a video for the signed-in user. */
    private Object newsLike(Req q) {
        String id = q.need("videoId", "视频id不能为空");
        if (s.find("news", q, "informationId", id) == null) throw new ApiError("-1", "视频不存在");
        JsonObject mine = myLike(q, id);
        if (q.num(0, "dzFlag") == 1) {
            if (mine != null) throw new ApiError("-1", "已点赞");
            JsonObject like = new JsonObject();
            like.addProperty("videoId", id);
            like.addProperty("sourceId", q.str("sourceId"));
            like.addProperty("sourceType", q.str("sourceType"));
            s.store("newsLikes", q, like);
        } else {
            if (mine == null) throw new ApiError("-1", "尚未点赞");
            s.table("newsLikes").remove(mine);
        }
        return true;
    }

    /** GiveLikeResponse per asked video: count and whether the caller liked it. */
    private Object newsLikeCounts(Req q) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement asked = q.p.get("videoList");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                String id = text(e.getAsJsonObject(), "videoId");
                JsonObject r = new JsonObject();
                r.addProperty("videoId", Long.parseLong(id));
                r.addProperty("dzNum", likeCount(q, id));
                r.addProperty("dzFlag", myLike(q, id) == null ? 0 : 1);
                out.add(r);
            }
        }
        return array(out);
    }

    /** A private (virtual) number that forwards the caller's phone to the adviser or hotline; the same pair keeps its number. */
    private Object privateNumber(Req q) {
        String user = q.str("phoneNumberB");
        if (user == null || !user.matches("1\\d{10}")) throw new ApiError("-1", "请输入正确的手机号");
        String prod = q.str("prodId");
        if (prod == null || s.find("buildings", q, "prodId", prod) == null && s.find("houses", q, "houseId", prod) == null
                && s.find("communities", q, "gardenCode", prod) == null) throw new ApiError("-1", "房源不存在");
        String target = q.str("zygwId") == null ? prod : q.str("zygwId");
        for (JsonObject b : s.rows("privateNumbers", q)) {
            if (target.equals(text(b, "target")) && user.equals(text(b, "phoneNumberB"))) return text(b, "privateNumber");
        }
        JsonObject b = new JsonObject();
        b.addProperty("target", target);
        b.addProperty("phoneNumberB", user);
        b.addProperty("privateNumber", String.format(Locale.ROOT, "170%08d", 10000001 + s.table("privateNumbers").size()));
        return text(s.store("privateNumbers", q, b), "privateNumber");
    }

    /** ImRefreshResp: the signed-in user's IM account and a signature for the IM login. */
    private Object imToken(Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("imAccount", q.user.unionId);
        o.addProperty("imSig", BackendServer.sign(String.valueOf(System.currentTimeMillis()), q.header("Authorization"), q.user.unionId));
        return o;
    }

    /** A complaint about an adviser from the chat settings: a reason (1-4) is needed, "other" (4) needs a text. */
    private Object complain(Req q) {
        int type = q.num(0, "complainType");
        if (type < 1 || type > 4) throw new ApiError("A10004", "请选择投诉原因");
        if (type == 4 && q.str("complainContent") == null) throw new ApiError("A10004", "请填写投诉内容");
        JsonObject row = q.p.deepCopy();
        row.addProperty("complainId", s.newId("C"));
        return text(s.store("complaints", q, row), "complainId");
    }

    // ------------------------------------------------------------------ collections

    private JsonObject collection(Req q) {
        return s.find("collections", q, "prodId", q.str("prodId", "relationId", "buildingId"));
    }

    private Object collect(Req q) {
        String id = q.str("prodId", "relationId", "buildingId");
        if (s.find("buildings", q, "prodId", id) == null) throw new ApiError("000005", "收藏房源,楼盘信息为空");
        if (collection(q) != null) throw new ApiError("000004", "已经收藏过了");
        JsonObject c = new JsonObject();
        c.addProperty("prodId", id);
        s.store("collections", q, c);
        return 1;
    }

    private Object uncollect(Req q) {
        JsonObject c = collection(q);
        if (c == null) throw new ApiError("000001", "取消收藏失败");
        s.table("collections").remove(c);
        return 1;
    }

    /** CollectDataBean: the user's collected buildings, latest first. */
    private Object collections(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(s.rows("collections", q), "createTime", true)) {
            JsonObject b = s.find("buildings", q, "prodId", text(c, "prodId"));
            if (b != null) out.add(alias(b, "buildArea=areaScope"));
        }
        return page(q, out);
    }

    // ---- mine tab, avatar

    /** SignInBean: whether a sign-in activity runs today. */
    private Object signInActivity(Req q) {
        String today = BackendServer.date(System.currentTimeMillis(), "yyyy-MM-dd");
        boolean running = false;
        for (JsonObject a : s.rows("signInActivities", q)) {
            running |= today.compareTo(text(a, "startDate")) >= 0 && today.compareTo(text(a, "endDate")) <= 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("hasActivity", running);
        return o;
    }

    /** MemberLevel: the highest level whose minimum of signed recommendations the user reaches. */
    private Object memberLevel(Req q) {
        int signed = 0;
        for (JsonObject r : s.rows("recommendations", q)) if ("4".equals(text(r, "recommendStatus"))) signed++;
        JsonObject best = null;
        for (JsonObject l : s.rows("memberLevels", q)) {
            int min = l.get("minSigned").getAsInt();
            if (min <= signed && (best == null || min > best.get("minSigned").getAsInt())) best = l;
        }
        if (best == null) throw new ApiError("-1", "暂无会员等级");
        return best;
    }

    /** ManagerInfo: the member manager of the user's city, null when the city has none. */
    private Object managerInfo(Req q) {
        return s.find("memberManagers", q, "cityCode", text(q.user.profile, "city_code"));
    }

    /** BrokerageCountBean: service fees of the recommendations, pending, paid and total. */
    private Object brokerageCount(Req q) {
        java.math.BigDecimal providing = java.math.BigDecimal.ZERO, provided = java.math.BigDecimal.ZERO;
        for (JsonObject b : s.rows("brokerages", q)) {
            java.math.BigDecimal amount = new java.math.BigDecimal(text(b, "amount"));
            if ("provided".equals(text(b, "state"))) provided = provided.add(amount);
            else providing = providing.add(amount);
        }
        JsonObject o = new JsonObject();
        o.addProperty("providingBrokerage", providing.toPlainString());
        o.addProperty("providedBrokerage", provided.toPlainString());
        o.addProperty("totalsBrokerage", providing.add(provided).toPlainString());
        return o;
    }

    private JsonObject storeHouse(Req q, String storeId, String mpId) {
        for (JsonObject h : s.rows("storeHouses", q)) {
            if (h.get("storeId").getAsString().equals(storeId) && h.get("mpId").getAsString().equals(mpId)) return h;
        }
        throw new ApiError("-1", "房源不存在");
    }

    private JsonObject houseCollection(Req q, String storeId, String mpId) {
        for (JsonObject c : s.rows("houseCollections", q)) {
            if (storeId.equals(text(c, "storeId")) && mpId.equals(text(c, "mpId"))) return c;
        }
        return null;
    }

    private Object collectHouse(Req q) {
        String storeId = q.str("storeId"), mpId = q.str("entityId");
        storeHouse(q, storeId, mpId);
        if (houseCollection(q, storeId, mpId) != null) throw new ApiError("000004", "已经收藏过了");
        JsonObject c = new JsonObject();
        c.addProperty("storeId", storeId);
        c.addProperty("mpId", mpId);
        s.store("houseCollections", q, c);
        return 1;
    }

    /** DelFavoriteRequest: every (storeId, roomGuid) pair sent is uncollected. */
    private Object uncollectHouses(Req q) {
        int n = 0;
        if (q.p.has("storeIdAndProducts")) {
            for (JsonElement e : q.p.getAsJsonArray("storeIdAndProducts")) {
                JsonObject c = houseCollection(q, text(e.getAsJsonObject(), "storeId"), text(e.getAsJsonObject(), "roomGuid"));
                if (c != null && s.table("houseCollections").remove(c)) n++;
            }
        }
        if (n == 0) throw new ApiError("000001", "取消收藏失败");
        return n;
    }

    /** HouseResponse: the user's collected houses, latest first, one page in listObj. */
    private Object collectedHouses(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sorted(s.rows("houseCollections", q), "createTime", true)) {
            JsonObject h = storeHouse(q, text(c, "storeId"), text(c, "mpId")).deepCopy();
            String pic = text(h, "picUrl");
            if (pic != null && pic.startsWith("/")) h.addProperty("picUrl", s.baseUrl() + pic); // a kept picture: its address here
            h.add("createDateStr", c.get("createTime"));
            rows.add(h);
        }
        int size = Math.max(1, q.num(10, "itemsPerPage")), current = Math.max(1, q.num(1, "currentPage"));
        JsonObject o = new JsonObject();
        o.add("listObj", array(rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size))));
        o.addProperty("total", rows.size());
        return o;
    }

    /** BusinessEntranceBean: tax registration for certified users, a dot until they registered. */
    private Object businessEntrance(Req q) {
        String state = text(q.user.profile, "approve_state");
        boolean certified = "2".equals(state) || "3".equals(state);
        JsonObject o = new JsonObject();
        o.addProperty("showTax", certified);
        o.addProperty("redDot", certified && s.rows("businessRegistrations", q).isEmpty());
        return o;
    }

    // ------------------------------------------------------------------ messages

    private List<JsonObject> mails(Req q, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : sorted(s.rows("messages", q), "sendTime", true)) {
            if ((type == null || type.equals(text(m, "type"))) && !q.user.clearedMessages.contains(text(m, "id"))) out.add(m);
        }
        return out;
    }

    private int unread(Req q, String type) {
        int n = 0;
        for (JsonObject m : mails(q, type)) if (!q.user.readMessages.contains(text(m, "id"))) n++;
        return n;
    }

    /** MailTypeBean list: one row per message type, with its unread count and latest message. */
    private Object mailGroups(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.rows("mailTypes", q)) {
            JsonObject o = t.deepCopy();
            String type = text(t, "type");
            o.addProperty("unreadNum", unread(q, type));
            List<JsonObject> latest = mails(q, type);
            if (!latest.isEmpty()) {
                o.add("content", latest.get(0).get("title"));
                o.add("sendTime", latest.get(0).get("sendTime"));
            }
            out.add(o);
        }
        return array(out);
    }

    /** MessageBean list of one type, newest first, after the "id" cursor; what is returned counts as read. */
    private Object mailList(Req q) {
        long before = q.str("id") == null ? Long.MAX_VALUE : Long.parseLong(q.str("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mails(q, q.need("type", "缺少消息类型"))) {
            if (m.get("id").getAsLong() < before && out.size() < q.num(10, "size")) out.add(m);
        }
        out.forEach(m -> q.user.readMessages.add(text(m, "id")));
        return array(out);
    }

    private Object mailClear(Req q) {
        mails(q, q.need("type", "缺少消息类型")).forEach(m -> q.user.clearedMessages.add(text(m, "id")));
        return null;
    }

    private static long millis(String time, long def) {
        try {
            return time == null ? def : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return def;
        }
    }

    // ---- feedback, ID-card auth

    /** A mine-part H5 page (log-off, real-name authentication): its row and the parameters it was opened with. */
    private Object minePage(Req q) {
        JsonObject page = s.find("mineH5Pages", q, "path", q.path).deepCopy();
        page.add("params", q.p.deepCopy());
        return page;
    }

    // ---- web

    /** An H5 page of the app's web container: its row (title, text) and the parameters it was opened with. */
    private Object h5Page(Req q) {
        JsonObject row = s.find("h5Pages", q, "path", q.path);
        if (row == null) throw new ApiError("404", "页面不存在");
        JsonObject page = row.deepCopy();
        page.add("params", q.p);
        return page;
    }

    /** A live room's state (liveStudioStatus 3 = open; liveMode 2 = the room needs the viewer's token). */
    private Object liveStudio(Req q) {
        return detailOf(q, "liveStudios", "id", "-1", "直播间不存在", "id");
    }

    /** The logged-in viewer's live-room credentials, signed like the app's own requests. */
    private Object liveToken(Req q) {
        String token = q.header("Authorization");
        String timestamp = String.valueOf(System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("hd_app_id", "/appapi/customer/member/v1/getLiveToken".equals(q.path) ? "FCB-C" : "HDB");
        o.addProperty("hd_src_id", q.str("hd_src_id") == null ? "APP" : q.str("hd_src_id"));
        o.addProperty("hd_user_id", q.user.unionId);
        o.addProperty("hd_nick_name", q.user.phone);
        o.addProperty("hd_token", token);
        o.addProperty("timestamp", timestamp);
        o.addProperty("sgin", BackendServer.sign(timestamp, token, q.user.unionId));
        return o;
    }

    /** The voice-room account of the logged-in user for the VR tour. */
    private Object trtcToken(Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("trtcAccount", q.user.unionId);
        o.addProperty("trtcSig", BackendServer.sign(String.valueOf(System.currentTimeMillis()), q.header("Authorization"), q.user.unionId));
        return o;
    }

    // ---- building detail

    /** Other buildings of the same city as prodId (the one asked about left out), paged. */
    private Object guessBuildings(Req q) {
        JsonObject self = detailOf(q, "buildings", "prodId", "D60010", "楼盘已下架", "prodId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.rows("buildings", q)) {
            if (!text(b, "prodId").equals(text(self, "prodId")) && text(self, "cityId").equals(text(b, "cityId"))) {
                out.add(alias(b, BUILD_NAMES));
            }
        }
        return page(q, out);
    }

    /**
     * Customers matched with building prodId, as ServingCustomerEntity rows ranked in list order: those who
     * intend it, then those who browsed it (customerConcerns).
     */
    private Object buildingCustomers(Req q) {
        String prodId = q.need("prodId", "缺少楼盘");
        Set<String> browsed = new HashSet<>();
        for (JsonObject c : s.filter(q, "customerConcerns", "prodId=prodId")) browsed.add(text(c, "customerId"));
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject c : s.rows("customers", q)) if (prodId.equals(text(c, "intendBuildId"))) matched.add(c);
        for (JsonObject c : s.rows("customers", q)) if (!matched.contains(c) && browsed.contains(text(c, "customerId"))) matched.add(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : matched) {
            JsonObject o = new JsonObject();
            o.addProperty("customerId", text(c, "customerId"));
            o.addProperty("clientId", text(c, "customerId"));
            o.addProperty("customerName", text(c, "customerName"));
            o.addProperty("phoneNo", text(c, "phoneNo"));
            o.addProperty("idenNo", text(c, "idenNo"));
            o.addProperty("rank", out.size() + 1);
            out.add(o);
        }
        return array(out);
    }

    /** Coupons of a building (productId, optional activityId), with frontStatus for the caller: 6 claimed, 3 none left, 1 claimable. */
    private Object buildingCoupons(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.filter(q, "buildingCoupons", "productId=productId", "activityId=activityId")) {
            JsonObject o = c.deepCopy();
            o.addProperty("frontStatus", claimed(q, text(c, "couponThemeIdStr")) ? 6 : left(q, c) <= 0 ? 3 : 1);
            out.add(o);
        }
        JsonObject page = page(q, out);
        page.add("couponList", page.get("records"));
        return page;
    }

    /** Claims one coupon (couponThemeIdStr) for the signed-in user; 1 = claimed and usable. */
    private Object applyCoupon(Req q) {
        String theme = q.need("couponThemeIdStr", "缺少优惠券");
        JsonObject coupon = s.find("buildingCoupons", q, "couponThemeIdStr", theme);
        if (coupon == null) throw new ApiError("M10001", "优惠券不存在");
        if (claimed(q, theme)) throw new ApiError("M10002", "您已领取过该优惠券");
        if (left(q, coupon) <= 0) throw new ApiError("M10003", "优惠券已领完");
        JsonObject row = new JsonObject();
        row.addProperty("couponThemeIdStr", theme);
        row.addProperty("sourceId", q.str("sourceId"));
        s.store("couponClaims", q, row);
        return 1;
    }

    private boolean claimed(Req q, String theme) {
        return q.user != null && s.find("couponClaims", q, "couponThemeIdStr", theme) != null;
    }

    /** Stock less every claim of the coupon by any user. */
    private int left(Req q, JsonObject coupon) {
        int used = 0;
        for (JsonElement e : s.table("couponClaims")) {
            if (text(coupon, "couponThemeIdStr").equals(text(e.getAsJsonObject(), "couponThemeIdStr"))) used++;
        }
        return coupon.get("stock").getAsInt() - used;
    }

    // ---- brochures

    /** The building's brochures (prodId); the data keeps each file's path, the answer its address here. */
    private Object brochures(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject b : s.filter(q, "buildingBrochures", "prodId=prodId")) {
            JsonObject o = b.deepCopy();
            o.addProperty("url", s.baseUrl() + text(b, "url"));
            out.add(o);
        }
        return out;
    }

    /** The building's picture groups (prodId); the data keeps a kept picture's path, the answer its address here. */
    private Object buildingPics(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject g : s.filter(q, "buildingPics", "prodId=prodId")) {
            JsonObject o = g.deepCopy();
            for (JsonElement e : o.getAsJsonArray("picItems")) {
                JsonObject item = e.getAsJsonObject();
                for (String f : new String[]{"url", "coverPisUrl"}) {
                    if (keptPicture(text(item, f))) item.addProperty(f, s.baseUrl() + text(item, f));
                }
            }
            out.add(o);
        }
        return out;
    }

    /** True when the path names a picture kept under the data file's folder (e.g. /files/building/x.jpg). */
    private boolean keptPicture(String path) {
        return path != null && path.startsWith("/") && String.valueOf(URLConnection.guessContentTypeFromName(path)).startsWith("image/")
                && Files.isRegularFile(s.dir.resolve(path.substring(1)));
    }

    /** A brochure's file or a house's picture as it is kept (e.g. files/brochure/x.jpg under the data file's folder). */
    private Object brochureFile(Req q) {
        Path file = s.dir.resolve(q.path.substring(1));
        try {
            return new BackendServer.Raw(Files.readAllBytes(file), URLConnection.guessContentTypeFromName(file.toString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- building detail sections

    /** The building's online opening (prodId) with the server's time now, for the countdown; none: no data. */
    private Object buildingOpening(Req q) {
        JsonObject row = s.find("buildingOpenings", q, "prodId", q.need("prodId", "缺少楼盘"));
        if (row == null) return null;
        JsonObject o = row.deepCopy();
        o.addProperty("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date()));
        return o;
    }

    // ---- advisers, new-estate forecast and opening reminders

    /** The building's advisers (prodId), paged, with the list's adviser type (that of its first row, else 0). */
    private Object buildingAdvisers(Req q) {
        List<JsonObject> rows = s.filter(q, "buildingAdvisers", "prodId=prodId");
        JsonObject page = page(q, rows);
        page.addProperty("type", rows.isEmpty() ? 0 : rows.get(0).get("type").getAsInt());
        return page;
    }

    /** Advisers shown on a building's card (buildingId), at most showNum of them, as the adviser list. */
    private Object shownAdvisers(Req q) {
        String prodId = q.need("buildingId", "缺少楼盘");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.rows("buildingAdvisers", q)) {
            if (prodId.equals(text(a, "prodId")) && out.size() < q.num(Integer.MAX_VALUE, "showNum")) out.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("zygwList", array(out));
        return o;
    }

    /** Ids of the estates the signed-in user asked to be reminded of. */
    private Set<String> remindedIds(Req q) {
        Set<String> ids = new HashSet<>();
        if (q.user == null) return ids;
        for (JsonObject r : s.rows("estateReminders", q)) if (r.has("_owner")) ids.add(text(r, "id"));
        return ids;
    }

    /** Upcoming estates of the current city (belongCityCode; the area filter's provinceCode/cityCodes), paged by
     *  page/pageSize, each marked subscribed for the caller. */
    private Object newEstates(Req q) {
        Set<String> reminded = remindedIds(q);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.filter(q, "newEstates", "belongCityCode=belongCityCode", "cityCodes=belongCityCode",
                "provinceCode=belongProvinceCode")) {
            JsonObject o = e.deepCopy();
            o.addProperty("isSubscribe", reminded.contains(text(e, "id")));
            out.add(o);
        }
        int current = Math.max(1, q.num(1, "page")), size = Math.max(1, q.num(10, "pageSize"));
        JsonObject page = page(q, out.subList(Math.min(out.size(), (current - 1) * size), Math.min(out.size(), current * size)));
        page.addProperty("total", out.size());
        page.addProperty("current", current);
        return page;
    }

    /** Subscribes the signed-in user to the opening of estate id (once). */
    private Object remindEstate(Req q) {
        String id = q.need("id", "缺少楼盘");
        if (s.find("newEstates", q, "id", id) == null) throw new ApiError("D60010", "楼盘已下架");
        if (!remindedIds(q).contains(id)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            s.store("estateReminders", q, row);
        }
        return true;
    }

    /** Drops the signed-in user's reminder of estate id. */
    private Object cancelEstateRemind(Req q) {
        String id = q.need("id", "缺少楼盘");
        JsonArray t = s.table("estateReminders");
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject r = t.get(i).getAsJsonObject();
            if (id.equals(text(r, "id")) && q.user.unionId.equals(text(r, "_owner"))) t.remove(i);
        }
        return true;
    }

    /** The caller's reminded estates in a city (belongCityCode), paged by page/pageSize. */
    private Object estateReminders(Req q) {
        Set<String> reminded = remindedIds(q);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.filter(q, "newEstates", "belongCityCode=belongCityCode")) {
            if (reminded.contains(text(e, "id"))) rows.add(e);
        }
        int current = Math.max(1, q.num(1, "page")), size = Math.max(1, q.num(10, "pageSize"));
        JsonObject o = new JsonObject();
        o.add("records", array(rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size))));
        o.addProperty("total", rows.size());
        o.addProperty("current", current);
        return o;
    }

    // ---- agent side

    /** Marks the visitors (customerId: list of ids) as seen: createStatus "0". */
    private Object updateCreateStatus(Req q) {
        int n = 0;
        for (String id : q.strs("customerId")) {
            JsonObject v = s.find("visitors", q, "customerId", id);
            if (v != null) {
                v.addProperty("createStatus", "0");
                n++;
            }
        }
        return n;
    }

    // ---- recommend a customer

    /**
     * The building a report names: the recommend screen sends building ids as numbers (ProdIdBean
     * holds longs), which are the data's prodIds without their letter prefix.
     */
    private JsonObject reportBuilding(Req q, String id) {
        for (JsonObject b : s.rows("buildings", q)) {
            String prodId = text(b, "prodId");
            if (id != null && (id.equals(prodId) || id.equals(prodId.replaceAll("\\D", "")))) return b;
        }
        return null;
    }

    /** IntentionEstateBean: the buildings of a province that take recommendations, by number and pinyin. */
    private List<JsonObject> reportable(Req q, List<JsonObject> buildings) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : estateRules(q, buildings)) {
            if (b.get("isRecommend").getAsInt() == 1) out.add(b);
        }
        return out;
    }

    /** EstateFilterBean list for ProdIdBean.prodIds. */
    private Object estatesById(Req q) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : q.strs("prodIds")) {
            JsonObject b = reportBuilding(q, id.replaceAll("\\.0$", ""));
            if (b != null) found.add(b);
        }
        return array(estateRules(q, found));
    }

    /** EstateFilterBean: each building with its report rules (ID card required, halls, joint marketing). */
    private List<JsonObject> estateRules(Req q, List<JsonObject> buildings) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : buildings) {
            JsonObject o = alias(b, "buildName=prodName", "buildPrice=prodPrice", "buildCompany=buildDevName",
                    "projGuid=prodGUID", "belongProvName=provinceName", "belongProvCode=provinceCode",
                    "belongCityName=cityName", "belongCityCode=cityCode");
            o.addProperty("id", text(b, "prodId").replaceAll("\\D", ""));
            JsonObject rule = s.find("buildingReportRules", q, "prodId", text(b, "prodId"));
            if (rule != null) {
                o.add("buildNamePinYin", rule.get("pinYin"));
                for (String f : new String[] {"isRequiredByPerson", "isJointMarketing", "halls"}) o.add(f, rule.get(f));
            }
            if (!o.has("isRecommend")) o.addProperty("isRecommend", 0);
            out.add(o);
        }
        return out;
    }

    /** IdentifyBean: the phone number, ID number and name found in the pasted text. */
    private Object identifyCustomer(Req q) {
        String text = q.need("userInfo", "请粘贴客户信息");
        java.util.regex.Matcher card = java.util.regex.Pattern.compile("(?<!\\d)(\\d{17}[\\dXx]|\\d{15})(?!\\d)").matcher(text);
        String cardId = card.find() ? card.group(1) : "";
        String rest = cardId.isEmpty() ? text : text.replace(cardId, " ");
        java.util.regex.Matcher phone = java.util.regex.Pattern.compile("(?<!\\d)(1\\d{10})(?!\\d)").matcher(rest);
        String phoneNo = phone.find() ? phone.group(1) : "";
        rest = (phoneNo.isEmpty() ? rest : rest.replace(phoneNo, " ")).replaceAll("姓名|名字|客户|电话|手机号?|身份证号?|证件号?", " ");
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("[\\u4e00-\\u9fa5·]{2,10}").matcher(rest);
        String userName = name.find() ? name.group() : "";
        if (cardId.isEmpty() && phoneNo.isEmpty() && userName.isEmpty()) throw new ApiError("-1", "未识别到客户信息");
        JsonObject o = new JsonObject();
        o.addProperty("userName", userName);
        o.addProperty("phoneNo", phoneNo);
        o.addProperty("cardId", cardId);
        return o;
    }

    /** BuildingEntity list: other recommendable buildings of the same city this phone was not yet recommended to. */
    private Object similarBuildings(Req q) {
        JsonObject b = reportBuilding(q, q.str("prodId"));
        if (b == null) throw new ApiError("D60010", "楼盘已下架");
        Set<String> done = new HashSet<>();
        for (JsonObject r : s.filter(q, "recommendations", "phone=mobileNo")) done.add(text(r, "intentionBuildingId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.rows("buildings", q)) {
            String id = text(o, "prodId");
            if (text(o, "cityCode").equals(text(b, "cityCode")) && !id.equals(text(b, "prodId")) && !done.contains(id)
                    && o.has("isRecommend") && o.get("isRecommend").getAsInt() == 1) out.add(o);
        }
        return array(out);
    }

    // ---- customer concerns, unread report progress

    /** CustomerMarkBean page: what the customer browsed, latest first, with the building's or the news item's own texts. */
    private Object customerConcerns(Req q) {
        customer(q);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(s.filter(q, "customerConcerns", "customerId=customerId"), "browseTime", true)) {
            JsonObject o = c.deepCopy(), b = s.find("buildings", q, "prodId", text(c, "prodId"));
            if (b != null) {
                o.add("prodName", b.get("prodName"));
                o.add("prodPrice", b.get("prodPrice"));
                o.add("prodTags", b.get("labels"));
                o.add("coverPicUrl", b.get("prodDetailPicUrl"));
            }
            JsonObject n = s.find("news", q, "informationId", text(c, "informationId"));
            if (n != null) {
                o.add("informationTitle", n.get("title"));
                List<JsonElement> covers = new ArrayList<>();
                if (n.has("coverUrlList")) n.getAsJsonArray("coverUrlList").forEach(covers::add);
                if (!covers.isEmpty()) o.add("coverPicUrl", covers.get(0));
            }
            out.add(o);
        }
        return page(q, out);
    }

    /** A report whose progress has a step newer than the agent's last look at it (or was never looked at). */
    private static boolean unbrowsed(JsonObject r) {
        String seen = text(r, "browseTime");
        for (JsonObject step : list(r, "progress")) {
            if (seen == null || String.valueOf(text(step, "date")).compareTo(seen) > 0) return true;
        }
        return false;
    }

    /** The recommendIds of the reports of the customer with this clientId whose progress the agent has not seen yet. */
    private Object unbrowsedRecommendations(Req q) {
        JsonArray ids = new JsonArray();
        JsonObject c = s.find("customers", q, "clientId", q.str("clientId"));
        if (c == null) return ids;
        for (JsonObject r : s.filter(q, "recommendations", "customerId=customerId")) {
            if (text(r, "customerId").equals(text(c, "customerId")) && unbrowsed(r)) ids.add(r.get("recommendId"));
        }
        return ids;
    }

    /** The agent has looked at a report's progress now. */
    private Object browseRecommendation(Req q) {
        detailOf(q, "recommendations", "recommendId", "-1", "报备记录不存在", "recommendId").addProperty("browseTime", BackendServer.now());
        return null;
    }

    // ---- filters of the building lists

    /** The city (level 2) and the districts its buildings are in (level 3, parentCode = the city). */
    private Object districts(Req q) {
        String city = q.str("currentCityCode", "cityCode");
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject b : s.rows("buildings", q)) {
            if (city == null || !city.equals(text(b, "cityCode"))) continue;
            if (out.isEmpty()) out.add(area(text(b, "provinceCode"), city, text(b, "cityName"), 2));
            if (seen.add(text(b, "areaCode"))) out.add(area(city, text(b, "areaCode"), text(b, "areaName"), 3));
        }
        return array(out);
    }

    private static JsonObject area(String parent, String code, String name, int level) {
        JsonObject o = new JsonObject();
        o.addProperty("parentCode", parent);
        o.addProperty("code", code);
        o.addProperty("name", name);
        o.addProperty("level", level);
        o.addProperty("pinyin", "");
        return o;
    }

    /** One filter group "特色" (position 0) holding the distinct labels of the city's buildings. */
    private Object buildingLabels(Req q) {
        String city = q.str("cityCode", "currentCityCode");
        JsonArray infos = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject b : s.rows("buildings", q)) {
            if (city != null && !city.equals(text(b, "cityCode")) || !b.has("labels")) continue;
            for (JsonElement l : b.getAsJsonArray("labels")) {
                if (!seen.add(l.getAsString())) continue;
                JsonObject item = new JsonObject();
                item.addProperty("labelId", "L" + seen.size());
                item.addProperty("labelName", l.getAsString());
                item.addProperty("labelValue", l.getAsString());
                infos.add(item);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("labelClass", "特色");
        group.addProperty("position", 0);
        group.add("labelInfos", infos);
        JsonArray out = new JsonArray();
        if (infos.size() > 0) out.add(group);
        return out;
    }

    /** RecommendCountBean: the agent's recommendations counted by recommendStatus (1 not visited, 2 visited, 3 bought, 4 signed, 5 expired). */
    private Object recommendCounts(Req q) {
        String[] names = {"notVisited", "visited", "saled", "signed", "expired"};
        int[] n = new int[names.length];
        for (JsonObject r : s.rows("recommendations", q)) {
            String st = text(r, "recommendStatus");
            int i = st == null ? -1 : "12345".indexOf(st);
            if (i >= 0 && st.length() == 1) n[i]++;
        }
        JsonObject o = new JsonObject();
        for (int i = 0; i < names.length; i++) o.addProperty(names[i], String.valueOf(n[i]));
        return o;
    }

    // ---- map

    /** Rows of a table whose id field is one of the ids (in the ids' order), with lat/lng from mapPoints. */
    private List<JsonObject> located(Req q, String table, String idField, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = s.find(table, q, idField, id);
            if (row != null) out.add(withPoint(q, row, "lng"));
        }
        return out;
    }

    /** Copy of a row with the lat and the longitude (under lngName) of its map point, when it has one. */
    private JsonObject withPoint(Req q, JsonObject row, String lngName) {
        JsonObject o = row.deepCopy();
        JsonObject pt = s.find("mapPoints", q, "ref", text(row, row.has("prodId") ? "prodId" : "gardenCode"));
        if (pt != null) {
            o.add("lat", pt.get("lat"));
            o.add(lngName, pt.get("lng"));
        }
        return o;
    }

    /** MapNearByCommunityBean page: the city's other communities within 5 km of currentLat/currentLon, nearest first. */
    private Object nearGardens(Req q) {
        double lat = Double.parseDouble(q.need("currentLat", "缺少位置")), lon = Double.parseDouble(q.need("currentLon", "缺少位置"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.filter(q, "communities", "cityCode=cityCode")) {
            if (text(g, "gardenCode").equals(q.str("gardenCode"))) continue;
            JsonObject o = withPoint(q, g, "lon");
            if (!o.has("lat")) continue;
            long m = Math.round(metres(lat, lon, o.get("lat").getAsDouble(), o.get("lon").getAsDouble()));
            if (m > 5000) continue;
            o.addProperty("metres", m);
            o.addProperty("distance", m < 1000 ? m + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000.0));
            out.add(o);
        }
        return page(q, sorted(out, "metres", false));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    private JsonObject areaCollection(Req q) {
        return s.find("areaCollections", q, "relationId", q.need("relationId", "小区编号为空"));
    }

    private Object collectArea(Req q) {
        String id = q.need("relationId", "小区编号为空");
        if (s.find("communities", q, "gardenCode", id) == null && s.find("buildings", q, "prodId", id) == null) {
            throw new ApiError("000005", "小区信息为空");
        }
        if (areaCollection(q) != null) throw new ApiError("000004", "已经收藏过了");
        JsonObject c = new JsonObject();
        c.addProperty("relationId", id);
        s.store("areaCollections", q, c);
        return 1;
    }

    private Object uncollectArea(Req q) {
        JsonObject c = areaCollection(q);
        if (c == null) throw new ApiError("000001", "取消收藏失败");
        s.table("areaCollections").remove(c);
        return 1;
    }

    /** True when the row belongs to the city given by code (a city's cityCode or id, as the app sends either). */
    private boolean inCity(Req q, JsonObject row, String code) {
        if (code == null) return false;
        JsonObject city = s.find("cities", q, "cityCode", code);
        String id = city == null ? code : text(city, "id");
        return code.equals(text(row, "cityCode")) || code.equals(text(row, "cityId")) || id.equals(text(row, "cityId"));
    }

    /** MapAreaItemBean list: the city's located buildings (of areaCodes when given) grouped by district, centred on their mean point. */
    private Object mapBubbles(Req q) {
        String code = q.str("currentCityCode", "cityCode");
        List<String> areas = q.strs("areaCodes");
        Map<String, JsonObject> byArea = new LinkedHashMap<>();
        for (JsonObject b : s.rows("buildings", q)) {
            if (!inCity(q, b, code) || (!areas.isEmpty() && !areas.contains(text(b, "areaCode")))) continue;
            JsonObject o = withPoint(q, b, "lng");
            if (!o.has("lat")) continue;
            o.addProperty("prodId", text(b, "prodId").replaceAll("\\D", "")); // the map parses building ids as numbers
            o.addProperty("buildCompany", text(b, "buildDevName"));
            JsonObject a = byArea.computeIfAbsent(text(b, "areaCode"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("areaCode", k);
                n.addProperty("areaName", text(b, "areaName"));
                n.add("buildings", new JsonArray());
                return n;
            });
            a.getAsJsonArray("buildings").add(o);
        }
        List<JsonObject> out = new ArrayList<>(byArea.values());
        for (JsonObject a : out) {
            JsonArray bs = a.getAsJsonArray("buildings");
            double lat = 0, lng = 0;
            for (JsonElement e : bs) {
                lat += e.getAsJsonObject().get("lat").getAsDouble();
                lng += e.getAsJsonObject().get("lng").getAsDouble();
            }
            a.addProperty("buildCount", bs.size());
            a.addProperty("lat", String.format(Locale.ROOT, "%.6f", lat / bs.size()));
            a.addProperty("lng", String.format(Locale.ROOT, "%.6f", lng / bs.size()));
        }
        return array(out);
    }

    /** Whether the city has no new buildings / no second-hand houses ("1" = empty). */
    private Object houseJudge(Req q) {
        String code = q.need("cityCode", "城市编码为空");
        boolean newEmpty = true, oldEmpty = true;
        for (JsonObject b : s.rows("buildings", q)) if (inCity(q, b, code)) newEmpty = false;
        for (JsonObject h : s.rows("houses", q)) if (inCity(q, h, code)) oldEmpty = false;
        JsonObject o = new JsonObject();
        o.addProperty("isNewHouseEmpty", newEmpty ? "1" : "0");
        o.addProperty("isSecondHandRoomEmpty", oldEmpty ? "1" : "0");
        return o;
    }

    // ---- the detail's own names, news heat, sharing openId, search traffic, update package, pushes

    /**
     * BuildingInfoEntity of a building: the list names (BUILD_NAMES), the price under the names the
     * detail reads, the developer as buildCompany, 建面 as houseConstructionArea (the detail's buildArea is
     * the site area, which the data does not hold), and the address parts as the JSON texts buildAddrList /
     * buildSalesOfficeAddrList.
     */
    private Object buildingDetail(Req q) {
        JsonObject b = detailOf(q, "buildings", "prodId", "D60010", "楼盘已下架", "prodId");
        JsonObject o = alias(b, BUILD_NAMES);
        o = alias(o, "buildPriceStr=prodPrice", "houseConstructionArea=buildArea", "buildCompany=buildDevName");
        o.remove("buildArea");
        JsonObject addr = new JsonObject();
        for (String[] f : new String[][]{{"provName", "provinceName"}, {"provCode", "provinceCode"}, {"cityName", "cityName"},
                {"cityCode", "cityCode"}, {"areaName", "areaName"}, {"areaCode", "areaCode"}}) {
            addr.add(f[0], b.get(f[1]));
        }
        o.addProperty("buildAddrList", addr.toString());
        o.addProperty("buildSalesOfficeAddrList", addr.toString());
        return o;
    }

    /** SupportEntity of a building (prodId): its facilities (buildingSupports) and its map point as latitude/longitude. */
    private Object buildingSupport(Req q) {
        JsonObject b = detailOf(q, "buildings", "prodId", "D60010", "楼盘已下架", "prodId");
        JsonObject row = s.find("buildingSupports", q, "prodId", text(b, "prodId"));
        JsonObject o = row == null ? new JsonObject() : row.deepCopy();
        JsonObject pt = s.find("mapPoints", q, "ref", text(b, "prodId"));
        if (pt != null) {
            o.addProperty("latitude", text(pt, "lat"));
            o.addProperty("longitude", text(pt, "lng"));
        }
        return o;
    }

    /** News rows with their read count (pvNum) also as tsn, the heat the news lists show. */
    private static List<JsonObject> heat(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows) out.add(alias(n, "tsn=pvNum"));
        return out;
    }

    /** The openId of the WeChat account bound to the broker (brokerId), "" when none is bound. */
    private Object shareOpenId(Req q) {
        JsonObject bound = s.find("wxBindings", q, "broker_id", q.str("brokerId"));
        JsonObject o = new JsonObject();
        o.addProperty("openId", bound == null ? "" : text(bound, "openId"));
        return o;
    }

    /**
     * SearchTrafficBean for the searched words in the city (cityCode = the city id): a community whose name
     * holds them (flag 1, its price trend by gardenCode), else a district whose name holds them (flag 5, the
     * district's trend by area code); no data when neither matches.
     */
    private Object trafficRecommend(Req q) {
        String kw = q.str("keywords", "keyword");
        if (kw == null) return null;
        List<JsonObject> gardens = cityRows(q, "communities");
        for (JsonObject g : gardens) {
            if (!String.valueOf(text(g, "gardenName")).contains(kw)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("flag", 1);
            o.addProperty("communityId", text(g, "gardenCode"));
            o.addProperty("communityType", "0");
            o.addProperty("areaCode", text(g, "gardenCode"));
            o.addProperty("areaType", "0");
            o.addProperty("name", text(g, "gardenName"));
            o.addProperty("referencePrice", text(g, "referencePrice"));
            o.addProperty("averagePrice", text(g, "averagePrice"));
            o.addProperty("cityCode", text(g, "cityCode"));
            return o;
        }
        for (JsonObject g : gardens) {
            if (!String.valueOf(text(g, "areaName")).contains(kw)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("flag", 5);
            o.addProperty("communityId", text(g, "areaCode"));
            o.addProperty("areaCode", text(g, "areaCode"));
            o.addProperty("areaType", "1");
            o.addProperty("name", text(g, "areaName"));
            o.addProperty("cityCode", text(g, "cityCode"));
            return o;
        }
        return null;
    }

    /**
     * The newest release's package (appRelease installUrl): a zip, as an APK is, holding its version and
     * notes and packageSize bytes of content made from the version.
     */
    private Object updatePackage(Req q) {
        JsonObject r = s.data.getAsJsonObject("appRelease");
        // The package is a zip holding only a text entry and random bytes, with no
        // AndroidManifest.xml or signature, so Android's installer would refuse it; it has only
        // the size and the zip form of a real APK.
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(buf)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write((text(r, "versionNumber") + "\n" + text(r, "updateExplain")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
            byte[] content = new byte[r.get("packageSize").getAsInt()];
            new java.util.Random(text(r, "versionNumber").hashCode()).nextBytes(content);
            zip.write(content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new BackendServer.Raw(buf.toByteArray(), "application/vnd.android.package-archive");
    }

    /**
     * After a sign-in (or the location report) that carries the device's push registration id (jpushId),
     * that device is the user's: the push stand-in's pulls for it get the user's pushes.
     */
    private Object withDevice(Req q, Object answer) {
        String rid = q.str("jpushId");
        if (q.user != null && rid != null) {
            JsonArray devices = s.table("pushDevices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (rid.equals(text(devices.get(i).getAsJsonObject(), "registrationId"))) devices.remove(i);
            }
            JsonObject d = new JsonObject();
            d.addProperty("registrationId", rid);
            d.addProperty("phone", q.user.phone);
            devices.add(d);
        }
        return answer;
    }

    /**
     * The JPush stand-in's pull (registrationId): the data's pushes for the phone of the user signed in on
     * that device that it has not had yet, as a JSON array of {msgId, title, content, extras}.
     */
    private Object pullPushes(Req q) {
        String rid = q.need("registrationId", "缺少设备");
        JsonArray out = new JsonArray();
        JsonObject device = null;
        for (JsonElement d : s.table("pushDevices")) if (rid.equals(text(d.getAsJsonObject(), "registrationId"))) device = d.getAsJsonObject();
        if (device != null) {
            Set<String> had = new HashSet<>();
            for (JsonElement e : s.table("pushDeliveries")) {
                if (rid.equals(text(e.getAsJsonObject(), "registrationId"))) had.add(text(e.getAsJsonObject(), "msgId"));
            }
            for (JsonObject p : s.rows("pushes", q)) {
                if (!text(device, "phone").equals(text(p, "phone")) || had.contains(text(p, "msgId"))) continue;
                JsonObject m = new JsonObject();
                for (String f : new String[]{"msgId", "title", "content"}) m.add(f, p.get(f));
                JsonObject extras = p.getAsJsonObject("extras").deepCopy();
                for (String f : new String[]{"msgId", "title", "content"}) extras.add(f, p.get(f));
                m.addProperty("extras", extras.toString());
                out.add(m);
                JsonObject sent = new JsonObject();
                sent.addProperty("registrationId", rid);
                sent.add("msgId", p.get("msgId"));
                s.table("pushDeliveries").add(sent);
            }
        }
        return new BackendServer.Raw(out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }
}
