/*
 * Checks that scanning one GTIN builds a scan task covering every GTIN that shares the scanned
 * article's SKU, and that the task name and articleName are the article's option text. The
 * repository is a dynamic proxy that answers only query, filtering a fixed article list. The view
 * model runs on Dispatchers.Unconfined and an empty reader LiveData. The test then binds the
 * search scan layout to the same view model and reads the info bar, so the layout's binding
 * expressions are exercised too.
 */
package com.galneto.retail.dravavex.search.scan

import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.databinding.SearchScanFragmentBinding
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.search.scan.model.ScanInput
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A scanned GTIN searches every GTIN of its SKU, and the task (and the screen) is named after the article's option. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanTaskViewModelTest {

    /**
     * 0002 and 0003 share SKU-1, while 0004 has SKU-2 and 0001 has no SKU. From 0002 the expected
     * set is exactly {0002, 0003}. All but 0004 carry the same option, so only the GTIN set shows
     * whether the SKU lookup was right.
     */
    private val articles = listOf(
        article("0001", sku = null, option = "Blue shirt"),
        article("0002", sku = "SKU-1", option = "Blue shirt"),
        article("0003", sku = "SKU-1", option = "Blue shirt"),
        article("0004", sku = "SKU-2", option = "Red shirt"),
    )

    // Answers query(ArticleQuery) from the list above, by gtin or skuCode.
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticleRepository::class.java)) { _, method, args ->
        check(method.name == "query" && args[0] is ArticleQuery) { "unexpected call ${method.name}" }
        // Any other method fails the check above, so the view model may call only query.
        val query = args[0] as ArticleQuery
        // An article matches on either field. For example gtins {"0002"} yields only 0002, and
        // skuCodes {"SKU-1"} yields 0002 and 0003.
        articles.filter { it.gtin in query.gtins || it.skuCode in query.skuCodes }
    } as ArticleRepository

    @Test
    fun gtinTaskSearchesAllGtinsOfItsSku() {
        // Unconfined runs coroutines started on this dispatcher on the calling thread until they
        // first suspend.
        val viewModel = ScanTaskViewModel(
            MutableLiveData<RfidReaderV2>(),
            repository,
            TextProvider(RuntimeEnvironment.getApplication()),
            Dispatchers.Unconfined
        )

        viewModel.provideInput(ScanInput.Gtin("0002"))
        // Flushes main-looper posts, such as LiveData values set from the loading work, before
        // reading state.
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test with a NullPointerException if no task was built from the input.
        val task = viewModel.scanTask!!
        assertEquals(setOf("0002", "0003"), task.gtins)
        assertEquals("Blue shirt", task.taskName)
        assertEquals("Blue shirt", viewModel.articleName.value)

        // The search screen's layout binds through the app's mapper and shows the article.
        val binding = SearchScanFragmentBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        binding.viewModel = viewModel
        // Applies binding expressions now rather than on the next frame, so the text view is
        // filled before it is read.
        binding.executePendingBindings()
        assertEquals("Blue shirt", binding.searchScanInfobarTv.text.toString())
    }

    /**
     * Positional constructor: gtin is passed first, the option sixth and the SKU twelfth.
     * Everything else is null, false or empty.
     */
    private fun article(gtin: String, sku: String?, option: String) = Article(
        gtin, null, null, null, null, option, null, null, null, null, null, sku, null, null, null,
        false, null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(),
    )
}
