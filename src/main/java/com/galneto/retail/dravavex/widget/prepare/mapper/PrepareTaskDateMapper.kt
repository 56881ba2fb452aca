/*
 * Builds the status text for a task from its start and end dates compared with a current date
 * fixed at construction. The shown date is formatted by the injected DateFormat, and the sentence
 * comes from the text provider.
 */
package com.galneto.retail.dravavex.widget.prepare.mapper

import androidx.annotation.VisibleForTesting
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.dravavex.R
import java.text.DateFormat
import java.util.Date

class PrepareTaskDateMapper(
    private val currentDate: Date,
    private val dateTimeFormatter: DateFormat,
    private val textProvider: TextProvider) {

    /**
     * Both dates are formatted before branching, though each branch uses only one of them: before
     * starts shows the start time, and later cases show the end time.
     */
    fun getDateDescription(starts: Date, ends: Date): String {
        val startDateTime = getFormattedDateTime(starts)
        val endDateTime = getFormattedDateTime(ends)

        // The start bound is inclusive and the end bound is exclusive: a current date equal to ends
        // falls to the ended text.
        return when {
            currentDate.before(starts) -> textProvider.getString(R.string.prepare_lobby_item_upcoming, startDateTime)
            !currentDate.before(starts) && currentDate.before(ends) -> textProvider.getString(R.string.prepare_lobby_item_ending, endDateTime)
            else -> textProvider.getString(R.string.prepare_lobby_item_ended, endDateTime)
        }
    }

    @VisibleForTesting
    internal fun getFormattedDateTime(date: Date): String {
        return dateTimeFormatter.format(date)
    }
}
