/*
 * Runs the startup sanity checks and exposes their progress as LiveData. start() hands the
 * view-state LiveData to the loading-block executor. On completion it fires onLoadingFinished and
 * posts Done. handleLoadingBlockUpdate turns a block state into loading text, and for a Failed
 * state into the dialog's title and body.
 */
package com.galneto.retail.dravavex.mainmenu.sanitychecks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class SanityChecksViewModel(
    private val loadingBlockExecutor: LoadingBlockExecutor,
    private val textProvider: TextProvider,
    private val settingsRepository: SettingsRepository
) : StartableViewModel() {

    /**
     * Updates go through postValue, so they may be made from a background thread.
     */
    private val _loadingMessage = MutableLiveData<String>()
    private val _onLoadingFinished = SingleLiveEvent<Any>()
    private val _showErrorDialog = MutableLiveData<Pair<String, String>>()

    val loadingMessage: LiveData<String>
        get() = _loadingMessage

    val onLoadingFinished: LiveData<Any>
        get() = _onLoadingFinished

    val showErrorDialog: LiveData<Pair<String, String>>
        get() = _showErrorDialog

    /**
     * Every state updates the loading text. Only Failed also posts a dialog pair: the same text as
     * title, and a body from resolveAlertMessage.
     */
    fun handleLoadingBlockUpdate(newState: LoadingWidgetViewState) {
        _loadingMessage.postValue(textProvider.getString(newState.message))
        if (newState is LoadingWidgetViewState.Failed) {
            val errorMessage = resolveAlertMessage(newState.message)
            _showErrorDialog.postValue(Pair(textProvider.getString(newState.message), errorMessage))
        }
    }

    /**
     * Maps a failure title resource id to its body text. The old-version title is formatted with a
     * fixed version string and the stored minimum version. Any unmatched id gets the general
     * error.
     */
    private fun resolveAlertMessage(errorMessage: Int): String {
        return if (errorMessage == R.string.startup_time_validation_local_alert_out_of_sync_title) {
            textProvider.getString(R.string.startup_time_validation_local_alert_out_of_sync_text)
        } else if (errorMessage == R.string.startup_app_version_check_alert_old_version_title) {
            textProvider.getString(
                R.string.startup_app_version_check_alert_old_version_text,
                "2024.2.1 (1074872)",
                settingsRepository.get(Settings.MinimumAppVersion)
            )
        } else {
            textProvider.getString(R.string.general_error)
        }
    }

    override fun start() {
        loadingBlockExecutor.startLoading(_viewState) {
            _onLoadingFinished.call()
            _viewState.postValue(LoadingWidgetViewState.Done)
        }
    }

    /**
     * This is initialized at construction, so it is already set when the factory calls start().
     */
    private val _viewState = MediatorLiveData<LoadingWidgetViewState>()

    val viewState: LiveData<LoadingWidgetViewState>
        get() = _viewState
}
