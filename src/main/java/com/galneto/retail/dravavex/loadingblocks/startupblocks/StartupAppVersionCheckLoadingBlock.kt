/*
 * Blocks startup when the app is older than a required version. startLoading reads the required
 * version string from settings, pulls its build number out and posts Failed when that number
 * exceeds currentBuildNumber, otherwise Done, all synchronously on the calling thread.
 */
package com.galneto.retail.dravavex.loadingblocks.startupblocks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlock
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class StartupAppVersionCheckLoadingBlock(
    private val settingsRepository: SettingsRepository,
    private val currentBuildNumber: Int = 1064318
) : LoadingBlock {
    // Extracts the build number from a version string like "1.2.3 (1234)"
    private val versionRegex = Regex("^.+\\((\\d+)\\)$")
    private val viewStateData = MediatorLiveData<LoadingWidgetViewState>()

    override fun startLoading() {
        // postValue hands values to the main thread later, so observers may only see the Done or
        // Failed posted right after this.
        postLoading()

        val expectedVersion = settingsRepository.get(Settings.MinimumAppVersion)
        // A string that does not match, such as "1.2.3" with no parenthesised number, yields
        // Int.MAX_VALUE, so a non-empty unparseable requirement always fails.
        val expectedVersionCode: Int = versionRegex.find(expectedVersion)?.groupValues?.get(1)?.toInt() ?: Int.MAX_VALUE

        // An empty setting passes; "1.0 (1064319)" fails against the default build, while "1.0
        // (1064318)" passes because only a strictly greater code fails.
        if (expectedVersion.isNotEmpty() && expectedVersionCode > currentBuildNumber) {
            postFailed()
        } else {
            postDone()
        }
    }

    override val viewState: LiveData<LoadingWidgetViewState>
        get() = viewStateData

    override fun stopLoading() {
        // Nothing to do in this simple loader
    }

    private fun postDone() {
        viewStateData.postValue(LoadingWidgetViewState.Done)
    }

    private fun postFailed() {
        viewStateData.postValue(LoadingWidgetViewState.Failed(R.string.startup_app_version_check_alert_old_version_title))
    }

    private fun postLoading() {
        viewStateData.postValue(LoadingWidgetViewState.Indeterminate(R.string.startup_app_version_check_message))
    }
}
