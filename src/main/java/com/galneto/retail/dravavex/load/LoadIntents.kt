/*
 * Reads loading-screen settings from the host activity's launch intent and wires them into a
 * LoadingWidgetViewModel for a LoadFragment. bindLoad gets the view model through getViewModel,
 * whose factory builds a sync runner from the EXTRA_LOADING_BLOCKS list. The factory also passes
 * in a lambda that instantiates the Loadable named in the intent and invokes it with the payload.
 * The view model's singleEvent is then handed to the activity's LoadEvents handler. On Android 13
 * and above, extras are read with the typed getters, and below that with the deprecated untyped
 * ones.
 */
package com.galneto.retail.dravavex.load

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.loading.widget.LoadingWidgetViewModel
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import lookup.ViewModelLookup
import kotlin.reflect.full.createInstance
import sync.SyncRunnerFactory
import sync.SyncType

object LoadIntents {

    /**
     * Because the view model is scoped to the fragment, repeated calls on the same fragment reuse
     * one instance instead of building a new sync runner.
     */
    fun bindLoad(fragment: LoadFragment) {
        ViewModelLookup.get(fragment.requireActivity(), LoadFragment.LoadEvents::class.java).handle(
            getViewModel(fragment).singleEvent,
        )
    }

    /** Retrieves a [LoadingWidgetViewModel] instance, using [LoadViewModelFactory] */
    fun getViewModel(fragment: LoadFragment): LoadingWidgetViewModel {
        return ViewModelProvider(fragment, LoadViewModelFactory(fragment))[LoadingWidgetViewModel::class.java]
    }

    /** Retrieve the destination intent stored in [intent] */
    fun getDestinationIntent(intent: Intent): Intent {
        // Throws IllegalStateException when the extra is missing or isn't an Intent, rather than
        // returning null.
        return intent.destinationIntent
            ?: error("EXTRA_DESTINATION_INTENT not set!")
    }

    /** Retrieve the configured hub drawable id */
    fun getHubDrawable(fragment: LoadFragment): Int {
        // Returns -1 when the extra is absent, so -1 means no drawable was configured.
        return fragment.requireActivity().intent.getIntExtra("EXTRA_HUB_DRAWABLE", -1)
    }

    /** Retrieve the configured title id */
    fun getTitle(fragment: LoadFragment) = fragment.requireActivity().intent.getIntExtra("EXTRA_TITLE", -1)


    /** Instantiates the [Loadable] whose class name is stored in the intent */
    private fun Intent.loadableOf(): Loadable? {
        // Without a class name this yields null and the load lambda produces nothing. The named
        // class needs a no-argument constructor for createInstance, and a class that isn't a
        // Loadable fails the cast.
        val className = getStringExtra("EXTRA_LOADABLE") ?: return null
        return Class.forName(className).kotlin.createInstance() as Loadable
    }


    @get:JvmName("destinationIntentOf") private val Intent.destinationIntent: Intent? get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getParcelableExtra("EXTRA_DESTINATION_INTENT", Intent::class.java)
        }
        @Suppress("DEPRECATION")
        return getParcelableExtra("EXTRA_DESTINATION_INTENT") as? Intent
    }

    private fun Intent.payloadOf(): Parcelable? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getParcelableExtra("EXTRA_LOADABLE_PAYLOAD", Parcelable::class.java)
        }
        @Suppress("DEPRECATION")
        return getParcelableExtra("EXTRA_LOADABLE_PAYLOAD") as? Parcelable
    }
    private fun Intent.loadersOf(): ArrayList<SyncType>? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getParcelableArrayListExtra("EXTRA_LOADING_BLOCKS", SyncType::class.java)
        }
        @Suppress("DEPRECATION")
        return getParcelableArrayListExtra("EXTRA_LOADING_BLOCKS")
    }

    private class LoadViewModelFactory(private val fragment: LoadFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = fragment.requireActivity().application
            // A missing block list throws here, when the view model is first created, not when the
            // intent is read.
            val loaders = fragment.requireActivity().intent.loadersOf()
                ?: error("EXTRA_LOADING_BLOCKS not set!")
            val loader = SyncRunnerFactory.INSTANCE.create(application, loaders)
            val viewModel: ViewModel = LoadingWidgetViewModel(loader) {
                // The intent is read again each time the lambda runs, so the Loadable and payload
                // come from the intent current at that moment.
                fragment.requireActivity().intent.loadableOf()?.invoke(
                    application = application,
                    payload = fragment.requireActivity().intent.payloadOf(),
                )
            }
            // View models that support it get a callback right after creation
            if (viewModel is StartableViewModel) {
                // The factory runs only when the provider has no stored instance, so start is
                // called once per view model, not on every lookup.
                viewModel.start()
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
