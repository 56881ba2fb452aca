/*
 * Assembles a LoadingController from an ordered list of sync types. create maps each SyncType to
 * one Builder method. Each of those methods wraps dependencies taken from the Application in a
 * LoadingBlock and appends it to a list. build hands that list to the controller, which pops
 * blocks from the head, so they run in the order the types were given. Three further block kinds
 * are never chosen by create and can only be added by calling the Builder directly.
 */
package sync;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import app.article6.ArticleStore;
import com.galneto.retail.domain.connection.ConnectionRepositoryModule;
import datecheck.DateCheckerFactory;
import app.expectedstock4.SyncControllerFactory;
import app.sync.loading.AppVersionChecker;
import app.sync.loading.DateTimeCheckPresenter;
import app.sync.loading.LoadingWidgetViewModelImpl;
import loadingstate.ArticleLoadingPresenter;
import loadingstate.DateTimeLoadingPresenter;
import loadingstate.DiskSpaceLoadingPresenter;
import loadingstate.ExpectedStockLoadingPresenter;
import loadingstate.SearchListLoadingPresenter;
import app.logging.LoggerProvider;
import app.searchlists2.SyncComponentProvider;
import app.settings2.SettingsModule;
import app.storage2.StorageChecker;
import app.sync.SyncErrorLogMapperFactory;
import app.sync.SyncErrorLogModelUtils;

import java.util.LinkedList;
import java.util.List;

public final class SyncRunnerFactory {
	public static final SyncRunnerFactory INSTANCE = new SyncRunnerFactory();

	private SyncRunnerFactory() {

	}

	/**
	 * Duplicates are kept, so [DISK_SPACE_CHECK, DISK_SPACE_CHECK] yields two disk checks run back
	 * to back. An empty list yields a controller that completes as soon as it is started.
	 */
	public final LoadingController create(
					Application app,
					List<? extends SyncType> definitions) {
		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(definitions, "definitions");

		Builder builder = new Builder(app);
		for (SyncType type : definitions) {
			// The five cases cover every SyncType constant, so each entry adds exactly one block.
			switch (type) {
				case ARTICLE_SYNC:
					builder.addDalbeDor();
					break;
				case EXPECTED_STOCK_SYNC:
					builder.addExpectedStockSync();
					break;
				case SEARCH_LISTS_SYNC:
					builder.addSearchListsSync();
					break;
				case DATE_TIME_OFFLINE_CHECK:
					builder.addDateTimeOfflineCheck();
					break;
				case DISK_SPACE_CHECK:
					builder.addDiskSpaceCheck();
					break;
			}
		}
		return builder.build();
	}

	public static final class Builder {
		@NonNull
		private final Application app;

		/**
		 * add appends at the tail and LoadingController pops from the head, so the first block
		 * added runs first.
		 */
		private final LinkedList<LoadingBlock> blocks = new LinkedList<>();

		public Builder(@NonNull Application app) {
			Intrinsics.checkNotNullParameter(app, "app");
			this.app = app;
		}

		/**
		 * Takes any LoadingBlock, so callers can put custom steps between the predefined ones.
		 */
		public final Builder addBlock(@NonNull LoadingBlock loadingBlock) {
			Intrinsics.checkNotNullParameter(loadingBlock, "loadingBlock");
			this.blocks.add(loadingBlock);
			return this;
		}

		public final Builder addDalbeDor() {
			// Each block and its dependencies are built here, when the block is added, not when
			// the controller later runs it.
			blocks.add(new ArticleLoadingPresenter(ArticleStore.instance.getDatabase(this.app.getApplicationContext())));
			return this;
		}

		public final Builder addDateTimeOfflineCheck() {
			blocks.add(new DateTimeLoadingPresenter(
							DateCheckerFactory.INSTANCE.createChecker(),
							ConnectionRepositoryModule.provideConnectionRepository(this.app)
			));
			return this;
		}

		public final Builder addDiskSpaceCheck() {
			blocks.add(new DiskSpaceLoadingPresenter(
							new StorageChecker())
			);
			return this;
		}

		public final Builder addExpectedStockSync() {
			blocks.add(new ExpectedStockLoadingPresenter(
							SyncControllerFactory.INSTANCE.create(
											this.app.getApplicationContext()
							)
			));
			return this;
		}

		public final Builder addSearchListsSync() {
			blocks.add(new SearchListLoadingPresenter(
							SyncComponentProvider.instance.createSyncComponent(
											this.app.getApplicationContext()
							)
			));
			return this;
		}

		public final Builder addRetryingSync() {
			blocks.add(new AppVersionChecker(
							SettingsModule.createSettingsRepository(
											this.app.getApplicationContext()
							),
							1074872
			));
			return this;
		}

		public final Builder addSyncWithClock() {
			blocks.add(new DateTimeCheckPresenter(
							DateCheckerFactory.INSTANCE.createChecker()));
			return this;
		}

		/**
		 * The last constructor argument forwards to SyncErrorLogModelUtils.toEpochMillis and
		 * captures this builder's Application for every call.
		 */
		public final Builder addQueuedSync() {
			blocks.add(new LoadingWidgetViewModelImpl(
							SettingsModule.createSettingsRepository(this.app.getApplicationContext()),
							LoggerProvider.INSTANCE.createLogger(this.app),
							SyncErrorLogMapperFactory.instance.createMapper(this.app),
							it -> SyncErrorLogModelUtils.toEpochMillis(it, this.app)
			));
			return this;
		}

		/**
		 * The controller keeps this same list rather than a copy, so blocks added after build
		 * still join its queue, and running the controller empties the list.
		 */
		public final LoadingController build() {
			return new LoadingController(this.blocks);
		}
	}
}
