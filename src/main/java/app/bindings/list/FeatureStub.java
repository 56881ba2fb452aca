/*
 * Holds a singleton whose isEnabled always returns false.
 */
package app.bindings.list;

public final class FeatureStub {
    public static final FeatureStub INSTANCE = new FeatureStub();

    private FeatureStub() {
    }

    public static final boolean isEnabled() {
        return false;
    }
}
