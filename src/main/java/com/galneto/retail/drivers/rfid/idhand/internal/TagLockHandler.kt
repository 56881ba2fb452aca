/*
 * Locks the memory regions of a tag and suspends until the reader finishes the operation. lockTag
 * registers listeners for per-attempt lock observations, for completion and for reader errors. It
 * then blinks the LED and sends one lock packet built from the access password and a permission
 * for each of the five regions. Observations are gathered until the completion packet arrives. At
 * that point the last successful observation decides the result, or the last failure's status
 * decides the exception. As in the kill handler, the removeListeners override restores the steady
 * LED on completion, error and cancellation.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.LockPermissionExtensions.toSDKValue
import com.galneto.retail.drivers.rfid.idhand.util.TagAccessExceptionExtensions.toTagAccessException
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.idreader.epcgen2.TagAccessStatus
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.EpcGen2LockCompletedPacketListener
import com.galneto.retail.idreader.listeners.EpcGen2LockObservationPacketListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.packets.EpcGen2LockObservationPacket
import com.galneto.retail.idreader.packets.EpcGen2LockPacket
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.user.LedMode
import com.galneto.retail.rfid.util.uintOf
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TagLockHandler(connection: Connection) : BasePacketHandler(connection) {
    // sets the LED back to steady on before the listeners are removed
    override fun removeListeners(listeners: List<BaseListener>) {
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
        } catch (e: IOException) {
            // Restoring the LED is best effort; the listeners are removed regardless.
        }
        super.removeListeners(listeners)
    }

    /**
     * Locks a tag based on the provided [LockParameters].
     *
     * @param params: the [LockParameters] determining which lock configuration to apply.
     * @return the packet data of the last successful lock observation
     *
     * @throws TagAccessException if attempting to lock a tag failed
     * @throws RFIDReaderDeviceDriverException if the reader reports an error or can't be interfaced with
     */
    suspend fun lockTag(params: LockParameters) = suspendCancellableCoroutine<ByteArray> { cont ->
        lateinit var listeners: List<BaseListener>
        // Filled in arrival order by the observation listener and read only once the completion
        // packet arrives.
        val lockAttempts = ArrayList<EpcGen2LockObservationPacket>()
        listeners = addListeners(
            EpcGen2LockObservationPacketListener { _, packet -> lockAttempts.add(packet) },
            EpcGen2LockCompletedPacketListener { _, _ ->
                removeListeners(listeners)
                // For statuses [NO_ERROR, failure, NO_ERROR], the third packet's data is returned;
                // for [failure A, failure B], the call fails with B's exception.
                val lastSuccessful = lockAttempts.lastOrNull { it.status == TagAccessStatus.NO_ERROR }
                if (lastSuccessful == null) cont.failWithLastAccessException(lockAttempts) else cont.resume(lastSuccessful.packetData)
            },
            ErrorPacketListener { _, packet ->
                connection.sendPacket(SetUserLedModePacket(LedMode.ON))
                cont.failContinuation(RFIDReaderDeviceDriverException(packet.toString()), listeners)
            }
        )
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))
            // All five regions must be present in locks. A missing one throws NullPointerException
            // from the not-null assertion, which this IOException handler does not catch.
            connection.sendPacket(EpcGen2LockPacket(
                uintOf(params.accessPassword).toLong(),
                params.locks[LockParameters.MemoryRegion.KILL_PASSWORD]!!.toSDKValue(),
                params.locks[LockParameters.MemoryRegion.ACCESS_PASSWORD]!!.toSDKValue(),
                params.locks[LockParameters.MemoryRegion.EPC]!!.toSDKValue(),
                params.locks[LockParameters.MemoryRegion.TID]!!.toSDKValue(),
                params.locks[LockParameters.MemoryRegion.USER]!!.toSDKValue()
            ))
        } catch (e: IOException) {
            cont.failContinuation(RFIDReaderDeviceDriverException(e), listeners)
        }
        // Cancellation removes the listeners, which also resets the LED through the override.
        cont.invokeOnCancellation { removeListeners(listeners) }
    }

    /**
     * With no observations at all, the mapped list is empty, so lastOrNull gives null and a
     * TagAccessException with "Unknown reason" is used.
     */
    private fun CancellableContinuation<ByteArray>.failWithLastAccessException(collectedPackets: List<EpcGen2LockObservationPacket>) =
        resumeWithException(collectedPackets.map { it.status.toTagAccessException() }.lastOrNull() ?: TagAccessException("Unknown reason"))
}
