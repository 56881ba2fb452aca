/*
 * No-argument function that the lazy delegate in CountComponent calls to create the component,
 * using its marker constructor.
 */
package app.count.session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<CountComponent> implements Function0<CountComponent> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final CountComponent invoke() {
        return new CountComponent(null);
    }
}
