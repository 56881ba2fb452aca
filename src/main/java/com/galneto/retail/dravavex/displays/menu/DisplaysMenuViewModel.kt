/*
 * Decides which tiles the displays menu shows and where each tap leads. Four feature flags are
 * read from settings once, at construction, and give each tile's visibility and the number of
 * visible tiles. The add and remove taps look up child sites of certain subtypes in a coroutine.
 * With zero or one child, the resolved site id is posted on the matching load event. With more
 * than one child, the select-sub-location event fires so the user can choose. The Garda Vio and
 * Discover taps fire their events directly. The host observes these events through the contract
 * that the module wires up.
 */
package com.galneto.retail.dravavex.displays.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.displays.add.selectsublocation.SelectSublocationFragment
import com.galneto.retail.dravavex.displays.remove.selectsublocation.SelectSubLocationFragment

import kotlinx.coroutines.launch

class DisplaysMenuViewModel(
    settingsRepository: SettingsRepository,
    private val siteRepository: SiteRepository
) : ViewModel() {

    private val addDisplaySelectSubLocationEvent = SingleLiveEvent<Unit>()
    private val addDisplayLoadEvent = SingleLiveEvent<String>()
    private val removeDisplaySelectSubLocationEvent = SingleLiveEvent<Unit>()
    private val removeDisplayLoadEvent = SingleLiveEvent<String>()
    private val gardaVioEvent = SingleLiveEvent<Unit>()
    private val discoverTappedEvent = SingleLiveEvent<Unit>()
    /**
     * The flags are read only here, so a later settings change does not alter visibility until a
     * new view model is created.
     */
    private val addToDisplayVisible = settingsRepository.get(Settings.IsAddToDisplayEnabled)
    private val removeFromDisplayVisible = settingsRepository.get(Settings.IsRemoveFromDisplayEnabled)
    private val gardaVioVisible = settingsRepository.get(Settings.IsGardaVioEnabled)
    private val discoverVisible = settingsRepository.get(Settings.IsDiscoverEnabled)

    /**
     * Counts the enabled flags. For example, with only Garda Vio and Discover enabled, the count
     * is 2.
     */
    private val tileCount = listOf(
        gardaVioVisible,
        addToDisplayVisible,
        removeFromDisplayVisible,
        discoverVisible,
    ).count { it }

    val navigateAddDisplaySelectSubLocationEvent: SingleLiveEvent<Unit>
        get() = addDisplaySelectSubLocationEvent

    val navigateAddDisplayLoadEvent: SingleLiveEvent<String>
        get() = addDisplayLoadEvent

    val navigateRemoveDisplaySelectSubLocationEvent: SingleLiveEvent<Unit>
        get() = removeDisplaySelectSubLocationEvent

    val navigateRemoveDisplayLoadEvent: SingleLiveEvent<String>
        get() = removeDisplayLoadEvent

    val navigateGardaVioEvent: SingleLiveEvent<Unit>
        get() = gardaVioEvent

    val navigateDiscoverTappedEvent: LiveData<Unit>
        get() = discoverTappedEvent

    val visibleTileCount: Int
        get() = tileCount

    val isAddToDisplayVisible: Boolean
        get() = addToDisplayVisible

    val isRemoveFromDisplayVisible: Boolean
        get() = removeFromDisplayVisible

    val isGardaVioVisible: Boolean
        get() = gardaVioVisible

    val isDiscoverVisible: Boolean
        get() = discoverVisible

    /**
     * Runs in viewModelScope, so if the view model is cleared before the lookups finish, the
     * callback never runs. The current site is fetched first and used as the fallback id.
     */
    private fun resolveSiteId(subtypes: List<String>, callback: (siteId: String?) -> Unit) {
        viewModelScope.launch {
            val currentSiteId = siteRepository.getCurrentSite().id
            val childrenId = siteRepository.getChildrenOfSubtype(subtypes)
            // Example: with 0 children the callback gets the current site id, with 1 child it gets
            // that child's id, and with 2 or more it gets null.
            if (childrenId.size > 1) {
                callback.invoke(null)
            } else {
                callback.invoke(childrenId.firstOrNull()?.id ?: currentSiteId)
            }
        }
    }

    fun onAddToDisplayTapped() {
        // Add and remove each pass the subtype list of their own select fragment, so the two flows
        // can filter children differently.
        resolveSiteId(SelectSublocationFragment.subLocationTypes) { siteId ->
            if (siteId != null) {
                // postValue is used because this runs inside the coroutine; the value reaches
                // observers on the main thread.
                addDisplayLoadEvent.postValue(siteId)
            } else {
                // A null site id means several candidate sub-locations exist, so navigation goes
                // to a picker instead of loading directly.
                addDisplaySelectSubLocationEvent.call()
            }
        }
    }

    fun onRemoveFromDisplayTapped() {
        resolveSiteId(SelectSubLocationFragment.subLocationTypes) { siteId ->
            if (siteId != null) {
                // Mirrors the add flow: a single resolved site loads the remove screen directly.
                removeDisplayLoadEvent.postValue(siteId)
            } else {
                removeDisplaySelectSubLocationEvent.call()
            }
        }
    }

    /**
     * Needs no site lookup, so the event fires at once on the calling thread.
     */
    fun onGardaVioTapped() {
        gardaVioEvent.call()
    }

    fun onDiscoverTapped() {
        discoverTappedEvent.call()
    }
}
