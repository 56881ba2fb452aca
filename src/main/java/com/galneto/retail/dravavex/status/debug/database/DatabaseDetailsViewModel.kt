/*
 * Builds the rows for a debug screen that shows one entry for each database type the diagnostics
 * layer knows about. On construction the view model publishes an empty list. It then starts a
 * coroutine that goes through every Databases value in declaration order. For each one it asks
 * DiagnosticsRepository for the version, size, modification time and status, and formats a title
 * and a contents summary through TextProvider. The finished list replaces the empty one in a
 * single post, so observers get either the empty list or the whole list, never part of it. The
 * many summary helpers only pass repository counts as format arguments to string resources.
 */
package com.galneto.retail.dravavex.status.debug.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.dravavex.cpl.configuration.CplConfig
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.data.diagnostics.db.model.Databases
import com.galneto.retail.data.observation.db.entity.ObservationDataType
import app.capture2.CaptureType
import com.galneto.retail.domain.diagnostics.DiagnosticsRepository
import com.galneto.retail.dravavex.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

/**
 * The dateFormatter alone decides how the lastModified value of each database appears in its
 * modified line.
 */
class DatabaseDetailsViewModel(
    private val textProvider: TextProvider,
    private val diagnosticsRepository: DiagnosticsRepository,
    private val dateFormatter: SimpleDateFormat
) : ViewModel() {

    /**
     * Only this class writes the list; the items property exposes it to the screen as read-only
     * LiveData.
     */
    private val mutableItems: MutableLiveData<List<DatabaseDetailsItemUiModel>> = MutableLiveData()
    val items: LiveData<List<DatabaseDetailsItemUiModel>>
        get() = mutableItems

    init {
        // Both writes use postValue, and LiveData delivers only the latest pending posted value.
        // So if loading finishes before this empty list is dispatched, observers may only ever
        // receive the full list.
        mutableItems.postValue(emptyList())
        // Called after the empty post so that, when both are delivered, the empty list always
        // arrives first.
        loadDatabases()
    }

    /**
     * The article count and the barcode count fill the resource placeholders in that order.
     */
    private suspend fun buildArticlesSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_articles_contents,
            diagnosticsRepository.getArticleCount(),
            diagnosticsRepository.getBarcodesCount()
        )
    }

    /**
     * The three capture types are queried one after another in the fixed order MOVE, DESTROY,
     * OFFSITE_COUNT, which must match the placeholder order in the string.
     */
    private suspend fun buildCaptureSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_capture_contents,
            diagnosticsRepository.getNumberOfCapturesFor(CaptureType.MOVE),
            diagnosticsRepository.getNumberOfCapturesFor(CaptureType.DESTROY),
            diagnosticsRepository.getNumberOfCapturesFor(CaptureType.OFFSITE_COUNT)
        )
    }

    private fun describeCompanyPrefixSource(): String {
        // Each call strips text only if it is present. For example, a name of cpl_abc.db yields
        // abc, while a name without the cpl_ prefix keeps its start unchanged.
        val version = CplConfig.cplDatabaseName.removePrefix("cpl_").removeSuffix(".db")
        return "Derived from GS1 company prefix length table as of $version"
    }

    /**
     * This when is an expression over an enum, so it must cover every case. Adding a Databases
     * constant will not compile until it has a branch here and in getDatabaseTitle. COMPANY_PREFIX
     * is the only branch that does not query the repository.
     */
    private suspend fun getDatabaseContents(type: Databases) = when (type) {
        Databases.ARTICLE -> buildArticlesSummary()
        Databases.DISPLAY_COMPLIANCE -> buildGardaVioSummary()
        Databases.EXPECTED_STOCK -> buildExpectedStockSummary()
        Databases.ORGANIZATION -> buildOrganizationSummary()
        Databases.TEAM_COUNT_MESSAGES -> buildTeamCountSummary()
        Databases.SEARCH_LISTS -> buildSearchListsSummary()
        Databases.SHIPMENTS -> buildShipmentsSummary()
        Databases.OBSERVATION -> buildObservationSummary()
        Databases.CAPTURE -> buildCaptureSummary()
        Databases.LEGACY -> buildLegacySummary()
        Databases.STORE -> buildStoreCountSummary()
        Databases.COMPANY_PREFIX -> describeCompanyPrefixSource()
    }

    /**
     * All steps run one after another on the calling coroutine. The repository details come first,
     * and the contents queries follow, so one row costs one details call plus that type's count
     * calls.
     */
    private suspend fun createDatabaseItem(type: Databases): DatabaseDetailsItemUiModel {
        val details = diagnosticsRepository.databaseDetails(type)
        val title = getDatabaseTitle(type, details.version)
        // The sizeKb value is passed unchanged as the format argument; no unit conversion happens
        // here.
        val size = textProvider.getString(R.string.status_diagnostics_database_size, details.sizeKb)
        val modified = textProvider.getString(
            R.string.status_diagnostics_database_modified,
            dateFormatter.format(details.lastModified)
        )
        val status = details.status
        // If any count query here throws, the exception propagates out of this method and no row
        // is built for this type.
        val contents = getDatabaseContents(type)
        return DatabaseDetailsItemUiModel(
            title,
            size,
            modified,
            status,
            contents
        )
    }

    /**
     * Every branch except COMPANY_PREFIX puts the repository version into its own title resource.
     */
    private fun getDatabaseTitle(
        type: Databases,
        version: Int
    ) = when (type) {
        Databases.ARTICLE -> textProvider.getString(
            R.string.status_diagnostics_database_articles_title,
            version
        )
        Databases.DISPLAY_COMPLIANCE -> textProvider.getString(
            R.string.status_diagnostics_database_display_compliance_title,
            version
        )
        Databases.EXPECTED_STOCK -> textProvider.getString(
            R.string.status_diagnostics_database_expected_stock_title,
            version
        )
        Databases.ORGANIZATION -> textProvider.getString(
            R.string.status_diagnostics_database_organization_title,
            version
        )
        Databases.TEAM_COUNT_MESSAGES -> textProvider.getString(
            R.string.status_diagnostics_database_teamcount2_messages_title,
            version
        )
        Databases.SEARCH_LISTS -> textProvider.getString(
            R.string.status_diagnostics_database_search_lists_title,
            version
        )
        Databases.SHIPMENTS -> textProvider.getString(
            R.string.status_diagnostics_database_shipments_title,
            version
        )
        Databases.OBSERVATION -> textProvider.getString(
            R.string.status_diagnostics_database_observation_title,
            version
        )
        Databases.CAPTURE -> textProvider.getString(
            R.string.status_diagnostics_database_capture_title,
            version
        )
        Databases.LEGACY -> textProvider.getString(
            R.string.status_diagnostics_database_legacy_title,
            version
        )
        Databases.STORE -> textProvider.getString(
            R.string.status_diagnostics_database_store_title,
            version
        )
        // This title is a fixed literal that is not localized, and the version argument is ignored
        // for this type.
        Databases.COMPANY_PREFIX -> "Company prefix database, v1"
    }

    private suspend fun buildGardaVioSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_display_compliance_contents,
            diagnosticsRepository.getNumberOfGardaVioLists()
        )
    }

    private suspend fun buildExpectedStockSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_expected_stock_contents,
            diagnosticsRepository.getNumberOfExpectedStockEntries()
        )
    }

    /**
     * The LEGACY row shows two lines: print jobs first, then the store count, joined by a single
     * newline.
     */
    private suspend fun buildLegacySummary(): String {
        return listOf(
            buildPrintJobsSummary(),
            buildStoresSummary()
        ).joinToString("\n")
    }

    /**
     * This uses the legacy store count, which is a separate query from the getNumberOfStores call
     * used for the STORE row.
     */
    private suspend fun buildStoresSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_stores_contents,
            diagnosticsRepository.getLegacyNumberOfStores()
        )
    }

    /**
     * Observation counts are fetched for three data types in the fixed order incoming shipment,
     * offsite count, offsite receive.
     */
    private suspend fun buildObservationSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_observation_contents,
            diagnosticsRepository.getNumberOfObservationsFor(ObservationDataType.INCOMING_SHIPMENT),
            diagnosticsRepository.getNumberOfObservationsFor(ObservationDataType.OFFSITE_COUNT),
            diagnosticsRepository.getNumberOfObservationsFor(ObservationDataType.OFFSITE_RECEIVE)
        )
    }

    private suspend fun buildOrganizationSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_organization_contents,
            diagnosticsRepository.getOrganizationId()
        )
    }

    /**
     * Total, failed and queued print job counts fill the placeholders in that order.
     */
    private suspend fun buildPrintJobsSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_printjobs_contents,
            diagnosticsRepository.getTotalNumberOfPrintJobs(),
            diagnosticsRepository.getNumberOfFailedPrintJobs(),
            diagnosticsRepository.getNumberOfQueuedPrintJobs()
        )
    }

    private suspend fun buildSearchListsSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_search_lists_contents,
            diagnosticsRepository.getNumberOfSearchLists(),
            diagnosticsRepository.getNumberOfSearchListItems()
        )
    }

    /**
     * Fifteen counts are passed positionally: seven outgoing-side counts, then eight incoming-side
     * counts. Reordering or adding a call means updating the resource placeholders to match.
     */
    private suspend fun buildShipmentsSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_shipments_contents,
            diagnosticsRepository.getNumberOfOutgoingShipments(),
            diagnosticsRepository.getNumberOfOutgoingShipmentSummaries(),
            diagnosticsRepository.getNumberOfOutgoingShipmentSgtins(),
            diagnosticsRepository.getNumberOfShipmentDestinations(),
            diagnosticsRepository.getNumberOfShipmentTypes(),
            diagnosticsRepository.getNumberOfShipmentPtcs(),
            diagnosticsRepository.getNumberOfShipmentPtcItems(),
            diagnosticsRepository.getNumberOfIncomingShipmentNotices(),
            diagnosticsRepository.getNumberOfIncomingShipments(),
            diagnosticsRepository.getNumberOfIncomingShipmentExpectedGtinQuantities(),
            diagnosticsRepository.getNumberOfIncomingShipmentExpectedSgtins(),
            diagnosticsRepository.getNumberOfIncomingShipmentReceivedGtinQuantities(),
            diagnosticsRepository.getNumberOfIncomingShipmentReceivedSgtins(),
            diagnosticsRepository.getNumberOfIncomingShipmentLocalReceivedShipmentEvents(),
            diagnosticsRepository.getNumberOfIncomingShipmentLocalReceivedSgtins()
        )
    }

    private suspend fun buildStoreCountSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_store_contents,
            diagnosticsRepository.getNumberOfStores()
        )
    }

    private suspend fun buildTeamCountSummary(): String {
        return textProvider.getString(
            R.string.status_diagnostics_database_teamcount2_messages_contents,
            diagnosticsRepository.getNumberOfTeamCount2Messages()
        )
    }

    private fun loadDatabases() {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared, and no list is posted after that. An exception from any repository call ends
        // the block before the post, leaving the empty list in place.
        viewModelScope.launch {
            // map runs createDatabaseItem sequentially in enum declaration order, so row order on
            // screen follows the order of the Databases constants.
            val items = Databases.values().map { createDatabaseItem(it) }
            mutableItems.postValue(items)
        }
    }
}
