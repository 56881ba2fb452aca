package com.galneto.retail.domain.articlesessions.scanneditems.identify

import com.galneto.retail.domain.collect.IsEncodingGtinException
import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.domain.identify.session.LabelNotProgrammedException
import com.galneto.retail.domain.identify.session.NoLabelsException
import com.galneto.retail.domain.identify.session.TooManyLabelsException
import com.galneto.retail.domain.identify.session.TranslateToGtinException
import com.galneto.retail.domain.identify.session.UnknownIdentifyException
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/**
 * Turns each identify result into one Result on output, in arrival order: a label that was read
 * becomes an observation of its EPC URI, every other outcome a failure. Starts when built.
 */
class IdentifyResultInterpreter(
    private val output: SendChannel<Result<IdentifyObservation>>,
    private val identifyResults: ReceiveChannel<IdentifyResult>,
    private val settingsRepository: SettingsRepository,
    private val config: Config,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private val scope = CoroutineScope(dispatcher)

    /**
     * noGtinThrowsException: a label whose EPC has no GTIN fails instead of being observed.
     * encodingGtinThrowsException: a label of an encoding GTIN fails instead of being observed.
     */
    data class Config(
        val noGtinThrowsException: Boolean,
        val encodingGtinThrowsException: Boolean
    )

    init {
        scope.launch {
            for (result in identifyResults) {
                output.send(runCatching { interpret(result) })
            }
        }
    }

    fun stop() {
        scope.cancel()
        output.close()
    }

    private fun interpret(result: IdentifyResult): IdentifyObservation = when (result) {
        is IdentifyResult.Success -> interpretSuccess(result)
        IdentifyResult.NoLabels -> throw NoLabelsException()
        IdentifyResult.TooManyLabels -> throw TooManyLabelsException()
        IdentifyResult.FailedNotProgrammed -> throw LabelNotProgrammedException()
        IdentifyResult.FailedToTranslateToGtin -> throw TranslateToGtinException()
        IdentifyResult.FailedUnknownReason -> throw UnknownIdentifyException()
    }

    private fun interpretSuccess(result: IdentifyResult.Success): IdentifyObservation {
        val gtin = result.gtin
        if (gtin == null && config.noGtinThrowsException) {
            throw TranslateToGtinException("EPC '${result.hex}' cannot be translated into a GTIN")
        }
        // Read for each label, so a settings change applies from the next label on.
        if (gtin != null && config.encodingGtinThrowsException &&
            settingsRepository.get(Settings.ProgramEncodingGtins).contains(gtin)) {
            throw IsEncodingGtinException("GTIN '$gtin' is an encoding GTIN")
        }
        val epcUri = result.epcUri ?: throw UnknownIdentifyException()
        return IdentifyObservation(epcUri, result.timestamp ?: System.currentTimeMillis())
    }
}
