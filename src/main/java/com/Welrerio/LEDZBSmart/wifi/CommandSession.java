/*
 * Sends text commands over UDP to one host and blocks until a reply arrives or a timeout passes.
 * open must run first because it creates the socket used by request, send and close. The reply
 * travels from ResponseListener into the shared response field, under monitor, and a notify wakes
 * the waiting request.
 */
package com.Welrerio.LEDZBSmart.wifi;

import com.Welrerio.LEDZBSmart.COMM.DataListener;
import com.Welrerio.LEDZBSmart.COMM.UdpServer;

import java.io.IOException;
import java.net.SocketException;

public final class CommandSession {
    /**
     * The lock is static, so requests from every session in the process run one at a time.
     */
    static Object LOCK = new Object();
    UdpServer socket;
    DataListener listener;
    String host;
    /**
     * ResponseListener writes this under monitor, and null means no reply yet.
     */
    String response;
    Object monitor = new Object();

    public CommandSession(String host) {
        this.listener = new ResponseListener(this);
        this.host = host;
    }

    public String request(String content) {
        // The default timeout is 6000 ms.
        return this.request(content, 6000);
    }

    public String request(String content, int timeout) {
        try {
            synchronized (LOCK) {
                this.socket.setReceiver(this.listener);
                // Clearing before sending stops a leftover reply from an earlier exchange from
                // being returned as this one's.
                this.response = null;
                this.socket.send(content.getBytes(), this.host);
                synchronized (this.monitor) {
                    // A reply that came before the wait has already notified, so it is not waited for.
                    if (this.response == null)
                        this.monitor.wait(timeout);
                }

                if (this.response == null) {
                    throw new Exception("request time out:" + content + "!");
                } else {
                    String result = this.response;
                    this.response = null;
                    return result;
                }
            }
        } catch (Throwable t) {
            // Checked errors such as InterruptedException or the timeout Exception leave
            // undeclared, so callers must catch Exception to handle them.
            throw sneakyThrow(t);
        }
    }

    public boolean open() {
        // The socket is assigned before start, so it exists even when start fails and open returns
        // false.
        this.socket = new UdpServer();

        try {
            this.socket.start();
            return true;
        } catch (SocketException e) {
            return false;
        }
    }

    public void close() throws InterruptedException {
        this.socket.stop();
    }

    public void send(String message) throws IOException {
        this.socket.send(message.getBytes(), this.host);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
