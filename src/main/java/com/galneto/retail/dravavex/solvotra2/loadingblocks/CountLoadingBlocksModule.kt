package com.galneto.retail.dravavex.solvotra2.loadingblocks

import android.app.Application
import app.loading6.SyncMessagesFactory
import com.galneto.retail.dravavex.widget.loading.LoadingBlock
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

/**
 * Loading blocks of the team-count load screen.
 */
object CountLoadingBlocksModule {

    /** Sends the queued team-count messages and shows how many are left, done when none are. */
    fun createTeamCountSyncLoadingBlock(app: Application): LoadingBlock =
        LoadingBlocksModule.SyncLoadingBlock(SyncMessagesFactory.instance.create(app))
}
