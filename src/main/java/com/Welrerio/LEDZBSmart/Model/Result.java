package com.Welrerio.LEDZBSmart.Model;

public final class Result
{

    public int code;
    public String message;
    /**
     * Attached only by the three-argument constructor; otherwise null.
     */
    public Object payload;
    boolean checked = false;
    public final void setChecked(boolean b)
    {
        checked = b;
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
    public Result(int code, String message, Object obj)
    {
        this.code = code;
        this.message = message;
        this.payload = obj;
    }
    /**
     * Reads the byte as unsigned, so 0xFF gives code 255 rather than -1.
     */
    public Result(byte code, String message)
    {
        this.code = (int)code & 0xff;
        this.message = message;
    }
}
