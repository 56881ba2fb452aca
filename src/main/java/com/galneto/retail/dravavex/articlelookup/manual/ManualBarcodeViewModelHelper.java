/*
 * Creates the barcode view model for a ManualBarcodeFragment and hands its success event to the
 * hosting activity's callbacks. getViewModel asks a ViewModelProvider scoped to the fragment, and
 * that provider calls ViewModelFactory only when it has no instance yet. The factory takes its
 * dependencies from the activity's application and from the Host callbacks, which are looked up
 * through ViewModelLookup by the Host type.
 */
package com.galneto.retail.dravavex.articlelookup.manual;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.scan.barcode.BarcodeViewModel;
import kotlinx.coroutines.Dispatchers;
import mellemex.MelleMexFactory;
import lookup.ViewModelLookup;
import app.article6.ArticleStore;

public final class ManualBarcodeViewModelHelper {

    public static final ManualBarcodeViewModelHelper INSTANCE = new ManualBarcodeViewModelHelper();

    private ManualBarcodeViewModelHelper() {
    }

    /**
     * Static bridge that lets the nested factory, which holds no helper reference, reach the
     * private lookup through INSTANCE.
     */
    public static final ManualBarcodeFragment.Host resolveCallbacks(ManualBarcodeViewModelHelper manualBarcodeViewModelHelper, ManualBarcodeFragment manualBarcodeFragment) {
        return manualBarcodeViewModelHelper.getActivityCallbacks(manualBarcodeFragment);
    }

    private final ManualBarcodeFragment.Host getActivityCallbacks(ManualBarcodeFragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so every
        // caller needs an attached fragment.
        return (ManualBarcodeFragment.Host) ViewModelLookup.get(fragment.requireActivity(), ManualBarcodeFragment.Host.class);
    }

    public final void syncArticleNumber(ManualBarcodeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // getViewModel runs first and may create the model, and the factory then resolves the host
        // a second time.
        getActivityCallbacks(fragment).observeEvents(getViewModel(fragment).getSuccessEvent());
    }

    public final BarcodeViewModel getViewModel(ManualBarcodeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Later calls for the same fragment return the cached instance, and the new factory passed
        // here goes unused.
        return (BarcodeViewModel) new ViewModelProvider(fragment, new ViewModelFactory(fragment)).get(BarcodeViewModel.class);
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        final ManualBarcodeFragment fragment;

        public ViewModelFactory(ManualBarcodeFragment manualBarcodeFragment) {
            this.fragment = manualBarcodeFragment;
        }

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Application application = this.fragment.requireActivity().getApplication();
            ManualBarcodeFragment manualBarcodeFragment = this.fragment;
            ManualBarcodeFragment.Host resolveCallbacks = ManualBarcodeViewModelHelper.resolveCallbacks(ManualBarcodeViewModelHelper.INSTANCE, manualBarcodeFragment);
            Intrinsics.checkNotNull(application);
            BarcodeViewModel barcodeViewModel = new BarcodeViewModel(resolveCallbacks.getConfig(), MelleMexFactory.create(application), ArticleStore.instance.getDatabase(application.getApplicationContext()), Dispatchers.getDefault());
            barcodeViewModel.release();
            return (T) barcodeViewModel;
        }
    }
}
