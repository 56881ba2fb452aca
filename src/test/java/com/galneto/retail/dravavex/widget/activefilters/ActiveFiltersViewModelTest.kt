package com.galneto.retail.dravavex.widget.activefilters

import android.os.Looper
import androidx.room.Room
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActiveFiltersViewModelTest {

    @Test
    fun withoutChosenFiltersTheLabelSaysNoneAndAHidingHostHidesTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, SoldeDorDatabase::class.java).allowMainThreadQueries().build()
        val provider = object : ExpectedGtinQuantityProvider {
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        val builder = FilterBuilder(SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(app), db, db.zennoDorDao()))
        try {
            val viewModel = ActiveFiltersViewModel(true, TextProviderModule.provideTextProvider(app), builder)
            viewModel.refresh()
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(false, viewModel.isVisible().value)
            assertEquals(app.getString(com.galneto.retail.dravavex.R.string.general_filters_none), viewModel.getActiveFilters().value)
        } finally {
            db.close()
        }
    }
}
