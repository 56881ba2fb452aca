/*
 * Adapts one Zebra scanner SDK firmware update event to the app's upload status. Each call reads
 * the wrapped event again, so the answers follow whatever the event holds.
 */
package com.galneto.retail.dravavex.reader.zebra;

import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon;
import com.zebra.scannercontrol.DCSSDKDefs;
import com.zebra.scannercontrol.FirmwareUpdateEvent;

/**
 * Upload status of one scanner firmware update event; events of other types have no state.
 */
final class FirmwareStatus implements RfidReaderFirmwareCommon.UploadStatus {

    private final FirmwareUpdateEvent event;

    FirmwareStatus(FirmwareUpdateEvent event) {
        this.event = event;
    }

    @Override
    public RfidReaderFirmwareCommon.State state() {
        DCSSDKDefs.DCSSDK_FU_EVENT_TYPE type = event.getEventType();
        // Session start, download progress and session end map to Started, InProgress and
        // Complete; any other event type falls through to the null below.
        if (type == DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_START) {
            return RfidReaderFirmwareCommon.State.Started;
        } else if (type == DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_PROGRESS) {
            return RfidReaderFirmwareCommon.State.InProgress;
        } else if (type == DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END) {
            return RfidReaderFirmwareCommon.State.Complete;
        }
        return null;
    }

    @Override
    public int packetNumber() {
        // At session end the count is pinned to the total, so a ratio of packetNumber to
        // totalPackets reads complete, for example 120 of 120, whatever the current record holds.
        return event.getEventType() == DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END
                ? event.getMaxRecords() : event.getCurrentRecord();
    }

    @Override
    public int totalPackets() {
        return event.getMaxRecords();
    }
}
