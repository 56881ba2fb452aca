/*
 * Locks regions of one tag through the SDK's lockWait call. Each entry of the parameters' locks
 * map becomes one lock privilege on the SDK parameters, with region and privilege mapped by
 * toSDKValue. The access password is hex text parsed as base 16.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.rfid.util.hexStringOf
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sets the lock privileges of the parameters on the tag with the given EPC (hex); regions left at
 * NO_CHANGE are not touched.
 */
internal class TagLockHandler(private val reader: RFIDReader, private val mutex: Mutex) {

    suspend fun lockTag(tagId: String, parameters: LockParameters) = withContext(Dispatchers.IO) {
        val lockAccessParams = reader.Actions.TagAccess.LockAccessParams().apply {
            parameters.locks.forEach { (region, privilege) ->
                setLockPrivilege(region.toSDKValue(), privilege.toSDKValue())
            }
            accessPassword = hexStringOf(parameters.accessPassword).toLong(16)
        }
        try {
            // The mutex given by the caller keeps this access from overlapping other work that
            // shares it. An SDK operation failure is rethrown as the exception that wrapException
            // builds.
            mutex.withLock {
                reader.Actions.TagAccess.lockWait(tagId, lockAccessParams, null, true)
                Timber.i("Lock succeeded")
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }
}
