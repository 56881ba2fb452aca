package solvotra.ui;

import Ok.o_2;

import app.count.model.TeamInfoModel;
import app.lifecycle.LiveDataExtensions;
import resources.StringIds;

import Nk.a_2;

import r4.b_2;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Shows a non-cancellable-looking close dialog when a close event arrives, the team info turns
 * inactive, or the team count id differs from the one remembered.
 */
public final class CountClosedObserver implements DefaultLifecycleObserver {

    private final LiveData teamInfo;
    private final LiveData countClosedEvent;
    private final CountClosedDialogWrapper countClosedDialogWrapper;
    private String lastTeamId;
    private final Observer teamInfoObserver;
    private final Observer countClosedObserver;

    /**
     * Default wiring: the dialog's button finishes the activity together with the others in its
     * task affinity.
     */
    public CountClosedObserver(LiveData teamInfo, LiveData countClosedEvent, FragmentActivity activity) {
        this(
            teamInfo,
            countClosedEvent,
            new CountClosedDialogWrapper(activity, new FinishAffinityAction(activity)));
        o_2.g(teamInfo, "teamInfo");
        o_2.g(countClosedEvent, "countClosedEvent");
        o_2.g(activity, "activity");
    }

    public CountClosedObserver(LiveData teamInfo, LiveData countClosedEvent, CountClosedDialogWrapper countClosedDialogWrapper) {
        o_2.g(teamInfo, "teamInfo");
        o_2.g(countClosedEvent, "countClosedEvent");
        o_2.g(countClosedDialogWrapper, "countClosedDialogWrapper");
        this.teamInfo = teamInfo;
        this.countClosedEvent = countClosedEvent;
        this.countClosedDialogWrapper = countClosedDialogWrapper;
        TeamInfoModel initialTeamInfo = (TeamInfoModel) teamInfo.getValue();
        // Seeded from whatever value is present at construction; if none, the first active update
        // becomes the remembered team.
        this.lastTeamId = initialTeamInfo != null ? initialTeamInfo.getTeamCountId() : null;
        this.teamInfoObserver = value -> onTeamInfoChanged(this, (TeamInfoModel) value);
        this.countClosedObserver = value -> onCountClosed(this, value);
    }

    /**
     * Any value on the close event shows the dialog; its contents are never read.
     */
    private static final void onCountClosed(CountClosedObserver countClosedObserver, Object it) {
        o_2.g(countClosedObserver, "this$0");
        o_2.g(it, "it");
        countClosedObserver.countClosedDialogWrapper.showDialog();
    }

    private final boolean isTeamChanged(TeamInfoModel teamInfoModel) {
        // With no remembered id, any team is taken as the first one rather than as a change.
        if (this.lastTeamId == null) {
            return false;
        }
        return !o_2.b(teamInfoModel.getTeamCountId(), this.lastTeamId);
    }

    private static final void onTeamInfoChanged(CountClosedObserver countClosedObserver, TeamInfoModel it) {
        o_2.g(countClosedObserver, "this$0");
        o_2.g(it, "teamInfo");
        // The remembered id is left as is here, so every later update with another id shows the
        // dialog again.
        if (it.isInactive() || countClosedObserver.isTeamChanged(it)) {
            countClosedObserver.countClosedDialogWrapper.showDialog();
        } else {
            countClosedObserver.lastTeamId = it.getTeamCountId();
        }
    }

    @Override
    public void b(LifecycleOwner owner) {
        o_2.g(owner, "owner");
        DefaultLifecycleObserver.super.b(owner);
        // h removes these same observer instances, so the fields must keep pointing at the objects
        // registered here.
        LiveDataExtensions.observeOnMainAsync(this.teamInfo, this.teamInfoObserver);
        LiveDataExtensions.observeOnMainAsync(this.countClosedEvent, this.countClosedObserver);
    }

    @Override
    public void h(LifecycleOwner owner) {
        o_2.g(owner, "owner");
        DefaultLifecycleObserver.super.h(owner);
        LiveDataExtensions.removeObserverOnMain(this.teamInfo, this.teamInfoObserver);
        LiveDataExtensions.removeObserverOnMain(this.countClosedEvent, this.countClosedObserver);
    }

    public static final class CountClosedDialogWrapper {

        private final FragmentActivity activity;
        private final a_2 onClose;
        private Dialog dialog;

        public CountClosedDialogWrapper(FragmentActivity activity, a_2 closeFeature) {
            o_2.g(activity, "activity");
            o_2.g(closeFeature, "closeFeature");
            this.activity = activity;
            this.onClose = closeFeature;
        }

        private static final void onPositiveClicked(CountClosedDialogWrapper countClosedDialogWrapper, DialogInterface dialogInterface, int which) {
            o_2.g(countClosedDialogWrapper, "this$0");
            countClosedDialogWrapper.invokeClose();
        }

        public final void invokeClose() {
            this.onClose.invoke();
        }

        public final void showDialog() {
            // A dialog still on screen is cancelled first, so repeated triggers leave only the
            // newest one referenced.
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.cancel();
            }
            this.dialog = new b_2(this.activity).p(this.activity.getResources().getString(StringIds.countClosedTitle))
                .B(this.activity.getResources().getString(StringIds.countClosedMessage))
                .x(false)
                .G(StringIds.dialogConfirm, (dialogInterface, which) -> onPositiveClicked(this, dialogInterface, which))
                .s();
        }
    }
}
