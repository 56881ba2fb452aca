/*
 * Builds search lists on a shared day scale and passes them to ArchiveAdapter.buildRows, with
 * dates formatted by toString. Rows are read back as item ids or as the header's resource id.
 */
package archive

import app.overview4.OverviewState
import app.resources.StringIds
import app.searchlist2.SelectedListViewModel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import searchlist.SearchItemIdentifierType
import searchlist.SearchListModel
import searchlist.SearchListType

/** The archive of search lists: newest first by finish date (end date when never finished), equal dates by title. */
class ArchiveAdapterTest {

    private fun day(d: Int) = Date(1_780_000_000_000L + d * 86_400_000L)

    private fun list(id: String, ends: Int, finished: Int?) = SearchListModel(
        id, "h", "S1", "List $id", "", SearchListType.RESERVE, day(0), day(0), day(ends), finished?.let { day(it) },
        SearchItemIdentifierType.values().first(), emptyList(), 0
    )

    @Test
    fun archivedListsAreNewestFirstWithTitleAsTieBreak() {
        val adapter = ArchiveAdapter(SelectedListViewModel()) { date: Date -> date.toString() }

        // Sort dates: A finished on day 5, C on day 9, and B never finished, so its end day 9
        // counts; B and C tie at 9 and List B comes before List C by title, then A.
        val rows = adapter.buildRows(listOf(list("A", 20, 5), list("C", 30, 9), list("B", 9, null)))

        val shown = rows.map { if (it is OverviewState.ItemState) it.clientModel.id else (it as OverviewState.PositionState).position }
        assertEquals(listOf<Any>(StringIds.archiveHeader, "B", "C", "A"), shown)
        // B shows its end day 9, since it has no finish date.
        assertEquals(day(9), (rows[1] as OverviewState.ItemState).clientModel.date)
    }
}
