/*
 * Handles failures to identify a scanned tag while adding it to an outgoing shipment, by showing a
 * dialog specific to that case. It extends the shared identify-failure handler, adds two exception
 * classes and gives each its own title and text, and passes every other exception to the base
 * handling.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

import androidx.lifecycle.LiveData
import com.galneto.retail.domain.articlesessions.scanneditems.TranslateToEncodingGtinException
import com.galneto.retail.domain.articlesessions.scanneditems.UnknownArticleException
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.FailedToIdentifyTagDialogModel
import com.galneto.retail.dravavex.identify.IdentifyFailedResultHandler

class AddToShipmentIdentifyFailedResultHandler(dialogOutputEvent: LiveData<FailedToIdentifyTagDialogModel>) :
    IdentifyFailedResultHandler(dialogOutputEvent) {

    /**
     * Adds both classes to the collection the base class returns; this runs after the base
     * constructor has finished.
     */
    init {
        getExceptionTypes().add(UnknownArticleException::class)
        getExceptionTypes().add(TranslateToEncodingGtinException::class)
    }

    /**
     * Unknown articles get the shipment label-not-recognized dialog, and encoding failures get the
     * general identify dialog.
     */
    override fun handleException(exception: Exception) {
        when (exception) {
            is UnknownArticleException -> postDialog(
                R.string.shipments_scan_alert_label_not_recognized_title,
                R.string.shipments_scan_alert_label_not_recognized_text
            )
            is TranslateToEncodingGtinException -> postDialog(
                R.string.identify_alert_title,
                R.string.identify_alert_text_encoding_tag
            )
            else -> super.handleException(exception)
        }
    }
}
