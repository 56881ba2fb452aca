/*
 * Kills one tag through the SDK's killWait call. The kill password bytes are turned into hex text
 * and parsed as a base-16 number for the SDK. The call runs on the IO dispatcher under the
 * caller's mutex. Only SDK operation failures are converted by wrapException; other exceptions
 * pass through as they are.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.rfid.util.hexStringOf
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Kills the tag with the given EPC (hex), with the kill password of the parameters.
 */
internal class TagKillHandler(private val reader: RFIDReader, private val mutex: Mutex) {

    suspend fun killTag(tagId: String, parameters: KillParameters) = withContext(Dispatchers.IO) {
        val killAccessParams = reader.Actions.TagAccess.KillAccessParams().apply {
            killPassword = hexStringOf(parameters.killPassword).toLong(16)
        }
        try {
            mutex.withLock {
                reader.Actions.TagAccess.killWait(tagId, killAccessParams, null, true)
                Timber.i("Kill succeeded")
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }
}
