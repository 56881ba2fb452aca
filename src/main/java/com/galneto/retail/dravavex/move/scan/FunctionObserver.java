/*
 * Adapts a Kotlin one-argument function into an AndroidX Observer, forwarding each change to that
 * function and taking equality and hash code from it.
 */
package com.galneto.retail.dravavex.move.scan;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    /**
     * Returns a function with an identical parameter list and return type as the abstract member
     * of [androidx.lifecycle.Observer].
    */
    @Override
    public final Function getFunctionDelegate() {

        return this.function;
    }

    @Override
    public final void onChanged(final Object value) {

        this.function.invoke(value);
    }


    @Override
    public final boolean equals(Object other) {

        boolean result = false;
        // Any observer that also exposes a function delegate qualifies, so two wrappers around the
        // same function are equal; anything else, including null, gives false.
        if ((other instanceof Observer && other instanceof FunctionAdapter)) {
            result = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        }

        return result;
    }


    @Override
    public final int hashCode() {

        // Matches equals by hashing the delegate alone.
        return getFunctionDelegate().hashCode();
    }
}
