/*
 * Checks RefillSuggestionsAdapter.calculateProgress against the store's refill progress unit
 * setting. The test builds a SettingsRepository over Robolectric storage and three refill options
 * with item counts 5, null and 2, and checks the first two. It then sets the unit to ITEM and to
 * OPTION in turn, building a new adapter for each read, so each result reflects the setting
 * written just before.
 */
package com.galneto.retail.dravavex.refill

import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.refill.model.RefillProgressUnitModel
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import refill3.RefillType
import java.lang.reflect.Proxy

/** Refill progress counts items only when the store's setting says so and some option carries an item count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillSuggestionsAdapterTest {

    @Test
    fun progressCountsItemsOnlyWhenTheSettingAsksForItems() {
        val app = RuntimeEnvironment.getApplication()
        // Any call on this SettingsApi proxy throws, so the test fails if writing or reading the
        // progress unit reaches the API instead of local storage.
        val api = Proxy.newProxyInstance(SettingsApi::class.java.classLoader, arrayOf(SettingsApi::class.java)) { _, m, _ ->
            error("unexpected call ${m.name}")
        } as SettingsApi
        val settings = SettingsRepository(SelectedSiteRepositoryModule.provideSelectSiteRepository(app), api, StorageModule.provideStorage(app))
        val articles = ArticleRepositoryModule.getArticleRepositoryAdapter(app)
        val options = listOf(RefillOption(5, emptyList(), articles), RefillOption(null, emptyList(), articles), RefillOption(2, emptyList(), articles))
        options[0].isChecked = true
        options[1].isChecked = true
        fun progress() = RefillSuggestionsAdapter(app, null, options, "Stockroom", "Sales floor", null, settings).calculateProgress()

        settings.set(Settings.RefillProgressUnit, RefillType.ITEM)
        // In item mode the expected numbers fit an option without an item count counting as one
        // item: checked 5 + 1 = 6 of 5 + 1 + 2 = 8.
        assertEquals(RefillProgress(6, 8, RefillProgressUnitModel.ITEM), progress())

        settings.set(Settings.RefillProgressUnit, RefillType.OPTION)
        // In option mode each option counts once: two checked of three.
        assertEquals(RefillProgress(2, 3, RefillProgressUnitModel.OPTION), progress())
    }
}
