/*
 * Creates a SiteSelectionPreferences wrapper bound to the application context, so it never retains
 * an activity. Each call returns a new wrapper over the same preferences file.
 */
package site.selection;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SiteSelectionPreferencesFactory {
    public static final SiteSelectionPreferencesFactory INSTANCE = new SiteSelectionPreferencesFactory();

    private SiteSelectionPreferencesFactory() {
    }

    public static SiteSelectionPreferences create(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        return new SiteSelectionPreferences(applicationContext);
    }
}
