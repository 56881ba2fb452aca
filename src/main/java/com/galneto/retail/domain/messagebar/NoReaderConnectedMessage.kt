/*
 * Shows the localized no-reader-connected warning in the message bar.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class NoReaderConnectedMessage
    : Message.Localized(Severity.WARNING, R.string.menu_warninglabel_no_reader_connected)
