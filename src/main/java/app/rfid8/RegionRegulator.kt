/*
 * Holds a pending regulation given to setRegulation and pushes it to the RFID reader when
 * applyRegulation runs, matching it against the regions the reader reports as supported. Reader
 * access inside the coroutine methods runs on the IO dispatcher, under the shared mutex. Reader
 * OperationFailureExceptions are rethrown as driver exceptions. It also reads back the current
 * regulatory config and lists the supported regions.
 */
package app.rfid8

import com.galneto.retail.hal.rfid.driver.exception.UnsupportedRegulationException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RegionInfo
import com.zebra.rfid.api3.RegulatoryConfig
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rfid.reader.Regulation2 as Regulation

class RegionRegulator(
    private val reader: RFIDReader,
    private val mutex: Mutex
) {

    // Pending regulation; cleared once it has been applied to the reader
    private var regulation: Regulation? = null

    suspend fun applyRegulation() = withContext(Dispatchers.IO) {
        // With nothing pending, returns without touching the reader.
        val regulation = regulation ?: return@withContext
        // Read before taking the lock because readSupportedRegions locks the same mutex itself,
        // and a kotlinx Mutex is not reentrant, so calling it inside withLock would suspend
        // forever.
        val supportedRegions = readSupportedRegions()
        try {
            mutex.withLock {
                // With no matching region, the exception leaves the regulation pending.
                val matchingRegion = regulation.findMatchingRegion(supportedRegions)
                    ?: throw UnsupportedRegulationException("Trying to set a regulation that is not supported!")

                val regionInfo = reader.Config.getRegionInfo(matchingRegion)

                // Every supported channel of the region is enabled, and hopping is turned on only
                // when the region allows it to be configured.
                reader.Config.regulatoryConfig = RegulatoryConfig().apply {
                    region = regionInfo.regionCode
                    setEnabledChannels(regionInfo.supportedChannels)
                    setIsHoppingOn(regionInfo.isHoppingConfigurable)
                }
                Timber.i("Regulation set to ${regionInfo.regionCode} -> done!")
                // The identity check clears only the value applied here: if setRegulation stored a
                // newer one meanwhile, it stays pending for the next call.
                if (this@RegionRegulator.regulation === regulation) this@RegionRegulator.regulation = null
            }
        } catch (e: OperationFailureException) {
            throw e.toDriverException()
        }
    }

    suspend fun readCurrentRegulatoryConfig(): Regulation = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                val regulatoryConfig = reader.Config.regulatoryConfig
                val enabledChannels = regulatoryConfig.enabledchannels?.joinToString()
                Timber.i("Current regulatory config: ${regulatoryConfig.region}, hopping: ${regulatoryConfig.isHoppingon}, enabledChannels: $enabledChannels")
                regulatoryConfig.toRegulation()
            }
        } catch (e: OperationFailureException) {
            throw e.toDriverException()
        } catch (cce: ClassCastException) {
            throw cce.wrapAsDriverException()
        }
    }

    suspend fun logSupportedRegions(): Set<Regulation> = withContext(Dispatchers.IO) {
        val supportedRegions = readSupportedRegions()

        Timber.i("Supported regions are:")
        // Sixteen codes per log line, so 40 regions log as 16, 16 and 8.
        supportedRegions.chunked(16).forEach { group ->
            Timber.i(group.joinToString(transform = {"\"${it.regionCode}\""}) + ",")
        }

        return@withContext try {
            mutex.withLock {
                // Regions that convert to equal values collapse into one set entry.
                supportedRegions.map { it.toRegion() }.toSet()
            }
        } catch (e: OperationFailureException) {
            throw e.toDriverException()
        }
    }

    fun setRegulation(regulation: Regulation) {
        this.regulation = regulation
    }

    /**
     * Region infos are fetched by index from 0 up to, not including, the reported count.
     */
    private suspend fun readSupportedRegions() = try {
        mutex.withLock {
            (0 until (reader.ReaderCapabilities.SupportedRegions.length()))
                .map<Int, RegionInfo> { i ->
                    reader.ReaderCapabilities.SupportedRegions.getRegionInfo(i)
                }
        }
    } catch (e: OperationFailureException) {
        throw e.toDriverException()
    } catch (npe: NullPointerException) {
        throw npe.wrapAsDriverException()
    }
}
