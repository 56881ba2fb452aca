/*
 * Adapts a Kotlin one-argument function into an androidx Observer, so a lambda can be registered
 * as a LiveData source callback. Each emitted value goes straight to the wrapped function.
 * Equality and hashing are delegated to that function, so two adapters around the same function
 * count as the same observer.
 */
package app.sync.tasks;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class CallbackObserver implements Observer, FunctionAdapter {
    private final Function1 callback;

    CallbackObserver(Function1 callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "function");
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
