// Stand-in routes of the second-hand houses and communities: a community's houses on sale,
// and a community's broker (the second-hand search's recommend row is Routes.trafficRecommend).
// Same style as Routes.java: one s.on(...) line per path; answers are computed from the data file.
package stub.backend;

import static stub.backend.BackendServer.page;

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
        s.on(BackendServer.OPEN, q -> s.find("houseBrokers", q, "areaCode", q.need("areaCode", "区域编号为空")),
                "/appapi/customer/traffic/advisor/v1/getHousingDistributionBroker");
    }
}
