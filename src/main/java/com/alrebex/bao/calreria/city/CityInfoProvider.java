/*
 * Exposes city and province data to other modules through the ICityInfoProvider interface, and the
 * ARouter Route annotation registers it under the path /calreria/cityInfo so callers can look it
 * up by that path. Each method makes one call to the shared CityInfoManager instance and returns
 * its result unchanged. The class holds no fields, so the city lists and the current-city state
 * live in that manager.
 */
package com.alrebex.bao.calreria.city;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider;

import app.city.manager.CityInfoManager;

import java.util.List;

@Route(name = "城市数据", path = "/calreria/cityInfo")
public class CityInfoProvider implements ICityInfoProvider {

    /**
     * Does nothing with the context. The manager is reached through getInstance on each call
     * instead of being set up here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public List<CityInfo> getAllCities() {
        return CityInfoManager.getInstance().allCities();
    }

    @Override
    public List<String> getAllProvinceName() {
        return CityInfoManager.getInstance().getAllProvinces();
    }

    @Override
    public CityInfo getCurrentCity() {
        return CityInfoManager.getInstance().getCurrentCity();
    }

    @Override
    public String getProvinceId(String provinceName) {
        // Returns what getProvinceCode gives for the name, with nothing checked or added here.
        return CityInfoManager.getInstance().getProvinceCode(provinceName);
    }

    @Override
    public String getProvinceName(String provinceName) {
        return CityInfoManager.getInstance().getProvinceName(provinceName);
    }

    @Override
    public void setCurrentCity(CityInfo currentCity) {
        CityInfoManager.getInstance().setSelectedCity(currentCity);
    }
}
