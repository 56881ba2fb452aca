/*
 * Gathers the team count session, the stock loading coordinator, the counters, the lists and the
 * reader controls behind one object that a counting screen observes and drives. Most LiveData
 * fields are taken from those collaborators once in the constructor and returned unchanged by the
 * getters. The team-selection flag is derived by mapping team info, and that mapping also sets the
 * multipleTeamsFound field. Suspending actions are forwarded to the session (join, leave, reset,
 * continue, finish), while the current location lives in an injected MutableLiveData that is
 * cleared at construction and when leaving.
 */
package app.expectedstock5;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.count.model.TeamInfoModel;

import app.teamcount.TeamCountSession;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.counting.CountScope;

import kotlin.coroutines.Continuation;

import app.stockcount.DifferenceListInfoModel;
import app.stockcount.DifferenceListViewModel;

import app.observation2.ObservationCounter;

import app.observation3.JustCountedList;

import app.counting2.CycleCounter;

import io.Logger;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import app.flow3.ScopedWorker;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StockCountViewModel extends ScopedWorker implements CountScope {
   @NotNull
   private final ExpectedStockViewModel loadingCoordinator;
   @NotNull
   private final TeamCountSession solvoTra;
   @NotNull
   private final ObservationCounter countedStock;
   @NotNull
   private final DifferenceListViewModel differenceList;
   @NotNull
   private final JustCountedList justCountedList;
   @NotNull
   private final ConnectedReaderPresenter readerInfoSender;
   @NotNull
   private final CycleCounter readerOperator;
   /**
    * Owned by the caller and passed in. This class posts null to it at construction and in
    * refreshTeamInfo, and posts a location id in selectLocation.
    */
   @NotNull
   private final MutableLiveData currentLocationLiveData;
   /**
    * Same object as currentLocationLiveData, exposed only as read-only LiveData.
    */
   @NotNull
   private final LiveData currentLocation;
   @NotNull
   private final LiveData processingStockLiveData;
   @NotNull
   private final LiveData teamCountLiveData;
   @NotNull
   private final LiveData teamSelectionLiveData;
   @NotNull
   private final LiveData justCountedLiveData;
   @NotNull
   private final LiveData differenceLiveData;
   @NotNull
   private final LiveData countDeltaLiveData;
   @NotNull
   private final LiveData teamsLiveData;
   /**
    * Sticky flag read and written by the team-selection mapper. Within this class only the mapper
    * sets it to true, and the static accessors below can also read or write it.
    */
   private boolean multipleTeamsFound;

   public StockCountViewModel(@NotNull ExpectedStockViewModel loadingCoordinator, @NotNull TeamCountSession solvoTra, @NotNull ObservationCounter countedStock, @NotNull DifferenceListViewModel differenceList, @NotNull JustCountedList justCountedList, @NotNull ConnectedReaderPresenter readerInfoSender, @NotNull CycleCounter readerOperator, @NotNull MutableLiveData currentLocationLiveData, @NotNull CoroutineDispatcher defaultDispatcher) {
      super(defaultDispatcher);
      Intrinsics.checkNotNullParameter(loadingCoordinator, "loadingCoordinator");
      Intrinsics.checkNotNullParameter(solvoTra, "solvoTra");
      Intrinsics.checkNotNullParameter(countedStock, "countedStock");
      Intrinsics.checkNotNullParameter(differenceList, "differenceList");
      Intrinsics.checkNotNullParameter(justCountedList, "justCountedList");
      Intrinsics.checkNotNullParameter(readerInfoSender, "readerInfoSender");
      Intrinsics.checkNotNullParameter(readerOperator, "readerOperator");
      Intrinsics.checkNotNullParameter(currentLocationLiveData, "currentLocationLiveData");
      Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
      this.loadingCoordinator = loadingCoordinator;
      this.solvoTra = solvoTra;
      this.countedStock = countedStock;
      this.differenceList = differenceList;
      this.justCountedList = justCountedList;
      this.readerInfoSender = readerInfoSender;
      this.readerOperator = readerOperator;
      this.currentLocationLiveData = currentLocationLiveData;
      this.currentLocation = (LiveData)currentLocationLiveData;
      // Loading status comes straight from the coordinator; getProcessingStockLiveData returns it
      // typed as StockSyncState.
      this.processingStockLiveData = loadingCoordinator.getLoadingStatus();
      this.teamCountLiveData = solvoTra.getTeamInfoLiveData();

      // Team selection is shown once more than one team member has been seen, and stays shown afterwards
      final class TeamSelectionMapper extends Lambda<Boolean> implements Function1 {
         TeamSelectionMapper() {
            super(1);
         }

         @NotNull
         public final Boolean evaluate(@NotNull final TeamInfoModel teamInfo) {
            Intrinsics.checkNotNullParameter(teamInfo, "teamInfo");
            if (teamInfo.getClients().size() > 1) {
               StockCountViewModel.this.multipleTeamsFound = true;
            }

            // Returns false only while the latest list has at most one client and no earlier list
            // had more. Trace: 1 client gives false; 3 clients set the flag and give true; a later
            // list with 1 client still gives true.
            return teamInfo.getClients().size() <= 1 && !StockCountViewModel.this.multipleTeamsFound ? false : true;
         }

         @Override
         public Object invoke(Object value) {
            return this.evaluate((TeamInfoModel)value);
         }
      }

      // Transformations.map runs the mapper on the main thread only while the resulting LiveData
      // has an active observer. So multipleTeamsFound is updated only while team selection is
      // being observed.
      this.teamSelectionLiveData = Transformations.map(solvoTra.getTeamInfoLiveData(), new TeamSelectionMapper());
      this.justCountedLiveData = justCountedList.getLiveData();
      this.differenceLiveData = differenceList.getStateLiveData();
      this.countDeltaLiveData = solvoTra.getMessageLiveData();
      this.teamsLiveData = solvoTra.getErrorLiveData();
      // postValue delivers later on the main thread, clearing any location left in the shared
      // LiveData from earlier use.
      currentLocationLiveData.postValue(null);
   }

   /**
    * Default-argument constructor. Bit 256 (1 << 8) marks the ninth parameter, the dispatcher, as
    * omitted, and Dispatchers.getDefault() is used in its place.
    */
   public StockCountViewModel(final ExpectedStockViewModel loadingCoordinator, final TeamCountSession solvoTra, final ObservationCounter countedStock, final DifferenceListViewModel differenceList, final JustCountedList justCountedList, final ConnectedReaderPresenter readerInfoSender, final CycleCounter readerOperator, final MutableLiveData currentLocationLiveData, CoroutineDispatcher defaultDispatcher, int defaultsMask, DefaultConstructorMarker marker) {
      this(loadingCoordinator, solvoTra, countedStock, differenceList, justCountedList, readerInfoSender, readerOperator, currentLocationLiveData, (defaultsMask & 256) != 0 ? Dispatchers.getDefault() : defaultDispatcher);
   }

   @Nullable
   public final Object loadTeams(@NotNull final Continuation continuation) {
      // Returns whatever the session's awaitReady yields, including the suspension marker.
      return this.solvoTra.awaitReady(continuation);
   }

   @NotNull
   public final LiveData getCountDeltaLiveData() {
      return this.countDeltaLiveData;
   }

   public void startReader() {
      this.readerOperator.resume();
   }

   public void stopReader() {
      this.readerOperator.pause();
   }

   /**
    * Asks the session to finish counting and returns its result as is.
    */
   @Nullable
   public final Object loadCountDeltas(@NotNull final Continuation continuation) {
      return this.solvoTra.sendFinish(continuation);
   }

   @NotNull
   public final LiveData getTeamsLiveData() {
      return this.teamsLiveData;
   }

   @NotNull
   public LiveData getCountedStockLiveData() {
      return this.countedStock.getLiveCounts();
   }

   @NotNull
   public final LiveData<StockSyncState> getProcessingStockLiveData() {
      return this.processingStockLiveData;
   }

   @NotNull
   public final LiveData getCurrentLocation() {
      return this.currentLocation;
   }

   @Nullable
   public final DifferenceListInfoModel getDifferenceSummary() {
      // Mask 1 tells the default-argument helper to use the first parameter's default, so the null
      // passed here is not used.
      return DifferenceListViewModel.buildStockStateFor$default(this.differenceList, null, 1, null);
   }

   @NotNull
   public final LiveData getDifferenceLiveData() {
      return this.differenceLiveData;
   }

   @NotNull
   public final LiveData getJustCountedLiveData() {
      return this.justCountedLiveData;
   }

   @NotNull
   public LiveData getReaderStatusLiveData() {
      return this.readerOperator.getCountInfo();
   }

   @NotNull
   public final LiveData getTeamSelectionLiveData() {
      return this.teamSelectionLiveData;
   }

   @NotNull
   public final LiveData<TeamInfoModel> getTeamCountLiveData() {
      return this.teamCountLiveData;
   }

   @Nullable
   public final Object submitExpectedStock(@NotNull final String selectedClientId, @NotNull final Continuation continuation) {
      Object result = this.solvoTra.sendJoin(selectedClientId, continuation);
      // Any non-suspended result from sendJoin is replaced by Unit, so callers never see the
      // session's return value.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   @Nullable
   public final Object refreshTeamInfo(@NotNull final Continuation continuation) {
      // The location is cleared before the leave request is sent, so it is reset even if sendLeave
      // suspends or throws.
      this.currentLocationLiveData.postValue(null);
      Object result = this.solvoTra.sendLeave(continuation);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   @Override
   @NotNull
   public kotlinx.coroutines.flow.Flow<DifferenceListInfoModel> infoFor(@Nullable final String devliId) {
      return this.differenceList.infoFor(devliId);
   }

   @Nullable
   public final Object startCounting(@NotNull final Continuation continuation) {
      // The just-counted list is cleared before the reset request, so it is empty even if
      // sendReset suspends or fails.
      this.justCountedList.clear();
      return this.solvoTra.sendReset(continuation);
   }

   @Nullable
   public final Object submitCountedStock(@NotNull final Continuation continuation) {
      // As in submitExpectedStock, a completed continue result is reduced to Unit.
      Object result = this.solvoTra.sendContinue(continuation);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final void cancelLoading() {
      // Delegates entirely to the coordinator's startStatusPump.
      this.loadingCoordinator.startStatusPump();
   }

   public final void selectLocation(@NotNull final String locationId) {
      Intrinsics.checkNotNullParameter(locationId, "locationId");
      // postValue is asynchronous, so observers see the id on a later main-thread pass, and a
      // quick series of posts may deliver only the last value.
      this.currentLocationLiveData.postValue(locationId);
   }

   @Override
   public void stop() {
      // The counting session is reset before any collaborator is stopped, and the base
      // ScopedWorker is stopped last, after the log line.
      this.solvoTra.resetCounting();
      this.loadingCoordinator.stop();
      this.readerInfoSender.stop();
      this.readerOperator.stop();
      this.countedStock.stop();
      this.differenceList.stop();
      this.justCountedList.stop();
      Logger.info("Stopped");
      super.stop();
   }

   /**
    * Static accessors that let code outside the instance read and write multipleTeamsFound.
    */
   public static final boolean access$isMultipleTeamsFound$p(final StockCountViewModel $this) {
      return $this.multipleTeamsFound;
   }

   public static final void access$setMultipleTeamsFound$p(final StockCountViewModel $this, final boolean value) {
      $this.multipleTeamsFound = value;
   }
}
