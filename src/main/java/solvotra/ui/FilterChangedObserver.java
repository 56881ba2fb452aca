/*
 * Asks the user to reload the team count when its shared filter changes, and restarts the count
 * flow on confirmation. From onCreate to onDestroy it observes a filter-changed stream. A model
 * with a non-null filter hash that is not equal to the last handled model opens a confirm dialog
 * that cannot be cancelled and names the device that made the change. Confirming dismisses the
 * dialog, passes the model's team-count id to the reload action and records the model in a static
 * field shared by every instance, so an equal model is not offered again. The Companion lets other
 * code set or clear that record.
 */
package solvotra.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.lifecycle.LiveDataExtensions;
import com.galneto.retail.domain.count.teamcount.FilterChangedModel;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import resources.StringIds;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.galneto.retail.domain.count.models.ClientModel;

public final class FilterChangedObserver implements DefaultLifecycleObserver {

    public static final Companion Companion = new Companion(null);
    public static final int defaultFlags = 8;
    /**
     * Static, so it outlives this observer and its activity; a recorded model suppresses the
     * dialog for an equal model in any later instance until it is cleared.
     */
    private static FilterChangedModel lastFilterChangedModel;
    private final LiveData filterChangedEvent;
    private final FilterChangedDialogWrapper dialogWrapper;
    private final Observer filterChangedObserver;

    /**
     * Owns the confirm dialog; while the dialog field is non-null, no new dialog is built.
     */
    public static final class FilterChangedDialogWrapper {
        private final FragmentActivity activity;
        private Dialog dialog;
        private final Function1 onReload;

        public FilterChangedDialogWrapper(FragmentActivity activity, Function1 reloadCount) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(reloadCount, "reloadCount");
            this.activity = activity;
            this.onReload = reloadCount;
        }

        /**
         * Resolves a string from the activity's resources; the check throws if getString returns
         * null.
         */
        private final String getStringRes(int resId) {
            String text = this.activity.getResources().getString(resId);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            return text;
        }

        private static final void onConfirmClicked(FilterChangedDialogWrapper filterChangedDialogWrapper, FilterChangedModel filterChangedModel, DialogInterface dialogInterface, int which) {
            Intrinsics.checkNotNullParameter(filterChangedDialogWrapper, "this$0");
            Intrinsics.checkNotNullParameter(filterChangedModel, "$filterChangedModel");
            filterChangedDialogWrapper.reloadFilter(filterChangedModel);
        }

        /**
         * Clearing the field here is what lets showConfirmDialog build a dialog again.
         */
        public final void dismissDialog() {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.dialog = null;
        }

        /**
         * Called from the confirm button. The field keeps the dismissed dialog, so this wrapper
         * shows no further confirm dialog until dismissDialog runs. The reload action runs before
         * the model is recorded as last handled.
         */
        public final void reloadFilter(FilterChangedModel filterChangedModel) {
            Intrinsics.checkNotNullParameter(filterChangedModel, "filterChangedModel");
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.onReload.invoke(filterChangedModel.getTeamCountId());
            FilterChangedObserver.Companion.updateLastModel(filterChangedModel);
        }

        /**
         * Does nothing while a dialog is held, so a change that arrives before confirmation is
         * dropped, not queued; confirming acts on the model captured when the dialog was built.
         */
        public final void showConfirmDialog(FilterChangedModel filterChangedModel) {
            Intrinsics.checkNotNullParameter(filterChangedModel, "filterChangedModel");
            if (this.dialog == null) {
                Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ClientModel changedBy = filterChangedModel.getChangedBy();
                // Gives the message text, a blank line, the label, then one line with the emoji, a
                // space and the device name.
                String message = ((getStringRes(StringIds.filterChangedMessage) + "\n\n") + getStringRes(StringIds.filterChangedByLabel)) + "\n" + changedBy.getEmoji() + " " + changedBy.getDeviceName();
                // The title is passed as a resource id and the message as a composed string; the
                // listener captures this model, so confirming reloads the team count it names.
                this.dialog = new MaterialAlertDialogBuilder(this.activity).setTitle(StringIds.filterChangedTitle).setMessage(message).setCancelable(false).setPositiveButton(StringIds.dialogConfirm, (dialogInterface, which) -> onConfirmClicked(this, filterChangedModel, dialogInterface, which)).show();
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * After clearing, any model with a non-null filter hash counts as new, because equality
         * with null fails.
         */
        public final void clearLastModel() {
            updateLastModel(null);
        }

        public final void updateLastModel(FilterChangedModel filterChangedModel) {
            FilterChangedObserver.setLastFilterChangedModel(filterChangedModel);
        }
    }

    /**
     * Default wiring: reload finishes the activity's task and starts the filter-loading screen for
     * the team-count id.
     */
    public FilterChangedObserver(LiveData filterChangedEvent, FragmentActivity activity) {
        this(filterChangedEvent, new FilterChangedDialogWrapper(activity, new FilterChangedStartAction(activity)));
        Intrinsics.checkNotNullParameter(filterChangedEvent, "filterChangedEvent");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public FilterChangedObserver(LiveData filterChangedEvent, FilterChangedDialogWrapper dialogWrapper) {
        Intrinsics.checkNotNullParameter(filterChangedEvent, "filterChangedEvent");
        Intrinsics.checkNotNullParameter(dialogWrapper, "dialogWrapper");
        this.filterChangedEvent = filterChangedEvent;
        this.dialogWrapper = dialogWrapper;
        // Created once so that onDestroy removes the same instance onCreate added; values must be
        // FilterChangedModel, or the cast throws.
        this.filterChangedObserver = value -> onFilterChanged(this, (FilterChangedModel) value);
    }

    public static final void setLastFilterChangedModel(FilterChangedModel filterChangedModel) {
        lastFilterChangedModel = filterChangedModel;
    }

    private static final void onFilterChanged(FilterChangedObserver filterChangedObserver, FilterChangedModel filterChangedModel) {
        Intrinsics.checkNotNullParameter(filterChangedObserver, "this$0");
        Intrinsics.checkNotNullParameter(filterChangedModel, "filterChangedModel");
        // Uses the model's equals. A null filter hash never triggers. Example: after model M is
        // confirmed, M arriving again is skipped, while a model not equal to M opens the dialog.
        if (filterChangedModel.getFilterHash() != null && !Intrinsics.areEqual(filterChangedModel, lastFilterChangedModel)) {
            filterChangedObserver.dialogWrapper.showConfirmDialog(filterChangedModel);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        LiveDataExtensions.observeOnMainAsync(this.filterChangedEvent, this.filterChangedObserver);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Dismissing here also clears the dialog field before the stream stops being observed.
        this.dialogWrapper.dismissDialog();
        LiveDataExtensions.removeObserverOnMain(this.filterChangedEvent, this.filterChangedObserver);
    }
}
