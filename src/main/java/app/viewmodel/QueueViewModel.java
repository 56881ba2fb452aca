/*
 * ViewModel holding two SingleLiveEvent queues, primary and secondary, plus a fixed size limit of
 * 2 exposed through a getter. Each clear method calls setNullValue on its own queue and leaves the
 * other queue untouched.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.lifecycle.SingleLiveEvent;

public final class QueueViewModel extends ViewModel {

    private final SingleLiveEvent primaryQueue = new SingleLiveEvent();
    private final int sizeLimit = 2;
    private final SingleLiveEvent secondaryQueue = new SingleLiveEvent();

    public final SingleLiveEvent getPrimaryQueue() {
        return primaryQueue;
    }

    public final SingleLiveEvent getSecondaryQueue() {
        return secondaryQueue;
    }

    public final int getSizeLimit() {
        return sizeLimit;
    }

    public final void clearPrimaryQueue() {
        primaryQueue.setNullValue();
    }

    public final void clearSecondaryQueue() {
        secondaryQueue.setNullValue();
    }
}
