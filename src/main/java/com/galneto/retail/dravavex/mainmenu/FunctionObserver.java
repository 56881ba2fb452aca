package com.galneto.retail.dravavex.mainmenu;

import Ak.c_2;

import Nk.l_2;

import Ok.i_2;
import Ok.o_2;

import androidx.lifecycle.Observer;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class FunctionObserver implements Observer, i_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.j(p0);
    }

    /**
     * Equal to any Observer that is also an i_2 with an equal a(). Two wrappers of the same
     * function therefore count as the same observer.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof i_2)) {
            return false;
        }
        return o_2.b(a(), ((i_2) obj).a());
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    /**
     * Hashes the wrapped function, which matches equals.
     */
    public final int hashCode() {
        return a().hashCode();
    }
}
