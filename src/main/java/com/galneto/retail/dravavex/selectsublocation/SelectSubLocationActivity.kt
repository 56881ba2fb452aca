/*
 * Hosts the sub-location picker and hands the chosen value to a pluggable destination. Callers
 * build the launch Intent with createIntent. It packs the titles, the loading image, the allowed
 * sub types and the destination class name as extras. The hosted fragment reads these back through
 * the SubLocationHost getters. When a selection LiveData emits, the destination named in the
 * Intent is rebuilt by reflection and given the chosen value plus the optional payload extra, and
 * the finishing variant then closes the activity.
 */
package com.galneto.retail.dravavex.selectsublocation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

open class SelectSubLocationActivity : AppCompatActivity(), SelectSubLocationFragment.SubLocationHost {

    companion object {

        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SUB_TITLE = "EXTRA_SUB_TITLE"
        private const val EXTRA_LOADING_HUB_IMAGE = "EXTRA_LOADING_HUB_IMAGE"
        private const val EXTRA_SUB_LOCATION_TYPES = "EXTRA_SUB_LOCATION_TYPES"
        private const val EXTRA_DESTINATION = "EXTRA_DESTINATION"
        private const val EXTRA_PAYLOAD = "EXTRA_PAYLOAD"

        fun createIntent(
            context: Context,
            clazz: KClass<out SelectSubLocationActivity>,
            @StringRes title: Int,
            @StringRes subTitle: Int,
            @DrawableRes loadingHubImage: Int,
            subLocationTypes: List<Site.SubType>,
            destinationClass: KClass<out SelectSubLocationDestination>,
            payload: Parcelable? = null
        ) = Intent(context, clazz.java).also {
            it.putExtra(EXTRA_TITLE, title)
            it.putExtra(EXTRA_SUB_TITLE, subTitle)
            it.putExtra(EXTRA_LOADING_HUB_IMAGE, loadingHubImage)
            // Sub types are stored as their enum names in a string list, and getSubLocationTypes
            // turns them back into constants with valueOf.
            it.putStringArrayListExtra(EXTRA_SUB_LOCATION_TYPES, ArrayList(subLocationTypes.map { subLocationType -> subLocationType.name }))
            // Only the class name is stored. destinationOf instantiates it later, so the class
            // must still load under this exact name.
            it.putExtra(EXTRA_DESTINATION, destinationClass.java.name)
            it.putExtra(EXTRA_PAYLOAD, payload)
        }
    }

    private fun destinationOf(): SelectSubLocationDestination {
        val clazzName = intent.getStringExtra(EXTRA_DESTINATION)
            ?: throw IllegalArgumentException("No destination set to deliver the selected sub location!")
        // A new destination instance is built on every call, using a constructor that takes no
        // arguments. createInstance throws if there is none, and the cast fails if the class does
        // not implement SelectSubLocationDestination.
        return Class.forName(clazzName).kotlin.createInstance() as SelectSubLocationDestination
    }

    /**
     * If the extra is missing, the empty string resource is used, and the same holds for the sub
     * title below.
     */
    override fun getTitleRes() = intent.getIntExtra(EXTRA_TITLE, R.string.empty)

    override fun getSubTitleRes() = intent.getIntExtra(EXTRA_SUB_TITLE, R.string.empty)

    /**
     * Throws when the extra is absent, and valueOf throws for any name that matches no
     * Site.SubType constant.
     */
    override fun getSubLocationTypes() = intent.getStringArrayListExtra(EXTRA_SUB_LOCATION_TYPES)
        ?.map { it -> Site.SubType.valueOf(it) }
        ?: throw IllegalArgumentException("No sub location types are set!")

    override fun getLoadingHubImageRes() = intent.getIntExtra(EXTRA_LOADING_HUB_IMAGE, R.drawable.loading_hub_browse)

    /**
     * The observer uses this activity as its lifecycle owner, so delivery happens only while the
     * activity is at least started. Each emitted value triggers one delivery, and the activity
     * stays open.
     */
    override fun observeSelection(event: LiveData<String>) = event.observe(this, Observer {
        destinationOf().deliverResult(this, it, intent.retrieve(EXTRA_PAYLOAD))
    })

    override fun observeSelectionAndFinish(event: LiveData<String>) = event.observe(this, Observer {
        destinationOf().deliverResult(this, it, intent.retrieve(EXTRA_PAYLOAD))
        finish()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.select_sub_location_activity)
    }

}

/**
 * API 33 and later use the typed overload, and older versions fall back to the untyped call.
 */
private fun Intent.retrieve(key: String): Parcelable? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, Parcelable::class.java)
    } else {
        getParcelableExtra<Parcelable>(key) as? Parcelable
    }
