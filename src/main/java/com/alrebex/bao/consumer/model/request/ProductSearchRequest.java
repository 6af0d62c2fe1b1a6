/*
 * Holds the parameters of a product search as a mutable bean: the paging values current and size,
 * city codes, product types, sales statuses and a list of FilterLabel groups. All fields are
 * public and unchecked, so unset lists stay null and unset longs stay 0. FilterLabel pairs a class
 * name with a list of label names and defines value equality.
 */
package com.alrebex.bao.consumer.model.request;

import java.util.List;
import java.util.Objects;

public class ProductSearchRequest {
    public long current;
    public List<String> cityCodes;
    public String currentCityCode;
    public List<FilterLabel> filterLabels;
    public List<String> prodTypes;
    public List<String> salesStatus;
    public long size;

    public List<String> getCityCodes() {
        return cityCodes;
    }

    public long getCurrent() {
        return current;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    public List<FilterLabel> getFilterLabels() {
        return filterLabels;
    }

    public List<String> getProdTypes() {
        return prodTypes;
    }

    public List<String> getSalesStatus() {
        return salesStatus;
    }

    public long getSize() {
        return size;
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

    public void setFilterLabels(List<FilterLabel> filterLabels) {
        this.filterLabels = filterLabels;
    }

    public void setProdTypes(List<String> prodTypes) {
        this.prodTypes = prodTypes;
    }

    public void setSalesStatus(List<String> salesStatus) {
        this.salesStatus = salesStatus;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public static class FilterLabel {
        public String labelClassName;
        public List<String> labelNames;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // This check also returns false when obj is null, because instanceof fails on null.
            if (!(obj instanceof FilterLabel)) {
                return false;
            }

            FilterLabel filterLabel = (FilterLabel) obj;

            // Precondition: this label's labelClassName and labelNames must both be non-null, or
            // the call throws NullPointerException. List.equals compares elements in order, so
            // names ["a","b"] and ["b","a"] are not equal.
            return (this.getLabelClassName().equals(filterLabel.getLabelClassName())) && (this.getLabelNames().equals(filterLabel.getLabelNames()));
        }

        public String getLabelClassName() {
            return labelClassName;
        }

        public List<String> getLabelNames() {
            return labelNames;
        }

        @Override
        public int hashCode() {
            // Objects.hash accepts nulls and combines the same two values that equals compares, so
            // equal labels get equal hashes. Changing either field after adding the label to a
            // hash-based set or map changes its hash.
            return Objects.hash(getLabelClassName(), getLabelNames());
        }

        public void setLabelClassName(String labelClassName) {
            this.labelClassName = labelClassName;
        }

        public void setLabelNames(List<String> labelNames) {
            this.labelNames = labelNames;
        }
    }
}
