/*
 * Warning with no argument, kept hidden while a TeamCountNotConnectedMessage is posted.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class ExpectedStockOutdatedMessage : Message.Localized(Severity.WARNING, R.string.count_general_warninglabel_expected_stock_outdated, subordinateTo = listOf(TeamCountNotConnectedMessage::class.java))
