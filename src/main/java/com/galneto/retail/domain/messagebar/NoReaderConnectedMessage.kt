package com.galneto.retail.domain.messagebar

class NoReaderConnectedMessage
    : Message.Localized(Severity.WARNING, R.string.menu_warninglabel_no_reader_connected)
