/*
 * Holds a single type string and has an empty constructor with a setter, so a row can be built
 * empty and filled afterwards; the field is also public.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * Entity mapped to table "FILTER_TYPE" (FilterTypeDao): one filter type name, no key.
 */
public class FilterType {

    public String type;

    public FilterType() {
    }

    public FilterType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
