/*
 * Turns an Android click into a call on a shared Listener, adding the callback id fixed at
 * construction so that one listener can tell several views apart.
 */
package com.galneto.retail.dravavex.generated.callback;

// Listener to a generated class.
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
