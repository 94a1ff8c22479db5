/*
 * Callback that receives a block of bytes through onReceive.
 */
package com.Welrerio.LEDZBSmart.COMM;

public abstract interface DataListener {
	public abstract void onReceive(byte[] data);
}
