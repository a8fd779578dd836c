/*
 * Holds the connection state shared through the app: a connected flag and a type code from
 * NetworkUtil. The constructor derives both from the current connection and treats type 0 as
 * disconnected.
 */
package com.brivilio.novelfull.service;

import android.content.Context;

import com.brivilio.novelfull.util.NetworkUtil;

public class NetworkStatus {
    /**
     * After clear, -1 marks that no type is recorded, which is distinct from the 0 the constructor
     * reads as disconnected.
     */
    private static final int DEFAULT_NETWORK_TYPE = -1;
    private boolean connected = false;
    private int networkType = DEFAULT_NETWORK_TYPE;
    
    public NetworkStatus(Context context) {
        networkType = NetworkUtil.getConnectionType(context);
        if (networkType == 0) {
            connected = false;
        } else {
            connected = true;
        }
    }
    
    public void clear() {
        connected = false;
        networkType = DEFAULT_NETWORK_TYPE;
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "NetworkStatus [connected=" + connected + ", networkType="
                + networkType + "]";
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
