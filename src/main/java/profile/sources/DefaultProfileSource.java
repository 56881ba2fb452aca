/*
 * Returns the Android main-thread scheduler as the primary and RxJava's shared computation
 * scheduler as the fallback.
 */
package profile.sources;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Scheduler;

class DefaultProfileSource implements ProfileSource {

    @Override
    public Scheduler getPrimary() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getFallback() {
        return Schedulers.computation();
    }
}
