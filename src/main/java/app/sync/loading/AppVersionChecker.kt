/*
 * Checks at startup that this build meets the minimum app version stored in settings, reporting
 * loading and then done or failed through one LiveData.
 */
package app.sync.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources.ResourceIds2
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState

internal class AppVersionChecker(
  private val settingsRepository: SettingsRepository,
  private val currentVersionCode: Int = 1074872
) : LoadingBlock {
  // Extracts the version code from a value such as "x.y.z (1234)"
  private val versionPattern = Regex("^.+\\((\\d+)\\)$")
  private val state = MediatorLiveData<LoadingWidgetViewState>()

  override fun getSource(): LiveData<LoadingWidgetViewState> = state

  override fun stop() = Unit

  override fun start() {
    // Both posts happen within one synchronous call, so an observer may see only the final state.
    showLoading()
    val settingAppVersion: String = settingsRepository.getSettingValue(Settings.MinimumAppVersion)
    // Takes the digits inside the trailing parentheses. With currentVersionCode 1000, "1.0 (900)"
    // passes and "1.0 (1200)" fails, while a non-empty value that lacks the pattern gives
    // Int.MAX_VALUE and fails.
    val version = versionPattern.find(settingAppVersion)?.groupValues?.get(1)?.toInt() ?: Int.MAX_VALUE

    // An empty setting passes without any comparison.
    if (settingAppVersion.isEmpty() || version <= currentVersionCode) {
      showContent()
    } else {
      showError()
    }
  }

  private fun showContent() {
    state.postValue(LoadingWidgetViewState.Done.INSTANCE)
  }

  private fun showError() {
    state.postValue(LoadingWidgetViewState.Failed(ResourceIds2.resourceId_2131888037))
  }

  private fun showLoading() {
    state.postValue(LoadingWidgetViewState.Indeterminate(ResourceIds2.resourceId_2131888038))
  }
}
