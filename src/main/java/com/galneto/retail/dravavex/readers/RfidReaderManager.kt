package com.galneto.retail.dravavex.readers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.devices.domain.connectors.BaseRfIdReaderConnectorV2
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2
import com.galneto.retail.dravavex.devices.domain.preferences.ReaderConfigHelperModule
import com.galneto.retail.hal.internal.LastConnectedBTReaderStore
import rx.Observable
import rx.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Holds the connector of the app's RFID reader, for the Rx (v1) and the LiveData (v2) callers,
 * and the paired reader that is reconnected at start.
 *
 * A connector is open from creation; [disconnect] closes it (its reader is cleaned up) and the
 * next [getRfidReaderConnector] call that connects opens a new one.
 */
class RfidReaderManager(context: Context) {

    private val appContext: Context = context.applicationContext
    private val readerPreferences = ReaderConfigHelperModule.provideReaderPreferences(appContext)
    private val connectors: BehaviorSubject<RfidReaderConnectorV2> = BehaviorSubject.create()
    private val connectorLiveData = MutableLiveData<RfidReaderConnectorV2>()
    private var connectorOpen = false

    val rfidReaderConnectorV2: LiveData<RfidReaderConnectorV2>
        get() = connectorLiveData

    /**
     * The class of the activity last resumed, or null before any.
     */
    var currentActivityClass: Class<out Activity>? = null
        private set

    init {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(ActivityTracker())
        openConnector()
    }

    /**
     * The current connector and every later one. With [connect] a closed connector is opened
     * again first; without it the stream only observes.
     */
    @Suppress("DEPRECATION")
    @JvmOverloads
    @Synchronized
    fun getRfidReaderConnector(connect: Boolean = true): Observable<RfidReaderConnector> {
        if (connect && !connectorOpen) {
            openConnector()
        }
        return connectors.map { it.v1() }
    }

    /**
     * Closes the current connector, which cleans up its reader.
     */
    @Synchronized
    fun disconnect() {
        if (connectorOpen) {
            connectorOpen = false
            connectors.value?.close()
            Timber.i("Reader connector closed")
        }
    }

    /**
     * Forgets the paired reader, so it is not reconnected: the stored address of the app's
     * reader selection and of the hardware library's Bluetooth reconnect.
     */
    fun clearPairedReader() {
        readerPreferences.clearLastUsedReaderAddress()
        LastConnectedBTReaderStore(appContext).lastConnectedBluetoothReaderAddress = null
        Timber.i("Paired reader has been cleared OK")
    }

    private fun openConnector() {
        val connector = BaseRfIdReaderConnectorV2()
        connectorOpen = true
        connectors.onNext(connector)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            connectorLiveData.value = connector
        } else {
            connectorLiveData.postValue(connector)
        }
    }

    private inner class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivityClass = activity.javaClass
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
