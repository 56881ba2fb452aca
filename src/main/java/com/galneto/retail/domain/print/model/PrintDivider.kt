package com.galneto.retail.domain.print.model

/**
 * A label printed between tasks; a text divider prints its text (PrintTaskMappingKt.toTaskModel).
 */
sealed class PrintDivider {
    data class Text(val text: String) : PrintDivider()
}
