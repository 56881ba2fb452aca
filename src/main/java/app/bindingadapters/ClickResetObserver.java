/*
 * Lifecycle observer that clears the shared debounce timestamp each time its owner starts, so a
 * click made just before leaving cannot block the first click on return.
 */
package app.bindingadapters;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ClickResetObserver implements DefaultLifecycleObserver {
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        DebouncedClickListener.Companion.resetLastClickTime();
    }
}
