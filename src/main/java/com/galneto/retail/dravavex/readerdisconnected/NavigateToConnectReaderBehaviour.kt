package com.galneto.retail.dravavex.readerdisconnected

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A behaviour to navigate to reader select when there is no connection.
 *
 * @param readerConnector the reader connector from the [RfidReaderManager]
 */
class NavigateToConnectReaderBehaviour(
    readerConnector: LiveData<RfidReaderConnectorV2>,
    private val navigationWrapper: NavigationWrapper
) : DefaultLifecycleObserver {

    class NavigationWrapper(private val activity: FragmentActivity) {

        companion object {
            /**
             * The request code for directing the [activity] to [RfidReaderSelectionActivity].
             * */
            const val NAVIGATE_TO_CONNECT_REQUEST_CODE = 3423
        }

        /**
         * Navigate to [RfidReaderSelectionActivity]
         * */
        fun navigateToReaderSelection() {
            RfidReaderSelectionActivity.launchForResult(
                activity, NAVIGATE_TO_CONNECT_REQUEST_CODE
            )
        }
    }

    constructor(
        readerConnector: LiveData<RfidReaderConnectorV2>,
        activity: FragmentActivity
    ) : this(
        readerConnector,
        NavigationWrapper(activity)
    )

    /** The connection status of the current reader connector. */
    private val connectionStatus = readerConnector.switchMap {
        // switchMap follows the status of whichever connector is current, dropping the previous
        // connector's status when it is replaced.
        it.getConnectionStatus()
    }

    /**
     * A connectionObserver that observes the changes of the connection status.
     * Redirects to connection screen when the reader is disconnected by the [readerConnector].
     *
     * @see readerConnector
     */
    private val connectionObserver = Observer<Boolean> { connected ->
        when (connected) {
            // Repeated disconnected values navigate at most once; only a connected value re-arms
            // navigation.
            false -> navigateToReaderSelectionOnce()
            true -> allowNavigation()
        }
    }

    /** Whether the next disconnect may navigate to the reader selection. */
    private val canNavigate = AtomicBoolean(true)

    private fun navigateToReaderSelectionOnce() {
        // Cleared before navigating so the selection screen is opened once per disconnect.
        if (canNavigate.get()) {
            canNavigate.set(false)
            navigationWrapper.navigateToReaderSelection()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Removed while paused, so disconnects during that time never navigate; canNavigate keeps
        // its value across the pause.
        connectionStatus.safeRemoveObserver(connectionObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A newly added observer receives the latest status, so a reader still disconnected on
        // resume navigates only if it was not already navigated for that disconnect.
        connectionStatus.safeObserveForever(connectionObserver)
    }

    private fun allowNavigation() {
        canNavigate.set(true)
    }
}
