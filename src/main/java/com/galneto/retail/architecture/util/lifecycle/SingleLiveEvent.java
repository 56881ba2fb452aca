package com.galneto.retail.architecture.util.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.Logger;

/**
 * A LiveData for events: each value set reaches one observer once, and an observer that comes
 * later does not get the last value again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * The wrapper registered for each observer given to observe or observeForever, for removeObserver.
     */
    private final Map<Observer<? super T>, Observer<T>> foreverObservers = new HashMap<>();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.");
        }
        Observer<T> wrapper = wrap(observer);
        foreverObservers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.");
        }
        Observer<T> wrapper = wrap(observer);
        foreverObservers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Observer<T> wrapper = foreverObservers.remove(observer);
        if (wrapper == null) {
            foreverObservers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Sends the event with no value.
     */
    public void call() {
        setValue(null);
    }

    /**
     * Sends the event with no value.
     */
    public void setNullValue() {
        setValue(null);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        return value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        };
    }
}
