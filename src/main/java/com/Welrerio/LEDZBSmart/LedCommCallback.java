package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.COMM.BufferedSender;

// Passes each byte packet on to the control fragment
final class LedCommCallback extends BufferedSender {

    final LEDControlFragmentBase fragment;

    LedCommCallback(LEDControlFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void send(byte[] data) {
        // Each packet is passed to the fragment as soon as it arrives.
        fragment.onDataReceived(data);
    }
}
