package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import timber.log.Timber;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Observers are only called after an explicit call to postValue(), setValue() or setNullValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Set by postValue() or setValue() and cleared by the first wrapper that sees it through compareAndSet, so each
     * value reaches only one observer and later wrappers skip it.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Maps each caller's observer to the wrapper actually registered, so removeObserver() can remove that
     * wrapper. Observers added through observe() or observeForever() are kept here.
     */
    private final Map<Observer, Observer> observers =
            new LinkedHashMap<>();

    @Override
    public void observe(LifecycleOwner owner, final Observer observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }
        Observer wrapper = t -> dispatchObserve(SingleLiveEvent.this, observer, t);
        observers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void observeForever(final Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }
        Observer wrapper = t -> dispatchObserveForever(SingleLiveEvent.this, observer, t);
        observers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void postValue(Object t) {
        // The flag is set before the value is passed on, so a dispatch started by it finds the
        // flag set.
        pending.set(true);
        super.postValue((T) t);
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

    @Override
    public void removeObserver(Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        Observer wrapper = observers.get(observer);
        // An observer not kept here, such as a wrapper that LiveData removes itself, is passed on
        // as given.
        if (wrapper != null) {
            super.removeObserver(wrapper);
            observers.remove(observer);
        } else {
            observers.values().remove(observer);
            super.removeObserver(observer);
        }
    }

    public final void setNullValue() {
        // Observers receive null as the value.
        postValue(null);
    }

    private static final void dispatchObserve(
            SingleLiveEvent this$0, Observer observer, Object t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        if (this$0.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    private static final void dispatchObserveForever(
            SingleLiveEvent this$0, Observer observer, Object t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        if (this$0.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
