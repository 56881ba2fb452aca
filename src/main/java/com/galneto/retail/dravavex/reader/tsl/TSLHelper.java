/*
 * Decides from a Bluetooth device's advertised name alone whether it is a supported reader.
 */
package com.galneto.retail.dravavex.reader.tsl;

import android.Manifest;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.RequiresPermission;

public class TSLHelper {
    public static final String MANUFACTURER_NAME = "Technology Solutions (UK) Ltd";
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public static boolean isTSLReader(BluetoothDevice device){
        // A nameless device is rejected here, before endsWith could throw on null.
        if(device.getName() == null){
            return false;
        }
        if(device.getName().endsWith("-1153") || device.getName().endsWith("-1128") || device.getName().endsWith("-1166")){
            return true ;
        }
        return false;
    }
}
