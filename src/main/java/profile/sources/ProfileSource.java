package profile.sources;

import rx.Scheduler;

/**
 * Supplies a primary and a fallback Scheduler value.
 */
public interface ProfileSource {

    Scheduler getPrimary();

    Scheduler getFallback();
}
