package solvotra.ui;

import Ak.x_2;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import androidx.fragment.app.FragmentActivity;

import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity;

final class FilterChangedStartAction extends q_2 implements l_2 {

    final FragmentActivity activity;

    FilterChangedStartAction(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Finishes this activity's affinity stack first, then starts the load-filter screen for the
     * given team count id, using the finishing activity as the launch context.
     */
    public final void startLoadFilter(String teamCountId) {
        o_2.g(teamCountId, "teamCountId");
        this.activity.finishAffinity();
        FragmentActivity context = this.activity;
        context.startActivity(LoadFilterActivity.Companion.createIntent(context, teamCountId));
    }

    @Override
    public Object j(Object obj) {
        startLoadFilter((String) obj);
        return x_2.a;
    }
}
