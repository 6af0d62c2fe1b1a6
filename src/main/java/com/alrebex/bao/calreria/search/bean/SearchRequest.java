/*
 * Carries the parameters of a paged search request: page values, sort settings, region codes,
 * keyword, current location and a list of FilterLabel entries. FilterLabel equality looks only at
 * labelClassName, so the label list behaves as a keyed set when filled through addFilterLabel.
 * Helper methods look labels up, remove them by class name, or flatten their names and tags into
 * single lists. clearFilter and isFilterEmpty cover region, label, sort and location fields but
 * not the keyword or paging. clone gives the copy its own FilterLabel objects, while other lists
 * stay shared.
 */
package com.alrebex.bao.calreria.search.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Consult page request parameters
 *
 */
public class SearchRequest implements Cloneable {
    public long  current;
    public long size;
    public String orderType;
    public String sortOrder;
    public String distance;
    public String provinceCode;
    public String cityCode;
    public List<String> cityCodes;
    public List<String> areaCodes;
    public String areaCode;
    public String currentCityCode;
    public String keyword;
    public String keywords;
    /**
     * Filled through addFilterLabel, this list holds at most one entry per labelClassName.
     * setFilterLabels can also replace it wholesale or set it to null.
     */
    public List<FilterLabel> filterLabels;
    public String currentLon;
    public String currentLat;

    public SearchRequest() {
    }


    /**
     * Update filter criteria
     */
    public void addFilterLabel(FilterLabel label) {
        // remove relies on FilterLabel.equals, which compares only labelClassName, so an old entry
        // of the same class is dropped and the new one is appended. For example, [A, B] plus a new
        // A gives [B, A'].
        if (null == filterLabels) {
            filterLabels = new ArrayList<>();
        } else {
            filterLabels.remove(label);
        }
        filterLabels.add(label);
    }


    /**
     * Empty conditions
     */
    public void clearFilter() {
        // Lists are set to null rather than cleared, so lists that callers still hold are left
        // untouched. The keyword, keywords, cityCode, areaCode, currentCityCode and paging values
        // survive.
        setProvinceCode(null);
        setCityCodes(null);
        setAreaCodes(null);
        setFilterLabels(null);
        orderType = null;
        sortOrder = null;
        distance = null;
        currentLat = null;
        currentLon = null;
    }


    /**
     * Get the Filter tag name
     */
    @Nullable
    public List<String> filterLabelNames() {
        // Returns null when there are no labels. When labels exist but none has names, it returns
        // an empty list. Names are concatenated in label order and duplicates are kept.
        if (DataUtils.isListNotEmpty(filterLabels)) {
            List<String> names = new ArrayList<>();
            for (FilterLabel filterLabel : filterLabels) {
                if (DataUtils.isListNotEmpty(filterLabel.labelNames)) {
                    names.addAll(filterLabel.labelNames);
                }
            }

            return names;
        }
        return null;
    }


    /**
     * Get Filter tag values
     */
    @Nullable
    public List<String> filterLabelTags() {
        // Same contract as filterLabelNames: null with no labels, otherwise the tags of every
        // label joined in order.
        if (DataUtils.isListNotEmpty(filterLabels)) {
            List<String> labelTags = new ArrayList<>();

            for (FilterLabel filterLabel : filterLabels) {
                if (DataUtils.isListNotEmpty(filterLabel.labelTags)) {
                    labelTags.addAll(filterLabel.labelTags);
                }
            }

            return labelTags;
        }
        return null;
    }


    /**
     * Take Filter according to className=labelClass
     */
    @Nullable
    public FilterLabel findFilterByKey(String className) {
        if (DataUtils.isListNotEmpty(filterLabels)) {
            for (FilterLabel filterLabel : filterLabels) {
                // equals is called on each label's labelClassName, so every label must have a
                // non-null class name. The first match is returned.
                if (filterLabel.labelClassName.equals(className)) {
                    return filterLabel;
                }
            }
        }
        return null;
    }

    public List<String> getAreaCodes() {
        return areaCodes;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<String> getCityCodes() {
        return cityCodes;
    }

    public long getCurrent() {
        return current;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    public String getCurrentLat() {
        return currentLat;
    }

    public String getCurrentLon() {
        return currentLon;
    }

    public String getDistance() {
        return distance;
    }

    @Nullable
    public List<FilterLabel> getFilterLabels() {
        return filterLabels;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public long getSize() {
        return size;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Only null counts as an unset distance, so an empty distance string makes the filter
     * non-empty. Sort order, keyword and location are ignored here.
     */
    public boolean isFilterEmpty() {
        return TextUtils.isEmpty(provinceCode)
                && DataUtils.isListEmpty(cityCodes)
                && DataUtils.isListEmpty(areaCodes)
                && DataUtils.isListEmpty(filterLabels)
                && distance == null;
    }


    /**
     * Remove a filterlabel
     */
    public void removeFilterLabel(String className) {
        if (DataUtils.isListNotEmpty(filterLabels)) {
            FilterLabel target = null;
            // Only the first label with the class name is found. It is removed after the loop, so
            // the list is not changed while the for-each iterator is in use.
            for (FilterLabel label : filterLabels) {
                if (label.labelClassName.equals(className)) {
                    target = label;
                    break;
                }
            }
            if (target != null) {
                filterLabels.remove(target);
            }
        }
    }

    /**
     * Remove FilterLabel.labelTags
     */
    public void removeFilterLabelTags() {
        if (DataUtils.isListNotEmpty(filterLabels)) {

            for (FilterLabel label : filterLabels) {
                if (DataUtils.isListNotEmpty(label.labelTags)) {
                    // Only the tags are dropped. The label, its class name and its names stay, so
                    // filterLabelTags then returns an empty list. Each SearchRequest clone holds
                    // its own FilterLabel objects, so a clone's labels keep their tags.
                    label.labelTags = null;
                }
            }
        }
    }


    /**
     * Filter the labels that need to be removed
     */
    public void removeFilterLabels(List<String> needRemoves) {
        if (DataUtils.isListNotEmpty(filterLabels) && DataUtils.isListNotEmpty(needRemoves)) {

            // The iterator's own remove is used so that entries can be deleted during the walk.
            // Unlike removeFilterLabel, every label whose class name is in needRemoves is dropped.
            Iterator<FilterLabel> iterable = filterLabels.iterator();
            while (iterable.hasNext()) {
                if (needRemoves.contains(iterable.next().labelClassName)) {
                    iterable.remove();
                }
            }
        }
    }

    public void setAreaCodes(List<String> areaCodes) {
        this.areaCodes = areaCodes;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityCodes(List<String> cityCodes) {
        this.cityCodes = cityCodes;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setCurrentCityCode(String currentCityCode) {
        this.currentCityCode = currentCityCode;
    }

    public void setCurrentLat(String currentLat) {
        this.currentLat = currentLat;
    }

    public void setCurrentLon(String currentLon) {
        this.currentLon = currentLon;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFilterLabels(List<FilterLabel> filterLabels) {
        this.filterLabels = filterLabels;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String toString() {
        // Sort, distance, area codes and location are not included in this text.
        return "SearchRequest{" +
                "keyword='" + keyword + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCodes=" + cityCodes +
                ", filterLabels=" + filterLabels +
                ", current=" + current +
                ", size=" + size +
                ", currentCityCode='" + currentCityCode + '\'' +
                '}';
    }

    /**
     * Deep Copy
     */
    @NonNull
    @Override
    public SearchRequest clone() {
        try {
            SearchRequest clone = null;
            // super.clone copies every field shallowly. Only filterLabels is then replaced, so
            // cityCodes and areaCodes remain shared between the original and the copy.
            clone = (SearchRequest) super.clone();
            //Array
            if (filterLabels != null) {
                List<FilterLabel> filterLabelList = new ArrayList<>();
                for (FilterLabel filterLabel : filterLabels) {
                    // Each FilterLabel is cloned so that the copy can null or replace a label's
                    // lists without touching the original's labels.
                    filterLabelList.add(filterLabel.clone());
                }
                clone.filterLabels = filterLabelList;
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // If cloning fails, the method returns the original object itself, not a copy.
        return this;
    }


    /**
     * One filter category keyed by labelClassName, with its display names and tag values.
     */
    public static class FilterLabel implements Cloneable {
        public String labelClassName;
        public List<String> labelNames;
        public List<String> labelTags;


        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof FilterLabel) {
                // Equality ignores labelNames and labelTags, which is what lets addFilterLabel and
                // remove replace a label by class alone.
                return Objects.equals(((FilterLabel) obj).labelClassName, this.labelClassName);
            }
            return false;
        }

        public String getLabelClassName() {
            return labelClassName;
        }

        public List<String> getLabelNames() {
            return labelNames;
        }

        public List<String> getLabelTags() {
            return labelTags;
        }

        public void setLabelClassName(String labelClassName) {
            this.labelClassName = labelClassName;
        }

        public void setLabelNames(List<String> labelNames) {
            this.labelNames = labelNames;
        }

        public void setLabelTags(List<String> labelTags) {
            this.labelTags = labelTags;
        }

        @Override
        public String toString() {
            return "FilterLabel{" +
                    "labelClassName='" + labelClassName + '\'' +
                    ", labelNames=" + labelNames +
                    ", labelTags=" + labelTags +
                    '}';
        }

        @NonNull
        @Override
        public FilterLabel clone() throws CloneNotSupportedException {
            // The copy is shallow: labelNames and labelTags still point at the same lists.
            // Reassigning a field on the copy is independent, but changing list contents affects
            // both.
            return (FilterLabel) super.clone();
        }
    }
}
