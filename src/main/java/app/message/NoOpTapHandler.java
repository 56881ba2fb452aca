/*
 * Function1 over a Context that does nothing; MessageWithTapAction uses it as onTapped when its
 * mask sets bit 0x10.
 */
package app.message;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Default tap action that does nothing
 */
final class NoOpTapHandler extends Lambda implements Function1 {
    public static final NoOpTapHandler INSTANCE = new NoOpTapHandler();

    NoOpTapHandler() {
        super(1);
    }

    public final void invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
    }

    @Override
    public Object invoke(Object context) {
        // A non-Context argument fails this cast with ClassCastException; a null fails the typed
        // overload's check.
        invoke((Context) context);
        return Unit.INSTANCE;
    }
}
