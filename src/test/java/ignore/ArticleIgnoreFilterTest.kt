package ignore

import android.app.Application
import app.database.AppDatabases
import com.galneto.retail.data.filter.LantaTecEntity
import app.rfid.filter.FilterFactory
import app.tdt.TdtModuleImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The master-data ignore filter the counts and moves add: tags of articles on the ignore list are dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleIgnoreFilterTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabases.appDatabases.getInstance(app).lantaTecDatabase.getLantaTecDao()

    @After
    fun clearIgnoreList() = runBlocking(Dispatchers.IO) { dao.deleteAll() }

    @Test
    fun tagsOfIgnoredArticlesAreRejectedOthersPass() = runBlocking {
        // Room refuses the main thread, as the app does.
        withContext(Dispatchers.IO) { dao.insertAll(listOf(LantaTecEntity("80614141123458"))) }
        val filter = FilterFactory.INSTANCE.createArticleIgnoreFilter(app)
        val tdt = TdtModuleImpl()

        assertFalse(filter.evaluate(tdt.encodeGtinWithSerial("80614141123458", 6789L)))
        assertTrue(filter.evaluate(tdt.encodeGtinWithSerial("00614141123452", 6789L)))
        // An EPC of another scheme has no GTIN and is not filtered.
        assertTrue(filter.evaluate("3174257BF4499602D2000000"))
    }
}
