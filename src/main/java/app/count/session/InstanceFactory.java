package app.count.session;

import Nk.Function0;
import Ok.Lambda;

/**
 * Zero-argument factory handed to Singletons.singleton. Each invoke builds a new CountComponent.
 */
final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final CountComponent invoke() {
        return new CountComponent(null);
    }
}
