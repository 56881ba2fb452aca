/*
 * Turns failures from identifying scanned tags while adding to a display into alert dialogs, each
 * a title and text resource pair passed to postDialog. The constructor adds three more exception
 * classes to the base handler's list from getExceptionTypes. handleException then picks a dialog
 * by exception type and hands any other exception back to IdentifyFailedResultHandler.
 */
package com.galneto.retail.dravavex.displays.add.scan

import androidx.lifecycle.LiveData
import com.galneto.retail.domain.articlesessions.scanneditems.RemoveItemException
import com.galneto.retail.domain.articlesessions.scanneditems.TranslateToEncodingGtinException
import com.galneto.retail.domain.articlesessions.scanneditems.UnknownArticleException
import com.galneto.retail.domain.identify.session.TranslateToGtinException
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.FailedToIdentifyTagDialogModel
import com.galneto.retail.dravavex.identify.IdentifyFailedResultHandler

internal class AddToDisplayIdentifyFailedResultHandler(dialogOutputEvent: LiveData<FailedToIdentifyTagDialogModel>):
  IdentifyFailedResultHandler(dialogOutputEvent) {

  /**
   * Runs during construction, so the three classes are in the list before any handleException
   * call.
   */
  init {
    getExceptionTypes().add(UnknownArticleException::class)
    getExceptionTypes().add(RemoveItemException::class)
    getExceptionTypes().add(TranslateToEncodingGtinException::class)
  }

  override fun handleException(exception: Exception) {
    // UnknownArticleException and TranslateToGtinException share the unknown-article dialog, and
    // the encoding failure reuses the generic identify title.
    when (exception) {
      is RemoveItemException -> postDialog(
        R.string.display_add_display_scan_alert_can_not_remove_article_title,
        R.string.display_add_display_scan_alert_can_not_remove_article_text
      )
      is UnknownArticleException,
      is TranslateToGtinException -> postDialog(
        R.string.display_add_display_scan_alert_unknown_article_title,
        R.string.display_add_display_scan_alert_unknown_article_text
      )
      is TranslateToEncodingGtinException -> postDialog(
        R.string.identify_alert_title,
        R.string.identify_alert_text_encoding_tag
      )
      else -> super.handleException(exception)
    }
  }
}
