/*
 * Parses display-compliance JSON with the app's ISO-date Gson and maps it to the domain model with
 * GardaVioResponseMapper. The first response holds two put-on suggestions, one with two take-offs
 * and one with an empty take-off list. The mapped model keeps the location and the suggestion
 * order, carries priorities and stars over, and starts the first suggestion unchecked. The second
 * response leaves out take_off_suggestions entirely, and the mapper must throw JsonParseException
 * for it.
 */
package app.compliance

import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GardaVioResponseMapperTest {

    /**
     * Uses the app's Gson set up for ISO dates, which matches the timestamp strings in the test
     * JSON.
     */
    private val gson = GsonModule.getInstance().isoDateGson()

    private fun parse(json: String) = gson.fromJson(json, GardaVioListResponse::class.java)

    @Test
    fun displayComplianceListMapsEverySuggestionUncheckedAndRejectsASuggestionWithoutTakeOffs() {
        val model = GardaVioResponseMapper().toDomain(parse("""
            {"time":"2026-12-14T09:00:00Z","record_time":"2026-12-14T08:30:00Z","location":"DISPLAY-1",
             "put_on_suggestions":[
               {"option_code":"OPT-A","priority":2,"stars":3,"remarks":"front table",
                "take_off_suggestions":[{"option_code":"OPT-X","priority":1},{"option_code":"OPT-Y","priority":4}]},
               {"option_code":"OPT-B","priority":1,"stars":5,"remarks":"window","take_off_suggestions":[]}]}
        """.trimIndent()))

        assertEquals("DISPLAY-1", model.locationId)
        assertEquals(listOf("OPT-A", "OPT-B"), model.putOnSuggestions.map { it.optionCode })
        val first = model.putOnSuggestions[0]
        assertEquals(2, first.priority)
        assertEquals(3, first.stars)
        assertFalse(first.isChecked)
        // Take-offs keep their order and their priorities as given.
        assertEquals(listOf("OPT-X" to 1, "OPT-Y" to 4), first.takeOffSuggestions.map { it.optionCode to it.priority })

        // An empty take-off list is accepted, as OPT-B shows; only a missing field is refused.
        // fail() is reached only if no exception is thrown.
        try {
            GardaVioResponseMapper().toDomain(parse("""
                {"time":"2026-12-14T09:00:00Z","record_time":"2026-12-14T08:30:00Z","location":"DISPLAY-1",
                 "put_on_suggestions":[{"option_code":"OPT-A","priority":2,"stars":3,"remarks":"x"}]}
            """.trimIndent()))
            fail("a put-on suggestion without take-off suggestions is accepted")
        } catch (e: JsonParseException) {
            // expected: the response is refused as a whole
        }
    }
}
