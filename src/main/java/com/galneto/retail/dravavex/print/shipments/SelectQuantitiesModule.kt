package com.galneto.retail.dravavex.print.shipments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.observation.ObservationRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.print.shipments.model.calculator.AbstractRemainingQuantitiesCalculator
import com.galneto.retail.dravavex.print.shipments.model.calculator.RemainingQuantitiesByObservationsCalculator
import com.galneto.retail.dravavex.print.shipments.model.calculator.RemainingQuantitiesCalculator
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

object SelectQuantitiesModule {

    fun provideAdapter(fragment: SelectQuantitiesFragment): SelectQuantitiesListAdapter =
        SelectQuantitiesListAdapter(currentViewModel(fragment))

    fun connectToContract(fragment: SelectQuantitiesFragment) {
        fragment.requireActivity().getContract()
            .connectToNavigateToPrintQueueEvent(currentViewModel(fragment).getNavigateToPrintQueueEvent())
    }

    /**
     * ViewModelProvider returns the instance already kept for this fragment, so the factory, and
     * with it start(), runs only when none exists yet; provideAdapter and connectToContract get
     * that same instance.
     */
    fun currentViewModel(fragment: SelectQuantitiesFragment): SelectQuantitiesViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used because the view model can outlive the fragment
                // and its activity.
                val appContext = fragment.requireContext().applicationContext

                val printerStatus = appContext.binderFlow()
                val isPrinterConnected = appContext.printerConnectedFlow()
                val tdt = TDTModule.getInstance().provideTDT()
                // The calculator is picked from the contract's use case only when the view model
                // is created; a later change of use case does not reach an existing view model.
                val calculator = appContext.createCalculator(
                    fragment.requireActivity().getContract().useCase
                )
                val settingsRepository = SettingsRepositoryModule.provideRepository(appContext)

                val viewModel = SelectQuantitiesViewModel(
                    printerStatus,
                    isPrinterConnected,
                    tdt,
                    calculator,
                    settingsRepository
                )
                viewModel.start()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }).get(SelectQuantitiesViewModel::class.java)

    private fun FragmentActivity.getContract(): SelectQuantitiesFragment.Contract =
        Preconditions.assertContract(this, SelectQuantitiesFragment.Contract::class.java)

    /**
     * The RxJava 1 stream is converted to RxJava 2 and then to a Flow.
     */
    private fun Context.binderFlow(): Flow<RfidPrinterConnectorService.InnerBinder?> =
        RxJavaInterop.toV2Flowable(RfidPrinterConnectorService.getBinder(this)).asFlow()

    @Suppress("RemoveExplicitTypeArguments")
    private fun Context.printerConnectedFlow(): Flow<Boolean> {
        // getBinder is called again here, apart from binderFlow; each binder emitted is mapped to
        // its own connection stream.
        val printerConnected =
            RfidPrinterConnectorService.getBinder(this).flatMap<Boolean> {
                it.isPrinterConnected()
            }
        return RxJavaInterop.toV2Flowable(printerConnected).asFlow()
    }

    /**
     * The when is exhaustive over UseCase, so a new value needs its own branch; only incoming
     * shipments also use observations and TDT.
     */
    private fun Context.createCalculator(useCase: UseCase): AbstractRemainingQuantitiesCalculator =
        when (useCase) {
            UseCase.INCOMING_SHIPMENTS -> RemainingQuantitiesByObservationsCalculator(
                SettingsRepositoryModule.provideRepository(this),
                ArticleRepositoryModule.getArticleRepository(this),
                TDTModule.getInstance().provideTDT(),
                ShipmentRepositoryModule.provideShipmentRepository(this, useCase),
                ObservationRepositoryModule.provideObservationRepository(this)
            )
            UseCase.PRINT -> RemainingQuantitiesCalculator(
                SettingsRepositoryModule.provideRepository(this),
                ArticleRepositoryModule.getArticleRepository(this),
                ShipmentRepositoryModule.provideShipmentRepository(this, useCase)
            )
        }
}
