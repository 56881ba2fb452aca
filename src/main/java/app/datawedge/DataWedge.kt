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
                version < DataWedgeLabels.VERSION_6_0 -> MotorolaDataWedgeScanner(
                    context = context,
                    version = version.toString()
                )

                version < DataWedgeLabels.VERSION_6_3 -> SymbolDataWedgeScanner(
                    context = context,
                    version = version.toString()
                )

                version < DataWedgeLabels.VERSION_6_9 -> SymbolNotifyingScanner(
                    context = context,
                    version = version.toString()
                )

                else -> SymbolResumableScanner(
                    context = context,
                    version = version.toString()
                )
            }
        }

        fun getInstance(context: Context): DataWedge {
            return synchronized(this) {
                if (instance == null)
                    try {
                        val version =
                            DataWedgePackageFinder.getDataWedgePackageInfo(context).run { DataWedgeVersion(versionName) }
                        Logger.debug("DataWedge version $version found")
                        instance = createFor(context, version).also {
                            addLifecycleObserver(ProcessLifecycleOwner.get().lifecycle, DataWedgeLifecycleObserver(it))
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        throw DataWedgeNotInstalledException()
                    }
                instance!!
            }
        }
    }
}
