package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

/**
 * reader names the connected reader in the text.
 */
class ReaderConnectedMessage(reader: String)
    : Message.Localized(Severity.INFO, R.string.menu_warninglabel_reader_connected, reader)
