/*
 * Builds search list fixtures on a shared day scale and hands them to SummaryListMapper, with its
 * clock fixed at day 10 and dates formatted by toString. The first test reads rows straight from
 * buildRows. The second submits a success state and reads itemCount and isLastInGroup right away,
 * so it relies on submitState filling the rows before it returns.
 */
package app.summary

import app.overview4.OverviewState
import app.overview4.OverviewUiState
import app.resources.ResourceIds
import app.searchlist2.SelectedListViewModel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import searchlist.SearchItemIdentifierType
import searchlist.SearchListModel
import searchlist.SearchListType

/** Current search lists: upcoming ones by start date, then started ones by end date, each under its header. */
class SummaryListMapperTest {

    /**
     * Day d is d whole days of 86,400,000 ms after one fixed base instant, so fixtures compare
     * only by their day offsets.
     */
    private fun day(d: Int) = Date(1_780_000_000_000L + d * 86_400_000L)

    /**
     * Only the id, start day and end day vary between fixtures; every other argument is the same
     * for each list.
     */
    private fun list(id: String, starts: Int, ends: Int) = SearchListModel(
        id, "h", "S1", "List $id", "", SearchListType.RESERVE, day(0), day(starts), day(ends), null,
        SearchItemIdentifierType.values().first(), emptyList(), 0
    )

    @Test
    fun upcomingListsComeFirstByStartThenStartedListsByEnd() {
        val mapper = SummaryListMapper(SelectedListViewModel(), { day(10) }, { date: Date -> date.toString() })

        // With today at day 10, A (day 20) and B (day 15) have not started and are ordered B, A by
        // start, while C and D both began on day 1 and are ordered D (ends 25), C (ends 30) by
        // end.
        val rows = mapper.buildRows(listOf(list("A", 20, 40), list("C", 1, 30), list("B", 15, 40), list("D", 1, 25)))

        val shown = rows.map { if (it is OverviewState.ItemState) it.clientModel.id else (it as OverviewState.PositionState).position }
        assertEquals(
            listOf<Any>(ResourceIds.label_upcoming_lists_section_title, "B", "A", ResourceIds.label_started_lists_section_title, "D", "C"),
            shown
        )
        // Row 4 is D, and the date it shows is its end day 25, not its start day.
        assertEquals(day(25), (rows[4] as OverviewState.ItemState).clientModel.date)
    }

    @Test
    fun aDividerGoesOnlyUnderTheLastListOfASectionThatAnotherFollows() {
        val mapper = SummaryListMapper(SelectedListViewModel(), { day(10) }, { date: Date -> date.toString() })
        // Only D has started, so the rows are upcoming header, B, A, started header, D; A ends the
        // upcoming section and is the only row followed by another section, while D ends the last
        // one.
        mapper.submitState(OverviewUiState.Success(listOf(list("A", 20, 40), list("B", 15, 40), list("D", 1, 25))))

        // Upcoming header, B, A, started header, D.
        assertEquals(listOf(false, false, true, false, false), (0 until mapper.itemCount).map { mapper.isLastInGroup(it) })
    }
}
