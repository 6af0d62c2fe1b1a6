/*
 * Lets one host object both take the row taps and track the list those taps index.
 */
package app.core.business.base.citypicker;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;

import java.util.List;

import app.core.business.base.citypicker.listener.CityClickListener;

/**
 * The screen hosting the city picker: it gets the taps on the city list (by position) and is told when the list
 * shown changes (a province chosen), so a position always means a city of the list on screen.
 */
public interface CityPickerCallback extends CityClickListener {

    /**
     * Called with the list now shown. Later itemClick positions index into this list, so the host
     * keeps it.
     */
    void onCityListChanged(List<CityInfo> cities);
}
