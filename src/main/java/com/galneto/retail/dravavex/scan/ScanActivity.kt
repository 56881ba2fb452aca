package com.galneto.retail.dravavex.scan

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import app.permission.PermissionActivity
import resources.R

// Activity die de scanner scherm host en scan resultaten afhandelt.
public class ScanActivity : PermissionActivity(), ScanFragment.ScanEventListener {

    // Haalt de bestemming op via de klasse naam uit de intent extras.
    private fun createDestination(): Destination {
        // The !! throws when the extra is absent, so this is only called after
        // hasDestinationExtra() returns true.
        val destinationClassName = intent.getStringExtra("EXTRA_DESTINATION")!!
        // The name comes from Class.name in startWithDestinationType, so Class.forName can resolve
        // it.
        val cls = Class.forName(destinationClassName)
        val kcls = cls.kotlin
        // A new instance of the named class for each result; createInstance needs a constructor
        // callable without arguments.
        return kcls.createInstance() as Destination
    }

    // Controleert of de intent de bestemmings extra bevat.
    private fun hasDestinationExtra() = intent.hasExtra("EXTRA_DESTINATION")

    // Levert het scan resultaat af aan de bestemming, of geeft het terug als activity resultaat.
    override fun observeResult(event: LiveData<ScanResult2>) {
        // observeForever is bound to no lifecycle, so every emitted result is handled, even while
        // the activity is stopped.
        event
            .observeForever { result ->
                if (hasDestinationExtra()) {
                    val destination = createDestination()
                    // The activity stays open after delivery; only the branch without a
                    // destination finishes it.
                    destination.deliverResult(this, result!!, intent.payload)
                } else {
                    // Without a destination, the result and the incoming payload go back to the
                    // caller; the payload extra is null when none was given.
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra("EXTRA_RESULT", result)
                            putExtra("EXTRA_PAYLOAD", intent.payload)
                        },
                    )

                    finish()
                }
            }
    }

    // Haalt de payload uit de intent op in een versie onafhankelijke manier.
    private val Intent.payload: Parcelable?
        get() {
            // The typed getParcelableExtra exists from API 33 (TIRAMISU). Older versions use the
            // untyped overload, which is deprecated from 33.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("EXTRA_PAYLOAD", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra("EXTRA_PAYLOAD")
            }
        }

    // Companion object voor het starten van de activiteit vanuit andere bronnen.
    public companion object ScanActivityLauncher {
        // Start de activiteit met een specifieke bestemmings klasse.
        public fun startWithDestinationType(
            activity: AppCompatActivity,
            config: Config,
            destinationClass: KClass<*>,
            payload: Parcelable? = null,
        ) {
            val intent = Intent(activity, ScanActivity::class.java).apply {
                putExtra("EXTRA_CONFIG", config)
                putExtra("EXTRA_DESTINATION", destinationClass.java.name)
                putExtra("EXTRA_PAYLOAD", payload)
            }

            // Started without a request code, so the result reaches the caller only through the
            // destination.
            activity.startActivity(intent)
        }

        // Start de activiteit met een Java klasse als bestemming.
        public fun startWithDestinationClass(
            activity: AppCompatActivity,
            config: Config,
            destinationClass: Class<*>,
        ) = startWithDestinationType(activity, config, destinationClass.kotlin)

        // The names the menus call these by.
        public fun start(
            activity: AppCompatActivity,
            config: Config,
            destinationClass: KClass<*>,
            payload: Parcelable? = null,
        ) = startWithDestinationType(activity, config, destinationClass, payload)

        public fun start(
            activity: AppCompatActivity,
            config: Config,
            destinationClass: Class<*>,
        ) = startWithDestinationClass(activity, config, destinationClass)

        public fun startWithDefaultPayload(
            activity: AppCompatActivity,
            config: Config,
            destinationClass: KClass<*>,
        ) = startWithDestinationType(activity, config, destinationClass)

        // Start de activiteit en verwacht een resultaat terug.
        public fun startForResult(
            activity: AppCompatActivity,
            config: Config,
            requestCode: Int,
        ) {
            val intent = Intent(activity, ScanActivity::class.java).apply {
                putExtra("EXTRA_CONFIG", config)
            }

            // No destination extra is added, so observeResult returns the result with setResult
            // and finishes.
            activity.startActivityForResult(intent, requestCode)
        }

        // Start de activiteit vanuit een fragment en verwacht een resultaat terug.
        public fun startForResultFromFragment(
            fragment: Fragment,
            config: Config,
            requestCode: Int,
        ) {
            val intent = Intent(fragment.requireContext(), ScanActivity::class.java).apply {
                putExtra("EXTRA_CONFIG", config)
            }

            fragment.startActivityForResult(intent, requestCode)
        }
    }

    // Initialiseert de activiteit en stelt de hoofd inhoud in.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.scan_activity)
    }
}
