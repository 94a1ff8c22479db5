/*
 * UDP endpoint on port 48899 that sends datagrams and starts a UdpReceiveThread for this server;
 * receiver holds the DataListener set by setReceiver. stopped is volatile, so a write from one
 * thread is visible to the others.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public final class UdpServer {
    Thread receiverThread;
    DataListener receiver;
    byte[] buffer = new byte[2048];
    DatagramSocket socket = null;
    volatile boolean stopped = false;

    /**
     * Binds port 48899; a restart after stop binds it again in place of the closed socket.
     */
    public final void start() throws SocketException {
        if (this.socket == null || this.socket.isClosed()) {
            this.socket = new DatagramSocket(48899);
        }
        this.stopped = false;
        this.receiverThread = new UdpReceiveThread(this);
        this.receiverThread.start();
        this.receiverThread.setName("UDPServer");
    }

    public final void setReceiver(DataListener dataListener) {
        this.receiver = dataListener;
    }

    /**
     * The address is resolved with InetAddress.getByName, and the datagram always goes to port
     * 48899; start must have bound the socket first.
     */
    public final void send(byte[] data, String address) throws IOException {
        DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(address), 48899);
        socket.send(packet);
    }

    /**
     * Requires a prior start. Closing the socket makes a DatagramSocket.receive in progress end
     * with an exception, and the thread is interrupted if it is still alive after 500 ms.
     */
    public final void stop() throws InterruptedException {
        this.stopped = true;
        this.socket.close();
        this.receiverThread.join(500L);
        if (this.receiverThread.isAlive()) {
            this.receiverThread.interrupt();
        }

    }
}
