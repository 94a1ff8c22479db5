/*
 * Hands each incoming UDP packet to the waiting CommandSession request as trimmed text and wakes
 * it.
 */
package com.Welrerio.LEDZBSmart.wifi;

import com.Welrerio.LEDZBSmart.COMM.DataListener;

final class ResponseListener implements DataListener {
    final CommandSession session;

    ResponseListener(CommandSession session) {
        this.session = session;
    }

    @Override
    public void onReceive(byte[] data) {
        // A packet matching the handshake string, ignoring case, is dropped so it cannot be taken
        // as the reply.
        if (!(new String(data)).trim().equalsIgnoreCase("HF-A11ASSISTHREAD")) {
            synchronized (this.session.monitor) {
                this.session.response = (new String(data)).trim();
                if (this.session.response != null) {
                    this.session.monitor.notify();
                }

            }
        }
    }
}
