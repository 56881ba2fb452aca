/*
 * Coordinates an RFID search session. It watches the connected-reader LiveData, mirrors each
 * reader's connection status into searchEnabledState, and toggles a search on button-up events
 * once a search has been requested. A running search streams observations from the reader and
 * drops those the post-filter rejects. The rest go to the feedback tracker and the observation
 * buffer. Two atomic flags carry the state: searchRequested is driven by enableSearch and
 * disableSearch, and searching is true while a search collection runs in feedbackScope. start
 * begins observing; stop tears down the scopes and observers.
 */
package scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.action.ActionType
import app.flow3.ScopedWorker
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.result2.SearchViewModel as LoadingCoordinator
import androidx.lifecycle.asLiveData
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Feedback
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import app.rfid.filter.ArticleFilter2
import app.scanner.EpcObservationBuffer
import reader2.ReaderConstants.LabelFilter
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as AccessResponseThread2

class SearchViewModel(
	private val connectedReader: LiveData<AccessResponseThread2>,
	private val loadingCoordinator: LoadingCoordinator,
	private val observationProcessor: EpcObservationBuffer,
	private val postFilter: () -> ArticleFilter2,
	private val gtinWhiteList: () -> Set<String>,
	private var searchFilter: LabelFilter,
	private var searchFeedback: ObservationTracker,
	dispatcher: CoroutineDispatcher
) : ScopedWorker(dispatcher) {

	/**
	 * Runs the button-up collector of the current reader.
	 */
	@ExperimentalCoroutinesApi
	private var searchScope = CoroutineScope(dispatcher)
	/**
	 * Runs the search-result collection; cancelling its children ends any running search.
	 */
	@ExperimentalCoroutinesApi
    private var feedbackScope = CoroutineScope(dispatcher)
	@ExperimentalCoroutinesApi
    private var reader: AccessResponseThread2? = null
	private var connection: LiveData<Boolean>? = null

	val connectedState =
		loadingCoordinator.loadingStatus

	val observationState = observationProcessor.flow
	/**
	 * Exposed as a read-only Flow but backed by a MutableStateFlow, which connectionListener casts
	 * back in order to emit. It stays false until a reader reports its connection status.
	 */
	@ExperimentalCoroutinesApi
	val searchEnabledState: Flow<Boolean> = MutableStateFlow(false)

	private var searching = AtomicBoolean(false)

	/**
	 * A button press starts a search only while this is set.
	 */
	private var searchRequested = AtomicBoolean(false)

	init {
		searchFeedback.setObservationListener {
            // Maps a tracker notification to a reader Feedback by constant name, so the value's
            // toString must name a Feedback constant or valueOf throws. Nothing is sent while no
            // reader is set.
            reader?.feedback(Feedback.valueOf(it.toString()))
		}
	}

	/**
	 * For each new reader, detaches the listener from the previous connection LiveData before
	 * attaching it to the new one, so only one connection status is observed at a time.
	 */
	@ExperimentalCoroutinesApi
	private val readerListener =
		Observer<AccessResponseThread2> { reader ->
			connection?.removeObserverOnMain(connectionListener)
			this.reader = reader
			// The LiveData is stored before it is observed, so a later reader change or stop can
			// remove the observer from it.
			reader?.connectionStatus?.asLiveData().also { connection = it }
				?.observeOnMainAsync(connectionListener)
			observeReader(reader)
		}
	@ExperimentalCoroutinesApi
	private val connectionListener =
		Observer<Boolean> { enabled ->
			launch {
				(searchEnabledState as MutableStateFlow<Boolean>).emit(enabled)
			}
		}

	@ExperimentalCoroutinesApi
	private fun emitSearchStatus() {
		// Called on enable and on each new reader, so a reader that arrives after enableSearch is
		// still configured for SEARCH inventory.
		if (searchRequested.get()) {
			launch {
				reader?.configureForInventory(RfidInventoryType.SEARCH)
			}
		}
	}

	@ExperimentalCoroutinesApi
	private fun observeReader(reader: AccessResponseThread2) {
		emitSearchStatus()
		// Cancels the previous reader's button collector but keeps the scope usable for the new
		// one.
		searchScope.coroutineContext.cancelChildren()
		reader.buttonUp()
			.onEach {
				// A press while searching stops the search. A press while idle starts one only if
				// a search was requested; otherwise the press is ignored.
				when {
					searching.get() -> {
						stopSearching()
					}
					!searching.get() && searchRequested.get() -> {
						startSearching2()
					}
					else -> Unit
				}
			}
			.launchIn(searchScope)
	}

	@ExperimentalCoroutinesApi
	private fun startSearching2() {
        // Clearing first ensures at most one search collection runs in feedbackScope.
        stopSearching()

        // Throws only when no reader has been delivered yet. A delivered but disconnected reader
        // leaves searching false and does nothing.
        val currentReader = reader ?: throw IllegalStateException("startSearching() called but there is no connected reader!")

        when (currentReader.isConnected()) {
            true -> {
                searching.set(true)
                runSearch(currentReader)
            }
            false -> Unit
        }
    }

	@ExperimentalCoroutinesApi
	private fun runSearch(reader: AccessResponseThread2) {
		val whiteList = gtinWhiteList()
		// Any LabelFilter other than the two GTIN and empty cases falls back to AllLabels.
		val readerFilter = when (searchFilter) { LabelFilter.GtinLabels -> SearchFilter.GtinLabels; LabelFilter.EmptyLabels -> SearchFilter.EmptyLabels; else -> SearchFilter.AllLabels }
		// conflate lets a slow consumer skip to the newest observation instead of holding back the
		// reader stream.
		reader.search(readerFilter, whiteList)
			.conflate()
			.onCompletion {
                // Runs on normal end, on error and on cancellation, including stopSearching, and
                // resets the tracker for the next search.
                searchFeedback.reset()
            }
			.onEach { observation ->
				if (!isActive) {
                    return@onEach
                }
				// The filter is fetched for each observation, so a change to it takes effect
				// mid-search.
				val articleFilter = postFilter()
				val acceptAll = articleFilter.evaluate(observation.epcHex)
				if (acceptAll) {
					searchFeedback.recordObservation(observation)
					observationProcessor.publish(observation)
				}
			}
			.catch {
                // Only failures upstream of catch land here. The collection then ends, but
                // searching stays true, so the next button press stops rather than restarts.
                Logger.error("Reader during search throws an exception: ${it.message}")
            }
			.launchIn(feedbackScope)
	}

	@ExperimentalCoroutinesApi
	private fun stopSearching() {
		// Cancelling the children ends the search collection, which triggers the onCompletion
		// reset.
		feedbackScope.coroutineContext.cancelChildren()
		observationProcessor.clearBuffer()
		searching.set(false)
	}

	@ExperimentalCoroutinesApi
	fun enableSearch() {
		searchRequested.set(true)
		emitSearchStatus()
	}

	fun disableSearch() {
		searchRequested.set(false)
		stopSearching()
	}

	fun clearScans() {
		loadingCoordinator.search()
	}

	fun start() {
		// The listener runs for the reader currently held and for each later one.
		connectedReader.observeOnMainAsync(readerListener)
	}

	@ExperimentalCoroutinesApi
	override fun stop() {
		// Cancels both scopes outright, not just their children, so anything launched in them
		// afterwards is cancelled at once.
		loadingCoordinator.stop()
		searchScope.cancel()
		feedbackScope.cancel()
		observationProcessor.clearBuffer()
		connectedReader.removeObserverOnMain(readerListener)
		connection
			?.removeObserverOnMain(connectionListener)
		super.stop()
	}
}
