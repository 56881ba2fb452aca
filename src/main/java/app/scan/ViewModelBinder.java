/*
 * Connects a scan fragment to its ScanSessionViewModel and to the ScanHost found through its
 * parent fragment. getViewModel asks a ViewModelProvider scoped to the fragment; its factory
 * builds the view model from the coordinator's device and reader flows plus the host's allowed
 * activities and scan flag. bindState then hands the view model's scan events and activity stack
 * to the host.
 */
package app.scan;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.scan2.ScanSessionManager;

import camera.ScannerCoordinator;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import app.coroutines.DispatcherProvider;

import lookup.ViewModelLookup;

public final class ViewModelBinder {
    public static final ViewModelBinder INSTANCE = new ViewModelBinder();

    private ViewModelBinder() {
    }

    public final void bindState(final ScanFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The host is looked up again on each call; this object caches nothing.
        ScanFragment2.ScanHost hostCallbacks = getHostCallbacks(fragment);
        hostCallbacks.bindStateLiveData(getViewModel(fragment).getScanEvent());
        hostCallbacks.bindResult(getViewModel(fragment).getActivityStack());
    }

    public final ScanSessionViewModel getViewModel(final ScanFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The provider keeps one ScanSessionViewModel per fragment, so the factory runs only on
        // the first request. Both getViewModel calls in bindState therefore return the same
        // instance.
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                LegacyHalProvider.Companion factory = LegacyHalProvider.factory;
                Context applicationContext = fragment.E3().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                ScannerCoordinator coordinator = factory.getInstance(applicationContext).getComponent();
                ScanSessionManager session = new ScanSessionManager(coordinator.getDevicesFlow(), coordinator.getReadersFlow(), null, 4, null);
                ScanSessionViewModel viewModel = new ScanSessionViewModel(
                        ViewModelBinder.INSTANCE.getHostCallbacks(fragment).getAllowedActivities(),
                        DispatcherProvider.Companion.getDispatcher(),
                        session,
                        ViewModelBinder.INSTANCE.getHostCallbacks(fragment).isScanEnabled()
                );
                // initialize runs once, right after creation, and not on later lookups that return
                // the stored instance.
                if ((Object) viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) (Object) viewModel).initialize();
                }

                return viewModel;
            }
        }).get(ScanSessionViewModel.class);
    }

    public final ScanFragment2.ScanHost getHostCallbacks(ScanFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireParentFragment throws IllegalStateException when the fragment has no parent
        // fragment, so each of these helpers needs the scan fragment to sit inside another
        // fragment.
        return (ScanFragment2.ScanHost) ViewModelLookup.find(fragment.requireParentFragment(), ScanFragment2.ScanHost.class);
    }
}
