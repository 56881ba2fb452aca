/*
 * Checks how QuotedTokenizer splits comma-separated input with double quotes: quoted fields keep
 * their commas and doubled quotes, and empty fields come back as null.
 */
package tokenizer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuotedTokenizerTest {

    /**
     * Drains the tokenizer with hasMoreTokens and nextToken, keeping nulls so that empty fields
     * stay in the list.
     */
    private fun tokens(input: String): List<String?> {
        val tokenizer = QuotedTokenizer(input, ',', '"')
        val out = mutableListOf<String?>()
        while (tokenizer.hasMoreTokens()) out += tokenizer.nextToken()
        return out
    }

    @Test
    fun quotedFieldsKeepSeparatorsAndDoubledQuotes() {
        assertEquals(listOf("a", "b,c", "say \"hi\""), tokens("a,\"b,c\",\"say \"\"hi\"\"\""))
    }

    @Test
    fun emptyFieldsAreNullAndQuotedEmptyIsASpace() {
        assertEquals(listOf("a", null, " ", null), tokens("a,,\"\","))
    }
}
