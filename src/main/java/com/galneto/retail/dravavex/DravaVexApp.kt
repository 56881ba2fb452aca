/*
 * Sets up the app's process-wide services once at startup and tracks how many of its activities
 * are currently started. onCreate works through a fixed sequence: location provider, API client,
 * databases and module wiring, device manager and reader behaviour, crash reporting, lifecycle
 * callbacks and observers, then analytics, error reporting and lookup data. A private callbacks
 * object keeps the started-activity count in a field and posts each change to a public LiveData.
 * Observers attached to ProcessLifecycleOwner let app-wide components react when the whole app
 * enters or leaves the foreground.
 */
package com.galneto.retail.dravavex

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.StrictMode
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AppAnalytics
import app.bindingadapters.LifecycleObserverFactory
import app.bindings.list.BuildInfo
import app.bindings.list.DeviceNameInitializer
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import com.galneto.retail.hal.addReaderConnectAudioFeedback
import com.galneto.retail.hal.autoConnectDirectTransportReadersWhenAttached
import com.galneto.retail.hal.disconnectReaderWhenAppGoesToBackground
import com.galneto.retail.hal.feedback.FeedbackModule
import com.galneto.retail.hal.initDeviceManagerExtensions
import com.galneto.retail.hal.reconnectLastConnectedBluetoothReader
import app.crashreporting.CrashReporter
import app.database.AppDatabases
import app.encoding.EncoderDetection
import app.errors.ErrorReporting
import app.location2.LocationProviderHolder
import app.logging2.Logger
import app.logging2.NullLogFramework
import app.reader2.ReaderHub
import app.site.SiteSelectionManager
import app.storage4.CacheFactory
import app.tdt.TdtModuleProvider
import app.ui.ActivityTracker
import app.ui.CurrentActivityTracker
import app.ui.DialogDependencies
import client.ApiClient
import country.MdidLookup
import com.galneto.retail.architecture.util.di.DependencyHolder
import com.galneto.retail.dravavex.domain.LocationProviderModule
import com.galneto.retail.dravavex.domain.epc.NativeAIDC
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.register.RegisterHelper
import com.galneto.retail.dravavex.reset.RegisteredStoreDeletedModule
import solvotra.ui.SolvoTraFactory

@Keep
class DravaVexApp : Application() {
    /**
     * Count of activities between onActivityStarted and onActivityStopped. For example, A starts
     * (1), B starts (2), then A stops (1). Only the callbacks below change it.
     */
    private var mNumStartedActivities = 0
    /**
     * Holds no value until the first activity starts. postValue hands each update to the main
     * thread, so observers may see only the latest count after quick successive changes.
     */
    val numStartedActivitiesLiveData = MutableLiveData<Int>()

    /**
     * Builds the API client from build info and the connectivity service, then points it at the
     * registered client's QR code base URL. It authenticates only when a client secret is stored;
     * otherwise the client stays initialized but unauthenticated.
     */
    private fun initializeApi() {
        val client = RegisterHelper.getProviderClient(this)
        val api = ApiClient.create(BuildInfo.getBuildInfo(), getConnectivityManager(this))
        api.initialize(client.qrCodeBaseUrl)
        if (client.hasClientSecret()) {
            // The !! depends on the hasClientSecret check just above.
            api.authenticate(client.systemId, client.clientSecret!!)
        }
    }

    private fun initializeLocationProvider() {
        // The site selection manager is installed as location provider before the location module
        // is initialized.
        LocationProviderHolder.installProvider(SiteSelectionManager(this))
        LocationProviderModule.init(this)
    }

    /**
     * Attaches the reader hub, store-deleted, dialog, SolvoTra and binding observers to the given
     * lifecycle and registers two activity trackers. LifecycleRegistry delivers start events in
     * the order observers were added and stop events in reverse order, so this sequence fixes
     * their relative order.
     */
    private fun registerLifecycleObservers(lifecycle: Lifecycle) {
        // A single hub instance supplies all six hub observers below.
        val hub = ReaderHub.getInstance(applicationContext)
        lifecycle.addObserver(RegisteredStoreDeletedModule.createObserver(applicationContext))
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
        lifecycle.addObserver(hub.getConnectionObserver())
        lifecycle.addObserver(hub.getReaderObserver())
        lifecycle.addObserver(hub.getWorkersObserver())
        lifecycle.addObserver(hub.getCore())
        lifecycle.addObserver(hub.getPrinterObserver())
        lifecycle.addObserver(hub.getConnectionStatusObserver())
        registerActivityLifecycleCallbacks(ActivityTracker())
        lifecycle.addObserver(DialogDependencies.createRfidStore(this))
        lifecycle.addObserver(SolvoTraFactory.createFactory(applicationContext))
        lifecycle.addObserver(LifecycleObserverFactory.createObserver())
    }

    private fun setDebugConfig() {
        Logger.INSTANCE.setFramework(NullLogFramework())
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }

    /**
     * Runs on the main thread before any activity is created. Each step therefore adds to launch
     * time, and the steps run strictly in the order written.
     */
    @SuppressLint("RxLeakedSubscription")
    override fun onCreate() {
        super.onCreate()
        initializeLocationProvider()
        initializeApi()
        val tdt = TdtModuleProvider.getInstance().getModule()
        // The databases are looked up by application context and warmed up before the tdt module
        // receives its cache and AIDC.
        val databases = AppDatabases.appDatabases[applicationContext]
        // warm up database
        databases.warmUp()
        tdt.setCplp(CacheFactory.instance.create(applicationContext))
        tdt.setAidc(NativeAIDC())
        val deviceManager = DeviceManagerModule.instance(applicationContext)
        // Called before the deviceManager extension calls below, which set up reader auto-connect,
        // reconnection, connect feedback and disconnection in the background.
        initDeviceManagerExtensions(applicationContext)
        deviceManager.autoConnectDirectTransportReadersWhenAttached()
        deviceManager.reconnectLastConnectedBluetoothReader(5000L)
        deviceManager.addReaderConnectAudioFeedback(FeedbackModule.createDeviceFeedback(applicationContext, deviceManager))
        deviceManager.disconnectReaderWhenAppGoesToBackground()
        LegacyHalProvider.factory.getInstance(applicationContext)
        CrashReporter.getInstance(applicationContext).flush()
        CrashReporter.getInstance(applicationContext)

        // Registered in Application.onCreate, before any activity exists, so the counter starts at
        // zero and sees every start and stop.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(core.CoreModule.shared)
        // ProcessLifecycleOwner reports the whole app moving between foreground and background,
        // not single activities, so these observers follow the app's visibility.
        registerLifecycleObservers(ProcessLifecycleOwner.get().lifecycle)
        DependencyHolder.install(this)
        AppAnalytics.register(this)
        ErrorReporting.start()

        DeviceNameInitializer.initDeviceName(this)

        EncoderDetection.loadEncoders()
        MdidLookup.instance.loadMdidList()
    }

    /**
     * Property initializers run during construction, so this object already exists when onCreate
     * registers it, even though it is declared below onCreate.
     */
    private val mActivityLifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            // Activity lifecycle callbacks arrive on the main thread, so this plain field is
            // changed from one thread only.
            mNumStartedActivities++
            numStartedActivitiesLiveData.postValue(mNumStartedActivities)
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            // Going from 1 to 0 here means none of the app's activities is started any more.
            mNumStartedActivities--
            numStartedActivitiesLiveData.postValue(mNumStartedActivities)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * Used by initializeApi. If getSystemService returns null, the cast to the non-null type
         * throws.
         */
        fun getConnectivityManager(context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
