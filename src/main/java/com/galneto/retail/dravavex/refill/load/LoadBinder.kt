/*
 * Wires the load screen by building LoadViewModel through a factory that pulls refill parameters
 * from the hosting activity, and by handing the view model's three events to the host's callbacks.
 * The factory also gives the view model a suspending session-setup callback that creates the
 * refill session scoped to the listed activities.
 */
package com.galneto.retail.dravavex.refill.load

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.refill.article.RefillArticleActivity
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterGroupActivity
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterOptionActivity
import com.galneto.retail.dravavex.refill.shipments.details.DetailsActivity
import com.galneto.retail.dravavex.refill.shipments.finish.FinishActivity
import com.galneto.retail.dravavex.refill.shipments.list.ListActivity
import com.galneto.retail.dravavex.refill.store.RefillStoreActivity
import com.galneto.retail.dravavex.scan.ScanActivity
import lookup.ViewModelLookup
import refill3.RefillParameters
import app.refill2.RefillModule
import sync.SyncRunnerFactory

internal object LoadBinder {

    /**
     * Resolves the LoadHost for the activity through ViewModelLookup; both fragment binding and
     * the factory rely on it.
     */
    private fun findCallbacks(activity: FragmentActivity): LoadFragment.LoadHost =
        ViewModelLookup.find(activity, LoadFragment.LoadHost::class.java)

    /**
     * ViewModelProvider returns the existing activity-scoped instance when there is one, so the
     * factory, with its parameter read and sync runner setup, only runs on the first request.
     */
    fun obtainViewModel(activity: FragmentActivity) = ViewModelProvider(activity, ViewModelFactory(activity))[LoadViewModel::class.java]

    fun bindFragment(fragment: LoadFragment) {
        findCallbacks(fragment.requireActivity()).apply {
            val model = obtainViewModel(fragment.requireActivity())

            // Each event goes to the host, which observes it: store screen on failure, refill flow
            // on cancel, shipments list on start.
            onLoadFailed(model.inStoreEvent)
            onLoadCancelled(model.forOptionEvent)
            onLoadStarted(model.shipmentsNavigationEvent)
        }
    }

    class ViewModelFactory(private val activity: FragmentActivity) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = activity.application

            // Parameters are read once at creation; later changes reach the view model only
            // through updateParameters.
            val parameters = findCallbacks(activity).loadViewModel

            val runner = SyncRunnerFactory.Builder(application)
                .addDateTimeOfflineCheck()
                .addDalbeDor()
                .build()

            // Session setup is passed as a callback rather than run here, with the parameters
            // supplied by the view model. The application must be an DravaVexApp, or the cast
            // throws.
            val viewModel = LoadViewModel(runner, parameters) { refillParameters ->
                initAppComponent(application as DravaVexApp, refillParameters)
            }
            viewModel.release()

            return viewModel as T
        }
    }

    /**
     * The refill, scan and filter activities listed here form the session scope handed to
     * RefillModule.
     */
    suspend fun initAppComponent(app: DravaVexApp, refillParameters: RefillParameters) = RefillModule.provideRefillSession(
        config = RefillModule.Config(
            app = app,
            refillParameters = refillParameters,
            scope = setOf(
                LoadActivity::class,
                RefillStoreActivity::class,
                ListActivity::class,
                DetailsActivity::class,
                FinishActivity::class,
                ScanActivity::class,
                RefillArticleActivity::class,
                RefillStoreSelectFilterGroupActivity::class,
                RefillStoreSelectFilterOptionActivity::class,
            )
        )
    )
}
