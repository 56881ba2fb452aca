/*
 * Builds a DatabaseHealth whose files come from the given context's database directory and are
 * opened by DatabaseOpener; instance is the shared factory.
 */
package app.database2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class DatabaseHealthFactory {
    public static final DatabaseHealthFactory instance = new DatabaseHealthFactory();

    private DatabaseHealthFactory() {
    }

    public final DatabaseHealth create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DatabaseHealth(new ContextFileResolver(context), DatabaseOpener.INSTANCE);
    }
}
