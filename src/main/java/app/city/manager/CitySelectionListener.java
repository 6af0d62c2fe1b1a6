package app.city.manager;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;

/**
 * 项目名称：CalreRia
 * 类的功能描述：城市选择监听
 */
public interface CitySelectionListener {
    /**
     * 用户选择城市
     * @param cityInfo
     */
    void citySelected(CityInfo cityInfo);
}
