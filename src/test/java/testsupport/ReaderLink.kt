package testsupport

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.crashreporting.CrashReporter
import app.rfid6.ReaderConnectionManager
import app.rfid6.ReaderConnector
import com.galneto.retail.architecture.util.di.RecyclableLazy
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.Readers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.Trigger
import java.time.Duration

/**
 * A simulated RFID reader (the Zebra SDK stand-in, an RFD40 sled with a barcode scanner, for the
 * region of the store's country, NL, and the US, its battery at 80 %) with the labels [epcs] (hex) in its field. Call it first in a test, before
 * the main menu opens; undo it with [stopReaderLink].
 */
fun simulatedReader(vararg epcs: String) {
    System.setProperty("dravavex.simulated.readers", "RFD4031-G10B00-E0")
    System.setProperty("dravavex.simulated.scanners", "S4031")
    System.setProperty("dravavex.simulated.regions", "NLD,USA")
    System.setProperty("dravavex.simulated.battery", "80")
    System.setProperty("dravavex.simulated.tags", epcs.joinToString(","))
    linkReaderTo(RuntimeEnvironment.getApplication())
    // The device layer outlives the app in this JVM: it hears of the sled as one plugged in (a sled
    // it holds already stays as it is).
    Readers.plug(true)
}

/**
 * The simulated sled's scanner reads [barcode] on a trigger pull, once the app has given the
 * trigger to the scanner (as its barcode screen opens; the key layout as the SDK reports it).
 */
fun scanWithSled(barcode: String) {
    val sled = Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.SERVICE_USB).GetAvailableRFIDReaderList().single().rfidReader
    idleOn { runCatching { sled.Config.upperTriggerValue }.getOrNull() == ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN }
    System.setProperty("dravavex.simulated.barcode", barcode)
    Trigger.pull()
}

/**
 * Each test is a new process on a new Application, but the app-wide reader singletons may still
 * serve an earlier test's Application (its start registered the reader's activity callbacks there):
 * then they go, and this app's start registers them again, as DravaVexApp.onCreate does.
 */
private fun linkReaderTo(app: Application) {
    val manager = ReaderConnector.getInstance(app).connector
    val served = ReaderConnectionManager::class.java.getDeclaredField("context").apply { isAccessible = true }.get(manager)
    if (served !== app) {
        dropReaderSingletons()
        CrashReporter.getInstance(app).flush()
        LegacyHalProvider.factory.getInstance(app)
    }
}

private fun dropReaderSingletons() {
    ReaderConnector::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    RfidReaderManagerModule.swap(null)
    (CrashReporter::class.java.getField("Companion").get(null) as RecyclableLazy<*, *>).recycle()
    LegacyHalProvider.factory.recycle()
}

/**
 * The reader service that the app started, created and started as Android does it; from now on the
 * app's binds to it get its binder (Robolectric answers null). Its start-up, posted 100 ms on, runs.
 */
fun runReaderService(): ServiceController<RfidReaderConnectionService> {
    val app = RuntimeEnvironment.getApplication()
    var started: Intent? = null
    // The app starts it from a worker thread.
    idleUntil {
        started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == RfidReaderConnectionService::class.java.name }
        started != null
    }
    val intent = checkNotNull(started) { "the app did not start the reader service" }
    val service = Robolectric.buildService(RfidReaderConnectionService::class.java, intent).create().startCommand(0, 1)
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, RfidReaderConnectionService::class.java), service.get().onBind(intent))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return service
}

/**
 * Pulls the simulated reader's trigger until [done], as a user does: each pull starts or stops the
 * screen's reading, so the user waits a moment for its reads before pulling again (a pull that
 * meets a screen not yet listening to the reader does nothing). A pull while a read is still on
 * its way to the screen stops the reading and drops that read from the list.
 */
fun pullUntil(done: () -> Boolean) {
    var waited = 0
    idleOn { if (waited++ % 30 == 0) Trigger.pull(); done() }
}

/** Ends the link of one run: the service stops, and the simulated reader (with its battery and the barcode its scanner saw) and the reader singletons go. */
fun ServiceController<RfidReaderConnectionService>.stopReaderLink() {
    destroy()
    dropReaderSingletons()
    listOf("readers", "scanners", "regions", "tags", "barcode", "battery").forEach { System.clearProperty("dravavex.simulated.$it") }
}
