package app.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value source that tells its listeners of changes. A change is marked first
 * ({@link #markChanged()}); the next notify passes it to the listeners and clears the mark, and a
 * notify without a marked change tells no one. Listeners are called in the order they were added,
 * on the thread that notifies.
 *
 * @param <T> type of the value passed with each change
 */
public class Observable<T> {

    /**
     * Told of each change of an {@link Observable}.
     */
    public interface ChangeListener<T> {
        void onChanged(Observable<T> sender, T eventArgs);
    }

    private final CopyOnWriteArrayList<ChangeListener<T>> listeners = new CopyOnWriteArrayList<>();
    private boolean changed = false;

    /**
     * A listener added twice is called twice.
     */
    public void addListener(ChangeListener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener<T> listener) {
        listeners.remove(listener);
    }

    public int countListeners() {
        return listeners.size();
    }

    public synchronized void markChanged() {
        changed = true;
    }

    /**
     * Same as {@link #markChanged()}.
     */
    public void setChanged() {
        markChanged();
    }

    /**
     * Passes {@code eventArgs} to every listener if a change was marked, and clears the mark.
     */
    public void notifyChanged(T eventArgs) {
        synchronized (this) {
            if (!changed) {
                return;
            }
            changed = false;
        }
        for (ChangeListener<T> listener : listeners) {
            listener.onChanged(this, eventArgs);
        }
    }

    /**
     * Same as {@link #notifyChanged}.
     */
    public void notifyObservers(T eventArgs) {
        notifyChanged(eventArgs);
    }

    /**
     * Marks a change and passes it on at once.
     */
    public void raise(T eventArgs) {
        markChanged();
        notifyChanged(eventArgs);
    }
}
