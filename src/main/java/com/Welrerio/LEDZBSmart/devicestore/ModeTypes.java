/*
 * Lists the selectable built-in lighting modes as Result entries that pair a byte code with a
 * numbered English label. getAll builds a new list of 20 entries on every call, and findById
 * searches that list for a code.
 */
package com.Welrerio.LEDZBSmart.devicestore;

import com.Welrerio.LEDZBSmart.Model.Result;

import java.util.ArrayList;

public final class ModeTypes
{
    public static int kindZero = 0x00;
    public static int kindOne = 0x01;
    public static int kindTwo = 0x02;
    public static int kindThree = 0x03;

    /**
     * Entries are added in display order, and each label starts with its position in that order.
     */
    public static ArrayList getAll()
    {
        ArrayList ret = new ArrayList();
        ret.add(new Result((byte) 0x3C, "1.Seven color cross fade"));
        ret.add(new Result((byte) 0x31, "2.Red gradual change"));
        ret.add(new Result((byte) 0x32, "3.Green gradual change"));
        ret.add(new Result((byte) 0x33, "4.Blue gradual change"));
        ret.add(new Result((byte) 0x34, "5.Yellow gradual change"));
        ret.add(new Result((byte) 0x35, "6.Cyan gradual change"));
        ret.add(new Result((byte) 0x36, "7.Purple gradual change"));
        ret.add(new Result((byte) 0x37, "8.White gradual chage"));
        ret.add(new Result((byte) 0x38, "9.Red, Green cross fade"));
        ret.add(new Result((byte) 0x39, "10.Red blue cross fade"));
        ret.add(new Result((byte) 0x3A, "11.Green blue cross fade"));
        ret.add(new Result((byte) 0x48, "12.Seven color stobe flash"));
        ret.add(new Result((byte) 0x3D, "13.Red strobe flash"));
        ret.add(new Result((byte) 0x3E, "14.Green strobe flash"));
        ret.add(new Result((byte) 0x3F, "15.Blue strobe flash"));
        ret.add(new Result((byte) 0x40, "16.Yellow strobe flash"));
        ret.add(new Result((byte) 0x41, "17.Cyan strobe flash"));
        ret.add(new Result((byte) 0x42, "18.Purple strobe flash"));
        ret.add(new Result((byte) 0x43, "19.White strobe flash"));
        ret.add(new Result((byte) 0x4D, "20.Seven color jumping change"));
        return ret;
    }
    /**
     * Compares the int argument with each entry's code and returns the first match. Example:
     * findById(0x31) returns the entry labelled "2.Red gradual change". A code that is not listed
     * returns null. Each call rebuilds the full list before searching it.
     */
    public static Result findById(int code){
        for(Object o :getAll()){
           Result item= (Result)o;
           if(item.code == code){
               return item;
           }
        }
        return null;
    }
}
