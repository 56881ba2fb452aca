package app.loading6;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.database.AppDatabases;

public final class SyncMessagesFactory {
    public static final SyncMessagesFactory instance = new SyncMessagesFactory();

    private SyncMessagesFactory() {
    }

    public final LoadingWidgetPresenter create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds the presenter from the queued-message count and a callback that
        // enqueues a messages sync.
        return new LoadingWidgetPresenter(((AppDatabases) AppDatabases.Companion.getInstance(context)).getQueuedMessagesDatabase().queuedMessageDao().observeCount(), new TriggerSync(context));
    }
}
