/*
 * Plain field holder for one filter label with its nested business areas and stations. It has no
 * logic, so lists the server leaves out stay null. Station coordinates are kept as unparsed
 * strings.
 */
package com.alrebex.bao.calreria.search.bean.filter;

import java.util.List;

/**
 * One label of a BusinessAreaFilterEntity group as the filter-label APIs send it: a district or
 * metro line with its business areas or stations.
 */
public class BusinessAreaFilterItemEntity {

    public String labelId;
    public String labelName;
    public String labelValue;
    public List<BusinessArea> businessAreaInfo;
    public List<Station> stationInfos;

    public static class BusinessArea {
        public String businessAreaId;
        public String businessAreaName;
    }

    public static class Station {
        public String stationId;
        public String stationName;
        public String longitude;
        public String latitude;
    }
}
