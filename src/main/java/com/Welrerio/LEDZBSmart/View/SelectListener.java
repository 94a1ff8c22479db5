package com.Welrerio.LEDZBSmart.View;

/**
 * Told the colour of GridColor's centre when a touch that started on the centre ends on it.
 */
public interface SelectListener {
	/**
	 * Not called when the touch ends away from the centre.
	 */
	void onSelected(Integer color);
}
