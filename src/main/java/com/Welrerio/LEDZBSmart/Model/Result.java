/*
 * Outcome of an operation as a numeric code, a message, an optional payload and a checked flag
 * that defaults to false.
 */
package com.Welrerio.LEDZBSmart.Model;

public final class Result
{

    public int code;
    public String message;
    public Object payload;
    boolean checked = false;
    public final void setChecked(boolean checked)
    {
        this.checked = checked;
    }
    public final boolean isChecked()
    {
        return checked;
    }

    public Result(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
    public Result(int code, String message, Object payload)
    {
        this.code = code;
        this.message = message;
        this.payload = payload;
    }
    public Result(byte code, String message)
    {
        // Treats the byte as unsigned, so byte -1 becomes 255.
        this.code = (int)code & 0xff;
        this.message = message;
    }
}
