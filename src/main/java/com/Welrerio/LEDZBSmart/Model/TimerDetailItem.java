/*
 * Parcelable timer entry holding five channel levels, enabled and active flags, and either a
 * one-off date and time or a weekly repeat pattern. setSchedule picks the form: with no repeat
 * days it stores the next occurrence of the given hour and minute, otherwise just the time plus a
 * weekday bitmask. getRepeatDays and toBitmask convert between that mask and a seven-element
 * boolean array, isPending reads the same fields back, and writeToParcel fixes the field order
 * that TimerDetailItemCreator reads.
 */
package com.Welrerio.LEDZBSmart.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.UUID;

public class TimerDetailItem implements Parcelable {

    /**
     * Parcelable needs this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new TimerDetailItemCreator();
    public boolean active = true;
    public boolean enabled;
    public byte channel1 = 0x00;
    public byte channel2 = 0x00;
    public byte channel3 = 0x00;
    public byte channel4 = 0x00;
    public byte channel5 = 0x00;
    /**
     * For one-off timers year is an offset from 2000 and month runs 1..12; repeating timers keep
     * these date fields at 0.
     */
    public int day = 0x00;
    public int hour = 0x00;
    public int minute = 0x00;
    public int month = 0x00;
    public int second = 0x00;
    public int year = 0x00;
    /**
     * Zero means a one-off timer.
     */
    public byte weekdayMask;
    public String uuid = "";
    public TimerDetailItem() {
        this.uuid = UUID.randomUUID().toString();
    }

    public final void setChannels(byte channel1, byte channel2, byte channel3, byte channel4, byte channel5) {
        this.channel1 = channel1;
        this.channel2 = channel2;
        this.channel3 = channel3;
        this.channel4 = channel4;
        this.channel5 = channel5;
    }
    /**
     * Changes the time while keeping the current repeat days.
     */
    public final void setTime(int hour, int minute) {
        setSchedule(hour, minute, getRepeatDays());
    }
    public final void setSchedule(int hour, int minute, boolean[] repeatDays) {
        // One-off case: build today at hour:minute:00 and move it one day forward if that is not
        // after now, so 08:00 requested at 23:30 becomes tomorrow at 08:00.
        if (isNoneSet(repeatDays)) {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c2.set(Calendar.HOUR_OF_DAY, hour);
            c2.set(Calendar.MINUTE, minute);
            c2.set(Calendar.SECOND, 0);

            if (c2.getTimeInMillis() <= c1.getTimeInMillis())
                c2.add(Calendar.DAY_OF_MONTH, 1);

            this.year = c2.get(Calendar.YEAR) - 2000;
            this.month = c2.get(Calendar.MONTH) + 1;
            this.day = c2.get(Calendar.DAY_OF_MONTH);
            this.hour = c2.get(Calendar.HOUR_OF_DAY);
            this.minute = c2.get(Calendar.MINUTE);
            this.second = 0;
            this.weekdayMask = toBitmask(repeatDays);
        } else {
            // Repeating timers drop the date and keep only the time of day.
            this.year = 0;
            this.month = 0;
            this.day = 0;
            this.hour = hour;
            this.minute = minute;
            this.second = 0;
            this.weekdayMask = toBitmask(repeatDays);
        }
    }

    public final void setEnabled(boolean enabled) {
        // Disabling also zeroes all five channel levels; enabling leaves them unchanged.
        this.enabled = enabled;
        if (!this.enabled) {
            this.enabled = enabled;
            this.channel1 = 0;
            this.channel2 = 0;
            this.channel3 = 0;
            this.channel4 = 0;
            this.channel5 = 0;
        }
    }
    // Repeat days are stored in bits 1..7 of the mask
    public final boolean[] getRepeatDays()
    {
        boolean localArrayOfBoolean[] = new boolean[7];
        // Element i reads bit i+1, so a mask of 0x06 gives true for elements 0 and 1.
        localArrayOfBoolean[0] = ((byte)(this.weekdayMask & (byte)(int)Math.pow(2.0, 1.0)) == (byte)(int)Math.pow(2.0, 1.0));
        localArrayOfBoolean[1] = ((byte)(this.weekdayMask & (byte)(int)Math.pow(2.0, 2.0)) == (byte)(int)Math.pow(2.0, 2.0));
        localArrayOfBoolean[2] = ((byte)(this.weekdayMask & (byte)(int)Math.pow(2.0, 3.0)) == (byte)(int)Math.pow(2.0, 3.0));
        localArrayOfBoolean[3] = ((byte)(this.weekdayMask & (byte)(int)Math.pow(2.0, 4.0)) == (byte)(int)Math.pow(2.0, 4.0));
        localArrayOfBoolean[4] = ((byte)(this.weekdayMask & (byte)(int)Math.pow(2.0, 5.0)) == (byte)(int)Math.pow(2.0, 5.0));
        localArrayOfBoolean[5] = ((byte)(this.weekdayMask & (byte)(int)Math.pow(2.0, 6.0)) == (byte)(int)Math.pow(2.0, 6.0));
        byte weekdayMaskByte = this.weekdayMask;
        // 2^7 cast to byte is -128, the sign bit, and the masked value is compared in that same
        // byte form.
        byte d = (byte)(int)Math.pow(2.0, 7.0);
        boolean bool = false;
        if ((byte)(weekdayMaskByte & d) == (byte)(int)Math.pow(2.0, 7.0)) {
            bool = true;
        }
        localArrayOfBoolean[6] = bool;
        return localArrayOfBoolean;
    }
    public final boolean isPending() {
        // Inactive timers are never pending, repeating ones always are, and one-off ones are
        // pending only while their stored date and time is after now.
        if (active) {
            if (isNoneSet(getRepeatDays())) {
                Calendar currentDate = Calendar.getInstance();
                Calendar setupDate = Calendar.getInstance();
                // Reverses the encoding from setSchedule by adding 2000 back to the year and
                // making the month 0-based.
                setupDate.set(Calendar.YEAR, this.year + 2000);
                setupDate.set(Calendar.MONTH, this.month - 1);
                setupDate.set(Calendar.DAY_OF_MONTH, this.day);
                setupDate.set(Calendar.HOUR_OF_DAY, this.hour);
                setupDate.set(Calendar.MINUTE, this.minute);
                setupDate.set(Calendar.SECOND, this.second);

                if (setupDate.getTimeInMillis() <= currentDate.getTimeInMillis()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0, and this order must match the reads in
        // TimerDetailItemCreator.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
        dest.writeByte(weekdayMask);
        dest.writeByte(channel1);
        dest.writeByte(channel2);
        dest.writeByte(channel3);
        dest.writeByte(channel4);
        dest.writeByte(channel5);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(uuid);
    }

    public static boolean isAllSet(boolean[] mask) {
        // Returns true for an empty array.
        boolean all = true;
        for (boolean bit : mask) {
            all = all && bit;
        }

        return all;
    }
    /**
     * Also true for an empty array; stops at the first set element.
     */
    public static boolean isNoneSet(boolean[] mask) {
        boolean none = true;
        for (boolean bit : mask) {
            if (bit) {
                none = false;
                break;
            }
        }

        return none;
    }
    public static TimerDetailItem createDefault()
    {
        Calendar localCalendar = Calendar.getInstance();
        // The default fires two minutes from now as a one-off timer.
        localCalendar.add(Calendar.MINUTE, 2);
        int year = localCalendar.get(Calendar.YEAR) - 2000;
        int month = 1 + localCalendar.get(Calendar.MONTH);
        int day = localCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = localCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = localCalendar.get(Calendar.MINUTE);

        TimerDetailItem timerDetailItem = new TimerDetailItem();
        timerDetailItem.year = year;
        timerDetailItem.month = month;
        timerDetailItem.day = day;
        timerDetailItem.hour = hour;
        timerDetailItem.minute = minute;
        timerDetailItem.second = 0;
        // A weekday mask of 0 makes it a one-off; channels 2 to 5 are already 0 from their
        // initializers, and active stays true.
        timerDetailItem.weekdayMask = 0x0;
        timerDetailItem.channel1 = 0x0;
        timerDetailItem.enabled = false;

        return timerDetailItem;
    }
    private static byte toBitmask(boolean[] mask) {
        byte bitmask = 0;
        int n = 1;
        // Index i sets bit i+1, so a set first and seventh element yields 0x82; an eighth element
        // would shift to bit 8 and be lost in the byte.
        for (int i = 0; i < mask.length; i++) {
            if (mask[i])
                bitmask |= (0xFF & (byte) (1 << n));
            n++;
        }
        return bitmask;
    }

}
