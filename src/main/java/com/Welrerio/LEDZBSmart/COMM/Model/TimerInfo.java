/*
 * Serializable record of a named timer with a remark, a repeat value and a Calendar time; Calendar
 * is itself Serializable. getTime returns the stored Calendar, not a copy, so changing it changes
 * this record.
 */
package com.Welrerio.LEDZBSmart.COMM.Model;

import java.io.Serializable;
import java.util.Calendar;

public final class TimerInfo implements Serializable
{
	String remark;
	int repeat;
	Calendar time;
	String name;
	
	public final void setRepeat(int repeat)
    {
      this.repeat = repeat;
    }

    public final Calendar getTime()
    {
      return this.time;
    }

    public final void setName(String name)
    {
      this.name = name;
    }

    public final void setTime(Calendar time)
    {
      this.time = time;
    }

    public final String getName()
    {
      return this.name;
    }

    public final void setRemark(String remark)
    {
      this.remark = remark;
    }

    public final String getRemark()
    {
      return this.remark;
    }
}
