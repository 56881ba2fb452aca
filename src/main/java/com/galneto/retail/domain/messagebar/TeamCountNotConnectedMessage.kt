/*
 * Shows the localized team-count-not-connected warning in the message bar.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class TeamCountNotConnectedMessage
    : Message.Localized(Severity.WARNING, R.string.count_general_warninglabel_team_count_not_connected)
