package com.alrebex.bao.basebusiness.component.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;

import java.util.List;

/**
 * City data, reached through ARouter at "/calreria/cityInfo" (CityInfoProvider).
 */
public interface ICityInfoProvider extends IProvider {

    List<CityInfo> getAllCities();

    List<String> getAllProvinceName();

    CityInfo getCurrentCity();

    void setCurrentCity(CityInfo currentCity);

    String getProvinceId(String provinceName);

    String getProvinceName(String provinceCode);
}
