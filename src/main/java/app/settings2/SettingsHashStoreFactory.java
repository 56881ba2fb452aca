/*
 * Singleton factory that builds a new SettingsHashStore on every call; all stores share one
 * preferences file because its name is fixed.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class SettingsHashStoreFactory {

    public static final SettingsHashStoreFactory INSTANCE = new SettingsHashStoreFactory();

    private SettingsHashStoreFactory() {
    }

    public final SettingsHashStore create(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SettingsHashStore(context);
    }
}
