/*
 * Prepares the change-status flow by building a collect session for the payload's use case and
 * then storing the chosen sub-location on it. The session is wired to the device manager, the
 * current RFID reader and the HAL's scanner and reader flows. It is scoped to the sub-location
 * selection, load and change-status scan screens.
 */
package com.galneto.retail.dravavex.changestatus.load

import android.app.Application
import android.os.Parcelable
import androidx.annotation.Keep
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import collect.di.CollectSessionModule
import collect.di.LocationCollectSession
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.load.Loadable
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity

@Keep
class StartChangeStatusLoadable : Loadable {
    override suspend fun invoke(app: Application, payload: Parcelable?) {
        // Any payload that is not a ChangeStatusLoadPayload, including null, throws here, and
        // after this line payload is smart-cast.
        payload as ChangeStatusLoadPayload

        LegacyHalProvider.factory.getInstance(app.applicationContext).component.let { halComponent ->
            val useCase = payload.useCase
            val screens = setOf(SelectSubLocationActivity::class, LoadActivity::class, ScanActivity::class)
            // The session must exist before the next statement fetches it. That statement assumes
            // the created instance is a LocationCollectSession and throws ClassCastException if it
            // is not.
            CollectSessionModule.createCollectSession(
                CollectSessionModule.Config(
                    useCase = useCase,
                    app = app,
                    scope = screens,
                    deviceManager = DeviceManagerModule.instance(app),
                    connectedReader = RfidReaderManagerModule.get(app).currentRfidReaderV2,
                    scanners = halComponent.devicesFlow,
                    readers = halComponent.readersFlow,
                )
            )
            (CollectSessionModule.getInstance() as LocationCollectSession).setLocationId(payload.selectedSubLocationId)
        }
    }
}
