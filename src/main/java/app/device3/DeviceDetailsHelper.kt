/*
 * Builds the device details view model for a fragment. A ViewModelProvider scoped to that fragment
 * hands creation to a nested factory. The factory reads the activity manager, the large-heap
 * manifest flag, a text provider and version labels of several installed packages from the
 * application context, and passes them to the model's constructor. All of these values are read
 * once per factory call.
 */
package app.device3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bindings.list.PackageVersions.getPackageVersionLabel
import app.datawedge.DataWedgePackageFinder
import app.lifecycle.BaseViewModel
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.dravavex.status.debug.device.DeviceDetailsViewModel
import com.galneto.retail.dravavex.status.debug.device.DeviceDetailsFragment

@Suppress("UNCHECKED_CAST")
object DeviceDetailsHelper {
    /**
     * Returns the DataWedge package's versionName, or "Not installed" when the lookup throws a
     * RuntimeException. A null versionName also gives "Not installed", because the !! throws
     * NullPointerException, which is a RuntimeException.
     */
    private fun getAppVersion(deviceDetailsFragment: DeviceDetailsFragment): String {
        return try {
            val applicationContext =
                deviceDetailsFragment.requireActivity().applicationContext
            DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(applicationContext)
                .versionName!!
        } catch (e: RuntimeException) {
            "Not installed"
        }
    }

    /**
     * The provider returns the model already stored for this fragment if there is one; the factory
     * runs only when none is stored.
     */
    fun createViewModel(deviceDetailsFragment: DeviceDetailsFragment) =
        ViewModelProvider(
            deviceDetailsFragment,
            DeviceDetailsViewModelFactory(deviceDetailsFragment)
        ).get(DeviceDetailsViewModel::class.java)

    class DeviceDetailsViewModelFactory(private val fragment: DeviceDetailsFragment) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val applicationContext = fragment.requireActivity().applicationContext
            val packageManager = applicationContext.packageManager
            val activityManger =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE)
                        as ActivityManager
            // The infix and binds tighter than !=, so this checks (flags and FLAG_LARGE_HEAP) !=
            // 0, which is true when the manifest requests a large heap.
            val useLargeHeap = applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
            val resolver = TextProviderModule.provideTextProvider(applicationContext)
            val googlePlay = getPackageVersionLabel(packageManager, "com.google.android.gms")
            val appVersion = getAppVersion(fragment)
            val zebraRfidManger =
                getPackageVersionLabel(packageManager, "com.zebra.rfid.rfidmanager")
            val blueBirdBBSettings =
                getPackageVersionLabel(packageManager, "kr.co.bluebird.android.bbsettings")
            val blueBirdBarcodeLib = getPackageVersionLabel(
                packageManager,
                "kr.co.bluebird.android.bbapi.barcodelibconnector"
            )
            val model: ViewModel = DeviceDetailsViewModel(
                textProvider = resolver,
                activityManager = activityManger,
                useLargeHeap = useLargeHeap,
                googlePlayServicesVersion = googlePlay,
                zebraDataWedgeVersion = appVersion,
                zebraRfidManagerVersion = zebraRfidManger,
                bluebirdBBSettingsVersion = blueBirdBBSettings,
                bluebirdBarcodeLibVersion = blueBirdBarcodeLib
            )
            // A BaseViewModel gets release() once here, right after construction and before the
            // provider stores it, so any start-up work a subclass puts in release() begins at
            // creation.
            if (model is BaseViewModel) {
                model.release()
            }
            // modelClass is ignored and a DeviceDetailsViewModel is always built, so requesting
            // any other class through this factory fails with a cast error at the caller.
            return model as T
        }
    }
}
