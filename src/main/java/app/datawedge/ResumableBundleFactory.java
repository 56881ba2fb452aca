package app.datawedge;

import android.os.Bundle;

final class ResumableBundleFactory extends Ok.q_2 implements Nk.a_2 {
    public static final ResumableBundleFactory INSTANCE = new ResumableBundleFactory();

    ResumableBundleFactory() {
        super(0);
    }

    @Override
    public final Bundle invoke() {
        // A new Bundle per call, so registration keys are never shared.
        return new Bundle();
    }
}
