/*
 * Connection events that ConnectionHandler delivers on the thread that owns its handler.
 */
package com.Welrerio.LEDZBSmart.COMM;

public interface ConnectionCallback {
    public void onConnected();

    public void onConnectionLost();

    public void onConnectFailed(MasterConnection conn);
}
