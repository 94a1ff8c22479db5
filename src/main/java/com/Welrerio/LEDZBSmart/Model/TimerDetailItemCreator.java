/*
 * Rebuilds a TimerDetailItem from a Parcel by reading fields in exactly the order writeToParcel
 * wrote them, so a change on one side must be mirrored on the other.
 */
package com.Welrerio.LEDZBSmart.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TimerDetailItemCreator implements Parcelable.Creator
{

    @Override
    public final TimerDetailItem createFromParcel(Parcel parcel)
    {
        // The constructor's random UUID is replaced by the parcelled one below, so the copy keeps
        // the same uuid as the source.
        TimerDetailItem timerDetailItem = new TimerDetailItem();
        boolean active = parcel.readByte() != 0;
        timerDetailItem.active = active;
        timerDetailItem.year = parcel.readInt();
        timerDetailItem.month = parcel.readInt();
        timerDetailItem.day = parcel.readInt();
        timerDetailItem.hour = parcel.readInt();
        timerDetailItem.minute = parcel.readInt();
        timerDetailItem.second = parcel.readInt();
        timerDetailItem.weekdayMask = parcel.readByte();
        timerDetailItem.channel1 = parcel.readByte();
        timerDetailItem.channel2 = parcel.readByte();
        timerDetailItem.channel3 = parcel.readByte();
        timerDetailItem.channel4 = parcel.readByte();
        timerDetailItem.channel5 = parcel.readByte();
        timerDetailItem.enabled = parcel.readByte() != 0;
        timerDetailItem.uuid = parcel.readString();
        return timerDetailItem;
    }

    @Override
    public final TimerDetailItem[] newArray(int i)
    {
        // Returns an array of nulls of the requested size.
        TimerDetailItem[] arrayOfTimerDetailItem = new TimerDetailItem[i];
        return arrayOfTimerDetailItem;
    }
}
