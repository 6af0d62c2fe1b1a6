/*
 * Shared constants: MediaType values for JSON and form-encoded bodies, both in UTF-8, plus the
 * cache size in bytes.
 */
package com.alrebex.lib.http.core;

import okhttp3.MediaType;

/**
 * Body types and the response cache size of the HTTP client.
 */
public class HttpConstants {
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * 10 MB of cached responses.
     */
    public static final long SIZE_OF_CACHE = 10 * 1024 * 1024;
}
