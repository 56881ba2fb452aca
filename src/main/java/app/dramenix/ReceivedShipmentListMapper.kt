/*
 * Turns the locally stored received shipments into task log entries for display. The DAO's
 * LiveData drives the flow: each new list is switched into a fresh liveData block on
 * defaultDispatcher. That block sorts the shipments, resolves a site name and a title for each
 * one, and emits the mapped list once.
 */
package app.dramenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.resources4.StringRes
import app.resources4.StyleRes
import app.resources5.StringResources
import app.shipment3.GalteRiaDao
import app.site4.SiteViewModel
import app.task2.TaskLog
import app.task2.TaskLogType
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import messaging.status.SendStatus

class ReceivedShipmentListMapper(
    localGalteRiaDao: GalteRiaDao,
    private val textProvider: StringResources,
    private val siteRepository: SiteViewModel,
    private val formatDateTime: (Long) -> String,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Each DAO emission replaces the previous inner LiveData, so observers only get mappings of
     * the latest list.
     */
    val items: LiveData<List<TaskLog>> = localGalteRiaDao.getAllLiveData().switchMap { galteRia ->
        liveData(defaultDispatcher) {
            val mapped = galteRia
                // newest received shipments first
                .sortedWith { o1, o2 -> compareValues(o2.receivedTime.time, o1.receivedTime.time) }
                .map { receivedShipment ->
                    TaskLog(
                        getSiteName(receivedShipment),
                        null, getTitle(receivedShipment),
                        receivedShipment.logMessage,
                        receivedShipment.status.toLogStatus(),
                    )
                }
            emit(mapped)
        }
    }

    /**
     * Looks up the site only for RECEIVED_SHIPMENTS and UNKNOWN, showing "-" when no site is
     * found. UNPACK_CONTAINER_CLOSED returns early with a quantity string picked by the shipment
     * id count, so 3 ids selects the form for 3.
     */
    private suspend fun getSiteName(localReceivedShipment: LocalGalteRiaEntity): String {
        val site: Site? = when (localReceivedShipment.useCase) {
            UseCase.RECEIVED_SHIPMENTS,
            UseCase.UNKNOWN,
            -> siteRepository.selectSite(localReceivedShipment.locationId)
            UseCase.UNPACK_CONTAINER_CLOSED -> {
                return textProvider.getQuantityString(
                    StringRes.stringNameNotifications,
                    localReceivedShipment.shipmentIds.size
                )
            }
        }
        return site?.name ?: "-"
    }

    /**
     * Fills the subtitle format with the SGTIN count text, the shipment count text and the
     * formatted received time, in that order.
     */
    private fun getTitle(localReceivedShipment: LocalGalteRiaEntity): String {
        return textProvider.getString(
            StyleRes.subtitle,
            textProvider.getQuantityString(StringRes.stringNameBluetooth, localReceivedShipment.sgtinCount),
            textProvider.getQuantityString(StringRes.stringNameCamera, localReceivedShipment.shipmentIds.size),
            formatDateTime(localReceivedShipment.receivedTime.time)
        )
    }

    /**
     * UNSENT has no log type of its own and is shown as ERROR.
     */
    private fun SendStatus.toLogStatus(): TaskLogType = when (this) {
        SendStatus.ERROR -> TaskLogType.ERROR
        SendStatus.FATAL -> TaskLogType.FATAL
        SendStatus.SENT -> TaskLogType.SENT
        SendStatus.UNSENT -> TaskLogType.ERROR
    }
}
