package app.datawedge;

import android.content.Intent;

final class NotifyingIntentFactory extends Ok.q_2 implements Nk.a_2 {
    public static final NotifyingIntentFactory INSTANCE = new NotifyingIntentFactory();

    NotifyingIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        // A fresh Intent per call keeps extras from leaking between broadcasts.
        return new Intent();
    }
}
