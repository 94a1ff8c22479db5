/*
 * Callbacks that LEDHeadView's button listeners send to the screen that hosts the header.
 */
package com.Welrerio.LEDZBSmart.UserControl;

public interface HeadActionListener 
{
	public void onMenuClicked();
	public void onPowerChanged(boolean isOff);
	public void onClockClicked();
}
