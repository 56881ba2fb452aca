package com.galneto.retail.dravavex.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.R
import sync.SyncType
import kotlin.reflect.KClass

/**
 * Pre-load screen of the main-menu tiles: runs the given syncs (articles, expected stock, search
 * lists, date and disk checks) and the optional loadable, then opens the destination and closes,
 * so going back does not return here.
 */
class LoadActivity : PermissionActivity(), LoadFragment.LoadEvents {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_load_activity)
    }

    override fun handle(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(LoadIntents.getDestinationIntent(intent))
            overridePendingTransition(0, 0)
            finish()
        }
    }

    companion object {

        /**
         * [createIntent] opens once [requiredSyncs] and [loadable] (given [shipmentIdentifier] as
         * its payload) are done; [iconCode] (a drawable) and [titleRes] show which tile is loading.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            createIntent: Intent,
            iconCode: Int,
            titleRes: Int,
            requiredSyncs: Collection<SyncType>,
            loadable: KClass<out Loadable>? = null,
            shipmentIdentifier: Parcelable? = null,
        ): Intent = Intent(context, LoadActivity::class.java).apply {
            putExtra("EXTRA_DESTINATION_INTENT", createIntent)
            putExtra("EXTRA_HUB_DRAWABLE", iconCode)
            putExtra("EXTRA_TITLE", titleRes)
            putParcelableArrayListExtra("EXTRA_LOADING_BLOCKS", ArrayList(requiredSyncs))
            loadable?.let { putExtra("EXTRA_LOADABLE", it.java.name) }
            shipmentIdentifier?.let { putExtra("EXTRA_LOADABLE_PAYLOAD", it) }
        }

        /** The same intent, for the callers that name the arguments after the steps they run. */
        @JvmStatic
        @JvmName("createStepsIntent")
        fun createIntent(
            context: Context,
            nextActivityIntent: Intent,
            topBarResId: Int,
            headerResId: Int,
            steps: ArrayList<SyncType>,
            startableClass: KClass<out Loadable>?,
            startupPayload: Parcelable?,
        ): Intent = createIntent(context, nextActivityIntent, topBarResId, headerResId, steps as Collection<SyncType>, startableClass, startupPayload)

        @JvmStatic
        fun createLoadIntent(
            context: Context,
            destination: Intent,
            hubDrawable: Int,
            title: Int,
            requiredSyncs: Collection<SyncType>,
            loadable: KClass<out Loadable>?,
            payload: Parcelable?,
        ): Intent = createIntent(context, destination, hubDrawable, title, requiredSyncs, loadable, payload)
    }
}
