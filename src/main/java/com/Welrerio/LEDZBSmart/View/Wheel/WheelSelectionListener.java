package com.Welrerio.LEDZBSmart.View.Wheel;

/**
 * Told when a WheelView's current item changes.
 */
public interface WheelSelectionListener {
	/**
	 * Gets no index; read it with WheelView.getCurrentItem.
	 */
	void onSelectionChanged();
}
