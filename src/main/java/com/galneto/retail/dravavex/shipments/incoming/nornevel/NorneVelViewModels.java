/*
 * Builds the notice-selection view model for the incoming notice screen and connects its events to
 * the screen's host. getNoticesViewModel asks an activity-scoped ViewModelProvider for a
 * NoticeSelectionViewModel. On the first request, the inner factory assembles that model from four
 * sources: the settings repository, the organization and user ids of the current HAL session, the
 * host found through ViewModelLookup, and the reader event stream. bindNoticesFragment then passes
 * the model's navigate and print events to that same host. The host must therefore be resolvable
 * from the activity before either entry point runs.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsContext;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import app.lifecycle.BaseViewModel;

import lookup.ViewModelLookup;

import app.rfid6.ReaderConnector;

import nornevel.NoticeSelectionViewModel;

import session.HalSession;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import shipment.ShipmentRepositoryFactory;

public final class NorneVelViewModels {

    /**
     * Single shared instance; the inner factory is created through it and calls its private
     * lookups on it.
     */
    public static final NorneVelViewModels instance = new NorneVelViewModels();

    private NorneVelViewModels() {
    }

    /**
     * Both the factory and bindNoticesFragment get the host here, so they work on whatever
     * ViewModelLookup returns for this activity and interface.
     */
    private final NorneVelFragment.NoticesHost lookupNoticesFragmentModel(FragmentActivity fragmentActivity) {
        return (NorneVelFragment.NoticesHost) ViewModelLookup.get(fragmentActivity, NorneVelFragment.NoticesHost.class);
    }

    /**
     * Reader events come from the ReaderConnector singleton for the given context, not from the
     * host.
     */
    private final LiveData getReaderEvents(Context context) {
        return ReaderConnector.Companion.getInstance(context).getReaderEvents();
    }

    public final NoticeSelectionViewModel getNoticesViewModel(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // The provider is scoped to the activity, so create runs only while the activity's store
        // holds no NoticeSelectionViewModel; later calls return the stored model and this new
        // resolver goes unused.
        ViewModelProvider.Factory factoryResolver = instance.new NorneVelFactoryResolver(fragmentActivity);
        ViewModelProvider provider = new ViewModelProvider(fragmentActivity, factoryResolver);
        return (NoticeSelectionViewModel) provider.get(NoticeSelectionViewModel.class);
    }

    public final class NorneVelFactoryResolver implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public NorneVelFactoryResolver(FragmentActivity fragmentActivity) {
            this.activity = fragmentActivity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(this.activity);
            HalSession session = LegacyHalProvider.Companion.getInstance(this.activity).getSession();
            AnalyticsContext analyticsContext = new AnalyticsContext(session.getOrganizationId(), session.getUserId(), null, 4, null);
            NorneVelViewModels viewModels = NorneVelViewModels.instance;
            // The host's flow type is read three times below: for the model, for the data source
            // and for the repository, so all three are built for the same flow.
            NorneVelFragment.NoticesHost host = viewModels.lookupNoticesFragmentModel(this.activity);
            ShipmentRepositoryFactory repositoryFactory = ShipmentRepositoryFactory.INSTANCE;
            NoticeSelectionViewModel viewModel = new NoticeSelectionViewModel(host.getFlowType(), settingsRepository,
                    host.getInitialSelection(), repositoryFactory.createDataSource(this.activity, host.getFlowType()),
                    repositoryFactory.createRepository(this.activity, host.getFlowType()),
                    viewModels.getReaderEvents(this.activity), analyticsContext, 0L, 128, null);
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    public final void bindNoticesFragment(NorneVelFragment norneVelFragment) {
        Intrinsics.checkNotNullParameter(norneVelFragment, "fragment");
        FragmentActivity lifecycleActivity = norneVelFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(lifecycleActivity, "requireActivity(...)");
        NorneVelFragment.NoticesHost noticesFragmentModel = instance.lookupNoticesFragmentModel(lifecycleActivity);
        // Going through the provider means the host is wired to the same model instance that
        // getNoticesViewModel hands out for this activity.
        NoticeSelectionViewModel model = getNoticesViewModel(lifecycleActivity);
        noticesFragmentModel.setNavigateEvent(model.getNavigateEvent());
        noticesFragmentModel.setPrintEvent(model.getPrintEvent());
    }
}
