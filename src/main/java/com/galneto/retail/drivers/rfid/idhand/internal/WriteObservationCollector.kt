/*
 * Records each write observation packet in a list the caller owns; TagWriteHandler scans that list
 * once the write completes.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.listeners.EpcGen2WriteObservationPacketListener
import com.galneto.retail.idreader.packets.EpcGen2WriteObservationPacket

internal class WriteObservationCollector(
    private val observations: ArrayList<EpcGen2WriteObservationPacket>
) : EpcGen2WriteObservationPacketListener {

    override fun onEpcGen2WriteObservationPacketReceived(device: Device, packet: EpcGen2WriteObservationPacket) {
        // Failed observations are kept too, in arrival order, because the last status decides the
        // error.
        observations.add(packet)
    }
}
