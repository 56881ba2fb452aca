/*
 * Builds a BluebirdReader around the driver of the process-wide cached SledMonitor. The static
 * createController checks its non-null arguments, replaces the caller's context with the
 * application context, and then hands off to the private builder on the singleton instance.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import reader2.ReaderEventListener;
import reader2.ReaderStatusReport;

public final class FeedbackControllerFactory {
    private FeedbackControllerFactory() {
    }

    private BluebirdReader buildController(Context context, ReaderEventListener androidFeedback, ReaderStatusReport settings, String countryCode, boolean removeLeadingZero) {
        // The SledMonitor cache is static, so the first context that reaches it here is the one
        // the monitor is built with, and later calls reuse that monitor.
        BluebirdReader controller = new BluebirdReader(CachedDeviceManagerProvider.INSTANCE.getManager(context).getDriver(), androidFeedback, settings, countryCode, removeLeadingZero, null, 32, null);
        return controller;
    }

    public static final BluebirdReader createController(Context context, ReaderEventListener androidFeedback, ReaderStatusReport settings, String countryCode, boolean removeLeadingZero) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(androidFeedback, "androidFeedback");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // Only the application context is ever passed on, so a short-lived context such as an
        // activity's never reaches the long-lived cache.
        Context applicationContext = context.getApplicationContext();
        FeedbackControllerFactory factory = INSTANCE;
        Intrinsics.checkNotNull(applicationContext);
        return factory.buildController(applicationContext, androidFeedback, settings, countryCode, removeLeadingZero);
    }

    public static final FeedbackControllerFactory INSTANCE = new FeedbackControllerFactory();
}
