/*
 * Ties one location id to the collaborators of a count and forwards calls to them, on a coroutine
 * dispatcher handed to ScopedWorker. The collaborators are a stock loader, live counters, a page
 * cache, a cycle-counting reader controller, a difference list, an observation persister, a tag
 * translator and two article filters. Polling pauses and resumes the reader controller. Switching
 * between high- and low-power pickups waits for the reader's active status to next report false
 * before changing the inventory type and filter, and cancels the current cycle count straight
 * away. stop() shuts down every collaborator before the base worker, while clear() empties only
 * the cache and the pending observations.
 */
package app.location5;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.action.ActionType;
import app.cache.PageCache;
import app.counting.CountScope;
import app.counting2.CycleCounter;
import app.flow3.ScopedWorker;
import app.observation2.ObservationCounter;
import app.observations.ObservationPersister;
import app.rfid.filter.ArticleFilter2;
import app.stock3.StockLoader;
import app.stock3.SessionState;
import app.stockcount.DifferenceListViewModel;
import app.tdt.TdtModule;

import count.CountObservation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class LocationReaderSession extends ScopedWorker implements CountScope {
    private final StockLoader loadingCoordinator;
    private final ObservationCounter countedStock;
    private final PageCache stockClearer;
    private final CycleCounter readerOperator;
    private final DifferenceListViewModel differenceList;
    private final ObservationPersister observationPersister;
    private final TdtModule tagDataTranslator;
    private final ArticleFilter2 highPowerFilter;
    private final ArticleFilter2 lowPowerFilter;

    /**
     * Taken once from the loader at construction, so getLoadingState returns this same LiveData
     * instance on every call.
     */
    private final LiveData loadingState;
    private final String locationId;

    /**
     * A null argument fails in the Intrinsics checks before any field is set.
     */
    public LocationReaderSession(String locationId, StockLoader loadingCoordinator, ObservationCounter countedStock, PageCache stockClearer,
                                 CycleCounter readerOperator, DifferenceListViewModel differenceList, ObservationPersister observationPersister,
                                 TdtModule tdt, ArticleFilter2 highPowerFilter, ArticleFilter2 lowPowerFilter, CoroutineDispatcher dispatcher) {
        super(dispatcher);
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(loadingCoordinator, "loadingCoordinator");
        Intrinsics.checkNotNullParameter(countedStock, "countedStock");
        Intrinsics.checkNotNullParameter(stockClearer, "stockClearer");
        Intrinsics.checkNotNullParameter(readerOperator, "readerOperator");
        Intrinsics.checkNotNullParameter(differenceList, "differenceList");
        Intrinsics.checkNotNullParameter(observationPersister, "observationPersister");
        Intrinsics.checkNotNullParameter(tdt, "tdt");
        Intrinsics.checkNotNullParameter(highPowerFilter, "highPowerFilter");
        Intrinsics.checkNotNullParameter(lowPowerFilter, "lowPowerFilter");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.locationId = locationId;
        this.loadingCoordinator = loadingCoordinator;
        this.countedStock = countedStock;
        this.stockClearer = stockClearer;
        this.readerOperator = readerOperator;
        this.differenceList = differenceList;
        this.observationPersister = observationPersister;
        this.tagDataTranslator = tdt;
        this.highPowerFilter = highPowerFilter;
        this.lowPowerFilter = lowPowerFilter;
        this.loadingState = loadingCoordinator.getLoadingStatus();
    }

    /**
     * Defaulting constructor: only bit 0x400 of n is read. With n = 0x400 the passed dispatcher is
     * ignored and Dispatchers.getIO() is used; with n = 0 the passed dispatcher is kept. Every
     * other argument is forwarded as given, and the marker is unused.
     */
    public LocationReaderSession(String string, StockLoader stockLoader, ObservationCounter observationCounter, PageCache pageCache, CycleCounter cycleCounter, DifferenceListViewModel differenceListViewModel, ObservationPersister observationPersister, TdtModule tdtModule, ArticleFilter2 articleFilter2, ArticleFilter2 articleFilter22, CoroutineDispatcher coroutineDispatcher, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(string, stockLoader, observationCounter, pageCache, cycleCounter, differenceListViewModel, observationPersister, tdtModule, articleFilter2, articleFilter22, (n & 0x400) != 0 ? Dispatchers.getIO() : coroutineDispatcher);
    }

    // Calls the observer once the status turns false, then stops observing
    private final void observeOnce(LiveData liveData, Observer<Unit> observer) {
        liveData.j(new Observer<Boolean>() {

            // Only a false status fires the callback, with a null Unit; true values do nothing, so
            // the wait lasts until the first false.
            public void onStatusChanged(boolean active) {
                if (!active) {
                    observer.onChanged(null);
                    liveData.n(this);
                }
            }

            @Override
            public void onChanged(Boolean value) {
                this.onStatusChanged(value);
            }
        });
    }

    /**
     * Runs on the first false reader status after enableHighPowerPickups: it sets PICKUPS_HIGH,
     * then the high-power filter.
     */
    private static final void applyHighPowerPickups$lambda$0(LocationReaderSession locationReaderSession, Unit unit) {
        Intrinsics.checkNotNullParameter(locationReaderSession, "this$0");
        locationReaderSession.readerOperator.setInventoryType(ActionType.PICKUPS_HIGH);
        locationReaderSession.readerOperator.setFilter(locationReaderSession.highPowerFilter);
    }

    /**
     * Mirror of the high-power callback, applying PICKUPS_LOW and the low-power filter.
     */
    private static final void applyLowPowerPickups$lambda$1(LocationReaderSession locationReaderSession, Unit unit) {
        Intrinsics.checkNotNullParameter(locationReaderSession, "this$0");
        locationReaderSession.readerOperator.setInventoryType(ActionType.PICKUPS_LOW);
        locationReaderSession.readerOperator.setFilter(locationReaderSession.lowPowerFilter);
    }

    /**
     * Polling only resumes or pauses the reader controller; counts, caches and pending
     * observations are left as they are.
     */
    public void startPolling() {
        this.readerOperator.resume();
    }

    public void stopPolling() {
        this.readerOperator.pause();
    }

    public LiveData getCountedStockState() {
        return this.countedStock.getLiveCounts();
    }

    public final LiveData<SessionState> getLoadingState() {
        return this.loadingState;
    }

    /**
     * Converts each pending observation's EPC hex to a URI with the tag translator and returns the
     * results as a set, so observations of the same tag collapse into one entry; with nothing
     * pending the set is empty.
     */
    public final Set getMappedObservations() {
        Iterable iterable = (Iterable) this.observationPersister.getPending();
        // Presized to the pending count when it is a Collection, otherwise to 10; this is only an
        // initial capacity.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CountObservation observation : (Iterable<CountObservation>) iterable) {
            collection.add(this.tagDataTranslator.hexToEpcUri(observation.getEpcHex()));
        }
        return CollectionsKt.toSet(collection);
    }

    public final String getLocationId() {
        return this.locationId;
    }

    /**
     * With a null status LiveData no switch is scheduled: the inventory type and filter stay
     * unchanged and only the cycle count is cancelled.
     */
    public final void enableHighPowerPickups() {
        LiveData liveData = this.readerOperator.getActiveReaderStatus();
        if (liveData != null) {
            this.observeOnce(liveData, unit -> applyHighPowerPickups$lambda$0(this, unit));
        }
        this.readerOperator.cancelCycleCount();
    }

    /**
     * True only for PICKUPS_LOW; PICKUPS_HIGH or any other type, including the time before a
     * scheduled switch has fired, gives false.
     */
    public final boolean isLowPowerPickups() {
        return this.readerOperator.getInventoryType() == ActionType.PICKUPS_LOW;
    }

    public final mm.g_2 getReaderFlow() {
        return this.readerOperator.getRunningFlow();
    }

    /**
     * Same sequence as enableHighPowerPickups, ending in PICKUPS_LOW with the low-power filter.
     */
    public final void enableLowPowerPickups() {
        LiveData liveData = this.readerOperator.getActiveReaderStatus();
        if (liveData != null) {
            this.observeOnce(liveData, unit -> applyLowPowerPickups$lambda$1(this, unit));
        }
        this.readerOperator.cancelCycleCount();
    }

    public final boolean hasObservations() {
        return this.observationPersister.isPendingEmpty();
    }

    /**
     * Only delegates to the loader's startLoad; counts, cache and pending observations are not
     * reset here.
     */
    public final void refreshLoading() {
        this.loadingCoordinator.startLoad();
    }

    @Override
    public mm.g_2 getDifferences(String string) {
        return this.differenceList.getDifferences(string);
    }

    /**
     * Cancels the cycle count without scheduling any inventory-type or filter change.
     */
    public void stopPickups() {
        this.readerOperator.cancelCycleCount();
    }

    /**
     * Stops the reader controller, counters, loader, cache and persister in that order, and the
     * base worker last.
     */
    @Override
    public void stop() {
        this.readerOperator.stop();
        this.countedStock.stop();
        this.loadingCoordinator.stop();
        this.stockClearer.stop();
        this.observationPersister.stop();
        super.stop();
    }

    /**
     * Empties the cache and the pending observations but leaves the reader, counters and loader
     * running, so unlike stop it does not end the session.
     */
    public final void clear() {
        this.stockClearer.clear();
        this.observationPersister.clear();
    }
}
