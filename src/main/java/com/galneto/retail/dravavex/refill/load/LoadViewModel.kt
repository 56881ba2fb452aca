package com.galneto.retail.dravavex.refill.load

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill2.LocationStatus
import refill2.RefillPresenter
import resources.AppIds
import app.refill2.TakeOffSource
import sync.LoadingController
import sync.SyncState

class LoadViewModel : BaseViewModel {

    /**
     * Exposed read-only; the class writes through a MediatorLiveData cast, so it must stay a
     * MediatorLiveData.
     */
    val loadingState: LiveData<SyncState> = MediatorLiveData<SyncState>()

    val inStoreEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val forOptionEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val shipmentsNavigationEvent: LiveData<ShipmentsNavigationModel> = SingleLiveEvent<ShipmentsNavigationModel>()

    private val loadingBlocks: LoadingController
    var refillParameters: RefillParameters
        private set

    private var loadedStatus: RefillPresenter? = null

    private val createLoadingCoordinator: suspend (RefillParameters) -> RefillPresenter

    constructor(
        loadingBlocks: LoadingController,
        refillParameters: RefillParameters,
        createLoadingCoordinator: suspend (RefillParameters) -> RefillPresenter
    ) : super() {
        this.loadingBlocks = loadingBlocks
        this.refillParameters = refillParameters
        this.createLoadingCoordinator = createLoadingCoordinator
    }

    private fun showError(resourceId: Int) {
        (loadingState as MediatorLiveData<SyncState>).value = SyncState.Error(resourceId)
    }

    private fun showLoading(resourceId: Int) {
        (loadingState as MediatorLiveData<SyncState>).value = SyncState.Indeterminate(resourceId)
    }

    /**
     * Found and Completed both navigate; the other statuses only change the loading state.
     */
    private val observer = Observer { newStatus: LocationStatus ->
        when (newStatus) {
            LocationStatus.Loading -> showLoading(AppIds.LoadingLabel)
            LocationStatus.Empty -> showError(AppIds.NoSubLocationError)
            LocationStatus.Unavailable -> showError(AppIds.UnavailableErrorLabel)
            is LocationStatus.Failed -> showError(AppIds.DeviceDirKeyLabel)
            is LocationStatus.Found -> delayThenNavigate()
            is LocationStatus.Completed -> delayThenNavigate()
        }
    }

    private fun loadRefillStatus() {
        // The coordinator is kept in loadedStatus so updateParameters can stop it.
        viewModelScope.launch {
            val loadingCoordinator = createLoadingCoordinator(refillParameters)
            loadedStatus = loadingCoordinator
            (loadingState as MediatorLiveData<SyncState>).addSource(loadingCoordinator.statusLiveData, observer)
            loadingCoordinator.startRefillAsync(refillParameters)
        }
    }

    private fun delayThenNavigate() {
        viewModelScope.launch {
            // Short pause before navigating
            delay(500)
            navigate()
        }
    }

    private fun navigate() {
        when (refillParameters.useCase) {
            TakeOffSource.IN_STORE -> (inStoreEvent as SingleLiveEvent<Unit>).setValue(Unit)
            // The for-option event fires through setNullValue, not setValue(Unit).
            TakeOffSource.FOR_OPTION -> (forOptionEvent as SingleLiveEvent<Unit>).setNullValue()
            TakeOffSource.FROM_SHIPMENTS -> {
                viewModelScope.launch {
                    // Shipments navigation needs locations and a non-null toSubLocationID;
                    // otherwise this throws inside the launched coroutine.
                    requireNotNull(refillParameters.locations)
                    refillParameters.locations?.let {
                        check(it.toSubLocationID != null) {
                            "toSubLocationID is null"
                        }
                        (shipmentsNavigationEvent as SingleLiveEvent<ShipmentsNavigationModel>).setValue(
                            ShipmentsNavigationModel(
                                it,
                                refillParameters.isFromIncomingShipments
                            )
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    public override fun onCleared() {
        // loadingBlocks is resumed before the base clean-up runs.
        loadingBlocks.resume()
        super.onCleared()
    }

    override fun release() {
        // The loading label is shown first; with null locations it is replaced by an error and
        // loading never starts.
        showLoading(AppIds.LoadingInProgressLabel)

        val locations = refillParameters.locations
        if (locations == null) {
            showError(AppIds.NoSubLocationError)
            return
        }

        // loadRefillStatus runs only from the callback handed to loadingBlocks.
        loadingBlocks.start(loadingState as MediatorLiveData<SyncState>) {
            loadRefillStatus()
        }
    }

    /**
     * Cancels all ongoing load calls and restart refill with new parameters.
     */
    fun updateParameters(parameters: RefillParameters) {
        // The current coordinator is stopped before the parameters are swapped; release then
        // creates a new one.
        loadedStatus?.stop()
        refillParameters = parameters
        release()
    }

    class ShipmentsNavigationModel(
        val refillSubLocations: RefillSubLocations,
        val isFromInComingShipments: Boolean
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Equality covers both fields, matching hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShipmentsNavigationModel) return false
            if (refillSubLocations != other.refillSubLocations) return false
            return if (isFromInComingShipments != other.isFromInComingShipments) false else true
        }

        override fun hashCode(): Int {
            var result = refillSubLocations.hashCode()
            // Boolean hashCode is 1231 for true and 1237 for false, so with h = 10 and true the
            // result is 310 + 1231 = 1541.
            result = 31 * result + isFromInComingShipments.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShipmentsNavigationModel(refillSubLocations=$refillSubLocations, isFromInComingShipments=$isFromInComingShipments)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Write order must match createFromParcel: the sub-locations first, then the flag as 1
            // or 0.
            out.writeParcelable(refillSubLocations, flags)
            out.writeInt((if (isFromInComingShipments) 1 else 0))
        }

        companion object {
            /**
             * JvmField makes CREATOR a static field, which Parcelable requires.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ShipmentsNavigationModel> = ShipmentsNavigationModelCreator()
        }

        class ShipmentsNavigationModelCreator : Parcelable.Creator<ShipmentsNavigationModel> {
            override fun createFromParcel(parcel: Parcel): ShipmentsNavigationModel {
                return ShipmentsNavigationModel(
                    parcel.readParcelable(ShipmentsNavigationModel::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ShipmentsNavigationModel?> =
                arrayOfNulls(size)
        }
    }

    companion object
}
