// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> allSuggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() { return allSuggestions; }

    public static class SuggestionInfo {
        public String key = "", city = "", district = "", uid = "", tag = "", address = "";
        public LatLng pt;

        public String getKey() { return key; }

        public String getCity() { return city; }

        public String getDistrict() { return district; }

        public String getUid() { return uid; }

        public String getTag() { return tag; }

        public String getAddress() { return address; }

        public LatLng getPt() { return pt; }
    }
}
