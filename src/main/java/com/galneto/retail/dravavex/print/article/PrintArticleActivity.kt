/*
 * Shows the print screen for one article, identified by the GTIN in its launching intent along
 * with print parameters and an optional context barcode. On creation and on each new intent
 * delivered to an existing instance, the GTIN and barcode go to the view model from
 * PrintArticleBinder. The fragment reads gtin and printViewModel through the Host interface. Its
 * message, error and warning streams either close the screen, open the print queue for a new
 * print, or do both.
 */
package com.galneto.retail.dravavex.print.article

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import scanner.barcode.Barcode2 as Barcode
import com.galneto.retail.dravavex.print.queue.PrintQueueActivity
import barcode.parcel.ParcelableBarcode
import barcode.parcel.ParcelableBarcodeKt
import app.permission.PermissionActivity
import print.PrintParameters
import app.printer.PrinterAutoDiscoverProvider
import app.print4.PrintOption
import resources.Layouts

class PrintArticleActivity : PermissionActivity(), PrintArticleFragment.Host {

    override fun onShowMessage(input: LiveData<Unit>) {
        // Any emission closes the screen.
        input.observe(this) { finish() }
    }

    override fun onShowError(input: LiveData<Unit>) {
        // Opens the print queue but, unlike the warning case, leaves this screen on the back
        // stack.
        input.observe(this) {
            startActivity(PrintQueueActivity.createIntent(this, PrintOption.NEW_PRINT))
        }
    }

    override val gtin: String
        get() {
            // Throws if the extra is missing. createIntent always stores it, because its gtin
            // parameter is a non-null String.
            return intent.getStringExtra(EXTRA_GTIN)!!
        }

    override fun onShowWarning(input: LiveData<Unit>) {
        input.observe(this) {
            startActivity(PrintQueueActivity.createIntent(this, PrintOption.NEW_PRINT))
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On every touch, hides the soft keyboard when a view has focus, then dispatches the event
        // normally. Flag 0 requests no special hide behaviour.
        currentFocus?.also {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                it.windowToken, 0
            )
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.printArticleLayout)
        // Runs on every creation, including recreation after a configuration change, because the
        // activity keeps its intent across recreation.
        PrintArticleBinder.instance.createViewModel(this)
            .onGtinScanned(gtin, contextBarcode)
        // Printer discovery follows this screen's lifecycle.
        lifecycle.addObserver(PrinterAutoDiscoverProvider.create(this))
    }

    companion object {
        private const val EXTRA_GTIN = "extra_gtin"
        private const val EXTRA_CONTEXT_BARCODE = "extra_context_barcode"
        private const val EXTRA_PARAMETERS = "extra_parameters"

        fun createIntent(
            context: Context,
            gtin: String,
            printParameters: PrintParameters,
            contextBarcode: Barcode? = null
        ): Intent {
            return Intent(context, PrintArticleActivity::class.java).apply {
                // If an instance already exists in the task, CLEAR_TOP closes the activities above
                // it. SINGLE_TOP then delivers the new intent to that instance through onNewIntent
                // instead of creating a new one.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                putExtra(EXTRA_GTIN, gtin)
                // A null barcode stores a null extra, which contextBarcode reads back as null.
                putExtra(EXTRA_CONTEXT_BARCODE, contextBarcode?.let(ParcelableBarcodeKt::toParcelable))
                putExtra(EXTRA_PARAMETERS, printParameters)
            }
        }
    }

    private val contextBarcode: Barcode?
        get() {
            val extra: ParcelableBarcode? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed overload, which returns null when the type does
                // not match.
                intent.getParcelableExtra(EXTRA_CONTEXT_BARCODE, ParcelableBarcode::class.java)
            } else {
                // An extra of another type yields null instead of failing the cast
                @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(EXTRA_CONTEXT_BARCODE) as? ParcelableBarcode
            }
            // A missing extra yields a null barcode.
            return extra?.toBarcode()
        }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Replacing the intent makes the gtin, contextBarcode and printViewModel getters read
            // the new extras rather than those of the first launch.
            setIntent(intent)
            PrintArticleBinder.instance.createViewModel(this)
                .onGtinScanned(gtin, contextBarcode)
        }
    }

    override val printViewModel: PrintParameters
        get() {
            // Throws NullPointerException if the extra is missing or holds another type;
            // createIntent always stores one.
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_PARAMETERS, PrintParameters::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(EXTRA_PARAMETERS) as? PrintParameters
            })!!
        }
}
