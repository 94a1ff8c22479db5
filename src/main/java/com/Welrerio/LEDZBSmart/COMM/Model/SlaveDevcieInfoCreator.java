/*
 * Rebuilds a SlaveDevcieInfo from a Parcel by reading its fields in exactly the order
 * writeToParcel wrote them; SlaveDevcieInfo.CREATOR is an instance of this class.
 */
package com.Welrerio.LEDZBSmart.COMM.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SlaveDevcieInfoCreator implements Parcelable.Creator {
	
  public final Object createFromParcel(Parcel parcel) {
	  SlaveDevcieInfo info = new SlaveDevcieInfo();
      info.connectionState = parcel.readInt();
      // Any non-zero byte reads back as online.
      info.online = (parcel.readByte() != 0);
      info.status = parcel.readInt();
      info.name = parcel.readString();
      info.alias = parcel.readString();
      info.version = parcel.readInt();
      info.deviceType = parcel.readInt();
      info.groupId = parcel.readString();
      parcel.readByteArray(info.address);
      return info;
    }

  public final Object[] newArray(int size)
  {
    return new SlaveDevcieInfo[size];
  }
}
