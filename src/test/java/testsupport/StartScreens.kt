package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import barcode.parcel.ParcelableBarcode
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.register.RegisterActivity
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanResult2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storebackend.StoreBackend
import java.time.Duration
import scanner.barcode.Barcode2

/**
 * A new device from MainActivity: continue on both onboarding steps; returns the registration
 * screen, which has asked for the scanner.
 */
fun openRegistration(): RegisterActivity {
    startLikeDevice()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { main.isFinishing }
    val continueText = main.getString(R.string.continueButtonText)
    tapText(follow(), continueText)
    tapText(follow(), continueText)
    return follow() as RegisterActivity
}

/** The scanner screen's answer to the registration screen: this backend's [code] read as a QR code. */
fun RegisterActivity.scanQrCode(backend: StoreBackend, code: String) = scanQrCode(backend.url("/$code").toString())

/** The scanner screen's answer to the registration screen: [text] read as a QR code. */
fun RegisterActivity.scanQrCode(text: String) {
    check(shadowOf(this).nextStartedActivity?.component?.className == ScanActivity::class.java.name) { "the scanner was not asked for" }
    val request = shadowOf(this).nextStartedActivityForResult
    val qr = ScanResult2.BarcodeScanResult(ParcelableBarcode(text, Barcode2.BarcodeType.TYPE_QR_CODE), null)
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_RESULT", qr))
}

/**
 * Waits until [activity] shows [text], letting the screen draw its frames (lists lay out their rows
 * in one) as the device's display does.
 */
fun waitForText(activity: Activity, text: String) {
    for (i in 0 until 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (text in shownTexts(activity.window.decorView)) return checkScreen(activity.window.decorView)
        Thread.sleep(100)
    }
}

/** Taps [text] where [activity] shows it: the view showing it, or the row around it that takes the tap. */
fun tapText(activity: Activity, text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var target = find(activity.window.decorView) ?: error("no \"$text\" on ${activity.javaClass.simpleName}")
    while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
    checkScreen(target)
    // A user's taps come further apart than the app's 300 ms click debounce.
    Thread.sleep(400)
    target.performClick()
}
