package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;

/**
 * Told when the connection to a device ends.
 */
public interface OnDisconnectedListener extends BaseListener {
    void onDisconnected(Device device);
}
