/*
 * Sends scanner commands as broadcast Intents through the held Context: open, enable the trigger,
 * and close. Each command takes an Intent from the factory, sets an action and integer extras,
 * logs, then broadcasts. Nothing is kept between calls, so the factory should return a distinct
 * Intent each time.
 */
package barcode.scanner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.Logger;

import android.content.Context;
import android.content.Intent;

public final class ScannerController {
    private final Context context;
    private final Function0 intentFactory;

    public ScannerController(Context context, Function0 intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.context = context;
        this.intentFactory = intent;
    }

    public ScannerController(Context context, Function0 intentFactory, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the passed factory is ignored and the shared empty-Intent
        // factory is used. For example, mask 2 selects the default, while mask 0 keeps the
        // caller's factory.
        this(context, (mask & 2) != 0 ? DefaultIntentFactory.instance : intentFactory);
    }

    public final void openScanner(Integer handle) {
        Intent intent = (Intent) intentFactory.invoke();
        intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_OPEN");
        intent.putExtra("EXTRA_INT_DATA3", 101);
        // The handle extra is added only when a handle is given, unlike the enable and close
        // commands, which always put it.
        if (handle != null) {
            intent.putExtra("EXTRA_HANDLE", handle.intValue());
        }
        Logger.log("Open scanner");
        context.sendBroadcast(intent);
    }

    public final void enableScanner(Integer handle) {
        Intent intent = (Intent) intentFactory.invoke();
        intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER");
        intent.putExtra("EXTRA_INT_DATA3", 401);
        intent.putExtra("EXTRA_INT_DATA2", 1);
        intent.putExtra("EXTRA_HANDLE", handle);
        Logger.log("Enable scanner");
        context.sendBroadcast(intent);
    }

    public final void closeScanner(Integer handle) {
        Intent intent = (Intent) intentFactory.invoke();
        intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE");
        intent.putExtra("EXTRA_INT_DATA3", 201);
        intent.putExtra("EXTRA_HANDLE", handle);
        Logger.log("Close scanner");
        context.sendBroadcast(intent);
    }
}
