package app.shipments.nornevel;

import Nk.p_2;

import Ok.o_2;
import Ok.q_2;

import android.content.Context;

import androidx.core.content.a_2;

/**
 * Two-argument function wrapper (arity 2 passed to super) around resolveColor, used as
 * ItemBindings' color resolver.
 */
final class ColorLookup extends q_2 implements p_2 {
    public static final ColorLookup instance = new ColorLookup();

    ColorLookup() {
        super(2);
    }

    public final Integer resolveColor(Context context, int i) {
        o_2.g(context, "context");
        return a_2.c(context, i);
    }

    @Override
    public Object t(Object object, Object object2) {
        // Throws ClassCastException unless given a Context and a Number.
        return resolveColor((Context) object, ((Number) object2).intValue());
    }
}
