/*
 * Turns an identify screen's config and input into a view state and relays its button taps. Once
 * start() runs, it collects both LiveData sources as flows and posts a new IdentifyViewState built
 * from the latest pair. Tap handlers pass events through SingleLiveEvent fields, and the search
 * event carries the current input.
 */
package com.galneto.retail.dravavex.identify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepository
import identify.IdentifyConfig
import identify.IdentifyInput
import identify.IdentifyInputModel
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class IdentifyViewModel(val settingsRepository: SettingsRepository) : StartableViewModel() {

    val config: MediatorLiveData<IdentifyConfig> = MediatorLiveData()
    val input: MediatorLiveData<IdentifyInput> = MediatorLiveData()

    val viewState: LiveData<IdentifyViewState> = MediatorLiveData()

    val onShowBarcodeButtonTappedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val onTechnicalDetailsButtonTappedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val onSearchButtonTappedEvent: LiveData<IdentifyInput> = SingleLiveEvent<IdentifyInput>()

    /**
     * Throws IllegalStateException until input holds a value, so callers must run after input is
     * set.
     */
    fun requireInput() = input.value ?: error("Input not set yet!")

    /**
     * The technical details button needs both the config flag and an EPC on the input, and the
     * message bar shows only when the whitelist has entries.
     */
    private fun updateViewState(inputModel: IdentifyInputModel) {
        val value = IdentifyViewState(
            title = inputModel.config.title,
            showLocationBar = inputModel.config.showLocationBar,
            showMessageBar = inputModel.config.whitelistedMessageBarMessages.isNotEmpty(),
            showTechnicalDetailsButton = inputModel.input.hasEpc() && inputModel.config.showTechnicalDetailsButton,
            showSearchButton = inputModel.config.showSearchButton
        )
        (viewState as MediatorLiveData<IdentifyViewState>).postValue(value)
    }

    /**
     * Takes the first ArticleInfoWidget among the sub-widgets; if none is present, first() throws
     * NoSuchElementException instead.
     */
    fun getMoreInformationConfig() = config.value?.subWidgets
        ?.filterIsInstance<ArticleInfoWidget>()
        ?.first()
        ?.moreInfoConfig
        ?: error("More info tapped but config for it is not set?!")

    fun onShow2DBarcodeButtonTapped() = (onShowBarcodeButtonTappedEvent as SingleLiveEvent<Unit>).call()

    fun onTechnicalDetailsButtonTapped() = (onTechnicalDetailsButtonTappedEvent as SingleLiveEvent<Unit>).call()

    fun onSearchButtonTapped() {
        // Does nothing while input is unset.
        input.value?.let { input -> (onSearchButtonTappedEvent as SingleLiveEvent<IdentifyInput>).postValue(input) }
    }

    // Rebuilds the view state whenever either the input or the config changes
    override fun start() {
        // combine emits nothing until both input and config have produced a value, and collection
        // ends when viewModelScope is cancelled.
        viewModelScope.launch {
            combine(
                input.asFlow(),
                config.asFlow(),
            )
            { input, config -> IdentifyInputModel(config, input) }.collect(::updateViewState)
        }
    }
}
