package com.galneto.retail.domain.filters

import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings.IsIgnoreHardTagsEnabled
import com.galneto.retail.domain.settings.model.Settings.PrefixToIgnoreHardTagsWith

/**
 * Hard tags are tags which are built to be as hard to tamper with as possible.
 * This makes them impossible to encode, therefore they should be ignored by
 * the presentational layer so it does not slow down the presentation of other tags
 * and add garbage.
 *
 * This is a [Filter] implementation.
 */
class HardTagFilter(private val settingsRepository: SettingsRepository)
    : Filter {
    private val ignorePrefixes: HashSet<String> = hashSetOf()

    private val loadingState: LoadingState

    init {
        // Prefixes are read once here, so later changes to the prefix setting are not picked up.
        loadPrefixes()
        loadingState = LoadingState.Loaded
    }

    private fun loadPrefixes() {
        // The prefix set is filled even when disabled, so switching the setting on later takes
        // effect at once.
        if (settingsRepository.get(IsIgnoreHardTagsEnabled)) {
            ignorePrefixes += settingsRepository.get(PrefixToIgnoreHardTagsWith)
        } else {
            ignorePrefixes += PrefixToIgnoreHardTagsWith.defaultValue
        }
    }

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // Checked on every call, so disabling the setting lets all tags through.
        if (settingsRepository.get(IsIgnoreHardTagsEnabled)) {
            ignorePrefixes.firstOrNull {
                // Matching ignores case, so prefix "E2" also matches "e2…".
                candidateEpcHex.startsWith(prefix = it, ignoreCase = true)
            }?.let { return false }
        }
        return true
    }

    override val loadingStatus: LoadingState
        get() = loadingState

    override fun stop() {}
}
