/*
 * Search filter listener with empty group click, quick filter click and filter change handlers, so
 * every filter event is swallowed without reading its arguments.
 */
package app.map.controller;

import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean;
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import com.alrebex.bao.calreria.search.view.SearchFilterView;

import java.util.Map;

public class NoopSearchFilterListener implements SearchFilterView.FilterListener {
    @Override
    public void onFilterGroupClick(SearchFilterGroupBean<? extends FilterLabelItemEntity> filterItemBean) {

    }

    @Override
    public void onFastFilterClick(FilterFastLabelEntity fastLabelEntity) {

    }

    /**
     * House type, button index and current labels arrive here and are dropped.
     */
    @Override
    public void onFilterChanged(String houseType, int lastCheckButtonIndex, Map<String, ?> currentFilterLabels) {

    }
}
