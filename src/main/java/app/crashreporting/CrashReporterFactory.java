/*
 * Adapts the one-argument CrashReporter constructor into a Function1 that the Companion's lazy
 * holder uses to build reporters. The untyped invoke casts its argument to Context before
 * building.
 */
package app.crashreporting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

final class CrashReporterFactory extends FunctionReferenceImpl implements Function1 {
    public static final CrashReporterFactory INSTANCE = new CrashReporterFactory();

    CrashReporterFactory() {
        super(1, CrashReporter.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object context) {
        return invoke((Context) context);
    }

    public final CrashReporter invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        return new CrashReporter(context, null);
    }
}
