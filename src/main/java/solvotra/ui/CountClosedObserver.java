/*
 * Shows a "count closed" dialog that cannot be dismissed while the owning screen is started, and
 * finishes the activity's task when the user confirms it. Between onStart and onStop it listens to
 * two LiveData streams. The team-info stream triggers the dialog when the team becomes inactive or
 * its team-count id differs from the id it last accepted. The closed-event stream triggers the
 * dialog on any value. CountClosedDialogWrapper owns the single dialog and the close action that
 * its button runs.
 */
package solvotra.ui;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.count.models.TeamInfoModel;
import app.lifecycle.LiveDataExtensions;
import resources.StringIds;

import kotlin.jvm.functions.Function0;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class CountClosedObserver implements DefaultLifecycleObserver {

    private final LiveData teamInfo;
    private final LiveData countClosedEvent;
    private final CountClosedDialogWrapper countClosedDialogWrapper;
    /**
     * Team-count id of the last team-info value that did not trigger the dialog, seeded from the
     * value present at construction; while null, the team-change check is off.
     */
    private String lastTeamId;
    private final Observer teamInfoObserver;
    private final Observer countClosedObserver;

    /**
     * Default wiring: the dialog's close action finishes this activity together with the
     * activities below it in its task that share its affinity. The delegated constructor runs
     * first, so a null teamInfo or countClosedEvent fails there, and a null activity fails in the
     * dialog wrapper's constructor.
     */
    public CountClosedObserver(LiveData teamInfo, LiveData countClosedEvent, FragmentActivity activity) {
        this(
            teamInfo,
            countClosedEvent,
            new CountClosedDialogWrapper(activity, new FinishAffinityAction(activity)));
        Intrinsics.checkNotNullParameter(teamInfo, "teamInfo");
        Intrinsics.checkNotNullParameter(countClosedEvent, "countClosedEvent");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public CountClosedObserver(LiveData teamInfo, LiveData countClosedEvent, CountClosedDialogWrapper countClosedDialogWrapper) {
        Intrinsics.checkNotNullParameter(teamInfo, "teamInfo");
        Intrinsics.checkNotNullParameter(countClosedEvent, "countClosedEvent");
        Intrinsics.checkNotNullParameter(countClosedDialogWrapper, "countClosedDialogWrapper");
        this.teamInfo = teamInfo;
        this.countClosedEvent = countClosedEvent;
        this.countClosedDialogWrapper = countClosedDialogWrapper;
        // Reads the current value once, without observing; if the stream has no value yet,
        // lastTeamId starts null and the first accepted emission sets it.
        TeamInfoModel initialTeamInfo = (TeamInfoModel) teamInfo.getValue();
        this.lastTeamId = initialTeamInfo != null ? initialTeamInfo.getTeamCountId() : null;
        // Each lambda forwards this instance to a static handler; the cast means teamInfo must
        // carry TeamInfoModel values, or delivery throws ClassCastException.
        this.teamInfoObserver = value -> onTeamInfoChanged(this, (TeamInfoModel) value);
        this.countClosedObserver = value -> onCountClosed(this, value);
    }

    /**
     * Any non-null event shows the dialog whatever its content; a null value fails the check and
     * throws before the dialog is shown.
     */
    private static final void onCountClosed(CountClosedObserver countClosedObserver, Object it) {
        Intrinsics.checkNotNullParameter(countClosedObserver, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        countClosedObserver.countClosedDialogWrapper.showDialog();
    }

    /**
     * Returns false while no id has been accepted, so the first team info can only trigger the
     * dialog by being inactive. Example: with lastTeamId "A", a model with id "B" gives true and
     * one with "A" gives false.
     */
    private final boolean isTeamChanged(TeamInfoModel teamInfoModel) {
        if (this.lastTeamId == null) {
            return false;
        }
        return !Intrinsics.areEqual(teamInfoModel.getTeamCountId(), this.lastTeamId);
    }

    private static final void onTeamInfoChanged(CountClosedObserver countClosedObserver, TeamInfoModel it) {
        Intrinsics.checkNotNullParameter(countClosedObserver, "this$0");
        Intrinsics.checkNotNullParameter(it, "teamInfo");
        // The accepted id changes only in the else branch. After a switch from "A" to "B", every
        // later "B" still compares against "A" and shows the dialog again. showDialog cancels the
        // earlier dialog first, so only one stays open.
        if (it.isInactive() || countClosedObserver.isTeamChanged(it)) {
            countClosedObserver.countClosedDialogWrapper.showDialog();
        } else {
            countClosedObserver.lastTeamId = it.getTeamCountId();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        // onStop removes these same observer instances, so the fields must keep pointing at the objects
        // registered here.
        LiveDataExtensions.observeOnMainAsync(this.teamInfo, this.teamInfoObserver);
        LiveDataExtensions.observeOnMainAsync(this.countClosedEvent, this.countClosedObserver);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        LiveDataExtensions.removeObserverOnMain(this.teamInfo, this.teamInfoObserver);
        LiveDataExtensions.removeObserverOnMain(this.countClosedEvent, this.countClosedObserver);
    }

    /**
     * Keeps at most one live dialog: each showDialog cancels the dialog it built before and
     * replaces it.
     */
    public static final class CountClosedDialogWrapper {

        private final FragmentActivity activity;
        private final Function0 onClose;
        private Dialog dialog;

        public CountClosedDialogWrapper(FragmentActivity activity, Function0 closeFeature) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(closeFeature, "closeFeature");
            this.activity = activity;
            this.onClose = closeFeature;
        }

        /**
         * Button callback; the dialog and the button index are ignored, and only the close action
         * runs.
         */
        private static final void onPositiveClicked(CountClosedDialogWrapper countClosedDialogWrapper, DialogInterface dialogInterface, int which) {
            Intrinsics.checkNotNullParameter(countClosedDialogWrapper, "this$0");
            countClosedDialogWrapper.invokeClose();
        }

        /**
         * Runs the close action given at construction; the button reaches it through
         * onPositiveClicked.
         */
        public final void invokeClose() {
            this.onClose.invoke();
        }

        public final void showDialog() {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.cancel();
            }
            // setCancelable(false) stops back presses and outside touches from closing the dialog,
            // so the positive button is the only way out, and it always runs the close action. The
            // field keeps the dialog afterwards, and the next showDialog cancels it.
            this.dialog = new MaterialAlertDialogBuilder(this.activity).setTitle(this.activity.getResources().getString(StringIds.countClosedTitle))
                .setMessage(this.activity.getResources().getString(StringIds.countClosedMessage))
                .setCancelable(false)
                .setPositiveButton(StringIds.dialogConfirm, (dialogInterface, which) -> onPositiveClicked(this, dialogInterface, which))
                .show();
        }
    }
}
