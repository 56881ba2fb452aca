/*
 * Builds and wires the loading screen's view model, using the use case and location taken from the
 * host activity's intent. The view model gets its loading blocks and a lambda that creates the
 * offsite session, so the session is only built when the view model calls that lambda.
 * connectToContract fetches the same view model through currentViewModel and hands its done event
 * to the activity, which uses it to navigate to counting.
 */
package com.galneto.retail.dravavex.offsite.load

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import datecheck.DateCheckerFactory.INSTANCE as DateCheckerModule
import com.galneto.retail.domain.offsite.load.LoadingCoordinator
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.offsite.OffsiteConfig
import com.galneto.retail.dravavex.offsite.check.CheckActivity
import com.galneto.retail.dravavex.offsite.count.CountActivity
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadModule {

    fun connectToContract(fragment: LoadFragment) {
        // The host activity must satisfy LoadFragment.Contract, and it receives onLoadingDoneEvent
        // as its navigate-to-count trigger.
        Preconditions.assertContract(fragment.requireActivity(), LoadFragment.Contract::class.java)
            .connectNavigateToCountEvent(currentViewModel(fragment).onLoadingDoneEvent)
    }

    internal suspend fun createSession(
        app: DravaVexApp,
        useCase: UseCase,
        locationId: String,
    ): LoadingCoordinator {
        // The session config covers the load, count and check activities. The ignore-unknown
        // setting and the use case's count limit are both read when the session is created.
        val sessionConfig = OffsiteSessionModule.Config(
            app = app,
            useCase = useCase,
            locationId = locationId,
            scope = setOf(LoadActivity::class, CountActivity::class, CheckActivity::class),
            dateTimeChecker = DateCheckerModule.createChecker(),
            readerChanges = RfidReaderManagerModule.get(app).currentRfidReaderV2,
            ignoreUnknownArticles = SettingsRepositoryModule.provideRepository(app).get(Settings.IsIgnoreUnknownLabelsEnabled),
            countLimit = OffsiteConfig.getCountLimitFor(useCase)
        )

        val session = OffsiteSessionModule.createSession(sessionConfig)
        return session
    }

    fun currentViewModel(fragment: LoadFragment): LoadViewModel {

        // ViewModelProvider calls this factory only when the fragment has no LoadViewModel yet, so
        // later calls return that instance and start() runs once for it.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = fragment.requireActivity().application as DravaVexApp
                val useCase = readUseCaseExtra(fragment)
                val location = readLocationExtra(fragment)
                // The loading blocks are added in this order: date-time check, disk-space check,
                // then dalbeDor. The session lambda captures the app, use case and location read
                // above.
                val model: StartableViewModel =
                    LoadViewModel(
                        LoadingBlocksModule.Builder(app)
                            .dateTimeCheckLoadingBlock()
                            .diskSpaceCheckLoadingBlock()
                            .dalbeDorLoadingBlock()
                            .build(),
                        createLoadingCoordinator = { createSession(app, useCase, location) },
                        readUseCaseExtra(fragment)
                    )
                // The model is started here, before the provider returns it to the caller.
                model.start()
                @Suppress("UNCHECKED_CAST")
                return model as T
            }
        })
            .get(LoadViewModel::class.java)
    }


    internal fun readUseCaseExtra(fragment: LoadFragment): UseCase {
        // Casting to UseCase? turns a missing extra into null, which throws below; an extra of
        // some other type fails the cast instead.
        val useCase = fragment.requireActivity().intent.getSerializableExtra("EXTRA_USE_CASE") as UseCase?
            ?: throw IllegalStateException("EXTRA_USE_CASE not present!")

        return useCase
    }

    internal fun readLocationExtra(fragment: LoadFragment): String {
        // getStringExtra returns null when the extra is absent, and that null becomes the
        // exception below.
        val location = fragment.requireActivity().intent.getStringExtra("EXTRA_LOCATION")
            ?: throw IllegalStateException("EXTRA_LOCATION not present!")

        return location
    }
}
