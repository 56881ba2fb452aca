/*
 * Builds the rows of a diagnostics screen, one per RecordKind, each showing a title with schema
 * version, size, last-modified date, status and a text summary of what that store holds. Creating
 * the view model posts an empty list and starts a single coroutine. For each kind, that coroutine
 * reads the details from LocalDataStore and then calls a per-kind loader, which queries counts and
 * formats them through StringResources. Kinds are handled one after another, and the finished list
 * is posted only once every kind has been loaded.
 */
package debug.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture2.CaptureType
import app.database4.CplDatabase
import app.database3.RecordKind
import app.di.LocalDataStore
import app.offsite.OffsiteActionType
import app.resources.Ids
import app.resources5.StringResources
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class DatabaseDetailsViewModel(
    private val textProvider: StringResources,
    private val diagnosticsRepository: LocalDataStore,
    private val dateFormatter: SimpleDateFormat,
) : ViewModel() {

    /**
     * Typed as read-only LiveData but created as MutableLiveData, so this class can post through a
     * cast while observers can only read.
     */
    val items: LiveData<List<DatabaseDetailsItemUiModel>> = MutableLiveData()

    /**
     * This block must stay below the items declaration, because initializers run in source order
     * and the cast would otherwise meet a null field.
     */
    init {
        (items as MutableLiveData).postValue(emptyList())
        loadItems()
    }

    private fun loadItems() {
        // The work is tied to viewModelScope, so clearing the view model cancels it and nothing is
        // posted; if any fetch throws, no list is posted either.
        viewModelScope.launch {
            // The order of RecordKind.values() decides the row order, and each kind's details and
            // contents finish loading before the next kind starts.
            val uiModels = RecordKind.values().map { kind ->
                val details = diagnosticsRepository.fetchSearchResults(kind)
                DatabaseDetailsItemUiModel(
                    name = formatTitle(kind, details.version),
                    size = textProvider.getString(Ids.db_size, details.sizeKb),
                    modified = textProvider.getString(
                        Ids.db_modified,
                        dateFormatter.format(details.lastModified),
                    ),
                    status = details.status,
                    contents = loadByType(kind),
                )
            }
            (items as MutableLiveData).postValue(uiModels)
        }
    }

    /**
     * This when is an expression with no else branch, so adding a RecordKind stops the build until
     * a loader is chosen here and a title branch is added in formatTitle.
     */
    private suspend fun loadByType(kind: RecordKind): String = when (kind) {
        RecordKind.ARTICLE                -> loadArticle()
        RecordKind.DISPLAY_COMPLIANCE     -> loadGardaVio()
        RecordKind.EXPECTED_STOCK         -> loadExpectedStock()
        RecordKind.ORGANIZATION           -> loadOrganization()
        RecordKind.TEAM_COUNT_MESSAGES    -> loadTeamCount()
        RecordKind.SEARCH_LISTS           -> loadSearchLists()
        RecordKind.SHIPMENTS              -> loadShipments()
        RecordKind.OBSERVATION            -> loadObservation()
        RecordKind.CAPTURE                -> loadCapture()
        RecordKind.LEGACY                 -> loadLegacy()
        RecordKind.STORE                  -> loadStore()
        RecordKind.COMPANY_PREFIX         -> sourceNote()
        RecordKind.PRINT                  -> loadPrint()
    }

    /**
     * For example, a file name of cpl_v7.db makes the note end in v7.
     */
    private fun sourceNote(): String =
        "Derived from GS1 company prefix length table as of ${cplDatabaseName()}"

    // The database file name without its "cpl_" prefix and ".db" suffix.
    private fun cplDatabaseName(): String =
        CplDatabase.fileName.removePrefix("cpl_").removeSuffix(".db")

    /**
     * With only one entry the join adds no line break; any further entries would be separated by
     * newlines.
     */
    private suspend fun loadLegacy() =
        listOf(loadLegacyCounts())
        .joinToString("\n")

    /**
     * Formats the value returned by fetchSite into the legacy item text.
     */
    private suspend fun loadLegacyCounts(): String {
        val site = diagnosticsRepository.fetchSite()
        return textProvider.getString(Ids.db_legacy_item, site)
    }

    /**
     * The summary and the article list are passed in this order, which must match the placeholder
     * order in db_article_item.
     */
    private suspend fun loadArticle(): String {
        val articleSummary = diagnosticsRepository.fetchArticleSummary()
        val articles = diagnosticsRepository.fetchArticles()
        return textProvider.getString(Ids.db_article_item, articleSummary, articles)
    }

    private suspend fun loadGardaVio(): String {
        val count = diagnosticsRepository.fetchGardaVio()
        return textProvider.getString(Ids.db_display_compliance_item, count)
    }

    private suspend fun loadExpectedStock(): String {
        val count = diagnosticsRepository.fetchExpectedStockCount()
        return textProvider.getString(Ids.db_expected_stock_item, count)
    }

    /**
     * Queries one count per offsite action type, one after another, and fills them into the text
     * in the order incoming, count, receive.
     */
    private suspend fun loadObservation(): String {
        val incoming =
            diagnosticsRepository.fetchObservationsByType(OffsiteActionType.INCOMING_SHIPMENT)
        val count = diagnosticsRepository.fetchObservationsByType(OffsiteActionType.OFFSITE_COUNT)
        val receive = diagnosticsRepository.fetchObservationsByType(OffsiteActionType.OFFSITE_RECEIVE)
        return textProvider.getString(
            Ids.db_observations_item,
            incoming,
            count,
            receive
        )
    }

    private suspend fun loadOrganization(): String {
        val count = diagnosticsRepository.fetchDestinationId()
        return textProvider.getString(Ids.db_organization_item, count)
    }

    /**
     * Reads all five print counters from one fetch, so they describe the same moment, and passes
     * them in the order the resource's placeholders expect.
     */
    private suspend fun loadPrint(): String {
        val printMetrics = diagnosticsRepository.fetchPrintStatusCounts()
        return textProvider.getString(
            Ids.db_print_item,
            printMetrics.totalTaskCount,
            printMetrics.totalJobCount,
            printMetrics.queuedTaskCount,
            printMetrics.finishedTaskCount,
            printMetrics.stoppedTaskCount,
        )
    }

    /**
     * Every kind except COMPANY_PREFIX shows the version from its details; COMPANY_PREFIX ignores
     * the version and shows the trimmed CPL file name instead.
     */
    private fun formatTitle(kind: RecordKind, version: Int): String {
        return when (kind) {
            RecordKind.PRINT                -> textProvider.getString(Ids.db_print, version)
            RecordKind.ARTICLE              -> textProvider.getString(Ids.db_article, version)
            RecordKind.DISPLAY_COMPLIANCE   -> textProvider.getString(Ids.db_display_compliance, version)
            RecordKind.EXPECTED_STOCK       -> textProvider.getString(Ids.db_expected_stock, version)
            RecordKind.OBSERVATION          -> textProvider.getString(Ids.db_observations, version)
            RecordKind.ORGANIZATION         -> textProvider.getString(Ids.db_organization, version)
            RecordKind.SEARCH_LISTS         -> textProvider.getString(Ids.db_search_lists, version)
            RecordKind.SHIPMENTS            -> textProvider.getString(Ids.db_shipments, version)
            RecordKind.TEAM_COUNT_MESSAGES  -> textProvider.getString(Ids.db_team_messages, version)
            RecordKind.STORE                -> textProvider.getString(Ids.db_store, version)
            RecordKind.CAPTURE              -> textProvider.getString(Ids.db_capture, version)
            RecordKind.COMPANY_PREFIX       -> textProvider.getString(Ids.db_company_prefix, cplDatabaseName())
            RecordKind.LEGACY               -> textProvider.getString(Ids.db_legacy, version)
        }
    }

    /**
     * Three separate calls, one per CaptureType, each giving the value placed in the capture text
     * for that type.
     */
    private suspend fun loadCapture(): String {
        val moves = diagnosticsRepository.insertCapture(CaptureType.MOVE)
        val destroys = diagnosticsRepository.insertCapture(CaptureType.DESTROY)
        val offsiteCounts = diagnosticsRepository.insertCapture(CaptureType.OFFSITE_COUNT)
        return textProvider.getString(Ids.db_capture_item, moves, destroys, offsiteCounts)
    }

    /**
     * One count from the data store fills the single placeholder of db_team_messages_item.
     */
    private suspend fun loadTeamCount(): String {
        val count = diagnosticsRepository.fetchPrintCount()
        return textProvider.getString(Ids.db_team_messages_item, count)
    }

    /**
     * The observation summary is formatted before the search list count, matching the argument
     * order of db_search_lists_item.
     */
    private suspend fun loadSearchLists(): String {
        val observationMatches = diagnosticsRepository.fetchObservationSummary()
        val searchLists = diagnosticsRepository.fetchSearchListCount()
        return textProvider.getString(
            Ids.db_search_lists_item,
            observationMatches,
            searchLists,
        )
    }

    /**
     * Makes fifteen calls to the data store in sequence, so this kind takes the most time to load
     * and holds up every row after it.
     */
    private suspend fun loadShipments(): String {
        val total = diagnosticsRepository.fetchCaptureCount()
        val withModified = diagnosticsRepository.fetchDatabaseDiagnostics()
        val typeBreakdown = diagnosticsRepository.fetchCaptureTypes()
        val articleCount = diagnosticsRepository.fetchOrganizationCount()
        val siteCount = diagnosticsRepository.fetchStoreCount()
        val shipmentTypes = diagnosticsRepository.fetchShipmentTypeCount()
        val insertSyntax = diagnosticsRepository.fetchShipmentTypes()
        val incomingNotices = diagnosticsRepository.fetchReceivedShipmentNotices()
        val incomingContents = diagnosticsRepository.fetchPriraLorContentList()
        val receivedCount = diagnosticsRepository.fetchPriraLorCount()
        val receivedTotal = diagnosticsRepository.fetchPriraLorTotal()
        val statusBreakdown = diagnosticsRepository.fetchReceiveShipmentsByStatus()
        val contentsTotal = diagnosticsRepository.fetchPriraLorContents()
        val localItems = diagnosticsRepository.fetchLocalReceivedItems()
        val localTotal = diagnosticsRepository.fetchLocalReceivedCount()
        // The fifteen arguments are positional, so adding, removing or reordering one means
        // changing db_shipments_item the same way.
        return textProvider.getString(
            Ids.db_shipments_item,
            total,
            withModified,
            typeBreakdown,
            articleCount,
            siteCount,
            shipmentTypes,
            insertSyntax,
            incomingNotices,
            incomingContents,
            receivedCount,
            receivedTotal,
            statusBreakdown,
            contentsTotal,
            localItems,
            localTotal,
        )
    }

    /**
     * Formats the site count from the data store into the store row's contents.
     */
    private suspend fun loadStore(): String {
        val count = diagnosticsRepository.fetchSiteCount()
        return textProvider.getString(Ids.db_store_item, count)
    }
}
