/*
 * Records each read observation packet in a list the caller owns; TagReadHandler scans that list
 * once the read completes.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.listeners.EpcGen2ReadObservationPacketListener
import com.galneto.retail.idreader.packets.EpcGen2ReadObservationPacket

internal class ReadObservationCollector(
    private val observations: ArrayList<EpcGen2ReadObservationPacket>
) : EpcGen2ReadObservationPacketListener {

    override fun onEpcGen2ReadObservationPacketReceived(device: Device, packet: EpcGen2ReadObservationPacket) {
        // Failed observations are kept too, in arrival order, because the last status decides the
        // error.
        observations.add(packet)
    }
}
