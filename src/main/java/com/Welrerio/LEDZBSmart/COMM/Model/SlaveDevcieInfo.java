/*
 * Parcelable record for one slave device: name, alias, address, version, type and group id, plus
 * public connection fields. writeToParcel and SlaveDevcieInfoCreator.createFromParcel must keep
 * the same field order and types, because a Parcel stores no field names. SlaveAddressComparator
 * sorts these records by getAddressHex.
 */
package com.Welrerio.LEDZBSmart.COMM.Model;

import android.os.Parcel;
import android.os.Parcelable;

import smb.util.ByteUtils;

public class SlaveDevcieInfo implements Parcelable
{
	public static int TYPE_RGBW = 20;
	public static int CODE_33 = 33;
	public static int CODE_34 = 34;
	public static int CODE_35 = 35;
	public static int CODE_36 = 36;
	public static int CODE_37 = 37;
	public static int CODE_38 = 38;
	
	public static int TYPE_NONE = 0;
	public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_RGBW_BOTH = 4;
    
    
    public static int STATE_CONNECTED = 1;
    public static int STATE_DISCONNECTED = 2;
    
	public static int STATE_CONNECTING = 0;
	/**
	 * New objects start as STATE_CONNECTING (0), offline, with status 0.
	 */
	public int connectionState = STATE_CONNECTING;
	public boolean online = false;
	public int status = 0;
	String name;
	String alias;
	/**
	 * The creator reads the address back into this default 2-byte array, and Parcel.readByteArray
	 * throws when the lengths differ, so only a 2-byte address survives parcelling.
	 */
	byte[] address = new byte[2];
	int version;
	int deviceType;
	String groupId;
	public final void setVersion(int version)
	  {
	    this.version = version;
	  }

	  public final void setName(String name)
	  {
	    this.name = name;
	  }

	  /**
	   * The caller's array is kept, not copied, so later changes to it show in getAddress and
	   * getAddressHex.
	   */
	  public final void setAddress(byte[] address)
	  {
	    this.address = address;
	  }

	  public final byte[] getAddress()
	  {
	    return this.address;
	  }

	  public final String getName()
	  {
	    return this.name;
	  }

	  public final void setDeviceType(int deviceType)
	  {
	    this.deviceType = deviceType;
	  }

	  public final void setAlias(String alias)
	  {
	    this.alias = alias;
	  }

	  public final String getAlias()
	  {
	    return this.alias;
	  }

	  public final void setGroupId(String groupId)
	  {
	    this.groupId = groupId;
	  }

	  public final int getVersion()
	  {
	    return this.version;
	  }

	  public int describeContents()
	  {
	    return 0;
	  }

	  public final int getDeviceType()
	  {
	    return this.deviceType;
	  }

	  public final String getGroupId()
	  {
	    return this.groupId;
	  }

	  public final String getAddressHex()
	  {
	    return ByteUtils.toHex(this.address);
	  }

	  public void writeToParcel(Parcel parcel, int flags)
	  {
	    parcel.writeInt(this.connectionState);
	    // online is written as a single byte, 1 or 0.
	    parcel.writeByte((byte)(this.online ? 1 : 0));
	    parcel.writeInt(this.status);
	    parcel.writeString(this.name);
	    parcel.writeString(this.alias);
	    parcel.writeInt(this.version);
	    parcel.writeInt(this.deviceType);
	    parcel.writeString(this.groupId);
	    parcel.writeByteArray(this.address);
	  }
	  
	  public static final Creator CREATOR = new SlaveDevcieInfoCreator();

}
