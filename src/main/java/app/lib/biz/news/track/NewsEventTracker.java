package app.lib.biz.news.track;

import app.analytics.Analytics;

/** Tracking events of the news screen. */
public class NewsEventTracker {

    /** The search box of the news screen was tapped. */
    public static void trackSearchClick() {
        Analytics.trackEventWithValue("zxHomePageClick", "buttonName_var", "搜索");
    }
}
