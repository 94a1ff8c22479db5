package com.Welrerio.LEDZBSmart.COMM.Model;

import java.io.Serializable;

/**
 * Serializable, so field changes affect stored or sent instances.
 */
public final class DeviceState implements Serializable{
	boolean enabled = false;
	int level;
	/**
	 * Starts at KIND_DEFAULT_VALUE before any setter runs.
	 */
	int colorTemp = KIND_DEFAULT_VALUE;
	int version;
	/**
	 * Uses the TYPE_ constants from SlaveDevcieInfo.
	 */
	int deviceType =  SlaveDevcieInfo.TYPE_NONE;
	public static int KIND_DEFAULT_VALUE = 0x51;
	public static int MODE_COLOR = 0x51;
	public static int KIND_ONE = 1;
	public static int KIND_TWO = 2;
	public static int KIND_THREE = 3;
	public static int KIND_FOUR = 4;
	public static int KIND_FIVE = 5;
	
	int speed;
	int mode;
	int delay;
	int state;
	int step;
	int count;
	
	  public final int getState()
	  {
	    return state;
	  }

	  public final void setState(int state)
	  {
	    this.state = state;
	  }

	  public final void setEnabled(boolean enabled)
	  {
	    this.enabled = enabled;
	  }

	  public final int getDeviceType()
	  {
	    return this.deviceType;
	  }

	  public final void setDeviceType(int deviceType)
	  {
	    this.deviceType = deviceType;
	  }

	  public final int getColorTemp()
	  {
	    return this.colorTemp;
	  }

	  public final void setColorTemp(int colorTemp)
	  {
	    this.colorTemp = colorTemp;
	  }

	  public final int getSpeed()
	  {
	    return this.speed;
	  }

	  public final void setSpeed(int speed)
	  {
	    this.speed = speed;
	  }

	  public final int getMode()
	  {
	    return this.mode;
	  }

	  public final void setMode(int mode)
	  {
	    this.mode = mode;
	  }

	  public final int getDelay()
	  {
	    return this.delay;
	  }

	  public final void setDelay(int delay)
	  {
	    this.delay = delay;
	  }

	  public final int getStep()
	  {
	    return this.step;
	  }

	  public final void setStep(int step)
	  {
	    this.step = step;
	  }

	  public final void setCount(int count)
	  {
	    this.count = count;
	  }

	  public final boolean isEnabled()
	  {
	    return this.enabled;
	  }

	  public final void setLevel(int level)
	  {
	    this.level = level;
	  }

	  public final void setVersion(int version)
	  {
	    this.version = version;
	  }

	  public final int getVersion()
	  {
	    return this.version;
	  }

	  /**
	   * Red, green, blue and warm white are the 0xB4 frame's bytes 9..12, stored as delay, step,
	   * count and level.
	   */
	  public final int getRed()
	  {
	    return this.delay;
	  }

	  public final int getGreen()
	  {
	    return this.step;
	  }

	  public final int getBlue()
	  {
	    return this.count;
	  }

	  public final int getWarmWhite()
	  {
	    return this.level;
	  }
}
