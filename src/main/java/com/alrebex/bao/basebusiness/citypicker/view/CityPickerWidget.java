/*
 * Shows a province list beside a city list with a letter index bar, and filters the cities by the
 * province the user picks. setCityData keeps the full city list and callback, then, in a runnable
 * queued on the UI thread, builds both lists; updateCityList must have run before any province
 * click, because setCityInfo reuses the adapter and header decoration it creates. A province click
 * filters allCities, points the decoration, adapter and a fresh layout manager at the result,
 * tells the callback and rebuilds the index letters. Touching a letter scrolls the city list to
 * the first city carrying it.
 */
package com.alrebex.bao.basebusiness.citypicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.log.Logger;

import app.core.business.base.citypicker.CityPickerCallback;
import app.core.business.base.citypicker.adapter.CityAdapter;
import app.core.business.base.citypicker.adapter.ProvinceAdapter;
import app.core.business.base.citypicker.listener.CityClickListener;
import app.core.business.base.citypicker.listener.IndexBarDataSource;
import app.core.business.base.citypicker.listener.OnTextChangedListener;
import app.common.decoration.DividerDecoration;
import app.core.business.base.citypicker.decoration.HeaderDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 城市选择控件
 */
public class CityPickerWidget extends ConstraintLayout {

    public Context context;

    public RecyclerView provinceRecyclerView;
    public RecyclerView cityRecyclerView;
    public CityAdapter cityAdapter;
    public LinearLayoutManager cityLayoutManager;
    public HeaderDecoration headerDecoration;
    public IndexBar indexBar;
    public Disposable disposable;

    /**
     * Distinct letters in first-seen order, filled by onNext in loadIndexLetters and handed to the
     * index bar on completion.
     */
    public List<String> indexLetters;
    /**
     * The full list given to setCityData; province filtering always starts from it, so earlier
     * filtering is never compounded.
     */
    public List<CityInfo> allCities;
    public CityPickerCallback cityPickerCallback;


    public CityPickerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.city_select_layout, this);
        this.context = context;
        cityRecyclerView = findViewById(R.id.cityList);
        indexBar = findViewById(R.id.indexBar);
        provinceRecyclerView = findViewById(R.id.provinceList);
    }

    /**
     * 设置城市数据
     */
    public void setCityData(CityPickerCallback cityPickerCallback, List<CityInfo> dataList, List<String> province) {
        // Null or empty data returns before anything is stored, so a widget already showing cities
        // keeps its previous data and callback.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        this.allCities = dataList;
        this.cityPickerCallback = cityPickerCallback;
        // The lists are built in a queued runnable on the UI thread rather than right away; the
        // fields above are set before it runs.
        post(new Runnable() {
            @Override
            public void run() {
                setupProvinceList(province);
                updateCityList(dataList, cityPickerCallback);
            }
        });
    }

    /**
     * Replaces the adapter and layout manager on each call, and adds a header decoration built
     * from allCities; in setCityData that is the same list as dataList.
     */
    public final void updateCityList(List<CityInfo> dataList, CityClickListener cityClickListener) {
        Logger.debug("updateCityList: dataList size = " + dataList.size());
        cityAdapter = new CityAdapter(context, dataList, cityClickListener);
        cityLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        cityRecyclerView.setAdapter(cityAdapter);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        headerDecoration = createHeaderDecoration(allCities);
        cityRecyclerView.addItemDecoration(headerDecoration);

        // loadIndexLetters clears this list, so it must exist before that call.
        indexLetters = new ArrayList<>();
        loadIndexLetters(dataList);
    }

    public final void loadIndexLetters(List<CityInfo> dataList) {
        // When dataList is empty, no pipeline runs and the index bar keeps the letters it was
        // given last.
        indexLetters.clear();

        if (DataUtils.isListNotEmpty(dataList)) {
            // Emits each city's letter, keeps only distinct ones (distinct()), collects them on a
            // background scheduler and delivers the result on the main thread. For example, cities
            // lettered A, A, B give the index [A, B].
            Observable.fromIterable(dataList).flatMap(new Function<CityInfo, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(CityInfo cityInfo) throws Exception {
                            return Observable.just(cityInfo.getLetter());
                        }
                    }).distinct()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onComplete() {
                            // Runs on completion, once every distinct letter has been added
                            // through onNext(), so the bar receives the full list.
                            String[] indexArray = new String[indexLetters.size()];
                            indexBar.setIndexItems(indexLetters.toArray(indexArray));
                            indexBar.setOnTextChanged(new OnTextChangedListener() {
                                @Override
                                public void onTextChanged(String text) {
                                    // Scans for the first city with the touched letter and scrolls
                                    // it to the top; with letters A, A, B, C, touching B finds
                                    // index 2. A letter with no city leaves the list where it is.
                                    // The field cityLayoutManager is read at touch time, so a
                                    // manager replaced by setCityInfo is the one scrolled.
                                    int size = dataList.size();
                                    int index = -1;
                                    for (int i = 0; i < size; i++) {
                                        if (dataList.get(i).getLetter().equals(text)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index >= 0) {
                                        cityLayoutManager.scrollToPositionWithOffset(index, 0);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.error("CitySelectList", "onError: ", throwable);
                        }

                        @Override
                        public void onSubscribe(Disposable disposableHandle) {
                            disposable = disposableHandle;
                        }

                        @Override
                        public void onNext(String letter) {
                            // onNext runs on the main thread because of observeOn, the same thread
                            // that clears this list.
                            indexLetters.add(letter);
                        }
                    });
        }
    }

    public final HeaderDecoration createHeaderDecoration(List<CityInfo> dataList) {
        return new HeaderDecoration(createIndexBarSource(dataList));
    }

    public final void setupProvinceList(List<String> provinces) {
        ProvinceAdapter adapter = createProvinceAdapter(provinces);
        provinceRecyclerView.setAdapter(adapter);
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        provinceRecyclerView.addItemDecoration(new DividerDecoration());
    }

    public final ProvinceAdapter createProvinceAdapter(List<String> letters) {
        return new ProvinceAdapter(letters, new CityClickListener() {
            @Override
            public void itemClick(int position) {
                // letters holds the province names shown by the adapter, so position maps straight
                // to a name. The entry 全国 takes every city unfiltered; any other name keeps the
                // cities whose province equals it, in their original order, and a name with no
                // cities gives an empty list.
                String province = letters.get(position);
                List<CityInfo> dataList = null;
                if ("全国".equals(province)) {
                    dataList = allCities;
                } else {
                    dataList = new ArrayList<>();
                    for (CityInfo cityInfo : allCities) {
                        if (cityInfo.getProvince().equals(province)) dataList.add(cityInfo);
                    }
                }
                setCityInfo(dataList);
            }
        });
    }

    /**
     * Needs headerDecoration, cityAdapter and cityPickerCallback from setCityData. A new layout
     * manager replaces the old one, and the index bar listener rebuilt by loadIndexLetters scrolls
     * through this new one over the filtered list.
     */
    private void setCityInfo(List<CityInfo> dataList) {
        Logger.debug("CitySelectList", "setCityInfo: dataList size = " + dataList.size());
        headerDecoration.setDataSource(createIndexBarSource(dataList));
        cityLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        cityPickerCallback.onCityListChanged(dataList);
        cityAdapter.setData(dataList);
        loadIndexLetters(dataList);
    }

    /**
     * The returned source reads the list it was given, not allCities, so it follows whichever list
     * is passed. With letters A, A, B, positions 0 and 2 start a group and position 1 does not; a
     * position out of range gives a null letter and is never first.
     */
    public final IndexBarDataSource createIndexBarSource(List<CityInfo> dataList) {
        return new IndexBarDataSource() {
            @Override
            public String getLetter(int itemPosition) {
                if (isOutOfRange(itemPosition, dataList.size())) return null;
                return dataList.get(itemPosition).getLetter();
            }

            @Override
            public boolean isFirstInGroup(int itemPosition) {
                if (isOutOfRange(itemPosition, dataList.size())) return false;
                if (itemPosition == 0) return true;
                String letter = dataList.get(itemPosition - 1).getLetter();
                String selfLetter = dataList.get(itemPosition).getLetter();
                // A null letter on the previous item makes this position not start a group.
                return (letter != null && !letter.equals(selfLetter));
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
    }

    /**
     * Half-open range check: with size 3, positions 0 to 2 are inside, and -1 or 3 are out.
     */
    public final boolean isOutOfRange(int position, int size) {
        return position < 0 || position >= size;
    }
}
