/*
 * A one-argument Kotlin function object that builds a DataWedgeScanner from a captured context and
 * from the config's intent action and profile name.
 */
package app.datawedge;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScannerFactoryFunction extends Lambda implements Function1 {
    final Context context;
    final DataWedgeConfig config;

    ScannerFactoryFunction(Context context, DataWedgeConfig dataWedgeConfig) {
        super(1);
        this.context = context;
        this.config = dataWedgeConfig;
    }

    public final DataWedgeScanner createDataWedgeScanner(Context it) {
        // The Context argument is ignored; the context captured at construction is used.
        return new DataWedgeScanner(this.context, this.config.getBarcodeIntentAction(), this.config.getDwProfileName(), null, 8, null);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts its argument to Context, so any other type throws ClassCastException.
        return createDataWedgeScanner((Context) obj);
    }
}
