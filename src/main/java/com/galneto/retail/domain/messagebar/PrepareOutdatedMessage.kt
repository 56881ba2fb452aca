package com.galneto.retail.domain.messagebar

import androidx.annotation.PluralsRes

/**
 * How old the offline prepare data is: amount in the unit that the plural text names (hours or
 * days).
 */
class PrepareOutdatedMessage(amount: Int, @PluralsRes text: Int)
    : Message.Plural(Severity.WARNING, text, amount)
