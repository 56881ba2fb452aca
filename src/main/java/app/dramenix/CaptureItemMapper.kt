/*
 * Turns stored captures into task log rows for display. `observeCaptures` listens to the capture
 * table and recomputes the whole row list on the given dispatcher each time the table changes. For
 * each capture it loads the EPC URIs, then builds the title from the type label and site name, the
 * article description, the message text and the sync status. The private helpers only format these
 * parts, and they read from the DAO, article and site sources while the list is being built.
 */
package app.dramenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.article6.ArticleQuery
import app.article6.SyncController
import app.capture3.EventType2 as EventType
import app.resources4.StringRes
import app.resources4.StyleRes
import app.resources5.StringResources
import app.site4.SiteViewModel
import app.task2.TaskLog
import app.task2.TaskLogType
import app.tdt.TdtModule
import capture.dao.CaptureDao
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import messaging.status.SendStatus

class CaptureItemMapper(
    private val captureDao: CaptureDao,
    private val textProvider: StringResources,
    private val tdt: TdtModule,
    private val articleRepo: SyncController,
    private val siteRepository: SiteViewModel,
    private val formatDateTime: (time: Long) -> String,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Keeps only captures whose type is among `types`, so calling it with no types emits empty
     * lists.
     */
    fun observeCaptures(vararg types: EventType): LiveData<List<TaskLog>> =
        captureDao.observeCaptures().switchMap { captureList ->
            liveData(defaultDispatcher) {
                // Because of `switchMap`, each new capture list replaces the previous inner
                // `LiveData`, so only rows built from the latest list are emitted.
                emit(
                    captureList
                        .filter { it.type in types }
                        // newest captures first
                        .sortedWith(Comparator { c1, c2 -> compareValues(c2.eventTime, c1.eventTime) })
                        .map { capture ->
                            val epcList = captureDao.getEpcUris(capture.id)
                            // The title falls back to "-" when `selectSite` finds no site for the
                            // capture's location, and the fourth argument is always null.
                            TaskLog(
                                textProvider.format(StringRes.captureItemFormat, textProvider.getString(capture.type.toTypeTextId()), siteRepository.selectSite(capture.locationId)?.name ?: "-"),
                                loadEpcDescription(epcList),
                                buildMessageText(capture, epcList), null,
                                capture.status.toSyncStatus(),
                            )
                        })
            }
        }

    /**
     * Queries articles by this one GTIN and uses only the first match, joining its non-blank name,
     * colour and size with spaces. For example, "Shirt", a blank colour and "M" with fallback "X1"
     * give "Shirt M\n(X1)". With no match, the fallback alone is returned.
     */
    private suspend fun loadArticleDescription(gtin: String, fallback: String) = ArticleQuery()
        .addGtins(gtin)
        .let { query -> articleRepo.applyFilter(query) }
        .firstOrNull()?.let { article ->
            listOf(article.name, article.color, article.sizeDescription)
                .filter { !it.isNullOrBlank() }
                .joinToString(separator = " ")
                .plus("\n($fallback)")
        } ?: fallback

    /**
     * Gives a description only when the capture has exactly one EPC URI; zero or several URIs
     * yield null. The URI is expected to convert to both a GTIN and a hex string.
     */
    private suspend fun loadEpcDescription(list: List<CaptureEpcUriEntity>) =
        list.singleOrNull()?.let {
            loadArticleDescription(
                gtin = tdt.epcUriToGtin(it.epcUri)!!,
                fallback = tdt.epcUriToHexString(it.epcUri)!!
            )
        }

    private fun EventType.toTypeTextId(): Int =
        when (this) {
            EventType.MOVE -> StringRes.moveLabel
            EventType.DESTROY -> StringRes.destroyLabel
            EventType.PROGRAM -> StringRes.programLabel
            EventType.PRINT -> StringRes.printLabel
            EventType.OFFSITE_COUNT -> StringRes.offsiteCountLabel
            EventType.OFFSITE_SEND -> StringRes.offsiteSendLabel
            EventType.OFFSITE_RECEIVE -> StringRes.offsiteReceiveLabel
            EventType.REPROGRAM -> StringRes.reprogramLabel
        }

    /**
     * The quantity string is chosen by the EPC count, so 3 URIs select the plural form for 3.
     */
    private fun buildMessageText(capture: CaptureEntity, epc: List<CaptureEpcUriEntity>) =
        textProvider.format(StringRes.captureMessageFormat,
            textProvider.getQuantityString(StyleRes.stringNameCamera, epc.size),
            formatDateTime(capture.eventTime.time))

    private fun SendStatus.toSyncStatus() =
        when (this) {
            SendStatus.SENT -> TaskLogType.SENT
            // Unsent captures are shown with the same ERROR type as failed ones.
            SendStatus.UNSENT -> TaskLogType.ERROR
            SendStatus.ERROR -> TaskLogType.ERROR
            SendStatus.FATAL -> TaskLogType.FATAL
        }
}
