/*
 * Stages a HAL regulation and later applies it to a Zebra RFID reader, and also reads back the
 * reader's current and supported regulations. Every reader access runs under the injected mutex,
 * and the public suspend calls switch to the IO dispatcher first. stageRegulation only records a
 * regulation. commitRegulation resolves it against the reader's supported regions and then writes
 * the regulatory config. SDK OperationFailureException errors pass through wrapException and are
 * rethrown.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.exception.UnsupportedRegulationException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RegionInfo
import com.zebra.rfid.api3.RegulatoryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class RegulationHandler(private val reader: RFIDReader, private val mutex: Mutex) {

    /**
     * Holds the regulation waiting for commitRegulation; null means there is nothing to apply.
     */
    private var stagedRegulation: Regulation? = null

    /**
     * Copies the supported regions by index while holding the mutex. kotlinx Mutex is not
     * reentrant, so callers must call this outside their own withLock block.
     */
    private suspend fun getSupportedRegions(): List<RegionInfo> {
        val supportedRegions: MutableList<RegionInfo> = mutableListOf()
        return try {
            mutex.withLock {
               for (index in 0 until reader.ReaderCapabilities.SupportedRegions.length()) {
                    supportedRegions.add(reader.ReaderCapabilities.SupportedRegions.getRegionInfo(index))
                }
            }
            supportedRegions
        } catch (ex: OperationFailureException) {
            throw wrapException(ex)
        }
    }

    fun stageRegulation(regulation: Regulation) {
        stagedRegulation = regulation
    }

    suspend fun commitRegulation() = withContext(Dispatchers.IO) {
        // The local copy shadows the field, so a later stageRegulation call cannot change what
        // this commit applies.
        val stagedRegulation = stagedRegulation ?: return@withContext
        val supportedRegions = getSupportedRegions()
        try {
            mutex.withLock {
                // Resolved against the list fetched before the lock was taken; a null result means
                // no supported region matches.
                val sdkRegionInfo = stagedRegulation.toSDKRegionInfo(supportedRegions)
                    ?: throw UnsupportedRegulationException("Trying to set a regulation that is not supported!")
                val regionInfo = reader.Config.getRegionInfo(sdkRegionInfo)

                val regulatoryConfig = RegulatoryConfig().apply {
                    setRegion(regionInfo.regionCode)
                    setEnabledChannels(regionInfo.supportedChannels)
                    setIsHoppingOn(regionInfo.isHoppingConfigurable)
                }

                reader.Config.setRegulatoryConfig(regulatoryConfig)
                Timber.i("Regulation set to ${regionInfo.regionCode} -> done!")
                // Clears the field only if nothing newer was staged meanwhile, so a regulation
                // staged during the commit is kept for the next call.
                if (this@RegulationHandler.stagedRegulation === stagedRegulation) this@RegulationHandler.stagedRegulation = null
            }
        } catch (ex: OperationFailureException) {
            throw wrapException(ex)
        }
    }

    suspend fun getRegulation(): Regulation {
        return withContext(Dispatchers.IO) {
            try {
                mutex.withLock {
                    reader.Config.getRegulatoryConfig().run {
                        Timber.i("Current regulatory config: $region, hopping: ${isHoppingon}, enabledChannels: ${enabledchannels?.joinToString()}")
                        toHALRegulation()
                    }
                }
            } catch (ex: OperationFailureException) {
                throw wrapException(ex)
            }
        }
    }

    suspend fun getSupportedRegulations(): Set<Regulation> = withContext(Dispatchers.IO) {
        val supportedRegions = getSupportedRegions()
        Timber.i("Supported regions are:")
        // Logs region codes sixteen per line, so 40 regions give lines of 16, 16 and 8.
        supportedRegions.chunked(16).forEach { Timber.i("${it.joinToString { regionInfo -> "\"${regionInfo.regionCode}\"" }},")  }
        try {
            mutex.withLock { supportedRegions.map { it.toHALRegulation() }.toSet() }
        } catch (ex: OperationFailureException) {
            throw wrapException(ex)
        }
    }
}
