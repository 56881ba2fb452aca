/*
 * Replaces stored in-store refill suggestions twice on an in-memory refill database and reads them
 * back through updateRefillSuggestionQuantity. The API and SyncController are proxies that error
 * on any call, so every value read back must come from the database. Helpers build suggestions
 * from option codes, and each option has one SKU whose GTIN ends in the code.
 */
package app.refill

import android.app.Application
import androidx.room.Room
import app.article6.SyncController
import app.refill2.TakeOffSource
import app.refill3.RefillApi
import app.text.IsoDateFormat
import com.galneto.retail.data.refill.db.RefillDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import refill.mapping.RefillSuggestionMapper
import refill3.RefillOption
import refill3.RefillParameters
import refill3.RefillSku
import refill3.RefillSubLocations
import refill3.RefillSuggestionIdentifier
import refill3.RefillSuggestions
import java.lang.reflect.Proxy
import java.util.Date

/** Stored refill suggestions: RefillRepository2 over the Room refill database (RefillDao) and RefillSuggestionMapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefillRepository2Test {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RefillDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Returns a proxy of the given interface whose every method call fails with the method's name.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unexpected call ${method.name}") })

    private val repository = RefillRepository2(unused(RefillApi::class.java), db, db.refillDao(),
        RefillSuggestionMapper(IsoDateFormat()), unused(SyncController::class.java))

    private val locations = RefillSubLocations("STOCKROOM-1", "SALESFLOOR-1")
    /**
     * Both replacements and the read below use the same stockroom, sales floor and IN_STORE
     * take-off source.
     */
    private val parameters = RefillParameters(locations, TakeOffSource.IN_STORE, null, false)

    /**
     * Each option carries hash-<code>, the code, and one SKU named SKU-<code>. That SKU's GTIN is
     * 0541234500001 followed by the code, and its quantities are 3, 2, 1, 4 and 0.
     */
    private fun option(code: String) = RefillOption("hash-$code", code, 2,
        listOf(RefillSku("SKU-$code", "0541234500001$code", 3, 2, 1, 4, 0)), false, true, null)

    /**
     * Suggestions share the store, the sub-locations and a date of 1000 ms; only the hash and the
     * option codes vary.
     */
    private fun suggestion(hash: String, vararg codes: String) = RefillSuggestions(RefillSuggestionIdentifier(hash, null), "store",
        4, 0.5, 0, codes.map(::option), "STOCKROOM-1", "SALESFLOOR-1", Date(1_000L), emptyList<String>())

    @After
    fun close() = db.close()

    @Test
    fun aNewInStoreSuggestionReplacesTheStoredOneAndKeepsItsCollectedOptions() = runBlocking {
        repository.replaceRefillSuggestions(parameters, listOf(suggestion("h1", "1", "2")))
        // Marks option 1 of suggestion h1 as collected before the replacement.
        repository.addRefillSuggestion(RefillSuggestionIdentifier("h1", null), "1")

        // h2 keeps option 1, drops option 2 and adds option 3.
        repository.replaceRefillSuggestions(parameters, listOf(suggestion("h2", "1", "3")))

        // first() takes the current list from the returned flow for the same locations and source.
        val stored = repository.updateRefillSuggestionQuantity("STOCKROOM-1", "SALESFLOOR-1", TakeOffSource.IN_STORE).first()
        val current = stored.single()
        assertEquals("h2", current.identifier.hash)
        // Only h2 remains. Option 1 stays collected across the replacement because its option code
        // matches, the new option 3 starts uncollected, and option 2 is gone.
        assertEquals(listOf("1" to true, "3" to false), current.options.map { it.optionCode to it.isCollected })
        // The SKU quantities come back as they were given.
        val sku = current.options[1].skus.single()
        // For option 3 the GTIN is 0541234500001 followed by 3. The positional RefillSku values
        // map to stockroom 3, refill 2, target 1, capacity 4 and minimum 0.
        assertEquals(listOf("SKU-3", "05412345000013", 3, 2, 1, 4, 0),
            listOf(sku.skuCode, sku.gtin, sku.stockroomQuantity, sku.refillQuantity, sku.targetQuantity, sku.capacity, sku.minimumQuantity))
    }
}
