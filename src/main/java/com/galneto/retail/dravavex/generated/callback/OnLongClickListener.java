/*
 * Turns an Android long click into a call on a shared Listener with the fixed callback id, and
 * returns the listener's boolean, which Android reads as whether the long click was consumed.
 */
package com.galneto.retail.dravavex.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener listener;
    final int callbackId;

    public OnLongClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        return listener._internalCallbackOnLongClick(callbackId, view);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int callbackId, android.view.View view);
    }
}
