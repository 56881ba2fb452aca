/*
 * Tests ActiveFiltersViewModel with no filters chosen, once through its LiveData and once through
 * its bound widget layout. Each test builds a FilterBuilder over a SoldeDorRepository that is
 * backed by an in-memory SoldeDor database, the app's article repository and an
 * ExpectedGtinQuantityProvider whose fetch always throws. After refresh() the test sleeps briefly
 * and then idles the main looper, so results that were posted back have been delivered before the
 * asserts run. The database is closed in a finally block, so it is released even when an assertion
 * fails.
 */
package com.galneto.retail.dravavex.widget.activefilters

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.room.Room
import app.databinding.ImageTitleBinding
import app.databinding.VisibleTextBinding
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // The database lives in memory, so nothing carries over between tests, and main-thread
        // queries are allowed, so DAO calls made on the test thread do not throw.
        val db = Room.inMemoryDatabaseBuilder(app, SoldeDorDatabase::class.java).allowMainThreadQueries().build()
        // fetch always throws UnsupportedOperationException, so these tests run with no expected
        // quantities available.
        val provider = object : ExpectedGtinQuantityProvider {
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        // The repository wraps the in-memory database together with its zennoDorDao.
        val builder = FilterBuilder(SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(app), db, db.zennoDorDao()))
        try {
            val viewModel = ActiveFiltersViewModel(true, TextProviderModule.provideTextProvider(app), builder)
            viewModel.refresh()
            // The fixed sleep gives any background work started by refresh time to post its
            // result; idling the main looper then runs those posts so the LiveData values are set.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()

            // assertEquals with false, rather than assertFalse, also fails when the LiveData holds
            // null.
            assertEquals(false, viewModel.isVisible().value)
            // The label is compared with the app's own string resource for the no-filters case.
            assertEquals(app.getString(com.galneto.retail.dravavex.R.string.general_filters_none), viewModel.getActiveFilters().value)
        } finally {
            db.close()
        }
    }

    @Test
    fun theWidgetLayoutShowsTheLabelAndHidesWithTheViewModel() {
        // A resumed ComponentActivity serves as the binding's lifecycle owner, so LiveData-bound
        // expressions update the views.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val db = Room.inMemoryDatabaseBuilder(activity, SoldeDorDatabase::class.java).allowMainThreadQueries().build()
        val provider = object : ExpectedGtinQuantityProvider {
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        val builder = FilterBuilder(SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(activity), db, db.zennoDorDao()))
        try {
            // The layout is inflated against a FrameLayout parent for its layout params but is not
            // attached to it.
            val binding = ImageTitleBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)
            assertTrue(binding is VisibleTextBinding)
            binding.lifecycleOwner = activity
            val viewModel = ActiveFiltersViewModel(true, TextProviderModule.provideTextProvider(activity), builder)
            binding.viewModel = viewModel
            binding.executePendingBindings()
            // Before refresh the container is visible, so the GONE asserted at the end comes from
            // the refresh result.
            assertEquals(View.VISIBLE, binding.container.visibility)

            viewModel.refresh()
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            // Changes delivered by the looper only schedule a rebind, so the pending bindings are
            // run again before the views are read.
            binding.executePendingBindings()

            assertEquals(activity.getString(com.galneto.retail.dravavex.R.string.general_filters_none), binding.title.text.toString())
            assertEquals(View.GONE, binding.container.visibility)
        } finally {
            db.close()
        }
    }
}
