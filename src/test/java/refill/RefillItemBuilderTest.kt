/*
 * Builds one refill option section with RefillItemBuilder from three SKU quantities and checks its
 * header, rows and location totals. Articles are served by a dynamic SyncController proxy that
 * allows only applyFilter, which returns articles of size M and L. The SettingsApi proxy throws on
 * any call, so settings come only from the local store. SKU-X's GTIN matches no article, so its
 * row gets an empty size.
 */
package refill

import android.app.Application
import app.article6.ArticleQuery
import app.article6.SyncController
import app.settings2.SettingsRepository
import app.text.IsoDateFormat
import com.galneto.retail.data.refill.api.model.RefillSkuQuantity
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.ArticleSize
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import refill.mapping.RefillSuggestionMapper
import refill3.FilterType2
import refill3.RefillOption
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import java.lang.reflect.Proxy

/** The suggestion rows of one scanned article's option, from the backend's SKU quantities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefillItemBuilderTest {

    /**
     * Named arguments keep both articles the same except for gtin and size, and optionCode OPT-7
     * is the option's code.
     */
    private fun article(gtin: String, size: String) = Article(
        gtin = gtin, code = null, brand = null, season = null, name = "Wool coat", option = "Coat, navy", style = null,
        color = "Navy", supplier = null, category = null, gender = null, skuCode = null, optionCode = "OPT-7",
        ageGroup = null, refillCategory = null, hasImage = false, rfidTaggedMethod = null, department = null,
        fabric = null, gs1CompanyPrefixLength = null, customLabelField1 = null, customLabelField2 = null,
        customLabelField3 = null, sizes = listOf(ArticleSize("EU", size)), prices = emptyList()
    )

    /**
     * Every interface call goes to answer with the method's name and arguments, and a call with no
     * arguments gets an empty array instead of null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

    /**
     * Any method other than applyFilter fails with its name.
     */
    private val articles = proxy(SyncController::class.java) { name, args ->
        check(name == "applyFilter") { "unexpected call $name" }
        listOf(article("05412345000013", "M"), article("05412345000020", "L"))
            .filter { it.gtin in (args[0] as ArticleQuery).gtins }
    }

    @Test
    fun eachSkuBecomesARowWithItsSizeAndQuantitiesAndTheLocationsSumThem() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(app),
            proxy(SettingsApi::class.java) { name, _ -> error("unexpected call $name") }, SettingsStoreProvider.create(app))
        // Stored before the builder is created, so it is in place when the section is built.
        settings.setSettingValue(Settings.RefillIxraRexTitle, FilterType2.OPTION)
        val mapper = RefillSuggestionMapper(IsoDateFormat())
        // sku, gtin, sales floor, stockroom, on display, refill, target
        val skus = listOf(
            mapper.toSkuQuantity(RefillSkuQuantity("SKU-M", "05412345000013", 1, 5, 2, 3, 4)),
            mapper.toSkuQuantity(RefillSkuQuantity("SKU-L", "05412345000020", 0, 2, 1, 2, 2)),
            mapper.toSkuQuantity(RefillSkuQuantity("SKU-X", "05412345000099", 4, 0, 0, 0, 4))
        )
        val option = RefillOption("hash", "OPT-7", 5, skus, false, true, null)

        val section = RefillItemBuilder(articles, settings).loadOptionItem(option, "Stockroom", "Sales floor")

        // commonCode is copied from the result, so its value goes unchecked.
        assertEquals(EvveVex("OPT-7", "Coat, navy", "Navy", section.header.commonCode, null, true, false), section.header)
        // Rows keep the SKU order. Each size comes from the article with the same GTIN, which
        // leaves SKU-X empty.
        assertEquals(
            listOf(
                RefillListArticleModel("M", "SKU-M", "05412345000013", 1, 5, 2, 3, 4, false),
                RefillListArticleModel("L", "SKU-L", "05412345000020", 0, 2, 1, 2, 2, false),
                RefillListArticleModel("", "SKU-X", "05412345000099", 4, 0, 0, 0, 4, false)
            ),
            section.items
        )
        // The totals are sums over the three SKUs: the sales-floor column 1+0+4 gives 5, and the
        // stockroom column 5+2+0 gives 7.
        assertEquals(RefillLocations("Stockroom", "Sales floor", 5, 7), section.location)
    }
}
