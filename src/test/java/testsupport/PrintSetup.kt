package testsupport

import android.content.ComponentName
import android.content.Intent
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a device does for the printer service and Robolectric does not (../shared/JOBRUNS.md):
 * bindService is answered with the service's own binder, the service created as BIND_AUTO_CREATE
 * would create it.
 */
fun answerPrinterServiceBinding(): RfidPrinterConnectorService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(RfidPrinterConnectorService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, RfidPrinterConnectorService::class.java),
        service.onBind(Intent(app, RfidPrinterConnectorService::class.java))
    )
    return service
}
