/*
 * Runs an RFID search with whichever reader the connected-reader LiveData currently holds. start()
 * begins observing that LiveData. Each new reader is configured for SEARCH inventory once
 * interaction is allowed, and its button releases are collected to toggle the search. A running
 * search streams observations from the reader, lets through only those the current composite
 * filter accepts, and hands them to the processor, while readerActive reports whether a search job
 * exists. Mutable state is guarded by synchronized(this), and stop() detaches the observer before
 * shutting down the jobs and collaborators.
 */
package com.galneto.retail.domain.search.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.counting.session.ReaderSession
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.search.ObservationProcessor
import com.galneto.retail.domain.search.load.LoadingCoordinator
import com.galneto.retail.domain.search.load.LoadingStatus
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Searches with the connected reader: a button release starts or stops the search, and every
 * observation that passes the filter goes to the processor.
 */
class SearchSession(
    private val connectedReader: LiveData<RfidReaderV2?>,
    private val loadingCoordinator: LoadingCoordinator,
    private val observationProcessor: ObservationProcessor,
    private val filter: () -> CompositeFilter,
    private val gtinWhiteList: () -> Set<String>,
    private val searchFilter: RfidReaderCommon.SearchFilter,
    dispatcher: CoroutineDispatcher
) : CoroutineScopedStoppable(dispatcher), ReaderSession {

    val currentLoadingStatus: LiveData<LoadingStatus>
        get() = loadingCoordinator.currentLoadingStatus

    val observationOutputs: Flow<List<EpcObservation>>
        get() = observationProcessor.observations

    /**
     * Set to true when a search job is launched and false when it is stopped, and exposed
     * read-only through isReaderActive.
     */
    private val readerActive = MutableStateFlow(false)

    private var reader: RfidReaderV2? = null
    /**
     * Collects button releases of the current reader. It is replaced on every reader change.
     */
    private var readerJob: Job? = null
    /**
     * Non-null while a search is running. toggleReading uses it to decide between stopping and
     * starting.
     */
    private var searchJob: Job? = null
    private var interactionAllowed = false

    private val readerObserver = Observer<RfidReaderV2?> { onReaderChanged(it) }

    fun startLoading() = loadingCoordinator.startLoading()

    fun isReaderActive(): Flow<Boolean> = readerActive

    /**
     * Nothing reacts to readers or buttons until this is called. Pair it with stop(), which
     * removes the same observer.
     */
    fun start() {
        safeObserveForever(connectedReader, readerObserver)
    }

    private fun onReaderChanged(newReader: RfidReaderV2?) = synchronized(this) {
        // A different reader starts out not searching.
        if (reader != newReader) stopReading()
        reader = newReader
        configureIfAllowed()
        // The previous reader's button collection is always cancelled, even when the same reader
        // is delivered again. A null reader leaves no button job.
        readerJob?.cancel()
        readerJob = newReader?.let { current ->
            launch { current.buttonUp().collect { toggleReading() } }
        }
    }

    /**
     * Configuration runs in its own coroutine, so callers do not wait for it. It does nothing
     * while interaction is disallowed, and allowReaderInteraction calls it again later.
     */
    private fun configureIfAllowed() {
        if (interactionAllowed) launch {
            reader?.configureForInventory(RfidInventoryType.SEARCH)
        }
    }

    override fun allowReaderInteraction() = synchronized(this) {
        interactionAllowed = true
        configureIfAllowed()
    }

    /**
     * Withdrawing permission also ends any running search.
     */
    override fun disallowReaderInteraction() = synchronized(this) {
        interactionAllowed = false
        stopReading()
    }

    /**
     * A release while searching always stops the search. A release while idle starts one only when
     * interaction is allowed.
     */
    private fun toggleReading() = synchronized(this) {
        if (searchJob != null) stopReading()
        else if (interactionAllowed) startReading()
    }

    private fun startReading() {
        val current = reader
        // Searching needs a reader that reports itself connected. Otherwise the call is only
        // logged, and readerActive stays false.
        if (current == null || !current.isConnected()) {
            Timber.w("startReading() called but there is no connected reader")
            return
        }
        readerActive.value = true
        searchJob = launch {
            try {
                // The whitelist is read once per search. filter() is called for every observation,
                // so a changed filter applies to later observations of the same search. The
                // isActive check drops observations that arrive after cancellation.
                current.search(searchFilter, gtinWhiteList()).collect { observation ->
                    if (isActive && filter().isAllowedThrough(observation.epcHex)) {
                        observationProcessor.addObservation(observation)
                    }
                }
            } catch (e: Exception) {
                // Errors from the search flow are logged and end the search coroutine without
                // being rethrown.
                Timber.w("Ignoring exception while searching ${e.javaClass} ${e.message}")
            }
        }
    }

    override fun stopReading() = synchronized(this) {
        searchJob?.cancel()
        searchJob = null
        readerActive.value = false
    }

    /**
     * The observer is removed first so that no new reader can start jobs while the rest shuts
     * down. The search and button jobs are then cancelled before the loading coordinator and
     * processor stop.
     */
    override fun stop() {
        safeRemoveObserver(connectedReader, readerObserver)
        stopReading()
        readerJob?.cancel()
        loadingCoordinator.stop()
        observationProcessor.stop()
        super.stop()
    }
}
