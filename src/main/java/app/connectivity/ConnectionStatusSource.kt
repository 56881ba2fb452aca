package app.connectivity

import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.Stoppable

/**
 * A monitor that can be stopped and exposes its connection status.
 * (Kotlin form of ConnectionStatusSource.java, whose getter Kotlin implementors cannot override as a property.)
 */
interface ConnectionStatusSource : Stoppable {
    val status: LiveData<ConnectionState>
}
