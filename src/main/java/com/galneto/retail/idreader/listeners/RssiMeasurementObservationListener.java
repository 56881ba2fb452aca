/*
 * Callback for RssiMeasurementObservation from the internal packets; the device argument names the
 * sender, so one listener can serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.RssiMeasurementObservation;

/**
 * Receives the {@link RssiMeasurementObservation}s of a device.
 */
public interface RssiMeasurementObservationListener extends BaseListener {
    void onRssiMeasurementObservationReceived(Device device, RssiMeasurementObservation observation);
}
