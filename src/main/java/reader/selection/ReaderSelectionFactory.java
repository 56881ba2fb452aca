/*
 * Builds reader-selection preference objects from any context. The preferences always receive the
 * application context, so they never hold a shorter-lived context such as an activity.
 */
package reader.selection;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class ReaderSelectionFactory {
    public static final ReaderSelectionFactory INSTANCE = new ReaderSelectionFactory();

    private ReaderSelectionFactory() {
    }

    public static BluetoothConnectionPreferences createPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new BluetoothConnectionPreferences(applicationContext);
    }

    public static FormFactorProvider create(Context context, ReaderConstants.ScanTarget defaultFormFactor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultFormFactor, "defaultFormFactor");
        // Each call creates a new preferences wrapper. Instances share state only through the
        // underlying SharedPreferences file.
        return new FormFactorProvider(createPreferences(context), defaultFormFactor);
    }
}
