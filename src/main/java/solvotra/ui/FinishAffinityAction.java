package solvotra.ui;

import Ak.x_2;

import Nk.a_2;

import Ok.q_2;

import androidx.fragment.app.FragmentActivity;

final class FinishAffinityAction extends q_2 implements a_2 {

    final FragmentActivity activity;

    FinishAffinityAction(FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Finishes this activity and the ones below it in the task with the same affinity.
     */
    public final void finishActivity() {
        this.activity.finishAffinity();
    }

    @Override
    public Object invoke() {
        finishActivity();
        return x_2.a;
    }
}
