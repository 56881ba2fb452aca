/*
 * Builds the message bar managers from shared module singletons. Each provider pulls the live
 * sources it needs from TeamCountSessionModule or TeamCountModule, plus a message bar repository
 * from MessageBarRepositoryModule. Every call returns a new manager and calls
 * createMessageBarRepository again for it.
 */
package com.galneto.retail.dravavex.solvotra2.messagebar

import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule

object MessageManagerModule {

    fun provideCountDataSyncProgressMessageManager(): CountDataSyncProgressMessageManager {
        return CountDataSyncProgressMessageManager(
            TeamCountSessionModule.getInstance().liveQueuedMessagesCount,
            TeamCountModule.getInstance().connectionStatus,
            MessageBarRepositoryModule.getInstance().createMessageBarRepository()
        )
    }

    fun provideTeamCountNotConnectedMessageManager(): TeamCountNotConnectedMessageManager {
        return TeamCountNotConnectedMessageManager(
            TeamCountModule.getInstance().connectionStatus,
            MessageBarRepositoryModule.getInstance().createMessageBarRepository()
        )
    }

    fun provideTeamMembersStillCountingMessageManager(): TeamMembersStillCountingMessageManager {
        return TeamMembersStillCountingMessageManager(
            TeamCountSessionModule.getInstance().teamInfo,
            MessageBarRepositoryModule.getInstance().createMessageBarRepository()
        )
    }
}
