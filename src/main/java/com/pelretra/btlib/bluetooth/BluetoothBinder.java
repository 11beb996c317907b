package com.pelretra.btlib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * The phone's Bluetooth radio: on or off, and the locks connected to it over Bluetooth LE (GATT).
 */
public class BluetoothBinder {

    private static BluetoothBinder instance;

    private final Context context;

    private final BluetoothManager manager;

    private BluetoothBinder(Context context) {
        this.context = context;
        this.manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * @param type 2, Bluetooth LE: the kind of connection locks use
     */
    public static synchronized BluetoothBinder getInstance(Context context, int type) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new BluetoothBinder(appContext);
        }
        return instance;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void setBluetoothEnabled(boolean enabled) {
        BluetoothAdapter adapter = manager.getAdapter();
        if (enabled) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    /**
     * Whether the device with this MAC address has a connection open to the phone.
     */
    public boolean isConnected(String mac) {
        for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
            if (device.getAddress().equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }
}
