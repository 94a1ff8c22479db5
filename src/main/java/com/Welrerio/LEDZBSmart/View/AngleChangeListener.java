package com.Welrerio.LEDZBSmart.View;

/**
 * Told the angle, 0..359 degrees, a round control is turned to.
 */
public interface AngleChangeListener {
	/**
	 * Called on each touch down and move, not only when the finger lifts.
	 */
	void onAngleChanged(int angle);
}
