/*
 * Chooses, from a settings flag, which LiveData reports network status. getStatus reads the flag
 * on each call and asks a freshly built MonitorFactory for either a connectivity monitor or a
 * session monitor. Both creators fetch the ConnectivityManager from the application context.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class ConnectivityMonitorFactory(
    context: Context,
    private val settingsRepository: SettingsRepository,
    private val getFactory: () -> MonitorFactory = { MonitorFactory(context.applicationContext) }
) {

    fun getStatus(): LiveData<Boolean> {
        // Because the flag is read per call, changing the setting only affects LiveData created
        // afterwards, while existing observers keep their monitor.
        return if (settingsRepository.getSettingValue(Settings.IsAdvancedNetworkConnectionMonitoringEnabled)) {
            getFactory().createConnectivityMonitor()
        } else {
            getFactory().createSessionMonitor()
        }
    }

    class MonitorFactory(private val appContext: Context) {
        fun createConnectivityMonitor(): ValidatedNetworkLiveData {
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return ValidatedNetworkLiveData(connectivityManager)
        }

        fun createSessionMonitor(): NetworkRequestLiveData {
            val connectivityManager: ConnectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return NetworkRequestLiveData(connectivityManager, null, 2, null)
        }
    }
}
