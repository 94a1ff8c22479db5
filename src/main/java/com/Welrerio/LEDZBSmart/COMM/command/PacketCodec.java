/*
 * Builds outgoing device frames and checks and decodes incoming ones for DeviceCommands. Most
 * builders wrap a small payload in a CommandFrame with lead 0xCC, the target address, a command
 * code and the device type byte. buildQueryCommand instead returns a fixed ten-byte array. Replies
 * start with 0x55 0xAA, then a length byte and a command code at index 3. Both parsers run
 * isValidFrame before reading fields at fixed offsets, and they return null when the code or
 * checksum does not match.
 */
package com.Welrerio.LEDZBSmart.COMM.command;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.Common.ValueConverter;

import java.util.Calendar;

public final class PacketCodec
{
    /**
     * Checks the 0x55 0xAA header, the length byte and the one-byte checksum over the length byte and payload.
     */
    public static boolean isValidFrame(byte[] buf)
    {
        // Needs three bytes before the length byte at index 2 can be read.
        if (buf.length >= 3 && buf[0] == (byte) 0x55 && buf[1] == (byte) 0xAA)
        {
            int len = buf[2] & 0xFF;

            // The array must hold the header, the length byte and len more bytes.
            if (buf.length < len + 3)
            {
                return false;
            }
            // Adds the length byte and the len-1 bytes after it, then compares the low 8 bits of
            // the sum with the next byte. Example: length 3 followed by 0x10 and 0x20 gives
            // 0x03+0x10+0x20 = 0x33, which must equal buf[5].
            int sum = buf[2] & 0xFF;
            int i = 2;
            for (int n = 0; n < len - 1; n++)
            {
                ++i;
                sum += buf[i] & 0xFF;
            }
            return (byte) sum == buf[i + 1];
        }

        return false;
    }

    /**
     * Data of a query frame (op 0xFF), which carries none.
     */
    public static byte[] emptyPayload()
    {
        return new byte[0];
    }

    // ----------------------
    // Command builders
    // ----------------------
    public static byte[] buildBuiltInModeCommand(int mode, float speed, byte[] macAddress, int deviceType)
    {
        // mode is cast to byte and keeps its low 8 bits, and speed goes through
        // ValueConverter.toByteValue. Both are sent with command 0xC4.
        byte speedByte = ValueConverter.toByteValue(speed);
        byte[] data = new byte[]{(byte) mode, speedByte};
        return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC4, (byte) deviceType, data).frame;
    }

    public static byte[] buildFourByteCommand(int red, int green, int blue, int white, byte[] macAddress, int deviceType)
    {
        // The colour builders both use command 0xC1 with five bytes. The last byte is 0x0F here
        // and 0xF0 in the three-channel form, which also sends 0 as the fourth channel.
        byte[] data = new byte[]{(byte) red, (byte) green, (byte) blue, (byte) white, 0x0F};
        return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC1, (byte) deviceType, data).frame;
    }

    public static byte[] buildThreeByteCommand(int red, int green, int blue, byte[] macAddress, int deviceType)
    {
        byte[] data = new byte[]{(byte) red, (byte) green, (byte) blue, 0x00, (byte) 0xF0};
        return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC1, (byte) deviceType, data).frame;
    }

    public static byte[] buildTimedCommand(int op, int p1, int p2, byte[] macAddress, int deviceType, boolean isR)
    {
        byte[] data = new byte[]{(byte) op, (byte) p1, (byte) p2, 0x00, (byte) 0xF0};
        // isR picks command 0xC8. Otherwise the command is 0xC5, which gives the same frame as
        // buildAltThreeByteCommand for the same arguments.
        if (isR)
        {
            return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC8, (byte) deviceType, data).frame;
        }
        else
        {
            return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC5, (byte) deviceType, data).frame;
        }
    }

    public static byte[] buildEmptyCommand(int op, byte[] macAddress, int deviceType)
    {
        byte[] data = new byte[]{};
        return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC1, (byte) deviceType, data).frame;
    }

    public static byte[] buildSwitchCommand(boolean turnOn, byte[] macAddress, int deviceType)
    {
        // A one-byte 0xC3 payload: 0xF0 turns the device on and 0x0F turns it off, the same flag
        // values used in timer and status frames.
        byte[] data = new byte[1];

        if (turnOn)
        {
            data[0] = (byte) 0xF0;
        }
        else
        {
            data[0] = 0x0F;
        }
        return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC3, (byte) deviceType, data).frame;
    }

    public static byte[] buildAltThreeByteCommand(int op, int p1, int p2, byte[] macAddress, int deviceType)
    {
        byte[] data = new byte[]{(byte) op, (byte) p1, (byte) p2, 0x00, (byte) 0xF0};
        return new CommandFrame((byte) 0xCC, macAddress, (byte) 0xC5, (byte) deviceType, data).frame;
    }

    public static byte[] buildQueryCommand(byte[] macAddress)
    {
        // A fixed ten-byte status query: 0xCC, two fixed bytes, the first two bytes of macAddress,
        // then 55 AA B4 FF and a final fixed byte. The reply is read by parseDeviceInfo.
        return new byte[]{
                (byte) 0xCC, 0x08, 0x01, macAddress[0], macAddress[1],
                (byte) 0x55, (byte) 0xAA, (byte) 0xB4, (byte) 0xFF, (byte) 0xB3
        };
    }

    /**
     * Parse the 0xB1 frame of the query time.
     */
    public static TimerInfo parseTimeInfo(byte[] buf)
    {
        TimerInfo info = null;
        if (buf.length > 4 && buf[3] == (byte) 0xB1 && isValidFrame(buf))
        {
            info = new TimerInfo();
            // Byte 14 is stored as the repeat value, and byte 13 is not read.
            info.setRepeat(buf[14] & 0xFF);

            // The year byte counts from 2000, and the 1-based month is shifted to Calendar's
            // 0-based month. Example: a year byte of N becomes 2000+N, and month byte 3 becomes
            // Calendar.MONTH 2.
            int year = (buf[7] & 0xFF) + 2000;
            int month = buf[8] & 0xFF;
            int day = buf[9] & 0xFF;
            int hour = buf[10] & 0xFF;
            int minute = buf[11] & 0xFF;
            int second = buf[12] & 0xFF;

            // The Calendar starts from the current time, so fields not set here, such as
            // milliseconds, keep their current values.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            info.setTime(cal);
        }
        return info;
    }

    // ─────────────────────────────────────────────────────────────────────
    // Response parsing
    // ─────────────────────────────────────────────────────────────────────

    /**
     * Parse the 0xB4 frame of the query device status.
     */
    public static DeviceState parseDeviceInfo(byte[] buf)
    {
        DeviceState info = null;
        // Needs at least 16 bytes, code 0xB4 at index 3 and a valid checksum. Otherwise it returns
        // null, which DeviceCommands reports as "Response empty device info".
        if (buf.length > 15 && buf[3] == (byte) 0xB4 && isValidFrame(buf))
        {
            info = new DeviceState();

            info.setDeviceType(buf[4] & 0xFF);

            // Only 0xF0 means enabled, and any other value, not just 0x0F, reads as disabled.
            if (buf[5] == (byte) 0xF0)
            {
                info.setEnabled(true);
            }
            else
            {
                info.setEnabled(false);
            }
            // The remaining bytes 6 to 14 are read unsigned in this order: colour temperature,
            // speed, mode, red, green, blue, warm white, version and slave version.
            info.setColorTemp(buf[6] & 0xFF);
            info.setSpeed(buf[7] & 0xFF);
            info.setMode(buf[8] & 0xFF);
            info.setRed(buf[9] & 0xFF);
            info.setGreen(buf[10] & 0xFF);
            info.setBlue(buf[11] & 0xFF);
            info.setWarmWhite(buf[12] & 0xFF);
            info.setVersion(buf[13] & 0xFF);
            info.setSlaveVersion(buf[14] & 0xFF);
        }
        return info;
    }
}
