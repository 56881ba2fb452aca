/*
 * Data-binding adapter that sets a print queue row's title from its job.
 */
package com.galneto.retail.dravavex.printqueue

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.domain.print.PrintJob
import com.galneto.retail.dravavex.R

object PrintQueueItemBindingAdapter {

    @BindingAdapter("itemTitle")
    @JvmStatic
    fun itemTitle(view: TextView, printJob: PrintJob) {
        val article = printJob.article

        // Jobs with an article show its name, color, size and GTIN; jobs without one show a
        // prepared label with the job serial.
        view.text = if (article != null) {
            with(article) {
                view.resources.getString(R.string.print_queue_item_text, name, color, sizeDescription, gtin)
            }
        } else {
            view.resources.getString(R.string.print_ssw_print_queue_prepared_label, printJob.serial.toString())
        }
    }

}
