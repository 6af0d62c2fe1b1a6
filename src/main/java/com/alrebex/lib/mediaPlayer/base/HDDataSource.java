/*
 * Describes what a player plays: urls named by key in insertion order, an index choosing the
 * current one, a title, request headers and a loop flag. Index lookups walk the map in insertion
 * order. cloneMe copies the maps, so a copy can change them without touching the original's.
 */
package com.alrebex.lib.mediaPlayer.base;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a player plays: one or more urls (keyed by a clarity name), the current one, a title,
 * request headers and whether to loop.
 */
public class HDDataSource {

    /**
     * Key of the single url given to the one-url constructors.
     */
    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    /**
     * Position in urlsMap's insertion order; it is not range-checked, and an index past the end
     * makes the lookups return null.
     */
    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping = false;

    public HDDataSource(Object url) {
        this(url, "");
    }

    public HDDataSource(Object url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
        currentUrlIndex = 0;
    }

    public HDDataSource(LinkedHashMap<String, Object> urlsMap, String title) {
        // The entries are copied, so later changes to the caller's map do not reach this one.
        this.urlsMap.clear();
        this.urlsMap.putAll(urlsMap);
        this.title = title;
        currentUrlIndex = 0;
    }

    /** The url at currentUrlIndex, or null when there is none. */
    public Object getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    public String getCurrentKey() {
        return getKeyFromDataSource(currentUrlIndex);
    }

    public String getKeyFromDataSource(int index) {
        // Linear walk in insertion order; for keys put as "SD" then "HD", index 1 gives "HD" and
        // index 2 gives null.
        int i = 0;
        for (String key : urlsMap.keySet()) {
            if (i == index) return key;
            i++;
        }
        return null;
    }

    public Object getValueFromLinkedMap(int index) {
        int i = 0;
        for (Map.Entry<String, Object> e : urlsMap.entrySet()) {
            if (i == index) return e.getValue();
            i++;
        }
        return null;
    }

    /** True when one of the urls equals the given one (a null url is never contained). */
    public boolean containsTheUrl(Object object) {
        return object != null && urlsMap.containsValue(object);
    }

    public HDDataSource cloneMe() {
        // The url and header maps are new maps with the same entries; the url objects themselves
        // are shared.
        HDDataSource copy = new HDDataSource(new LinkedHashMap<>(urlsMap), title);
        copy.currentUrlIndex = currentUrlIndex;
        copy.headerMap = new HashMap<>(headerMap);
        copy.looping = looping;
        return copy;
    }
}
