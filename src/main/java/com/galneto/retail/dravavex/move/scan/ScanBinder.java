/*
 * Wires the scan screen to its MoveViewModel. bind gets or builds the model scoped to the
 * fragment, looks up the activity-side ScanActions, and passes the model's three event sources to
 * the matching observe methods. The factory builds the model from the shared move session, a
 * settings repository built on the application context, a new site repository and the host's scan
 * input. The host must therefore be reachable before the model is first created.
 */
package com.galneto.retail.dravavex.move.scan;

import kotlin.jvm.internal.Intrinsics;

import app.move.MoveViewModel;
import app.move.ScanInput;
import app.move2.MoveSession;
import app.move2.TransferLauncher;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.lifecycle.BaseViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class ScanBinder {
    public static final ScanBinder INSTANCE = new ScanBinder();

    private ScanBinder() {
    }

    public final void bind(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        MoveViewModel viewModel = obtainViewModel(fragment);
        ScanFragment.ScanActions actions = getHost(fragment);

        actions.observeOpenCamera(viewModel.getScanLiveEvent());
        actions.observeCameraPermission(viewModel.getInventoryEvent());
        actions.observeFinish(viewModel.getCloseScreenLiveEvent());

    }

    public final MoveViewModel obtainViewModel(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factory = new ScanViewModelFactory(fragment);
        // ViewModelProvider returns the instance this fragment already holds if one exists, and
        // the factory runs only on the first request, so repeated calls share one model.
        return (MoveViewModel) new ViewModelProvider(fragment, factory).get(MoveViewModel.class);
    }

    public final ScanFragment.ScanActions getHost(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Needs the fragment to be attached, because requireActivity throws otherwise.
        return (ScanFragment.ScanActions) ViewModelLookup.lookup(fragment.requireActivity(), ScanFragment.ScanActions.class);
    }

    public static final class ScanViewModelFactory implements ViewModelProvider.Factory {
        final ScanFragment fragment;

        public ScanViewModelFactory(ScanFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            MoveSession moveSession = TransferLauncher.INSTANCE.getInstance();
            Context applicationContext = fragment.requireContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
            SiteViewModel site = SiteRepositoryProvider.Companion.getInstance().createSiteRepository();
            // Calls back into the binder, so the host lookup also runs during model creation and
            // needs the fragment attached to its activity.
            ScanInput scanInput = ScanBinder.INSTANCE.getHost(fragment).getInput();
            BaseViewModel viewModel = new MoveViewModel(moveSession, settingsRepository, site, scanInput);
            viewModel.release();
            return viewModel;
        }
    }
}
