/*
 * Zero-argument close action that finishes the given activity and the activities below it in its
 * task that share its affinity; CountClosedObserver runs it from the count-closed dialog's button.
 */
package solvotra.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

final class FinishAffinityAction extends Lambda implements Function0 {

    final FragmentActivity activity;

    FinishAffinityAction(FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void finishActivity() {
        this.activity.finishAffinity();
    }

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }
}
