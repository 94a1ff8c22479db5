package com.Welrerio.LEDZBSmart.View;

/**
 * Told the colour GridColor's centre takes while a touch moves over the wheel, slider or swatch.
 */
public interface ColorListener {
	/**
	 * May fire many times in one drag, once per move.
	 */
	void onColorSelected(Integer color);
}
