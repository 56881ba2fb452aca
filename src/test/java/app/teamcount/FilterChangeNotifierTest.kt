/*
 * Feeds TeamInfoModel snapshots to FilterChangeNotifier, whose clock is fixed at 1000, and records
 * every value its filter-changed LiveData emits. Every snapshot has the same two members, and only
 * the filter hash and author id change. The members differ in id, name, emoji, station and one
 * flag, which is true only for me, the member whose own changes must stay silent.
 */
package app.teamcount

import app.count.model.TeamInfoModel
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A team member's new filter is announced once to the other members; the first team info and
 * this device's own filter changes are not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterChangeNotifierTest {

    private val me = ClientModel("c-front", "front", "🦊", "st-0101-sf", CurrentStatus.COUNTING, true, true, false)
    private val colleague = ClientModel("c-back", "back", "🐢", "st-0101-sr", CurrentStatus.COUNTING, true, false, false)

    /**
     * The author is given as a member id, and the announcement below resolves it to that member.
     */
    private fun info(hash: String?, author: String) =
        TeamInfoModel("tc-1", "1", null, listOf(me, colleague), false, FilterType.ARTICLE_V1, emptyMap<String, List<String>>(), hash, author)

    @Test
    fun onlyAnotherMembersNewFilterIsAnnouncedAndOnlyOnce() {
        val notifier = FilterChangeNotifier { 1_000L }
        val announced = mutableListOf<FilterChangedModel>()
        notifier.getFilterChanged().observeForever { announced += it }

        // h1 comes in the first snapshot, so it is not announced even though the colleague set it.
        notifier.update(info("h1", "c-back"))
        // h2 is set by c-front, this device's own member, so it is skipped.
        notifier.update(info("h2", "c-front"))
        // h3 is a new hash from the colleague and is announced; the identical snapshot that
        // follows changes nothing and adds no announcement.
        notifier.update(info("h3", "c-back"))
        notifier.update(info("h3", "c-back"))

        // changedBy resolves c-back to the member whose device name is back.
        assertEquals(listOf("h3" to "back"), announced.map { it.filterHash to it.changedBy.deviceName })
    }

    @Test
    fun aFirstFilterSetAfterATeamInfoWithoutFilterIsAnnounced() {
        val notifier = FilterChangeNotifier { 1_000L }
        val announced = mutableListOf<FilterChangedModel>()
        notifier.getFilterChanged().observeForever { announced += it }

        // A first snapshot without a hash sets the baseline, so the first hash after it counts as
        // a change.
        notifier.update(info(null, "c-back"))
        notifier.update(info("h1", "c-back"))

        assertEquals(listOf("h1" to "back"), announced.map { it.filterHash to it.changedBy.deviceName })
    }
}
