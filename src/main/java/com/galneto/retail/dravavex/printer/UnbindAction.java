/*
 * Unbinds the stored connection from its context when called; bindAndSubscribe registers it so
 * that unsubscribing releases the service binding.
 */
package com.galneto.retail.dravavex.printer;

import android.content.Context;
import android.content.ServiceConnection;

class UnbindAction implements rx.functions.Action0 {
    final Context context;
    final ServiceConnection connection;

    UnbindAction(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }

    @Override
    public void call() {
        context.unbindService(connection);
    }
}
