/*
 * Exposes the repository's label builders to blocking callers, making the suspending label job a
 * synchronous call.
 */
package app.print3

import com.galneto.retail.domain.print.model.PrintJobModel
import kotlinx.coroutines.runBlocking

class ZplService(
    private val zplRepository: ZplRepository,
) {
    fun getCaseLabel(
        shipmentId: String,
        resolution: Int,
    ): String = zplRepository.renderTemplate(shipmentId, resolution)

    fun buildPrintLabel(
        printJob: PrintJobModel,
        dpi: Int,
    ): String =
        runBlocking {
            zplRepository.createLabelJob(printJob, dpi)
        }
}
