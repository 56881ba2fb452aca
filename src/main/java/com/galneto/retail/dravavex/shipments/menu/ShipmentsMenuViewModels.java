/*
 * Supplies the shipments menu's view model, its sublocation loader and its host, and wires the
 * model's events to that host. getMenuViewModel scopes the IncomingShipmentsViewModel to the
 * fragment, not the activity, so each menu fragment gets its own model. The factory builds that
 * model from the settings repository only. bindShipmentsMenu resolves the host through
 * ViewModelLookup on the fragment's activity and then hands it the model's refresh and dismiss
 * events.
 */
package com.galneto.retail.dravavex.shipments.menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.settings2.SettingsModule;

import app.shipments.incoming.IncomingShipmentsViewModel;

import app.site4.SiteRepositoryProvider;

import lookup.ViewModelLookup;

import widget.selectsublocation.SublocationLoader;

public final class ShipmentsMenuViewModels {
    public static final ShipmentsMenuViewModels INSTANCE = new ShipmentsMenuViewModels();

    public final class ShipmentsMenuFactoryResolver implements ViewModelProvider.Factory {
        /**
         * The factory keeps the fragment rather than an activity, because the activity is read
         * from it only when create runs.
         */
        final ShipmentsMenuFragment fragment;

        public ShipmentsMenuFactoryResolver(ShipmentsMenuFragment shipmentsMenuFragment) {
            this.fragment = shipmentsMenuFragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Throws IllegalStateException if the fragment is detached when the provider first
            // asks for the model.
            FragmentActivity fragmentActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
            IncomingShipmentsViewModel viewModel = new IncomingShipmentsViewModel(SettingsModule.createSettingsRepository(fragmentActivity));
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    private ShipmentsMenuViewModels() {
    }

    /**
     * Each call builds a new loader over a newly created site repository; nothing is cached here.
     */
    public final SublocationLoader getMenuApiClient() {
        return new SublocationLoader(SiteRepositoryProvider.getInstance().createSiteRepository());
    }

    public final ShipmentsMenuFragment.MenuHost getMenuFragmentModel(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        return (ShipmentsMenuFragment.MenuHost) ViewModelLookup.get(fragmentActivity, ShipmentsMenuFragment.MenuHost.class);
    }

    public final IncomingShipmentsViewModel getMenuViewModel(ShipmentsMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factoryResolver = new ShipmentsMenuFactoryResolver(fragment);
        // Scoped to the fragment, so the model is kept only as long as this fragment's
        // ViewModelStore.
        ViewModelProvider provider = new ViewModelProvider(fragment, factoryResolver);
        return (IncomingShipmentsViewModel) provider.get(IncomingShipmentsViewModel.class);
    }

    public final void bindShipmentsMenu(ShipmentsMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity fragmentActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        ShipmentsMenuFragment.MenuHost menuFragmentModel = getMenuFragmentModel(fragmentActivity);
        IncomingShipmentsViewModel model = getMenuViewModel(fragment);
        LiveData refreshEvent = model.getRefreshEvent();
        // The refresh event goes to onIncomingSelected and the dismiss event to
        // onOutgoingSelected; the host receives both from the same model instance.
        menuFragmentModel.onIncomingSelected(refreshEvent);
        LiveData dismissEvent = model.getDismissEvent();
        menuFragmentModel.onOutgoingSelected(dismissEvent);
    }
}
