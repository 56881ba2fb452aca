/*
 * Warning-level message whose single argument is the count of messages still left.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class CountDataSyncProgressMessage(messagesLeft : Int)
    : Message.Localized(Severity.WARNING, R.string.count_check_warninglabel_synchronizing_progress, messagesLeft)
