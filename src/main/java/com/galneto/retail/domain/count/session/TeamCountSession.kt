package com.galneto.retail.domain.count.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.flows.DifferenceListSource
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.domain.counting.justcountedlist.JustCountedList
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.counting.session.CountSession
import com.galneto.retail.domain.counting.session.LimitedSession
import com.galneto.retail.domain.counting.session.ReaderSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * One device's part in a team count: the team count connection, the stock counted by the whole
 * team, the just-counted list, the difference with the expected stock and the reader. The count
 * location this device counts in is chosen with selectLocation before joining.
 */
class TeamCountSession(
    private val teamCount: TeamCount,
    private val countedStock: CountedStock,
    private val justCountedList: JustCountedList,
    private val differenceList: DifferenceList,
    private val readerOperator: ReaderOperator,
    private val location: MutableLiveData<String>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScopedStoppable(dispatcher), CountSession, ReaderSession, LimitedSession,
    DifferenceListSource {

    val teamInfo: LiveData<TeamInfoModel>
        get() = teamCount.teamInfo

    val liveQueuedMessagesCount: LiveData<Int>
        get() = teamCount.liveQueuedMessagesCount

    val countClosedEvent: LiveData<Any>
        get() = teamCount.countClosedEvent

    /**
     * The count location of this device; null while it is in the lobby.
     */
    val currentLocation: LiveData<String>
        get() = location

    private var multipleMembersSeen = false

    /**
     * The team is shown once more than one member has been seen, and stays shown after that.
     */
    val teamCountVisible: LiveData<Boolean> = teamInfo.map { info ->
        if (info.clients.size > 1) {
            multipleMembersSeen = true
        }
        multipleMembersSeen
    }

    override val countInfo: LiveData<CountInfoModel>
        get() = countedStock.countInfo

    val justCountedInfo: LiveData<JustCountedInfoModel>
        get() = justCountedList.justCountedInfo

    val expectedStockStatus: LiveData<DifferenceList.ExpectedStockStatus>
        get() = differenceList.expectedStockStatus

    override val showLimitReachedDialog: LiveData<Int>
        get() = readerOperator.showLimitReachedDialog

    fun selectLocation(locationId: String) {
        location.postValue(locationId)
    }

    suspend fun join(locationId: String) {
        teamCount.join(locationId)
    }

    /**
     * The location is cleared before leaving, so the reader stops counting for it even when
     * leaving fails.
     */
    suspend fun leave() {
        location.postValue(null)
        teamCount.leave()
    }

    /**
     * Empties the just-counted list, then resets the team count; null when the count was never
     * set up for counting.
     */
    suspend fun reset(): Unit? {
        justCountedList.reset()
        return teamCount.reset()
    }

    suspend fun resume() = teamCount.resume()

    suspend fun finish(): Boolean = teamCount.finish()

    suspend fun queuedMessagesCount(): Int = teamCount.queuedMessagesCount()

    fun getDifferenceListSnapshot(): DifferenceListInfoModel = differenceList.getSnapshot()

    override fun getDifferenceListInfoFlow(locationId: String?): Flow<DifferenceListInfoModel> =
        differenceList.getDifferenceListInfoFlow(locationId)

    override fun allowReaderInteraction() {
        readerOperator.allowReaderInteraction()
    }

    override fun disallowReaderInteraction() {
        readerOperator.disallowReaderInteraction()
    }

    override fun stopReading() {
        readerOperator.stopReading()
    }

    /**
     * Stops the reader before the parts that take its observations; the team count connection
     * itself is kept, it only stops producing team observations for this session.
     */
    override fun stop() {
        readerOperator.stop()
        countedStock.stop()
        justCountedList.stop()
        differenceList.stop()
        teamCount.onSessionStopped()
        super.stop()
    }
}
