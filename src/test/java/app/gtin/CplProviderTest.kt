/*
 * Sets up a small SQLite database the way the installer leaves it and points CplDatabase at it by
 * name. The tests then check the lookup built by CplProvider. `findCpl` returns a comment found
 * through a numeric prefix range, a shortened prefix or a count of leading zeros.
 * `countByPrefixes` returns the length stored for a matching prefix, or 7 when no prefix matches.
 */
package app.gtin

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.database4.CplDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CplProviderTest {
    /**
     * The Robolectric application, which provides both the database file and the provider's
     * context.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun installDatabase() {
        // As the installer leaves it: a copied file of the two tables and its name recorded.
        context.openOrCreateDatabase("cpl-test.db", Context.MODE_PRIVATE, null).use { db ->
            db.execSQL("CREATE TABLE cpl (prefix TEXT NOT NULL, length INTEGER NOT NULL)")
            // Each row maps a numeric range of GTIN prefixes, together with a count of preceding
            // zeros, to a comment.
            db.execSQL("CREATE TABLE prefix_comment (startRange INTEGER NOT NULL, endRange INTEGER NOT NULL, precedingZeroes INTEGER NOT NULL, comment TEXT NOT NULL)")
            db.execSQL("INSERT INTO cpl VALUES ('871234', 9)")
            // Two real ranges, plus two rows for prefix 0 that differ only in their zero count (1
            // and 3).
            db.execSQL("INSERT INTO prefix_comment VALUES (870, 879, 0, 'range 870'), (50, 59, 0, 'range 50'), (0, 0, 1, 'one zero'), (0, 0, 3, 'three zeros')")
        }
        // A static, process-wide setting; it has to be set before CplProvider opens the database.
        CplDatabase.cplDatabaseName = "cpl-test.db"
    }

    @Test
    fun commentIsFoundByRangeThenShorterPrefixThenZeroCount() {
        val lookup = CplProvider(context).createLookup()
        // After the leading 0, the GTIN starts with 871, which falls within 870 to 879.
        assertEquals("range 870", lookup.findCpl("08712345678906"))
        // 512 lies in no range: retried as 51.
        assertEquals("range 50", lookup.findCpl("05123456789012"))
        // Prefix 000 picks the largest zero count not above the GTIN's 4.
        assertEquals("three zeros", lookup.findCpl("00000123456789"))
    }

    @Test
    fun lengthComesFromMatchingPrefixOrDefaultsToSeven() {
        val lookup = CplProvider(context).createLookup()
        // After the leading 0, the GTIN begins with "871234", the only cpl row, so its length of 9
        // is returned. The second GTIN matches no row.
        assertEquals(9, lookup.countByPrefixes("08712345678906"))
        assertEquals(7, lookup.countByPrefixes("04000000000006"))
    }
}
