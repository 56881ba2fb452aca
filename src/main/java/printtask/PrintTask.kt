package printtask

import com.galneto.retail.domain.print.model.PrintTaskModel

/**
 * A row of the print queue: a print task joined with the article of its identifier. Name, size
 * and image are null when no article has that GTIN.
 */
data class PrintTask(
    val taskId: Long,
    val identifier: String,
    val locationId: String,
    val name: String?,
    val sizeDescription: String?,
    val imageUrl: String?,
    val completedQuantity: Int,
    val pendingQuantity: Int,
    val terminatedQuantity: Int,
    val status: PrintTaskModel.PrintStatus
)
