package app.datawedge;

import android.content.Intent;

final class MotorolaIntentFactory extends Ok.q_2 implements Nk.a_2 {
    public static final MotorolaIntentFactory INSTANCE = new MotorolaIntentFactory();

    MotorolaIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        // A new Intent per call keeps extras from one broadcast out of the next.
        return new Intent();
    }
}
