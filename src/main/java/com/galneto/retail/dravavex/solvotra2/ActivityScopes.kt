/*
 * Defines three nested sets of activity classes. The connection scope holds all fourteen listed
 * activities. The partial-count scope drops the two menu activities from it. The count-session
 * scope then drops the three filter-loading and filter-selecting activities, leaving nine. Only
 * the connection scope is read in the shown code, as the scope passed to the team count
 * configuration.
 */
package com.galneto.retail.dravavex.solvotra2

import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.solvotra2.check.CheckActivity
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsActivity
import com.galneto.retail.dravavex.solvotra2.count.CountActivity
import com.galneto.retail.dravavex.solvotra2.filtersummary.FilterSummaryActivity
import com.galneto.retail.dravavex.solvotra2.finish.FinishActivity
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity
import com.galneto.retail.dravavex.solvotra2.loadmenu.LoadMenuActivity
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyActivity
import com.galneto.retail.dravavex.solvotra2.menu.MenuActivity
import com.galneto.retail.dravavex.solvotra2.resume.ResumeActivity
import com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupActivity
import com.galneto.retail.dravavex.solvotra2.selectfilteroption.SelectFilterOptionActivity
import com.galneto.retail.dravavex.solvotra2.status.StatusActivity
import kotlin.reflect.KClass

object ActivityScopes {
    /**
     * Every activity in the other two sets also appears here. CountModule passes this set to
     * TeamCountModule as the scope of the team count connection.
     */
    val teamCountConnectionScope: Set<KClass<out AppCompatActivity>> = setOf(
        LoadMenuActivity::class,
        MenuActivity::class,
        LoadFilterActivity::class,
        SelectFilterGroupActivity::class,
        SelectFilterOptionActivity::class,
        FilterSummaryActivity::class,
        LoadCountActivity::class,
        LobbyActivity::class,
        CountActivity::class,
        CheckActivity::class,
        CheckDetailsActivity::class,
        ResumeActivity::class,
        FinishActivity::class,
        StatusActivity::class
    )

    /**
     * The connection scope minus LoadMenuActivity and MenuActivity, which leaves twelve classes.
     */
    val partialCountScope: Set<KClass<out AppCompatActivity>> = setOf(
        LoadFilterActivity::class,
        SelectFilterGroupActivity::class,
        SelectFilterOptionActivity::class,
        FilterSummaryActivity::class,
        LoadCountActivity::class,
        LobbyActivity::class,
        CountActivity::class,
        CheckActivity::class,
        CheckDetailsActivity::class,
        ResumeActivity::class,
        FinishActivity::class,
        StatusActivity::class
    )

    /**
     * The partial-count scope minus LoadFilterActivity, SelectFilterGroupActivity and
     * SelectFilterOptionActivity. FilterSummaryActivity is listed second here, but order has no
     * effect in a set.
     */
    val countSessionScope: Set<KClass<out AppCompatActivity>> = setOf(
        LoadCountActivity::class,
        FilterSummaryActivity::class,
        LobbyActivity::class,
        CountActivity::class,
        CheckActivity::class,
        CheckDetailsActivity::class,
        ResumeActivity::class,
        FinishActivity::class,
        StatusActivity::class
    )
}
