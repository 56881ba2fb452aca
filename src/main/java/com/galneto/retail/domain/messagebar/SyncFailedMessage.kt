package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R
import android.content.Context

/**
 * Tapping it runs onTapped, e.g. to open the synchronization screen.
 */
class SyncFailedMessage(onTapped: (Context) -> Unit)
    : Message.LocalizedWithChevron(Severity.CRITICAL, text = R.string.menu_warninglabel_sync_failed, onTapped = onTapped)
