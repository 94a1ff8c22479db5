/*
 * Process-wide manager of one master gateway's slave devices and of its TCP connection, observed
 * through java.util.Observable with string notification keys. init builds the single instance,
 * loads the devices and any stored records, then starts the connection. The connection is static
 * and shared, and each startConnection replaces it. Devices are refreshed one at a time by
 * updateDevice or together through a DeviceController syncer, with results arriving via
 * DeviceQueryTask or ManagerListener.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.content.Context;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.devicestore.DeviceInfoDao;
import com.Welrerio.LEDZBSmart.devicestore.DeviceRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Timer;

import smb.util.ByteUtils;

public final class DeviceManager extends Observable {
    public static String NOTIFY_DATA_SET_CHANGED = "NotificationDataSetChangedNotification";
    public static String NOTIFY_MASTER_CONNECTED = "NotificationMasterConnectedNotification";
    public static String NOTIFY_MASTER_CONNECT_FAILED = "NotificationMasterConnectFailedNotification";
    public static String NOTIFY_CONNECTION_LOST = "NotificationMasterConnectionLostedNotification";
    /**
     * The sync and query paths also write these state values into SlaveDevcieInfo.connectionState.
     */
    public static int STATE_CONNECTED = 1;
    public static int STATE_CONNECTING = 0;
    public static int STATE_DISCONNECTED = 2;
    /**
     * Shared by all instances; each startConnection replaces it, and sendData reads it.
     */
    private static MasterConnection connection;
    private static Object devicesLock = new Object();
    private static DeviceManager instance = null;
    private static Object managerLock = new Object();
    ConnectionCallback connectionListener;
    DeviceListener deviceListener;
    /**
     * Maps the hex string of a device address to its SlaveDevcieInfo; init fills it.
     */
    private HashMap devices;
    private TimerInfo masterInfo;
    private String masterId;
    int retryCount;
    DeviceManager self;
    int state;
    private DeviceController syncer;

    public DeviceManager() {
        self = this;
        devices = new HashMap();
        masterId = "";
        retryCount = 0;
        state = STATE_CONNECTING;
        deviceListener = new ManagerListener(this);
        connectionListener = new ConnectionListener(this);
    }

    /**
     * Takes the first two bytes of each device's address in list order, so three devices give a
     * six-byte array; an address shorter than two bytes throws.
     */
    public static byte[] packAddresses(ArrayList devices) {
        ArrayList targetBytes = new ArrayList();
        for (int i = 0; i < devices.size(); i++) {
            byte[] deviceAddr = ((SlaveDevcieInfo) devices.get(i)).getAddress();
            targetBytes.add(deviceAddr[0]);
            targetBytes.add(deviceAddr[1]);
        }

        return ByteUtils.toByteArray(targetBytes);
    }

    /**
     * Returns null until init has run.
     */
    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * Calls are serialized on managerLock, and any previous instance's connection is stopped
     * before the new instance replaces it. Each device is named with the masterInfo remark, a dash
     * and its hex id, unless a stored record under that key supplies the fields and marks it
     * connected before any query. masterInfo must be non-null.
     */
    public static DeviceManager init(ArrayList deviceIds, TimerInfo masterInfo, String masterId, Context context) {
        Object o = managerLock;
        synchronized (o) {
            if (instance != null) {
                instance.stopConnection();
            }
            instance = new DeviceManager();
            instance.masterId = masterId;
            instance.masterInfo = masterInfo;
            Object stateLock = devicesLock;
            synchronized (stateLock) {
                DeviceInfoDao dao = new DeviceInfoDao(context);
                for (int i = 0; i < deviceIds.size(); i++) {
                    byte[] address = (byte[]) deviceIds.get(i);
                    String deviceId = ByteUtils.toHexString(address);
                    String deviceKey = instance.masterInfo.getRemark() + "-" + deviceId;
                    SlaveDevcieInfo slaveInfo = new SlaveDevcieInfo();
                    slaveInfo.setAddress(address);
                    slaveInfo.setName(deviceKey);
                    DeviceRecord existing = dao.findById(deviceKey);
                    // A stored record overrides the generated name and supplies alias, device type,
                    // group id and firmware version. Unknown devices keep the key as their name.
                    if (existing != null) {
                        slaveInfo.setAlias(existing.getAlias());
                        slaveInfo.setDeviceType(existing.getDeviceType());
                        slaveInfo.setName(existing.getName());
                        slaveInfo.setGroupId(existing.getGroupId());
                        slaveInfo.setVersion(existing.getVersion());
                        slaveInfo.connectionState = SlaveDevcieInfo.STATE_CONNECTED;
                    }

                    instance.devices.put(deviceId, slaveInfo);
                }
            }

            instance.startConnection();
        }

        return instance;
    }

    /**
     * Requires that startConnection has run; while the connection is not ready, the data is
     * dropped without notice.
     */
    public static void sendData(byte[] data) {
        if (connection.ready) {
            connection.socket.send(data);
        }

    }

    /**
     * Marks the device connecting and notifies, then queries it in a DeviceQueryTask against the
     * master host; AsyncTask.execute must be called on the main thread.
     */
    public final void updateDevice(SlaveDevcieInfo device) {
        device.connectionState = SlaveDevcieInfo.STATE_CONNECTING;
        setChanged();
        notifyObservers(NOTIFY_DATA_SET_CHANGED);
        DeviceQueryTask queryTask = new DeviceQueryTask(this, device);
        queryTask.execute(new String[]{this.masterInfo.getName()});
    }

    public final synchronized void stopConnection() {
        if (connection != null) {
            connection.closeSocket();
        }

    }

    public final TimerInfo getMasterInfo() {
        return this.masterInfo;
    }

    /**
     * Returns the HashMap's live values view, not a copy, so callers see later changes.
     */
    public final Collection getDevices() {
        return this.devices.values();
    }

    /**
     * Marks every device connecting under devicesLock. The previous syncer has its listener
     * cleared before it is cancelled, and a new syncer queries the collected list on the master
     * host.
     */
    public final void syncDevices() {
        ArrayList tobeSynced = new ArrayList();
        Object lock = devicesLock;
        synchronized (lock) {
            Collection devicesValues = devices.values();
            Iterator iterator = devicesValues.iterator();

            while (iterator.hasNext()) {
                SlaveDevcieInfo device = (SlaveDevcieInfo) iterator.next();
                device.connectionState = STATE_CONNECTING;
                tobeSynced.add(device);
            }
        }

        if (this.syncer != null) {
            this.syncer.listener = null;
            this.syncer.cancel();
        }

        this.syncer = new DeviceController();
        this.syncer.listener = this.deviceListener;
        this.syncer.startQuery(tobeSynced, this.masterInfo.getName());
    }

    /**
     * Like syncDevices, but only devices whose device type is TYPE_NONE are re-queried.
     */
    public final void syncOnlineDevices() {
        ArrayList tobeSynced = new ArrayList();
        Object lock = devicesLock;
        synchronized (lock) {
            Iterator iterator = devices.values().iterator();

            while (iterator.hasNext()) {
                SlaveDevcieInfo device = (SlaveDevcieInfo) iterator.next();

                int deviceType = device.getDeviceType();
                if (deviceType == SlaveDevcieInfo.TYPE_NONE) {
                    device.connectionState = STATE_CONNECTING;
                    tobeSynced.add(device);
                }
            }
        }

        if (syncer != null) {
            syncer.listener = null;
            syncer.cancel();
        }

        syncer = new DeviceController();
        syncer.listener = deviceListener;
        syncer.startQuery(tobeSynced, masterInfo.getName());
    }

    /**
     * Any previous connection loses its callback before it is closed, so its late events reach no
     * listener. The 3 s daemon timer restarts the attempt through ConnectionTimeoutTask unless
     * ON_CONNECTED cancels it first. connect runs on a new thread, so this method returns at once.
     */
    public final synchronized void startConnection() {
        if (connection != null) {
            connection.callback = null;
            connection.closeSocket();
            connection = null;
        }

        connection = new MasterConnection(this.masterInfo.getName());
        MasterConnection conn = connection;
        conn.callback = connectionListener;
        conn.timeoutTimer = new Timer(true);
        conn.timeoutTimer.schedule(new ConnectionTimeoutTask(conn), 3000L);
        conn.socket = new MasterSocket(conn, conn.host);
        Thread connectThread = new Thread(new ConnectRunnable(conn));
        connectThread.start();
    }

    /**
     * Observable ignores notifyObservers unless the changed flag is set, and it clears the flag
     * afterwards, so setChanged must come first on every call.
     */
    public final void notifyDataSetChanged() {
        self.setChanged();
        self.notifyObservers(NOTIFY_DATA_SET_CHANGED);
    }

    // Lets the package's tasks and listeners mark this manager as changed.
    @Override
    protected final synchronized void setChanged() {
        super.setChanged();
    }
}
