/*
 * initData fills the header with the stored and located cities, wires the search box to search,
 * and zips the city and province streams into CityPickerWidget. Every way of choosing ends in
 * onCitySelected: the located row, a search result, or a widget item through itemClick.
 * onCitySelected picks between returning a result and changing the selected city by whether a
 * caller waits for a result. shownCities is the list itemClick indexes into; the zipped data and
 * the widget's onCityListChanged both replace it.
 */
package com.alrebex.bao.calreria.city;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.citypicker.view.CityPickerWidget;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.consumer.R;

import java.util.ArrayList;
import java.util.List;

import app.city.manager.CityInfoManager;
import app.consumer.city.result.CityResultAdapter;
import app.consumer.city.select.OnCitySelectedListener;
import app.core.business.base.citypicker.CityPickerCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 城市选择: the screen CityInfoManager opens ("/city/CityPickerActivity"). Provinces and their cities
 * (CityPickerWidget), a name search (CityResultAdapter) and the located city. Opened plainly (openCityPicker, the
 * home / 楼盘 tool bars) the chosen city becomes the app's selected city, which reloads the pages listening to it;
 * opened for a result (openCityPickerForResult, the map) the chosen city goes back to the caller as "city_info"
 * with result code 9527.
 */
@Route(path = "/city/CityPickerActivity")
public class CityPickerActivity extends BaseUiActivity implements CityPickerCallback, OnCitySelectedListener<CityInfo> {
    public static final int REQUEST_CODE = 9526;
    public static final int RESULT_CODE = 9527;

    /**
     * Starts empty, so an itemClick that comes before the data arrives finds no city instead of
     * failing.
     */
    private List<CityInfo> shownCities = new ArrayList<>();
    private CityResultAdapter resultAdapter;
    private RecyclerView resultList;
    /**
     * The subscription to the zipped streams; onDestroy disposes it, so late data never reaches a
     * finished screen.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void initData() {
        super.initData();
        setHeadTitle(getString(R.string.city_picker_title));
        CityInfoManager manager = CityInfoManager.getInstance();
        ((TextView) findViewById(R.id.city_current_text)).setText(getString(R.string.city_picker_current, manager.loadSelectedCity().getCityName()));
        // The located row stays hidden when there is no located city or its name is empty.
        CityInfo located = manager.resolveCurrentCity();
        if (located != null && !TextUtils.isEmpty(located.getCityName())) {
            TextView locatedView = findViewById(R.id.city_located_text);
            locatedView.setText(getString(R.string.city_picker_located, located.getCityName()));
            locatedView.setVisibility(View.VISIBLE);
            locatedView.setOnClickListener(v -> onCitySelected(located));
        }

        resultList = findViewById(R.id.city_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        ((EditText) findViewById(R.id.city_search_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a query of only spaces hides the results just as an empty one does.
                search(s.toString().trim());
            }
        });

        CityPickerWidget picker = findViewById(R.id.city_picker_widget);
        // zip pairs the n-th emission of each stream, so the picker updates only once both streams
        // have emitted; errors are only printed.
        disposable = Observable.zip(manager.observeCities(), manager.observeProvinces(), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    List<String> provinces = new ArrayList<>();
                    // A leading 全国 entry goes before the provinces, so the widget's province list
                    // is one longer than data.second.
                    provinces.add("全国");
                    provinces.addAll(data.second);
                    // itemClick positions index into this list until onCityListChanged replaces
                    // it.
                    shownCities = data.first;
                    picker.setCityData(this, data.first, provinces);
                }, Throwable::printStackTrace);
    }

    private void search(String keyword) {
        if (keyword.isEmpty()) {
            resultList.setVisibility(View.GONE);
            return;
        }
        List<CityInfo> found = CityInfoManager.getInstance().searchCities(keyword);
        // A null search result is treated as no matches.
        if (found == null) found = new ArrayList<>();
        // The adapter is made on the first non-empty query and updated after that, so the list
        // keeps a single adapter.
        if (resultAdapter == null) {
            resultAdapter = new CityResultAdapter(found, this, keyword);
            resultList.setAdapter(resultAdapter);
        } else {
            resultAdapter.updateData(found, keyword);
        }
        resultList.setVisibility(View.VISIBLE);
        // The empty list is still shown alongside the toast.
        if (found.isEmpty()) ToastBao.showShort(getString(R.string.city_picker_no_result));
    }

    @Override
    public void onCityListChanged(List<CityInfo> cities) {
        shownCities = cities;
    }

    @Override
    public void itemClick(int position) {
        // Out-of-range positions are ignored, for example position 3 when only 2 cities are shown.
        if (position >= 0 && position < shownCities.size()) {
            onCitySelected(shownCities.get(position));
        }
    }

    @Override
    public void onCitySelected(CityInfo city) {
        // getCallingActivity is non-null only when the screen was started for a result. A plain
        // start changes the app-wide selection; a start for a result leaves it untouched.
        if (getCallingActivity() != null) {
            setResult(RESULT_CODE, new Intent().putExtra("city_info", city));
        } else {
            CityInfoManager.getInstance().setSelectedCity(city);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
