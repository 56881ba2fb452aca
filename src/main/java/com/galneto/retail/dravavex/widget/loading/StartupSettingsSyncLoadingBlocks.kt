package com.galneto.retail.dravavex.widget.loading

import app.sync.work.SyncWorkSchedulerFactory
import com.galneto.retail.domain.sync.SyncRepositoryModule
import com.galneto.retail.dravavex.loadingblocks.startupblocks.StartupSettingsSyncLoadingBlock

/**
 * The startup settings-sync block of [LoadingBlocksModule.Builder]. It restarts a sync through the
 * work scheduler, so it sits apart from the builder and comes into the build with the scheduler.
 */
fun LoadingBlocksModule.Builder.startupSettingsSyncLoadingBlock() =
    addLoadingBlock(StartupSettingsSyncLoadingBlock(SyncRepositoryModule.provideSyncRepository(application, SyncWorkSchedulerFactory.create(application)::restartSyncByTag)))
