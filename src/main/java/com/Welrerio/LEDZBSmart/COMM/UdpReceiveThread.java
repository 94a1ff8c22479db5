/*
 * Receives UDP datagrams in a loop until the owning server's stopped flag is set, copying each one
 * into a fresh array for the receiver.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.io.IOException;
import java.net.DatagramPacket;

final class UdpReceiveThread extends Thread
{
	UdpReceiveThread(UdpServer server) {
		owner = server;
	}
	final UdpServer owner;
	@Override
    public final void run() {
    	while(!owner.stopped)
    	{
    		try
    		{
    			// The DatagramPacket constructor throws unless the shared owner buffer holds at
    			// least 2048 bytes; copying out packet.getLength() bytes lets the next receive
    			// reuse that buffer.
    			DatagramPacket packet = new DatagramPacket(this.owner.buffer, 2048);
    			// receive blocks, so the stopped flag is checked only after a datagram arrives or
    			// an IOException, which is swallowed before the loop repeats.
    			owner.socket.receive(packet);
    			byte[] received = new byte[packet.getLength()];
				byte[] data = packet.getData();
    			for (int i = 0; i < packet.getLength(); i++)
    				received[i] = data[i];
    			
    			if (received.length > 0 && owner.receiver != null) {
					owner.receiver.onReceive(received);
				}
    		}
    		catch (IOException e){
    		}
    	}
    }
}
