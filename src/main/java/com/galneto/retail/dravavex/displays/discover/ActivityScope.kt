package com.galneto.retail.dravavex.displays.discover

import com.galneto.retail.dravavex.displays.discover.legend.LegendActivity
import com.galneto.retail.dravavex.displays.discover.load.LoadActivity
import com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupActivity
import com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionActivity
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsActivity
import app.permission.PermissionActivity

import kotlin.reflect.KClass

/**
 * Compose all the various Activity classes that are part of the functionality.
 */
object ActivityScope {

    /**
     * Every entry must extend PermissionActivity to fit the return type. setOf keeps insertion
     * order and drops duplicates.
     */
    private val discoverActivityClasses = setOf(
        LoadActivity::class,
        SelectFilterGroupActivity::class,
        SelectFilterOptionActivity::class,
        SuggestionsActivity::class,
        LegendActivity::class,
    )

    /**
     * Get the set of activities that belong to "Discover displays" functionality.
     *
     * @return set containing the classes (class object)
     */
    fun getDiscoverActivities(): Set<KClass<out PermissionActivity>> {
        // The same shared instance is returned on every call, exposed through the read-only Set
        // type.
        return discoverActivityClasses
    }

}
