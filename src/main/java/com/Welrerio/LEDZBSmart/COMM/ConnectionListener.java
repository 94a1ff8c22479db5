/*
 * Applies master connection events to the DeviceManager's state and observers, and retries a
 * failed connect.
 */
package com.Welrerio.LEDZBSmart.COMM;

final class ConnectionListener implements ConnectionCallback {
    final DeviceManager manager;

    ConnectionListener(DeviceManager manager) {
        super();
        this.manager = manager;
    }

    public final void onConnected() {
        this.manager.self.state = DeviceManager.STATE_CONNECTED;
        this.manager.self.notifyObservers(DeviceManager.NOTIFY_MASTER_CONNECTED);
    }

    /**
     * Clearing conn.callback drops any further events from the failed connection. retryCount is
     * only zeroed in the DeviceManager constructor, so an instance gets three attempts: failures
     * seen at counts 0 and 1 retry, and the one at 2 passes NOTIFY_MASTER_CONNECT_FAILED to
     * notifyObservers.
     */
    public final void onConnectFailed(MasterConnection conn) {
        conn.callback = null;
        if (this.manager.self.retryCount < 2) {
            this.manager.self.state = DeviceManager.STATE_CONNECTING;
            ++this.manager.self.retryCount;
            this.manager.self.startConnection();
        } else {
            this.manager.self.state = DeviceManager.STATE_DISCONNECTED;
            this.manager.self.notifyObservers(DeviceManager.NOTIFY_MASTER_CONNECT_FAILED);
        }

    }

    public final void onConnectionLost() {
        this.manager.self.state = DeviceManager.STATE_DISCONNECTED;
        this.manager.self.notifyObservers(DeviceManager.NOTIFY_CONNECTION_LOST);
    }
}
