package app.site3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.AppInitializer
import app.lifecycle.SingleLiveEvent
import app.rfid6.ReaderConnectionManager
import app.settings2.SettingsRepository
import app.site4.SiteRepository
import app.site4.SiteViewModel
import app.sync.work.SyncWorkScheduler
import com.galneto.retail.domain.organization.OrganizationException
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.dravavex.domain.model.Site
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Orchestrates switching the selected site. It offers a single in-point that is able to switch
 * the selected site and trigger a cleanup of the stored data and the re-initialization needed
 * to switch from one site to the other.
 */
internal class SiteSyncViewModel(
    private val organizationRepository: OrganizationRepository,
    private val siteRepository: SiteViewModel,
    private val dravaVexWorkers: SyncWorkScheduler,
    private val dataClearer: AppInitializer,
    private val rfidReaderManager: ReaderConnectionManager,
    private val siteSyncRepository: SiteRepository,
    private val settingsRepository: SettingsRepository,
    private val stopService: () -> Unit,
    private val restartPeriodicDeviceInfoSync: () -> Unit,
    private val restartThemesSync: () -> Unit,
    private val tryReconnectSledReader: () -> Unit,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Guards against overlapping site switches: selectSite sets it through getAndSet, and only the
     * failure paths and resetSyncing set it back to false, so a completed switch leaves it true
     * until resetSyncing is called.
     */
    val syncing = AtomicBoolean(false)

    /**
     * Each event is exposed as read-only LiveData but fired internally by casting back to
     * SingleLiveEvent and calling setNullValue, so observers get a payload-free signal.
     */
    val periodicSyncEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val themesSyncEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val siteChangedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val clearErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val siteSyncErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val settingsErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Looks up the organization, then the location by organization id and site id, and stores it
     * as the current site. An OrganizationException becomes siteSyncErrorEvent with false
     * returned; any other exception propagates to runSiteSwitch and ends as clearErrorEvent.
     */
    private suspend fun applySite(site: Site): Boolean {
        try {
            val organization = organizationRepository.getOrganizations()
            val location = organizationRepository.fetchLocationByLocId(organization.organizationId, site.id)
            siteRepository.setCurrentSite(location)
            return true
        } catch (_: OrganizationException) {
            syncing.set(false)
            (siteSyncErrorEvent as SingleLiveEvent<Unit>).setNullValue()
        }
        return false
    }

    /**
     * The flag is computed before applying the change; restartSync only runs when both the site
     * and its settings were applied.
     */
    private suspend fun switchSite(previousSite: Site, newSite: Site) {
        val shouldRestartPeriodicSync = previousSite != newSite
        if (applySiteChange(newSite)) {
            restartSync(shouldRestartPeriodicSync)
        }
    }

    /**
     * True restarts the periodic device info sync and fires periodicSyncEvent; false resets all
     * scheduled sync workers and fires themesSyncEvent instead.
     */
    private fun restartSync(shouldRestartPeriodicSync: Boolean) {
        if (shouldRestartPeriodicSync) {
            restartPeriodicDeviceInfoSync()
            (periodicSyncEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            dravaVexWorkers.resetAllSyncs()
            (themesSyncEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * Any exception from the settings sync is logged, releases the syncing flag and fires
     * settingsErrorEvent, so callers only need the returned Boolean.
     */
    private suspend fun loadSettings(): Boolean {
        try {
            settingsRepository.sync()
            return true
        } catch (e: Exception) {
            Logger.d(e)
            syncing.set(false)
            (settingsErrorEvent as SingleLiveEvent<Unit>).setNullValue()
        }
        return false
    }

    /**
     * Runs on the injected dispatcher (Dispatchers.Default unless overridden). Stored data is
     * cleared by the initializer before the service stops and the new site is applied, and the
     * sled reader reconnect is attempted last.
     */
    private suspend fun runSiteSwitch(oldSite: Site, newSite: Site) {
        withContext(dispatcher) {
            try {
                // Equal sites skip clearing and switching entirely and only signal
                // themesSyncEvent.
                if (oldSite == newSite) {
                    // Nothing to do, we are on the same site
                    (themesSyncEvent as SingleLiveEvent<Unit>).setNullValue()
                    return@withContext
                }

                dataClearer.runInitialization()

                stopService()
                switchSite(oldSite, newSite)
                tryReconnectSledReader()
            } catch (e: Exception) {
                Logger.e(e, "Error while clearing the data of the store.")
                syncing.set(false)
                (clearErrorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    /**
     * Settings are fetched only after the site is stored, so a failed site lookup never triggers a
     * settings sync.
     */
    private suspend fun applySiteChange(site: Site): Boolean {
        // Apply the site before syncing its settings
        if (!applySite(site)) {
            return false
        }

        return loadSettings()
    }

    /**
     * Called when the selected site is changed on a device
     */
    private fun reconfigureForCountryChange(oldSite: Site, newSite: Site) {
        val oldCountryCode = oldSite.address?.countryCode
        val newCountryCode = newSite.address?.countryCode
        // Codes are nullable: two missing codes count as unchanged, while a missing code on one
        // side only counts as a country change.
        if (oldCountryCode != newCountryCode) {
            // Country changed: reset the paired reader
            rfidReaderManager.clearPairedReader()
            rfidReaderManager.stopReaderService()
        }
    }

    fun notifyThemesSynced() {
        (themesSyncEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun resetSyncing() {
        syncing.set(false)
    }

    /**
     * siteChangedEvent fires before the guard, so even a call rejected because a switch is running
     * still notifies observers.
     */
    fun selectSite(selectedSiteId: String) {
        (siteChangedEvent as SingleLiveEvent<Unit>).setNullValue()

        if (syncing.getAndSet(true)) {
            // Site sync already in progress
            return
        }

        // The coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                restartThemesSync()
                val newSite = siteSyncRepository.getSite(selectedSiteId)
                val previousSite = siteRepository.loadSelectedSite()

                // Reader reset happens before the same-site check in runSiteSwitch, based only on
                // the two addresses.
                reconfigureForCountryChange(previousSite, newSite)

                runSiteSwitch(previousSite, newSite)
            } catch (e: Exception) {
                Logger.d(e)
                syncing.set(false)
                (siteSyncErrorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    override fun onCleared() {
        // Stops the initializer when the ViewModel is destroyed, before the base cleanup runs.
        dataClearer.stop()
        super.onCleared()
    }
}
