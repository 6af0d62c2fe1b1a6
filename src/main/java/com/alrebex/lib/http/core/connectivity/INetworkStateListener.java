/*
 * Receives the new NetWorkState each time NetworkStateManager records a change.
 */
package com.alrebex.lib.http.core.connectivity;

public interface INetworkStateListener {
    void onChange(NetworkStateManager.NetWorkState state);
}
