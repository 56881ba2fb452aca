package app.bindingadapters;

import Ok.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ClickResetObserver implements DefaultLifecycleObserver {
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void b(LifecycleOwner owner) {
        Intrinsics.g(owner, "owner");
        DefaultLifecycleObserver.super.b(owner);
        // Clears the click time shared by all DebouncedClickListeners, so the next debounced click
        // anywhere is accepted.
        DebouncedClickListener.Companion.resetLastClickTime();
    }
}
