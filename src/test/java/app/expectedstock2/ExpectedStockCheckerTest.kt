/*
 * Reads the outdated threshold from the settings repository and drives ExpectedStockChecker with a
 * fixed clock to show that the newest entry of a list decides. A list holding only an entry older
 * than the threshold is outdated, adding one fresh entry makes it current, and an empty list is
 * never outdated.
 */
package app.expectedstock2

import app.expectedstock3.ExpectedStockListModel
import app.expectedstock3.ExpectedStockModel
import app.expectedstock3.GroupingBy
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

/** A stock list is outdated only when its newest entry is older than the threshold; an empty list counts as fresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpectedStockCheckerTest {

    @Test
    fun newestEntryDecides() {
        val context = RuntimeEnvironment.getApplication()
        // Only getSettingValue is used in this test; the API object is needed to build the
        // repository.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val repository = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        val threshold = (repository.getSettingValue(Settings.ExpectedStockOutdatedTimestamp) as Number).toLong()
        // With threshold t, now is 10t: the old entry is at 9t - 1, which is t + 1 old, and the
        // fresh one is 1 old. For t = 1000 that is 8999 and 9999 against 10000.
        val now = 10 * threshold
        // The lambda is the checker's clock, so each age is exact.
        val checker = ExpectedStockChecker(repository) { now }
        val old = ExpectedStockModel("L1", Date(now - threshold - 1), 1, 1, emptyList<Any>())
        val fresh = ExpectedStockModel("L2", Date(now - 1), 1, 1, emptyList<Any>())

        assertTrue(checker.isListOutdated(ExpectedStockListModel(GroupingBy.GTIN, listOf(old))))
        // The old entry is still there, but the fresh one is newer, so the list is not outdated.
        assertFalse(checker.isListOutdated(ExpectedStockListModel(GroupingBy.GTIN, listOf(old, fresh))))
        assertFalse(checker.isListOutdated(ExpectedStockListModel(GroupingBy.GTIN, emptyList<Any>())))
    }
}
