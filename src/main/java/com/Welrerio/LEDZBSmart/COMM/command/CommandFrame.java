/*
 * Builds one command packet in frame: head, length, id count, the id bytes, 0x55 and 0xAA, flag,
 * op, data, and a one-byte checksum.
 */
package com.Welrerio.LEDZBSmart.COMM.command;

public final class CommandFrame 
{
	byte[] frame;
	public CommandFrame(byte head, byte[] id, byte flag, byte op, byte[] data)
	{
		// Odd id lengths round down, so a 3-byte id gives a count of 1.
		int idCount = id.length / 2;
		// len counts every byte after the length byte: count, id, four fixed bytes, data and
		// checksum. A 2-byte id with 1 data byte gives len 9 and an 11-byte frame.
		int len = id.length + 1 + 4 + data.length + 1;
		this.frame = new byte[len + 2];
		int i = 0;int j = i + 1;this.frame[i] = head;i = j;j = i + 1;this.frame[i] = (byte)len;i = j;
		//填充设备id
		j = i + 1;this.frame[i] = (byte)idCount;i = j;
		for (int k = 0; k < id.length; k++)
        {
          j = i + 1; this.frame[i] = id[k]; i = j;
        }
		j = i + 1;this.frame[i] = 0x55;i = j;
		j = i + 1;this.frame[i] = -86;i = j;
		j = i + 1;this.frame[i] = flag;i = j;
		j = i + 1;this.frame[i] = op;i = j;
		// The checksum adds flag, op and each data byte as unsigned values and keeps the low byte,
		// so flag 0x01, op 0x02 and data {0xFF} sum to 258, stored as 0x02.
		int checksum = (flag & 0xFF) + (op & 0xFF);
        for (int i1 = 0; i1 < data.length; i1++)
        {
          int i2 = i + 1;
          this.frame[i] = data[i1];
          checksum += (data[i1] & 0xFF);
          i = i2;
        }
        this.frame[i] = (byte)checksum;
	}
}
