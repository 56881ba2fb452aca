/*
 * Singleton factory that returns a new ClickResetObserver on each call, ready to register with a
 * lifecycle owner.
 */
package app.bindingadapters;

public final class LifecycleObserverFactory {
    public static final LifecycleObserverFactory INSTANCE = new LifecycleObserverFactory();

    private LifecycleObserverFactory() {
    }

    public static final ClickResetObserver createObserver() {
        return new ClickResetObserver();
    }
}
