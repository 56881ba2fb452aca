package com.galneto.retail.domain.messagebar

/**
 * reader names the connected reader in the text.
 */
class ReaderConnectedMessage(reader: String)
    : Message.Localized(Severity.INFO, R.string.menu_warninglabel_reader_connected, reader)
