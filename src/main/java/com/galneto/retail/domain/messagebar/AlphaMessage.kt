/*
 * Info message showing the alpha version, hidden while reader, offline or sync messages are
 * posted.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class AlphaMessage(version: String)
    : Message.Localized(Severity.INFO, R.string.menu_warninglabel_alpha_version, version, listOf(ReaderConnectedMessage::class.java, OfflineMessage::class.java, SyncInProgressMessage::class.java, SyncFailedMessage::class.java))
