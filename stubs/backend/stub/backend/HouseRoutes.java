// Stand-in routes of the second-hand houses and communities (issue 27): a community's houses on sale,
// the second-hand search's recommend row for a keyword naming a community, and that community's broker.
// Same style as Routes.java: one s.on(...) line per path; answers are computed from the data file.
package stub.backend;

import com.google.gson.JsonObject;

import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.page;
import static stub.backend.BackendServer.text;

final class HouseRoutes {
    private final BackendServer s;

    private HouseRoutes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        new HouseRoutes(s).all();
    }

    private void all() {
        String house = "/backapi/houseapi/appapi/";
        s.on(0, q -> page(q, s.filter(q, "houses", "gardenCode=gardenCode")), house + "gardenDetail/v1/getPublishHouseInfo");
        s.on(BackendServer.OPEN, this::recommend, house + "houseAppEs/v1/recommend");
        s.on(BackendServer.OPEN, q -> s.find("houseBrokers", q, "areaCode", q.need("areaCode", "区域编号为空")),
                "/appapi/customer/traffic/advisor/v1/getHousingDistributionBroker");
    }

    /** SearchTrafficBean: the city's first community whose name holds the keywords (flag 1), or none. */
    private Object recommend(Req q) {
        String kw = q.str("keywords"), city = q.str("cityCode");
        if (kw == null) return null;
        for (JsonObject c : s.rows("communities", q)) {
            if (!text(c, "gardenName").contains(kw) || !text(c, "cityId").equals(city)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("flag", 1);
            o.addProperty("showLocation", 208);
            o.addProperty("areaCode", text(c, "gardenCode"));
            o.addProperty("areaType", "1");
            o.addProperty("communityId", text(c, "gardenCode"));
            o.addProperty("name", text(c, "gardenName"));
            o.addProperty("referencePrice", text(c, "referencePrice"));
            o.addProperty("averagePrice", text(c, "averagePrice"));
            o.addProperty("cityCode", city);
            return o;
        }
        return null;
    }
}
