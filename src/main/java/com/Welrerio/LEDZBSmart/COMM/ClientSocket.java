/*
 * TCP socket for a DeviceClient that hands each received chunk to the client's waiting request and
 * wakes it. Both callbacks work with requestWithTimeout through the client's responseLock.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.app.net.TcpConnection;

final class ClientSocket extends TcpConnection {
    final DeviceClient client;

    ClientSocket(DeviceClient client, String address) {
        super(address);
        this.client = client;
    }

    public final void onReceive(byte[] data, int length) {
        Object lock = client.responseLock;
        synchronized (lock) {
            // A new array of exactly length bytes replaces any earlier reply; the requester sends
            // while holding responseLock, so this only runs once its wait has released that lock.
            byte[] response = new byte[length];

            for (int i = 0; i < length; ++i) {
                response[i] = data[i];
            }

            client.response = response;
            if (client.response != null) {
                client.responseLock.notify();
            }

        }
    }

    public final void onStateChanged(int state) {
        switch (state) {
            case ON_CONNECTION_FAIL:
                Object lock = client.responseLock;
                synchronized (lock) {
                    if (client.response != null) {
                        client.responseLock.notify();
                    }
                }
                break;
            default:
                break;
        }
    }
}
