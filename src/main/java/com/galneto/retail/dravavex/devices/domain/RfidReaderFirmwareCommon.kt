package com.galneto.retail.dravavex.devices.domain

/**
 * What readers that take a firmware upload have in common: how far an upload is.
 */
interface RfidReaderFirmwareCommon {

    enum class State {
        Started,
        InProgress,
        Complete
    }

    /**
     * packetNumber of totalPackets sent so far.
     */
    interface UploadStatus {
        fun packetNumber(): Int

        fun totalPackets(): Int

        fun state(): State
    }
}
