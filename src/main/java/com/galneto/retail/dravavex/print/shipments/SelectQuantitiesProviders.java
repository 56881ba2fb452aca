/*
 * Builds the quantity selection screen's SelectQuantitiesViewModel from these parts: a printer
 * connection stream, a label planner chosen by the host's shipment action, settings, the print
 * queue and the host's location id. The view model is kept in the fragment's store, so
 * submitQuantities and createPresenter reuse it. The host activity supplies the use case and
 * location id when the view model is first created, and later receives the print-completed event.
 * The static bridge methods take the singleton explicitly so the anonymous factory can reach the
 * private builders.
 */
package com.galneto.retail.dravavex.print.shipments;

import Nk.l_2;

import Rn.f_2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import articles.ArticleDatabase;
import app.article6.ArticleStore;

import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

import kotlin.NoWhenBranchMatchedException;

import app.gtin3.AbstractLabelPlanner;
import app.gtin3.IncomingLabelPlanner;
import app.gtin3.ShipmentLabelPlanner;

import app.rx.c_2;

import mm.g_2;

import observation.ObservationProvider;
import observation.ObservationRepository;

import printerstatus.PrinterStatusComponentProvider;

import app.flow2.h_2;

import app.print.selectquantities.SelectQuantitiesListAdapter;
import app.print.selectquantities.SelectQuantitiesViewModel;

import r6.a_2;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import app.shipment.incoming.ShipmentRepository;
import app.shipment.incoming.ShipmentRepositoryFactory;

import zaltenex.ShipmentAction;

import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

public final class SelectQuantitiesProviders {
    public static final SelectQuantitiesProviders INSTANCE = new SelectQuantitiesProviders();

    private SelectQuantitiesProviders() {
    }

    /**
     * Forwards the view model's print-completed event to the host. The host is resolved from the
     * activity again on every call.
     */
    public final void submitQuantities(SelectQuantitiesFragment fragment) {
        SelectQuantitiesFragment.SelectQuantitiesHost host = getQuantitiesListener(fragment.requireActivity());
        host.observeQueueNavigation(getViewModel(fragment).getPrintCompletedEvent());
    }

    public final SelectQuantitiesViewModel getViewModel(final SelectQuantitiesFragment fragment) {
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                // Host values are read once, at creation, so a view model keeps the use case and
                // location id that were current then.
                FragmentActivity activity = fragment.requireActivity();
                SelectQuantitiesProviders provider = SelectQuantitiesProviders.INSTANCE;
                SelectQuantitiesFragment.SelectQuantitiesHost host = SelectQuantitiesProviders.listenerOf(provider, activity);
                SelectQuantitiesViewModel viewModel = new SelectQuantitiesViewModel(
                        SelectQuantitiesProviders.createStatusStream(provider, activity),
                        SelectQuantitiesProviders.createQuantitiesPresenter(provider, activity, host.getUseCase()),
                        SettingsModule.createSettingsRepository(activity),
                        PrinterStatusComponentProvider.getPrintQueue(activity),
                        host.getLocationId(),
                        null,
                        32,
                        null
                );
                viewModel.release();
                return viewModel;
            }
        }).get(SelectQuantitiesViewModel.class);
    }

    public final SelectQuantitiesListAdapter createPresenter(SelectQuantitiesFragment fragment) {
        return new SelectQuantitiesListAdapter(getViewModel(fragment));
    }

    private static AbstractLabelPlanner createQuantitiesPresenter(SelectQuantitiesProviders provider, Context context, ShipmentAction useCase) {
        return provider.buildPresenter(context, useCase);
    }

    private static SelectQuantitiesFragment.SelectQuantitiesHost listenerOf(SelectQuantitiesProviders provider, FragmentActivity activity) {
        return provider.getQuantitiesListener(activity);
    }

    private static g_2 createStatusStream(SelectQuantitiesProviders provider, Context context) {
        return provider.buildStatusStream(context);
    }

    /**
     * Picks the planner by action. INCOMING_SHIPMENTS builds an IncomingLabelPlanner, which also
     * needs the TDT module and an observation repository. PRINT builds a ShipmentLabelPlanner from
     * settings, articles and shipments only. In both cases the shipment repository is created for
     * that same action.
     */
    private AbstractLabelPlanner buildPresenter(Context context, ShipmentAction action) {
        switch (action) {
            case INCOMING_SHIPMENTS: {
                SettingsRepository repository = SettingsModule.createSettingsRepository(context);
                TdtModule tdt = TdtModuleProvider.Companion.getModuleLazy().getModule();
                ArticleDatabase db = ArticleStore.instance.getDatabase(context);
                ShipmentRepository shipments = ShipmentRepositoryFactory.instance.createRepository(context, action);
                ObservationRepository observations = ObservationProvider.instance.create(context);
                return new IncomingLabelPlanner(repository, db, tdt, shipments, observations);
            }
            case PRINT: {
                SettingsRepository repository = SettingsModule.createSettingsRepository(context);
                ArticleDatabase db = ArticleStore.instance.getDatabase(context);
                ShipmentRepository shipments = ShipmentRepositoryFactory.instance.createRepository(context, action);
                return new ShipmentLabelPlanner(repository, db, shipments);
            }
        }
        // Any action other than these two ends here with NoWhenBranchMatchedException. A null
        // action fails earlier, because a switch on a null enum throws NullPointerException.
        throw new NoWhenBranchMatchedException();
    }

    private SelectQuantitiesFragment.SelectQuantitiesHost getQuantitiesListener(FragmentActivity activity) {
        return (SelectQuantitiesFragment.SelectQuantitiesHost) a_2.a(activity, SelectQuantitiesFragment.SelectQuantitiesHost.class);
    }

    /**
     * Each value from the service binding is passed to StatusStreamExtractor, which casts it to a
     * PrinterBinder and returns that binder's isConnected() stream. The result is wrapped by c_2.b
     * and then h_2.a before it reaches the view model.
     */
    private g_2 buildStatusStream(Context context) {
        f_2 binding = RfidPrinterConnectorService.createBinding(context);
        return h_2.a(c_2.b(
                binding.I(o -> mapToFlowable(StatusStreamExtractor.INSTANCE, o))
        ));
    }

    /**
     * The cast to f_2 holds because StatusStreamExtractor.j returns the f_2 produced by
     * extractStatusStream.
     */
    private static f_2 mapToFlowable(l_2 mapper, Object o) {
        return (f_2) mapper.j(o);
    }
}
