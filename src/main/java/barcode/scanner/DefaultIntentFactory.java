/*
 * Supplies a new, empty Intent on each call and serves as the default intent factory for
 * ScannerController, so every broadcast starts from a fresh object.
 */
package barcode.scanner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

final class DefaultIntentFactory extends Lambda implements Function0 {
    public static final DefaultIntentFactory instance = new DefaultIntentFactory();

    DefaultIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        return new Intent();
    }
}
