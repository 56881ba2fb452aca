/*
 * Tests that PrintTaskBuilder keeps the task order and looks up names with a single query. The
 * store proxy records each ArticleQuery and answers applyFilter with the articles whose GTIN is in
 * the query. Of three identifiers, SHIPMENT-7 stays out of the query, one GTIN is found and named,
 * and one is queried but unknown, so its name is null.
 */
package app.print.queue

import app.article6.ArticleQuery
import app.article6.SyncController
import app.tdt.TdtModuleProvider
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.print.model.PrintTaskModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

class PrintTaskBuilderTest {

    /**
     * Each query the store receives is recorded here, so the test can require exactly one.
     */
    private val queries = mutableListOf<ArticleQuery>()

    /** An article store that answers applyFilter with its articles whose GTIN the query names. */
    private fun store(vararg articles: Article): SyncController =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, args ->
            check(method.name == "applyFilter") { "unexpected call ${method.name}" }
            // applyFilter is the only method the proxy accepts; check throws on any other call.
            val query = args[0] as ArticleQuery
            queries += query
            // Returning a plain value from the proxied suspend method completes the call at once
            // with that list.
            articles.filter { it.gtin in query.gtins }
        } as SyncController

    /**
     * Named arguments set the GTIN and name and leave every other field null or empty.
     */
    private fun article(gtin: String, name: String) = Article(
        gtin = gtin, code = null, brand = null, season = null, name = name, option = null, style = null,
        color = null, supplier = null, category = null, gender = null, skuCode = null, optionCode = null,
        ageGroup = null, refillCategory = null, hasImage = false, rfidTaggedMethod = null, department = null,
        fabric = null, gs1CompanyPrefixLength = null, customLabelField1 = null, customLabelField2 = null,
        customLabelField3 = null, sizes = emptyList(), prices = emptyList()
    )

    /**
     * Every task shares the same location and counts; only the id and identifier differ.
     */
    private fun task(id: Long, identifier: String) = PrintTaskModel(
        id, identifier, "loc-1", 1, 2, 0, 0L, 0L, PrintTaskModel.PrintStatus.QUEUED, arrayListOf()
    )

    @Test
    fun tasksKeepTheirOrderAndOnlyValidGtinsAreLookedUp() = runBlocking {
        val builder = PrintTaskBuilder(store(article("05412345000013", "Wool coat")), TdtModuleProvider.getInstance().module)

        // SHIPMENT-7 is not a GTIN, 05412345000013 is in the store, and 05412345000020 is looked
        // up but not found.
        val tasks = builder.buildTasks(listOf(task(1L, "SHIPMENT-7"), task(2L, "05412345000013"), task(3L, "05412345000020")))

        assertEquals(listOf(1L, 2L, 3L), tasks.map { it.taskId })
        assertNull(tasks[0].name)
        assertEquals("Wool coat", tasks[1].name)
        assertNull(tasks[2].name)
        // Both GTINs go into one query, in task order, and SHIPMENT-7 is left out.
        assertEquals(listOf("05412345000013", "05412345000020"), queries.single().gtins.toList())
    }
}
