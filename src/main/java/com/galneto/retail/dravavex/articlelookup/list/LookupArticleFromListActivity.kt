/*
 * Opens an article list and forwards the chosen article to a destination class named in the
 * launching intent. start() packs the destination's class name and an optional Parcelable payload
 * into extras, and onCreate refuses to run without the class name. When onArticleSelected, the
 * SearchArticlesFragment selection callback, fires, the destination is created by reflection and
 * handed this activity, the GTIN and the payload.
 */
package com.galneto.retail.dravavex.articlelookup.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles.SearchArticlesFragment.ArticleSelectionListener
import com.galneto.retail.dravavex.articlelookup.shared.Destination
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import app.permission.PermissionActivity
import resources.R

class LookupArticleFromListActivity : PermissionActivity(), ArticleSelectionListener {

    /**
     * Each selection creates a new Destination instance and re-reads the payload, which is null
     * when start() was called without one.
     */
    override fun onArticleSelected(gtin: String) {
        // Get the destination
        val destination = resolveDestination()

        // Get the payload
        val payload =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed overload, and older versions use the deprecated
                // untyped call; either returns null when the extra is absent.
                intent.getParcelableExtra(EXTRA_PAYLOAD, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_PAYLOAD)
            }

        // Execute the destination and deliver the result to the caller with the payload
        destination.startAndDeliverResult(this, gtin, payload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lookup_article_from_list)

        // Checking here makes a launch without a destination fail at creation rather than at the
        // first selection.
        check(intent.hasExtra(EXTRA_DESTINATION_CLASS)) { "No destination defined" }
    }

    /**
     * Resolve the destinationn out the the passed [Intent] extras.
     *
     * @return The destination.
     */
    private fun resolveDestination(): Destination {
        // The name is the Java binary class name written by start(). createInstance needs a
        // constructor with no parameters, or with only optional ones, and throws otherwise.
        val clazz = Class.forName(
            intent.getStringExtra(EXTRA_DESTINATION_CLASS)
                ?: error("No destination defined")
        )
        // start() only accepts a KClass of a Destination subtype, so intents it builds pass this
        // cast.
        return clazz.kotlin.createInstance() as Destination
    }

    companion object {

        private const val EXTRA_PAYLOAD = "EXTRA_PAYLOAD"
        /**
         * These keys are private, so other classes can only set the extras by calling start().
         */
        private const val EXTRA_DESTINATION_CLASS = "EXTRA_DESTINATION_CLASS"

        /**
         * Start this activity
         */
        fun start(
            activity: AppCompatActivity,
            destinationClass: KClass<out Destination>,
            payload: Parcelable? = null
        ) {
            val intent = Intent(activity, LookupArticleFromListActivity::class.java)

            // Payload
            payload?.let {
                intent.putExtra(EXTRA_PAYLOAD, it)
            }

            // Destination type name
            intent.putExtra(EXTRA_DESTINATION_CLASS, destinationClass.java.name)

            // Start the activity
            activity.startActivity(intent)
        }
    }

}
