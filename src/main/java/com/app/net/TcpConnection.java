/*
 * Subclasses supply a host and get incoming bytes and state changes through two abstract
 * callbacks. connect opens a socket to port 5577 with a 5000 ms timeout, wraps its streams and
 * starts a background reader. The reader passes each chunk it reads to onReceive until the stream
 * ends, stop is requested or a read throws. send writes under the same lock as connect, and on
 * failure only reports ON_RECONNECTING from a new thread.
 */
package com.app.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class TcpConnection {
	private String host;
	private int port = 5577;
	private ReadThread readThread;
	private Socket socket;
	BufferedInputStream input;
	private BufferedOutputStream output;
	/**
	 * One-byte array used only as a lock object by connect and send, so a send waits until connect
	 * has finished setting up the streams.
	 */
	private byte[] sendLock = new byte[1];

	public static final int ON_RECONNECTING = 1;
	public static final int ON_CONNECTION_FAIL = 2;
	public static final int ON_CONNECTED = 3;

	public TcpConnection(String host) {
		this.host = host;
	}

	/**
	 * Connects to the server and starts the read thread.
	 * 
	 * @return true if the connection was established
	 */
	public final boolean connect() {
		boolean isConnected = false;
		synchronized (sendLock) {
			try {
				socket = new Socket();
				socket.connect(new InetSocketAddress(host, port), 5000);
				input = new BufferedInputStream(socket.getInputStream());
				output = new BufferedOutputStream(socket.getOutputStream());
				readThread = new ReadThread();
				readThread.start();
				onStateChanged(ON_CONNECTED);
				isConnected = true;
			} catch (Exception ex) {
				// Any failure, such as the 5000 ms timeout or an unresolved host, reports
				// ON_CONNECTION_FAIL and returns false.
				onStateChanged(ON_CONNECTION_FAIL);
			}
		}
		return isConnected;
	}

	public final void disconnect() {
		if (readThread != null) {
			// This only sets the stop flag; the reader leaves its loop after its current blocking
			// read returns or throws, which closing the socket below brings about.
			readThread.stop();
			readThread = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		input = null;
		output = null;

		System.out.println("TCPConnection connection is closed.");
	}

	public final synchronized void send(byte[] buf) {
		synchronized (sendLock) {
			try {
				output.write(buf);
				output.flush();

			} catch (Exception ex) {
				ex.printStackTrace();
				// The state callback runs on its own thread, outside sendLock and this object's
				// monitor.
				new Thread(new ReconnectTask()).start();
			}
		}
	}

	public abstract void onReceive(byte[] buf, int len);

	public abstract void onStateChanged(int state);

	final class ReadThread implements Runnable {
		private Thread thread;
		private boolean isStop;

		public ReadThread() {
			thread = new Thread(this);
		}

		public final void start() {
			isStop = false;
			thread.start();
		}

		public final void stop() {
			isStop = true;
		}

		public final void run() {
			try {
				int bytesCount;
				byte[] data = new byte[1024];
				while (!isStop) {
					// Read device reply
					bytesCount = input.read(data);
					// -1 means the peer closed the stream; the thread then ends without any state
					// callback.
					if (bytesCount == -1) {
						return;
					}

					if (bytesCount > 0) {
						// The same 1024-byte buffer is reused for every read, so only the first
						// len bytes are valid and onReceive must copy any it keeps.
						onReceive(data, bytesCount);
					}
				}
			} catch (Exception ex) {
			}
		}
	};

	final class ReconnectTask implements Runnable {

		@Override
		public final void run() {
			onStateChanged(TcpConnection.ON_RECONNECTING);
		}
	};
}
