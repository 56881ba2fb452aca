/*
 * Provides manual barcode entry whose result goes to a destination class named in the launching
 * intent. start() stores an ArticleLookupConfig, the destination class name and an optional
 * payload as extras, and onCreate checks that the first two are present. As
 * ManualBarcodeFragment.Host it exposes the config and an observeEvents hook. Each barcode emitted
 * on the LiveData passed to observeEvents creates a fresh destination by reflection and hands it
 * this activity, the barcode and the payload.
 */
package com.galneto.retail.dravavex.articlelookup.manual

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.articlelookup.shared.Destination
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import app.article2.ArticleLookupConfig
import app.permission.PermissionActivity
import resources.R

class ManualBarcodeActivity : PermissionActivity(), ManualBarcodeFragment.Host {

    /**
     * The getter re-reads the intent on every access. If either branch yields null, including a
     * non-config value on older APIs through the safe cast, it throws with "No config defined".
     */
    override val config: ArticleLookupConfig
        get() = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_CONFIG, ArticleLookupConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_CONFIG) as? ArticleLookupConfig
        } ?: error("No config defined")

    /**
     * The observer is bound to this activity's lifecycle, so barcodes are delivered only while it
     * is started. Every call adds one more observer, so one barcode triggers one delivery per
     * registration.
     */
    override fun observeEvents(event: LiveData<String>) {
        // Observe the event
        event.observe(this, Observer { barcode ->
            // Get the destination
            val destination = resolveDestination()

            // Get the payload
            val payload =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // The payload is read at delivery time, not cached, and is null if start()
                    // received none.
                    intent.getParcelableExtra(EXTRA_PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(EXTRA_PAYLOAD)
                }

            // Execute the destination and deliver the result to the caller
            destination.startAndDeliverResult(this, barcode!!, payload)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_barcode)

        check(intent.hasExtra(EXTRA_CONFIG)) { "No config defined" }
        // Config and destination are mandatory and checked up front, while the payload stays
        // optional.
        check(intent.hasExtra(EXTRA_DESTINATION_CLASS)) { "No destination defined" }
    }

    /**
     * Resolve the destinationn out the the passed [Intent] extras.
     *
     * @return The destination.
     */
    private fun resolveDestination(): Destination {
        val clazz = Class.forName(
            intent.getStringExtra(EXTRA_DESTINATION_CLASS)
                ?: error("No destination defined")
        )
        // The same reflective construction as the list lookup: it needs a constructor with no
        // parameters (or only optional ones) and a class that implements Destination.
        return clazz.kotlin.createInstance() as Destination
    }

    companion object {

        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val EXTRA_DESTINATION_CLASS = "EXTRA_DESTINATION_CLASS"
        /**
         * These hold the same key strings as LookupArticleFromListActivity, but they are separate
         * private constants, so start() here is the only way to set them.
         */
        private const val EXTRA_PAYLOAD = "EXTRA_PAYLOAD"

        /**
         * Start this activity
         */
        fun start(
            activity: AppCompatActivity,
            config: ArticleLookupConfig,
            destinationClass: KClass<out Destination>,
            payload: Parcelable? = null
        ) {
            // Create and intent
            val intent = Intent(activity, ManualBarcodeActivity::class.java)

            // Config
            intent.putExtra(EXTRA_CONFIG, config)

            // Destination type name
            intent.putExtra(EXTRA_DESTINATION_CLASS, destinationClass.java.name)

            // Payload
            payload?.let {
                // A null payload leaves the extra out entirely rather than storing a null.
                intent.putExtra(EXTRA_PAYLOAD, it)
            }

            // Start the activity
            activity.startActivity(intent)
        }
    }
}
