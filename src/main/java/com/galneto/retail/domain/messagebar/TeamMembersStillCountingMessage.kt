package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

/**
 * amount is the number of team members that are still counting.
 */
class TeamMembersStillCountingMessage(amount: Int)
    : Message.Plural(Severity.INFO, R.plurals.count_general_warninglabel_team_members_still_counting, amount)
