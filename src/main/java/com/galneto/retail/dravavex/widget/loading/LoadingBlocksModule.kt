/*
 * A Builder collects loading blocks in call order, and build() copies them into a
 * LoadingBlockExecutor, which runs them one after another. The presenter-based checks are wrapped
 * in SyncLoadingBlock, which adapts a sync.LoadingBlock: its source is mapped to the widget's view
 * state, and start and stop are forwarded.
 */
package com.galneto.retail.dravavex.widget.loading

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.article6.ArticleStore
import app.storage2.StorageChecker
import com.galneto.retail.domain.connection.ConnectionRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.loadingblocks.startupblocks.StartupAppVersionCheckLoadingBlock
import com.galneto.retail.dravavex.loadingblocks.startupblocks.StartupDateTimeCheckLoadingBlock
import datecheck.DateCheckerFactory
import loadingstate.ArticleLoadingPresenter
import loadingstate.DateTimeLoadingPresenter
import loadingstate.DiskSpaceLoadingPresenter

/**
 * Builds the loading blocks a loading screen runs, in the order they are added.
 */
object LoadingBlocksModule {

    class Builder(val application: Application) {
        /**
         * Copied in build(), so blocks added afterwards do not reach an executor that is already
         * built.
         */
        private val loadingBlocks = mutableListOf<LoadingBlock>()

        fun startupDateTimeCheckLoadingBlock() =
            addLoadingBlock(StartupDateTimeCheckLoadingBlock(DateCheckerFactory.INSTANCE.createChecker()))

        fun startupAppVersionCheckLoadingBlock() =
            addLoadingBlock(StartupAppVersionCheckLoadingBlock(SettingsRepositoryModule.provideRepository(application), currentBuildNumber()))

        fun dateTimeCheckLoadingBlock() =
            addLoadingBlock(SyncLoadingBlock(DateTimeLoadingPresenter(DateCheckerFactory.INSTANCE.createChecker(), ConnectionRepositoryModule.provideConnectionRepository(application))))

        fun diskSpaceCheckLoadingBlock() =
            addLoadingBlock(SyncLoadingBlock(DiskSpaceLoadingPresenter(StorageChecker())))

        fun dalbeDorLoadingBlock() =
            addLoadingBlock(SyncLoadingBlock(ArticleLoadingPresenter(ArticleStore.getDatabase(application))))

        /**
         * Returns the builder so calls chain; for example,
         * Builder(app).diskSpaceCheckLoadingBlock().dalbeDorLoadingBlock().build() runs the disk
         * check first.
         */
        fun addLoadingBlock(loadingBlock: LoadingBlock): Builder {
            loadingBlocks.add(loadingBlock)
            return this
        }

        fun build() = LoadingBlockExecutor(loadingBlocks.toList())

        /**
         * Read from this app's installed package; versionCode is deprecated on newer Android
         * versions, hence the suppression.
         */
        @Suppress("DEPRECATION")
        private fun currentBuildNumber(): Int =
            application.packageManager.getPackageInfo(application.packageName, 0).versionCode
    }

    /**
     * A block of the synchronisation loading screen, run as a loading-widget block.
     */
    internal class SyncLoadingBlock(private val block: sync.LoadingBlock) : LoadingBlock {
        /**
         * The mapping runs only while something observes viewState, which the executor does from
         * addSource until removeSource.
         */
        override val viewState: LiveData<LoadingWidgetViewState> = block.source.map { it.toViewState() }

        override fun startLoading() = block.start()

        override fun stopLoading() = block.stop()
    }
}
