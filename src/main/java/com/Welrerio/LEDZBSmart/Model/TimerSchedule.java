/*
 * Pairs a raw-typed item list with a calendar date; it has no behaviour.
 */
package com.Welrerio.LEDZBSmart.Model;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimerSchedule
{
    public ArrayList items;
    public Calendar date;
}
