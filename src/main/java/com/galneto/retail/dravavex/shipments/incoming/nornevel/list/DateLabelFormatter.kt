package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateLabelFormatter : (Date?) -> String {
    override operator fun invoke(date: Date?): String {
      // Yields e.g. "5 Mar" in the device locale. A null date gives an empty label.
      return date?.let { SimpleDateFormat("d MMM", Locale.getDefault()).format(it) } ?: ""
    }
}
