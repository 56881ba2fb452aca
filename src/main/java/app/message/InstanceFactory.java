/*
 * Zero-argument function object whose invoke builds a new MessageBarModule; MessageBarModule
 * passes INSTANCE to synchronizedLazy as its value source.
 */
package app.message;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final MessageBarModule invoke() {
        return new MessageBarModule(null);
    }
}
