/*
 * Stores a weather result listener and starts weather searches. Setting or clearing field b
 * happens between a.lock() and a.unlock(). A search wraps the option in c, types a b params object
 * as WEATHER_SEARCH, and returns the inherited a call's result.
 */
package com.baidu.platform.core.weather;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.platform.base.SearchType;

public class e_2 extends com.baidu.platform.base.a implements a {

    public OnGetWeatherResultListener b;

    @Override
    public void a() {
        a.lock();
        this.b = null;
        a.unlock();
    }

    @Override
    public void a(OnGetWeatherResultListener listener) {
        a.lock();
        this.b = listener;
        a.unlock();
    }

    @Override
    public boolean a(WeatherSearchOption option) {
        com.baidu.platform.base.d params = new b();
        params.a(SearchType.WEATHER_SEARCH);
        return a(new c(option), b, params);
    }


}
