/*
 * Runs single request-and-reply exchanges with a device master over TCP and reports each outcome
 * in an OperationResult. Every public method opens its own DeviceClient for ipAddr, sends one or
 * more command frames, checks and decodes the reply, and closes the client in a finally block, so
 * the connection is released on every path, including exceptions. Master queries are built with
 * CommandFrame from a 0xBB lead byte, address FF FF and a command code. Frames aimed at a slave
 * begin with 0xCC and carry its two-byte address. PacketCodec supplies checksum checks and the
 * status and time parsers. Failures become setError messages, with "Connection failed!" when open
 * fails and the exception text otherwise, and no state is kept between calls.
 */
package com.Welrerio.LEDZBSmart.COMM.command;

import com.Welrerio.LEDZBSmart.COMM.Model.ChannelValues;
import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.COMM.DeviceClient;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.Model.TimerSchedule;

import java.util.ArrayList;
import java.util.Calendar;

public final class DeviceCommands
{
    /**
     * Returns the list of 2-byte slave addresses reported by the master (response 0xB3 frame).
     */
    public static OperationResult getSlaveAddressList(String ipAddr)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }

            // Sends the 0xB3 list query to the master with type byte 0xFF and an empty payload,
            // then waits up to 5000 ms for the reply.
            byte[] response = tcp.requestWithTimeout(new CommandFrame((byte) 0xBB, new byte[]{(byte) 0xFF, (byte) 0xFF}, (byte) 0xB3, (byte) 0xFF, PacketCodec.emptyPayload()).frame, 5000);

            // 0xB3 frame: [0x55][0xAA][len][0xB3][..][count][addr1 (2 bytes)][addr2 (2 bytes)]...
            ArrayList<byte[]> addrList;
            // A reply that is too short, has another command code or fails the checksum still
            // counts as a success, with an empty list as data rather than an error.
            if (response.length > 7
                    && response[3] == (byte) 0xB3
                    && PacketCodec.isValidFrame(response))
            {
                addrList = new ArrayList<>();
                // Byte 5 holds the number of slaves, and doubling it gives the byte span of the
                // address table. Example: a count of 3 gives 6, so the loop reads offsets 6, 8 and
                // 10 as the pairs (6,7), (8,9) and (10,11).
                int count = (response[5] & 0xFF) * 2;
                for (int i = 0; i < count; i += 2)
                {
                    int offset = 6 + i;
                    // Stops early when the reply holds fewer address bytes than the count byte
                    // claims.
                    if (offset > response.length - 1) break;
                    addrList.add(new byte[]{response[offset], response[offset + 1]});
                }
            } else
            {
                addrList = new ArrayList<>();
            }

            result.setData(addrList);
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Writes the same timer list (at most 5 timers) to each of the given slave devices,
     * trying each slave up to four times.
     *
     * @param ipAddr address of the master
     * @param slaves slaves to configure
     * @param schedule timer entries to write (at most 5)
     * @return result holding true, or the error of the first slave that did not answer
     */
    public static OperationResult setSlaveDeviceTimerList(
            String ipAddr,
            ArrayList<SlaveDevcieInfo> slaves,
            ArrayList<TimerDetailItem> schedule)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);

        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }

            // Slaves are written in list order over the one connection opened above. The first
            // slave that fails all four attempts ends the method, so slaves after it are not
            // written. With an empty list, neither setData nor setError is called.
            for (SlaveDevcieInfo slave : slaves)
            {

                boolean commandSuccess = false;
                // sendSlaveTimers returns false for a bad reply and for any exception, so each
                // pass is a fresh retry, and the loop leaves on the first success.
                for (int attempt = 0; attempt < 4; attempt++)
                {

                    commandSuccess = sendSlaveTimers(tcp, slave, schedule);
                    if (commandSuccess)
                    {
                        result.setData(true);
                        break;
                    } else
                    {
                        result.setError("Response empty");
                    }
                }
                if (!commandSuccess)
                {
                    result.setError("Response empty");
                    return result;
                }
            }
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Queries the status information of a slave device by its address.
     */
    public static OperationResult getSlaveDeviceInfo(String ipAddr, byte[] macAddress)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }

            // buildQueryCommand makes the fixed 0xB4 status query for this address, and
            // parseDeviceInfo returns null for any reply that is not a valid 0xB4 frame of at
            // least 16 bytes.
            byte[] command = PacketCodec.buildQueryCommand(macAddress);
            byte[] response = tcp.requestWithTimeout(command, 5000);
            DeviceState info = PacketCodec.parseDeviceInfo(response);
            if (info == null)
            {
                result.setError("Response empty device info");
                return result;
            }
            result.setData(info);
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Toggle the state of a slave device: read current state then send the opposite switch command.
     */
    public static OperationResult setSlaveDeviceState(String ipAddr, byte[] macAddress, int deviceType)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }

            // Reads the current state first over the same connection, using request without the
            // explicit timeout the other queries pass.
            byte[] response = tcp.request(PacketCodec.buildQueryCommand(macAddress));
            DeviceState info = PacketCodec.parseDeviceInfo(response);
            if (info == null)
            {
                result.setError("Response empty device info");
                return result;
            }

            // The new state is the inverse of the reported one. An enabled device is sent the 0x0F
            // (off) switch payload, and a disabled one is sent 0xF0.
            boolean newState = !info.isEnabled();
            byte[] cmd = PacketCodec.buildSwitchCommand(newState, macAddress, deviceType);
            // The switch frame is sent without reading a reply, so true means only that send
            // returned without throwing.
            tcp.send(cmd);
            result.setData(true);
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Encodes the timer list into the 0xC6 payload for one slave and sends it. Returns true only
     * for a reply of at least 8 bytes with the 0x55 0xAA header, command 0xC6 at index 3 and a
     * valid checksum.
     */
    private static boolean sendSlaveTimers(DeviceClient tcp,
                                           SlaveDevcieInfo slave,
                                           ArrayList<TimerDetailItem> schedule)
    {
        try
        {
            byte[] addr = slave.getAddress();
            int deviceType = slave.getDeviceType();

            // 5 entries of 14 bytes plus a trailing zero
            byte[] data = new byte[71];
            // Each timer takes 14 bytes in this order: active flag, year, month, day, hour,
            // minute, second, weekday mask, five channel bytes and enabled flag. Flags are 0xF0
            // for true and 0x0F for false, and int fields are cast to byte, keeping only their low
            // 8 bits.
            int offset = 0;
            for (TimerDetailItem item : schedule)
            {
                data[offset++] = item.active ? (byte) 0xF0 : 0x0F;
                data[offset++] = (byte) item.year;
                data[offset++] = (byte) item.month;
                data[offset++] = (byte) item.day;
                data[offset++] = (byte) item.hour;
                data[offset++] = (byte) item.minute;
                data[offset++] = (byte) item.second;
                data[offset++] = item.weekdayMask;
                data[offset++] = item.channel1;
                data[offset++] = item.channel2;
                data[offset++] = item.channel3;
                data[offset++] = item.channel4;
                data[offset++] = item.channel5;
                data[offset++] = item.enabled ? (byte) 0xF0 : 0x0F;
            }

            // Fills the unused slots up to five with inactive, all-zero entries. Example: with 2
            // timers, the entries occupy bytes 0 to 27, this loop runs for i = 3, 4 and 5 to fill
            // bytes 28 to 69, and byte 70 is set to zero.
            for (int i = schedule.size() + 1; i <= 5; i++)
            {
                data[offset++] = 0x0F;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
                data[offset++] = 0x00;
            }
            data[offset] = 0;

            // The frame carries lead 0xCC, the slave's own address and device type, command 0xC6
            // and the 71-byte payload. The reply is awaited for 2000 ms, less than the 5000 ms
            // used by the single queries.
            byte[] cmd = new CommandFrame((byte) 0xCC, addr, (byte) 0xC6, (byte) deviceType, data).frame;
            byte[] response = tcp.requestWithTimeout(cmd, 2000);

            if (response == null || response.length < 8 ||
                    response[0] != (byte) 0x55 ||
                    response[1] != (byte) 0xAA ||
                    response[3] != (byte) 0xC6 ||
                    !PacketCodec.isValidFrame(response))
            {
                return false;
            }

            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Checks whether the device answers with a 0xA1 frame.
     */
    public static OperationResult pingDevice(String ipAddr)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }
            byte[] response = tcp.requestWithTimeout(new CommandFrame((byte) 0xBB, new byte[]{(byte) 0xFF, (byte) 0xFF}, (byte) 0xA1, (byte) 0xFF, PacketCodec.emptyPayload()).frame, 5000);
            // A ping reply must be exactly 8 bytes, with 0x55 0xAA, command 0xA1 at index 3 and
            // the fixed byte 0x56 at index 7. That last byte is compared directly instead of
            // calling isValidFrame.
            if (response == null || response.length != 8 ||
                    response[0] != (byte) 0x55 || response[1] != (byte) 0xAA ||
                    response[3] != (byte) 0xA1 || response[7] != (byte) 0x56)
            {
                result.setError("Response empty");
            } else
            {
                result.setData(true);
            }
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Reads the pending timers of a slave (at most 5) together with the master's current time.
     */
    public static OperationResult getSlaveTimerList(String ipAddr, byte[] macAddress)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }
            // Has the same fixed layout as PacketCodec.buildQueryCommand, but with command 0xB5
            // instead of 0xB4 and a different final byte. macAddress must hold at least two bytes.
            byte[] cmd = new byte[]{
                    (byte) 0xCC, 0x08, 0x01, macAddress[0], macAddress[1],
                    (byte) 0x55, (byte) 0xAA, (byte) 0xB5, (byte) 0xFF, (byte) 0xB4
            };
            byte[] buf = tcp.requestWithTimeout(cmd, 5000);

            // 0xB5 frame: five 14-byte timer entries starting at offset 5
            ArrayList<TimerDetailItem> items = null;
            // Requires at least 77 bytes, since the five 14-byte entries span offsets 5 to 74.
            if (buf.length > 76 &&
                    buf[3] == (byte) 0xB5 &&
                    PacketCodec.isValidFrame(buf))
            {
                items = new ArrayList<>();
                int i = 5;
                for (int idx = 0; idx < 5; idx++)
                {
                    TimerDetailItem item = new TimerDetailItem();
                    // Each entry is read back in the same field order that sendSlaveTimers writes.
                    // A flag is true only for exactly 0xF0, and the date and time bytes are read
                    // unsigned (0 to 255) with no year offset added.
                    item.active = buf[i++] == (byte) 0xF0;
                    item.year = buf[i++] & 0xFF;
                    item.month = buf[i++] & 0xFF;
                    item.day = buf[i++] & 0xFF;
                    item.hour = buf[i++] & 0xFF;
                    item.minute = buf[i++] & 0xFF;
                    item.second = buf[i++] & 0xFF;
                    item.weekdayMask = buf[i++];
                    item.channel1 = buf[i++];
                    item.channel2 = buf[i++];
                    item.channel3 = buf[i++];
                    item.channel4 = buf[i++];
                    item.channel5 = buf[i++];
                    item.enabled = buf[i++] == (byte) 0xF0;
                    // Only entries reporting isPending are kept, so the list holds between zero
                    // and five items, and an empty list still counts as success.
                    if (item.isPending()) items.add(item);
                }
            }

            if (items == null)
            {
                result.setError("Response empty");
                return result;
            }

            // time query supplement
            byte[] tBuf = tcp.requestWithTimeout(new CommandFrame((byte) 0xBB, new byte[]{(byte) 0xFF, (byte) 0xFF}, (byte) 0xB1, (byte) 0xFF, PacketCodec.emptyPayload()).frame, 3000);
            // Reads the master's clock over the same connection with a 0xB1 query and a 3000 ms
            // timeout. A missing or invalid time reply fails the whole call even though the timers
            // were already read.
            TimerInfo info = PacketCodec.parseTimeInfo(tBuf);
            if (info == null)
            {
                result.setError("Response empty");
                return result;
            }

            TimerSchedule schedule = new TimerSchedule();
            schedule.items = items;
            schedule.date = info.getTime();
            result.setData(schedule);
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Get the master date and time and sync system time to the device.
     */
    public static OperationResult syncMasterTime(String ipAddr)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }
            // Reads the master time first, and this value, not the time sent below, is what the
            // result carries.
            byte[] response = tcp.requestWithTimeout(new CommandFrame((byte) 0xBB, new byte[]{(byte) 0xFF, (byte) 0xFF}, (byte) 0xB1, (byte) 0xFF, PacketCodec.emptyPayload()).frame, 5000);
            TimerInfo info = PacketCodec.parseTimeInfo(response);
            if (info == null)
            {
                result.setError("Response empty device info");
                return result;
            }
            // The inner try swallows any failure while building or sending the sync frame, so the
            // call still returns the time read above as a success.
            try
            {
                Calendar now = Calendar.getInstance();
                // The frame takes the year minus 2000, which parseTimeInfo reverses by adding
                // 2000. The month is made 1-based because Calendar.MONTH counts from 0.
                int year = now.get(Calendar.YEAR) - 2000;
                int month = now.get(Calendar.MONTH) + 1;
                int day = now.get(Calendar.DAY_OF_MONTH);
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                int second = now.get(Calendar.SECOND);
                int dow = now.get(Calendar.DAY_OF_WEEK);
                // Calendar numbers Sunday as 1 through Saturday as 7, and this maps Monday to 1
                // through Sunday to 7. Example: Wednesday (4) becomes 3, and Sunday (1) becomes 7.
                int repeat = (dow == Calendar.SUNDAY) ? 7 : (dow - 1);
                byte[] mac = new byte[]{(byte) 0xFF, (byte) 0xFF};
                byte[] datetime = new byte[]{
                        (byte) year, (byte) month, (byte) day,
                        (byte) hour, (byte) minute, (byte) second,
                        (byte) repeat
                };
                // Command 0xA2 goes to address FF FF with type byte 0x00 and carries seven bytes:
                // year, month, day, hour, minute, second and weekday. It is sent without waiting
                // for a reply.
                byte[] cmd = new CommandFrame((byte) 0xBB, mac, (byte) 0xA2, (byte) 0x00, datetime).frame;
                tcp.send(cmd);
            } catch (Exception ex)
            {
            }
            result.setData(info);
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }

    /**
     * Query master device status.
     */
    public static OperationResult getMasterDeviceState(String ipAddr)
    {
        OperationResult result = new OperationResult();
        DeviceClient tcp = new DeviceClient(ipAddr);
        try
        {
            if (!tcp.open())
            {
                result.setError("Connection failed!");
                return result;
            }
            byte[] buf = tcp.requestWithTimeout(new CommandFrame((byte) 0xBB, new byte[]{(byte) 0xFF, (byte) 0xFF}, (byte) 0xB2, (byte) 0xFF, PacketCodec.emptyPayload()).frame, 5000);
            ChannelValues cmdValue = null;
            // Needs at least 11 bytes, the 0xB2 code and a valid checksum. Indexes 5 to 9 then
            // hold red, green, blue, white and brightness, each read unsigned.
            if (buf.length > 10 &&
                    buf[3] == (byte) 0xB2 &&
                    PacketCodec.isValidFrame(buf))
            {
                cmdValue = new ChannelValues();
                cmdValue.red = buf[5] & 0xFF;
                cmdValue.green = buf[6] & 0xFF;
                cmdValue.blue = buf[7] & 0xFF;
                cmdValue.white = buf[8] & 0xFF;
                cmdValue.brightness = buf[9] & 0xFF;
            }

            if (cmdValue == null)
            {
                result.setError("Response empty device info");
                return result;
            }
            result.setData(cmdValue);
        } catch (Exception e)
        {
            result.setError(e.getMessage());
        } finally
        {
            tcp.close();
        }
        return result;
    }
}
