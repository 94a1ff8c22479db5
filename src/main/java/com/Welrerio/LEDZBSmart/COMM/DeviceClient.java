/*
 * Blocking request/response client over a ClientSocket: a request sends bytes, then waits on
 * responseLock until ClientSocket.onReceive stores a reply or the timeout ends. The static lock
 * serializes connects and requests across all instances, so only one exchange runs at a time.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.app.net.TcpConnection;

public final class DeviceClient {
    static Object lock = new Object();
    boolean connected;
    byte[] response;
    String address;
    Object responseLock;
    TcpConnection socket;

    public DeviceClient(String address) {
        super();
        this.responseLock = new Object();
        this.address = address;
    }

    private boolean doConnect() {
        boolean result;
        synchronized (lock) {
            socket = new ClientSocket(this, address);
            boolean isConnected = socket.connect();
            connected = (isConnected);
            result = (connected);
        }

        return result;
    }

    public final boolean open() {
        return doConnect();
    }

    public final byte[] request(byte[] data) {
        return this.requestWithTimeout(data, 5000);
    }

    /**
     * The send happens inside responseLock because onReceive needs that lock, so a reply that
     * arrives right after send cannot be stored until wait releases it, and it is not missed. A
     * timeout of 0 waits with no limit. A missing reply or an interrupt reaches the caller as an
     * undeclared exception.
     */
    public final byte[] requestWithTimeout(byte[] data, int timeout) {
        try {
            Object lock = DeviceClient.lock;
            synchronized (lock) {
                Object responseLock = this.responseLock;
                synchronized (responseLock) {
                    response = null;
                    socket.send(data);
                    responseLock.wait(timeout);
                }

                if (response == null) {
                    String msg = "request time out:" + data + "!";
                    throw new Exception(msg);
                } else {
                    byte[] response = this.response;
                    this.response = null;
                    return response;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final synchronized void close() {
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }

    }

    public final void send(byte[] data) {
        socket.send(data);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
