/*
 * Ties scanning to a lifecycle owner's callbacks. b starts scanning after the inherited callback
 * runs, and h pauses scanning before the inherited callback runs, so the scanner is already paused
 * when the default handling of h takes place.
 */
package barcode.scanner;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ScannerLifecycleObserver implements DefaultLifecycleObserver {
    private final BluebirdScanner scanner;

    public ScannerLifecycleObserver(BluebirdScanner scanner) {
        Intrinsics.checkNotNullParameter(scanner, "scanner");
        this.scanner = scanner;
    }

    @Override
    public void b(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.b(owner);
        scanner.startScanning();
    }

    @Override
    public void h(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        scanner.pauseScanning();
        DefaultLifecycleObserver.super.h(owner);
    }
}
