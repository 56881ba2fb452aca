/*
 * Reload action for the filter-changed dialog. Given a team-count id, it finishes the activity
 * along with the activities below it in its task that share its affinity. It then starts the
 * filter-loading screen with an intent built for that id.
 */
package solvotra.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity;

final class FilterChangedStartAction extends Lambda<Unit> implements Function1<Object, Unit> {

    final FragmentActivity activity;

    FilterChangedStartAction(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void startLoadFilter(String teamCountId) {
        Intrinsics.checkNotNullParameter(teamCountId, "teamCountId");
        this.activity.finishAffinity();
        FragmentActivity context = this.activity;
        context.startActivity(LoadFilterActivity.Companion.createIntent(context, teamCountId));
    }

    @Override
    public Unit invoke(Object obj) {
        // The argument must be a non-null String; anything else throws before any activity is
        // finished.
        startLoadFilter((String) obj);
        return Unit.INSTANCE;
    }
}
