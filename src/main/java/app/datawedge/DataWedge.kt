/*
 * Gives one process-wide DataWedge whose implementation is chosen by the installed DataWedge
 * package version. getInstance reads that version and picks a scanner class through createFor. It
 * registers a lifecycle observer for the new instance before storing it, and later calls return
 * the stored instance.
 */
package app.datawedge

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException
import io.Logger

@Suppress("EXPERIMENTAL_API_USAGE")
interface DataWedge {
    val version: String
    fun enable()
    fun disable()
    fun toggleSoftScanning()
    fun release()

    companion object DataWedgeFactory {

        @Volatile
        private var instance: DataWedge? = null

        private fun createFor(context: Context, version: DataWedgeVersion): DataWedge {
            return when {
                // Thresholds are checked top to bottom and the first one the version is below
                // wins; a version at or above all three falls through to SymbolResumableScanner.
                version < DataWedgeLabels.INSTANCE.version50 -> MotorolaDataWedgeScanner(
                    context,
                    version.toString(), MotorolaIntentFactory.INSTANCE
                )

                version < DataWedgeLabels.INSTANCE.version63 -> SymbolDataWedgeScanner(
                    context,
                    version.toString(), SymbolIntentFactory.INSTANCE
                )

                version < DataWedgeLabels.INSTANCE.version69 -> SymbolNotifyingScanner(
                    context,
                    version.toString(), NotifyingIntentFactory.INSTANCE, NotifyingBundleFactory.INSTANCE
                )

                else -> SymbolResumableScanner(
                    context,
                    version.toString(), ResumableIntentFactory.INSTANCE, ResumableBundleFactory.INSTANCE
                )
            }
        }

        fun getInstance(context: Context): DataWedge {
            // Locking the companion makes check-and-create atomic, so concurrent first calls build
            // and register only one instance.
            return synchronized(this) {
                if (instance == null)
                    try {
                        val version =
                            DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(context).run { DataWedgeVersion(versionName) }
                        Logger.debug("DataWedge version $version found")
                        // If lookup, creation or observer registration throws, instance stays null
                        // and the next call tries again.
                        instance = createFor(context, version).also {
                            addLifecycleObserver(ProcessLifecycleOwner.get().lifecycle, DataWedgeLifecycleObserver(it, 1000L))
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Callers see a missing package as DataWedgeNotInstalledException rather
                        // than the PackageManager exception.
                        throw DataWedgeNotInstalledException()
                    }
                instance!!
            }
        }
    }
}
