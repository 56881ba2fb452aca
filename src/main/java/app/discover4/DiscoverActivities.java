/*
 * Holds a fixed, read-only set of Kotlin class references for five activities, exposed through the
 * single INSTANCE, along with the constant maxSize.
 */
package app.discover4;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import com.galneto.retail.dravavex.displays.discover.legend.LegendActivity;
import com.galneto.retail.dravavex.displays.discover.load.LoadActivity;
import com.galneto.retail.dravavex.displays.discover.selectfilter.DiscoverSelectFilterGroupActivity;
import com.galneto.retail.dravavex.displays.discover.selectfilter.DiscoverSelectFilterOptionActivity;
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsActivity;

import java.util.Set;

public final class DiscoverActivities {

    public static final DiscoverActivities INSTANCE = new DiscoverActivities();
    /**
     * Built once at class load from the Java classes through Reflection, so membership checks
     * compare KClass objects, not java.lang.Class objects. SetsKt.setOf gives a set that iterates
     * in the order listed.
     */
    private static final Set activities = SetsKt.setOf(
            new KClass[]{
                    Reflection.getOrCreateKotlinClass(LoadActivity.class),
                    Reflection.getOrCreateKotlinClass(DiscoverSelectFilterGroupActivity.class),
                    Reflection.getOrCreateKotlinClass(DiscoverSelectFilterOptionActivity.class),
                    Reflection.getOrCreateKotlinClass(SuggestionsActivity.class),
                    Reflection.getOrCreateKotlinClass(LegendActivity.class)
            }
    );
    public static final int maxSize;

    private DiscoverActivities() {}

    public final Set getActivities() {
        return activities;
    }

    static {
        // Assigned in the static initializer rather than inline, so it is not a compile-time
        // constant and readers get the value from this class at run time.
        maxSize = 8;
    }
}
