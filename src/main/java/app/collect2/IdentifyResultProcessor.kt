/*
 * Consumes scan results from a channel on its own coroutine scope, turns each one into a Result of
 * IdentifyObservation and sends it to the output channel in arrival order. Successful scans go
 * through GTIN checks: a missing GTIN, or one listed in the encoding-GTIN setting, either fails or
 * is still converted, depending on the Config flags. Conversion translates the scan's hex through
 * the TDT module into an EPC URI. Every other scan kind becomes a failure carrying a domain
 * exception. Consumption starts in the constructor, and close() ends it.
 */
package app.collect2

import app.collect.model.EpcUri
import app.identify2.ScanResult2
import app.settings2.SettingsRepository
import app.tdt.TdtModule
import app.tdt.TdtModuleProvider
import com.galneto.retail.domain.collect.IsEncodingGtinException
import com.galneto.retail.domain.identify.session.LabelNotProgrammedException
import com.galneto.retail.domain.identify.session.NoLabelsException
import com.galneto.retail.domain.identify.session.TooManyLabelsException
import com.galneto.retail.domain.identify.session.TranslateToGtinException
import com.galneto.retail.domain.identify.session.UnknownIdentifyException
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

class IdentifyResultProcessor(
    private val output: SendChannel<Result<IdentifyObservation>>,
    private val identifyResults: ReceiveChannel<ScanResult2>,
    private val settingsRepository: SettingsRepository,
    private val config: Config,
    private val tdt: TdtModule = TdtModuleProvider.getInstance().module,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Owned by this instance; cancelling it in close() stops the processing loop. It is declared
     * before init, so it exists when startObserving runs.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * Each flag chooses, for its case, between failing the scan and still emitting an observation.
     */
    data class Config(
        val noGtinThrowsException: Boolean,
        val encodingGtinThrowsException: Boolean
    )

    init {
        startObserving()
    }

    fun close() {
        // Cancelling first stops the loop before the output is closed, so no send is attempted on
        // a closed channel.
        scope.cancel()
        output.close()
    }

    private fun startObserving() {
        scope.launch {
            output as Channel<Result<IdentifyObservation>>
            // Ends when identifyResults is closed or the scope is cancelled.
            for (scan in identifyResults) {
                // Exceptions thrown while handling a scan become failure results, so one bad scan
                // does not end the loop.
                val result = runCatching {
                    when (scan) {
                        is ScanResult2.Pending ->
                            error("This is not an error case and should be handled as Success")
                        is ScanResult2.Success -> {
                            resolveGtinOf(scan)
                        }
                        is ScanResult2.Cancelled -> throw NoLabelsException()
                        is ScanResult2.Failure -> throw TooManyLabelsException()
                        is ScanResult2.Idle -> throw LabelNotProgrammedException()
                        is ScanResult2.Timeout -> throw UnknownIdentifyException()
                    }
                }
                // Suspends when the output has no room, so the loop pauses until the receiver
                // catches up.
                output.send(result)
            }
        }
    }

    private fun resolveGtinOf(scan: ScanResult2.Success) =
        when (val gtin = scan.gtin) {
            // A success without a GTIN fails only when noGtinThrowsException is set; otherwise it
            // is still converted from its hex.
            null -> rejectEpcUri(scan)

            else -> when {
                // The setting is read for every scan, so a change applies from the next scan on.
                getEncodingGtins().contains(gtin) -> rejectEncodingGtin(scan)

                else -> toResult(scan)
            }
        }

    private fun rejectEncodingGtin(scan: ScanResult2.Success) =
        when {
            config.encodingGtinThrowsException -> {
                throw IsEncodingGtinException("GTIN '${scan.gtin}' is an encoding GTIN")
            }

            else -> {
                toResult(scan)
            }
        }

    private fun getEncodingGtins() =
        settingsRepository.getSettingValue(Settings.ProgramEncodingGtins)

    private fun rejectEpcUri(scan: ScanResult2.Success) =
        when {
            config.noGtinThrowsException -> {
                throw TranslateToGtinException("EPC URI '${scan.hex}' cannot be translated into a GTIN")
            }

            else -> {
                toResult(scan)
            }
        }

    private fun toResult(
        scan: ScanResult2.Success
    ): IdentifyObservation {
        // A hex value the TDT module cannot translate yields null and becomes an
        // UnknownIdentifyException failure.
        val epcUri = tdt.hexToEpcUri(scan.hex) ?: throw UnknownIdentifyException()
        // The EPC URI is validated here so that an invalid value ends up
        // as a failed result instead of escaping the processing loop.
        return IdentifyObservation(
            value = EpcUri.checkValue(epcUri),
            time = scan.timestamp ?: System.currentTimeMillis()
        )
    }

}
