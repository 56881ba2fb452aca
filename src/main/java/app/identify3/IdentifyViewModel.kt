/*
 * Holds the identify screen's config and input in two mediator LiveData sources. Once release()
 * starts collecting, it combines their latest values into an IdentifyInputModel that drives the
 * view state. Each combined emission rebuilds IdentifyViewState. When the LantaTecByMasterData
 * setting is on, it also checks the input's GTIN against the filter to post or withdraw a
 * CriticalWarning on the message bus. One-shot confirm, retry and input events are exposed as
 * read-only LiveData backed by SingleLiveEvent and fired through the emit methods. The input and
 * moreInfoConfig getters throw until their source data has been set.
 */
package app.identify3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import app.filter.GtinFilter
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.message.CriticalWarning
import app.message.MessageBus
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import identify.IdentifyConfig
import identify.IdentifyInput
import identify.IdentifyInputModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class IdentifyViewModel(private val filter: GtinFilter,
                        private val messageBarRepository: MessageBus,
                        private val settingsRepository: SettingsRepository) : BaseViewModel() {

    val configLiveData = MediatorLiveData<IdentifyConfig>()
    val inputLiveData = MediatorLiveData<IdentifyInput>()
    val viewStateLiveData: LiveData<IdentifyViewState> = MediatorLiveData<IdentifyViewState>()
    val confirmEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val retryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val inputEvent: LiveData<IdentifyInput> = SingleLiveEvent<IdentifyInput>()

    /**
     * Throws IllegalStateException while inputLiveData has no value, so it may only be read after
     * an input has been set.
     */
    val input: IdentifyInput
        get() = inputLiveData.value
                ?: throw IllegalStateException("Input not set yet!")

    /**
     * Takes the first ArticleInfoWidget among the config's sub-widgets; a missing config, a null
     * sub-widget list, no such widget or a null moreInfoConfig all end in the same
     * IllegalStateException.
     */
    val moreInfoConfig: IdentifyConfig
        get() = (configLiveData.value
                ?: throw IllegalStateException("More info tapped but config for it is not set?!"))
                .subWidgets
                ?.filterIsInstance<ArticleInfoWidget>()
                ?.firstOrNull()
                ?.moreInfoConfig
                ?: throw IllegalStateException("More info tapped but config for it is not set?!")

    override fun release() {
        // The collector runs in viewModelScope, so it stops when the view model is cleared; each
        // call of release() launches its own collector.
        viewModelScope.launch {
            // combine emits nothing until both inputLiveData and configLiveData hold a value, then
            // re-emits with the latest pair whenever either changes, which is why input can be
            // read safely inside collect.
            combine(
                    inputLiveData.asFlow(),
                    configLiveData.asFlow()) { input, config ->
                IdentifyInputModel(config, input)
            }
                    .collect {
                        updateViewState(it)
                        // The setting is read again on every emission, so a change only takes
                        // effect at the next input or config update.
                        val lantaTecByMasterData = settingsRepository.getSettingValue(Settings.LantaTecByMasterData)
                        if (lantaTecByMasterData) {
                            showMessageBarIfNeeded()
                        }
                    }
        }
    }

    private suspend fun showMessageBarIfNeeded() {
        // A GTIN rejected by the filter posts a CriticalWarning, and an accepted one removes any
        // CriticalWarning registered earlier, so the bar follows the current input.
        if (!filter(input.gtin)) {
            messageBarRepository.post(CriticalWarning())
        } else {
            messageBarRepository.unregister(CriticalWarning::class.java)
        }
    }

    /**
     * The technical-details flag needs both an EPC on the input and the config switch, and the
     * message bar flag is true only when the config whitelists at least one message.
     */
    private fun updateViewState(identifyInput: IdentifyInputModel) {
        val state = IdentifyViewState(
                identifyInput.config.title,
                identifyInput.config.showLocationBar,
                identifyInput.config.whitelistedMessageBarMessages.isNotEmpty(),
                identifyInput.input.hasEpc() && identifyInput.config.showTechnicalDetailsButton,
                identifyInput.config.showSearchButton,
        )
        (viewStateLiveData as MediatorLiveData<IdentifyViewState>).value = state
    }

    /**
     * Does nothing while no input has been set.
     */
    fun emitInput() {
        inputLiveData.value?.let { (inputEvent as SingleLiveEvent<IdentifyInput>).value = it }
    }

    fun emitConfirm() {
        (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun emitRetry() {
        (retryEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
