package tallanix

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import app.article5.ArticleListState
import app.article6.ArticleQuery
import app.article6.SyncController
import app.availability.AvailabilityDomainFactory
import app.bindingadapters.DebouncedClickListener
import app.location2.LocationProviderHolder
import app.site.SiteSelectionManager
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.ArticleSize
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetTallaNixItemBinding
import com.galneto.retail.dravavex.domain.model.Site
import identify.IdentifyInput
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The sizes widget of the availability screen: every size of the scanned option, with stock here and in nearby stores;
 * tapping a row selects its GTIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TallaNixViewModelTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    /**
     * Three articles, S, M and L, that differ only in GTIN, size and the size-suffixed strings.
     */
    private val sizes = listOf("02012345000117" to "S", "02012345000124" to "M", "02012345000131" to "L").map { (gtin, size) ->
        Article(
            gtin, null, null, null, "Basic tee navy $size", null, null, "navy", null, null, null, "OPT-TEE-NAVY-$size",
            "OPT-TEE-NAVY", null, null, false, null, null, null, null, null, null, null, emptyList(),
            listOf(ArticleSize(size, size)), emptyList(),
        )
    }

    /** The article store: it answers only applyFilter, by GTIN or option code. */
    private val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, args ->
        check(method.name == "applyFilter") { "unexpected call ${method.name}" }
        // An article matches if its GTIN or its optionCode is listed in the query. For example, a
        // query for 02012345000124 alone returns only M.
        val query = args[0] as ArticleQuery
        sizes.filter { it.gtin in query.gtins || it.optionCode in query.optionCodes }
    } as SyncController

    @After
    fun stop() {
        // The last click time is static; resetting it keeps the next test's first tap from being
        // ignored as too close to this one's.
        DebouncedClickListener.setLastClickTime(0L)
        LocationProviderHolder.installProvider(null)
        DataModule.recycle()
        backend.stop()
    }

    @Test
    fun everySizeShowsItsStockHereAndNearbyAndATapSelectsIt() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        val store = Site().apply {
            id = "st-0101"
            name = "Central Store"
            children = listOf(Site().apply { id = "st-0101-sf" })
        }
        // The provider must be installed before the view model and availability model read the
        // selected store.
        LocationProviderHolder.installProvider(SiteSelectionManager(app).apply { setSite(store) })
        val viewModel = TallaNixViewModel(articles, AvailabilityDomainFactory.INSTANCE.createModel())

        viewModel.release()
        viewModel.identifyInputLiveData.value = IdentifyInput("02012345000124")
        viewModel.articleLiveData.value = AvailabilityInputModel(isAvailabilityEnabled = true, isAutoSelectEnabled = true)
        // The sizes come first without stock, then again with the stock the backend reports.
        fun withStock() = (viewModel.viewStateLiveData.value as? ArticleListState.Success)
            ?.takeIf { state -> state.articleQuantities.any { it.quantityInfo.remoteQuantity > 0 } }
        // Waits at most 40 rounds of 50 ms each. If stock never arrives, withStock()!! below fails
        // the test.
        var waited = 0
        while (withStock() == null && waited++ < 40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val state = withStock()!!
        // Each pair is local to remote quantity; for example, M has 2 here and 2 nearby, while S
        // and L have none nearby.
        assertEquals(
            listOf("S" to (2 to 0), "M" to (2 to 2), "L" to (1 to 0)),
            state.articleQuantities.map { it.article.sizeDescription to (it.quantityInfo.localQuantity to it.quantityInfo.remoteQuantity) }
        )

        val adapter = TallaNixAdapter(viewModel)
        // The state is set before creating and binding, so position 0 is the first size, S.
        adapter.setWidgetViewState(state)
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        val binding = row.binding as WidgetTallaNixItemBinding
        // Applies the pending data bindings now, so the texts can be read without running the
        // looper.
        binding.executePendingBindings()
        assertEquals("S", binding.sizeTv.text.toString())
        // The stock text is the plural form for S's local quantity of 2.
        assertEquals(app.resources.getQuantityString(R.plurals.stockPlural, 2, 2), binding.stockTv.text.toString())

        // Tapping the S row selects S's GTIN, 02012345000117.
        row.itemView.performClick()
        assertEquals("02012345000117", viewModel.autoSelectGtinLiveData.value)
    }
}
