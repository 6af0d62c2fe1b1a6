// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword, city;
    Boolean cityLimit = false;

    public SuggestionSearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    public SuggestionSearchOption city(String city) { this.city = city; return this; }

    public SuggestionSearchOption citylimit(Boolean limit) { cityLimit = limit; return this; }
}
