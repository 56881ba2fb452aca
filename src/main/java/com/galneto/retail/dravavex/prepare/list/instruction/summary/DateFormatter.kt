package com.galneto.retail.dravavex.prepare.list.instruction.summary

import java.util.Date

/** Formats [date] and returns a String object */
internal object DateFormatter : (Date) -> String {
    /**
     * Each call uses its own SimpleDateFormat, so no formatter instance is shared.
     */
    override fun invoke(date: Date): String = SummaryModule.provideDateFormatter().format(date)
}
