/*
 * Runs DateTimeLoadingPresenter with no active network and checks two things: its source ends in
 * SyncState.Failed with the check-wifi message, and the DateChecker is never asked. The connection
 * repository is built from the same context whose ConnectivityManager has been shadowed.
 */
package loadingstate

import android.content.Context
import android.net.ConnectivityManager
import com.galneto.retail.domain.connection.ConnectionRepositoryModule
import datecheck.DateChecker
import datecheck.DateValidity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.R
import sync.SyncState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateTimeLoadingPresenterTest {

    @Test
    fun withoutANetworkTheServerDateIsNotAskedAndWifiIsNamed() {
        val context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info makes the device look offline to anything that reads this
        // ConnectivityManager.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        // asked flips only if check runs, so assertFalse shows the presenter skipped the server
        // date while offline.
        var asked = false
        val checker = object : DateChecker {
            override suspend fun check(): DateValidity {
                asked = true
                return DateValidity.VALID_DATE
            }
        }
        val presenter = DateTimeLoadingPresenter(checker, ConnectionRepositoryModule.provideConnectionRepository(context))

        presenter.start()

        // The cast fails if start left any other state, so this line also checks the state's type.
        val state = presenter.source.value as SyncState.Failed
        assertEquals(R.string.check_wifi_connection, state.messageId)
        assertFalse(asked)
    }
}
