/*
 * Serializable snapshot of one device's reported state: on/off, colour channels, warm white,
 * colour temperature, speed, mode, device type and two version numbers. It stores values as given,
 * with no range checks, and DeviceController.queryDetailState gets it from
 * PacketCodec.parseDeviceInfo. Static fields are not serialized with an instance.
 */
package com.Welrerio.LEDZBSmart.COMM.Model;

import java.io.Serializable;

public final class DeviceState implements Serializable{
	boolean enabled = false;
	int warmWhite;
	/**
	 * The default is read from the non-final static KIND_DEFAULT_VALUE when the object is built,
	 * so reassigning that static affects only objects made afterwards.
	 */
	int colorTemp = KIND_DEFAULT_VALUE;
	int version;
	/**
	 * Starts at SlaveDevcieInfo.TYPE_NONE, read when the object is built, until setDeviceType
	 * runs.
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
	int red;
	/**
	 * Kept apart from version; each has its own getter and setter.
	 */
	int slaveVersion;
	int green;
	int blue;
	
	  public final int getSlaveVersion()
	  {
	    return slaveVersion;
	  }

	  public final void setSlaveVersion(int slaveVersion)
	  {
	    this.slaveVersion = slaveVersion;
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

	  public final void setRed(int red)
	  {
	    this.red = red;
	  }

	  public final void setGreen(int green)
	  {
	    this.green = green;
	  }

	  public final void setBlue(int blue)
	  {
	    this.blue = blue;
	  }

	  public final boolean isEnabled()
	  {
	    return this.enabled;
	  }

	  public final void setWarmWhite(int warmWhite)
	  {
	    this.warmWhite = warmWhite;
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
	   * Red, green, blue and warm white are the 0xB4 frame's bytes 9..12.
	   */
	  public final int getRed()
	  {
	    return this.red;
	  }

	  public final int getGreen()
	  {
	    return this.green;
	  }

	  public final int getBlue()
	  {
	    return this.blue;
	  }

	  public final int getWarmWhite()
	  {
	    return this.warmWhite;
	  }
}
