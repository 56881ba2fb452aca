package app.datawedge;

import android.content.Intent;

final class ResumableIntentFactory extends Ok.q_2 implements Nk.a_2 {
    public static final ResumableIntentFactory INSTANCE = new ResumableIntentFactory();

    ResumableIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        // A new Intent per call, so extras never carry between broadcasts.
        return new Intent();
    }
}
