/*
 * Holds three fixed sets of Kotlin class references to the counting screens. They are built once
 * when the class loads and returned as the same instances on every call. Each set is a subset of
 * the one before: all fourteen screens, then the twelve without LoadMenuActivity and MenuActivity,
 * then the nine that also drop LoadFilterActivity and the two select-filter screens.
 * DeviceSessionStarter passes the full set into the session configuration.
 */
package app.session2;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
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

public final class CountActivityRegistry {
    /**
     * Sole instance: the private constructor blocks any other, and the getters read static fields,
     * so every caller sees the same sets.
     */
    public static final CountActivityRegistry INSTANCE = new CountActivityRegistry();

    /**
     * Reflection.getOrCreateKotlinClass turns each Java Class into a KClass, so membership checks
     * match KClass values obtained on the Kotlin side. setOf keeps this listing order when the set
     * is iterated.
     */
    private static final Set ALL_ACTIVITIES = SetsKt.setOf(new KClass[]{
            Reflection.getOrCreateKotlinClass(LoadMenuActivity.class),
            Reflection.getOrCreateKotlinClass(MenuActivity.class),
            Reflection.getOrCreateKotlinClass(LoadFilterActivity.class),
            Reflection.getOrCreateKotlinClass(CountSelectFilterGroupActivity.class),
            Reflection.getOrCreateKotlinClass(CountSelectFilterOptionActivity.class),
            Reflection.getOrCreateKotlinClass(FilterSummaryActivity.class),
            Reflection.getOrCreateKotlinClass(LoadCountActivity.class),
            Reflection.getOrCreateKotlinClass(LobbyActivity.class),
            Reflection.getOrCreateKotlinClass(CountActivity.class),
            Reflection.getOrCreateKotlinClass(CheckActivity.class),
            Reflection.getOrCreateKotlinClass(CheckDetailsActivity.class),
            Reflection.getOrCreateKotlinClass(ResumeActivity.class),
            Reflection.getOrCreateKotlinClass(FinishActivity.class),
            Reflection.getOrCreateKotlinClass(StatusActivity.class),
    });
    /**
     * This is ALL_ACTIVITIES minus LoadMenuActivity and MenuActivity. Keeping it a subset of
     * ALL_ACTIVITIES requires any screen added here to be listed there too.
     */
    private static final Set FILTERED_ACTIVITIES = SetsKt.setOf(new KClass[]{
            Reflection.getOrCreateKotlinClass(LoadFilterActivity.class),
            Reflection.getOrCreateKotlinClass(CountSelectFilterGroupActivity.class),
            Reflection.getOrCreateKotlinClass(CountSelectFilterOptionActivity.class),
            Reflection.getOrCreateKotlinClass(FilterSummaryActivity.class),
            Reflection.getOrCreateKotlinClass(LoadCountActivity.class),
            Reflection.getOrCreateKotlinClass(LobbyActivity.class),
            Reflection.getOrCreateKotlinClass(CountActivity.class),
            Reflection.getOrCreateKotlinClass(CheckActivity.class),
            Reflection.getOrCreateKotlinClass(CheckDetailsActivity.class),
            Reflection.getOrCreateKotlinClass(ResumeActivity.class),
            Reflection.getOrCreateKotlinClass(FinishActivity.class),
            Reflection.getOrCreateKotlinClass(StatusActivity.class),
    });
    /**
     * Drops LoadFilterActivity and the two select-filter screens from FILTERED_ACTIVITIES. It also
     * lists FilterSummaryActivity after LoadCountActivity, which changes only the iteration order,
     * not membership.
     */
    private static final Set RESUMABLE_ACTIVITIES = SetsKt.setOf(new KClass[]{
            Reflection.getOrCreateKotlinClass(LoadCountActivity.class),
            Reflection.getOrCreateKotlinClass(FilterSummaryActivity.class),
            Reflection.getOrCreateKotlinClass(LobbyActivity.class),
            Reflection.getOrCreateKotlinClass(CountActivity.class),
            Reflection.getOrCreateKotlinClass(CheckActivity.class),
            Reflection.getOrCreateKotlinClass(CheckDetailsActivity.class),
            Reflection.getOrCreateKotlinClass(ResumeActivity.class),
            Reflection.getOrCreateKotlinClass(FinishActivity.class),
            Reflection.getOrCreateKotlinClass(StatusActivity.class),
    });

    private CountActivityRegistry() {}

    /**
     * Returns the raw Set; its elements are KClass values, so callers test membership with a
     * KClass rather than a Java Class.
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
