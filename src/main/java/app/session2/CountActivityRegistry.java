package app.session2;

import Bk.c0_2;
import Ok.I_2;
import Vk.c_2;
import com.galneto.retail.dravavex.solvotra2.check.CheckActivity;
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsActivity;
import com.galneto.retail.dravavex.solvotra2.count.CountActivity;
import com.galneto.retail.dravavex.solvotra2.filtersummary.FilterSummaryActivity;
import com.galneto.retail.dravavex.solvotra2.finish.FinishActivity;
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity;
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity;
import com.galneto.retail.dravavex.solvotra2.loadmenu.LoadMenuActivity;
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyActivity;
import com.galneto.retail.dravavex.solvotra2.menu.MenuActivity;
import com.galneto.retail.dravavex.solvotra2.resume.ResumeActivity;
import com.galneto.retail.dravavex.solvotra2.selectfilter.CountSelectFilterGroupActivity;
import com.galneto.retail.dravavex.solvotra2.selectfilter.CountSelectFilterOptionActivity;
import com.galneto.retail.dravavex.solvotra2.status.StatusActivity;

import java.util.Set;

/**
 * Single shared instance holding three nested activity sets: resumable within filtered within all.
 */
public final class CountActivityRegistry {
    public static final CountActivityRegistry INSTANCE = new CountActivityRegistry();

    /**
     * Every activity of the counting flow, handed to the session as the device's activity set.
     */
    private static final Set ALL_ACTIVITIES = c0_2.h(new c_2[]{
            I_2.b(LoadMenuActivity.class),
            I_2.b(MenuActivity.class),
            I_2.b(LoadFilterActivity.class),
            I_2.b(CountSelectFilterGroupActivity.class),
            I_2.b(CountSelectFilterOptionActivity.class),
            I_2.b(FilterSummaryActivity.class),
            I_2.b(LoadCountActivity.class),
            I_2.b(LobbyActivity.class),
            I_2.b(CountActivity.class),
            I_2.b(CheckActivity.class),
            I_2.b(CheckDetailsActivity.class),
            I_2.b(ResumeActivity.class),
            I_2.b(FinishActivity.class),
            I_2.b(StatusActivity.class),
    });
    /**
     * All activities except LoadMenuActivity and MenuActivity, so 12 of the 14.
     */
    private static final Set FILTERED_ACTIVITIES = c0_2.h(new c_2[]{
            I_2.b(LoadFilterActivity.class),
            I_2.b(CountSelectFilterGroupActivity.class),
            I_2.b(CountSelectFilterOptionActivity.class),
            I_2.b(FilterSummaryActivity.class),
            I_2.b(LoadCountActivity.class),
            I_2.b(LobbyActivity.class),
            I_2.b(CountActivity.class),
            I_2.b(CheckActivity.class),
            I_2.b(CheckDetailsActivity.class),
            I_2.b(ResumeActivity.class),
            I_2.b(FinishActivity.class),
            I_2.b(StatusActivity.class),
    });
    /**
     * The filtered activities minus LoadFilterActivity and the two filter-selection activities,
     * giving 9 entries. Keep this a subset of the filtered set.
     */
    private static final Set RESUMABLE_ACTIVITIES = c0_2.h(new c_2[]{
            I_2.b(LoadCountActivity.class),
            I_2.b(FilterSummaryActivity.class),
            I_2.b(LobbyActivity.class),
            I_2.b(CountActivity.class),
            I_2.b(CheckActivity.class),
            I_2.b(CheckDetailsActivity.class),
            I_2.b(ResumeActivity.class),
            I_2.b(FinishActivity.class),
            I_2.b(StatusActivity.class),
    });

    private CountActivityRegistry() {}

    /**
     * Each getter returns the same static set on every call, not a new one.
     */
    public final Set getAllActivities() {
        return ALL_ACTIVITIES;
    }

    public final Set getFilteredActivities() {
        return FILTERED_ACTIVITIES;
    }

    public final Set getResumableActivities() {
        return RESUMABLE_ACTIVITIES;
    }
}
