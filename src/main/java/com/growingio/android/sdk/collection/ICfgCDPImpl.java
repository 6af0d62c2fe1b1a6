/*
 * Keeps the data source id set through a fluent setter, which returns the shared configuration
 * object so that calls can be chained.
 */
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.interfaces.ICfgCDP;
import com.growingio.android.sdk.interfaces.IConfiguration;

public class ICfgCDPImpl implements ICfgCDP {
    public final IConfiguration configuration;
    public String dataSourceId = null;

    public ICfgCDPImpl(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public IConfiguration setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return configuration;
    }
}
