/*
 * Connects a scan camera fragment to its host. bind looks up the host's camera controller through
 * the parent fragment and hands it three streams from the fragment's view model: results, reset
 * and barcode types. The view model comes from a ViewModelProvider scoped to the fragment. Its
 * factory builds the model around the camera flow of the legacy HAL component, reached with the
 * application context. Because the provider keeps one model per owner and class, the three
 * getViewModel calls in bind share one instance.
 */
package com.galneto.retail.dravavex.scan.barcode.camera;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import lookup.ViewModelLookup;

import kotlinx.coroutines.flow.Flow;

import app.lifecycle.BaseViewModel;

public final class CameraBinder {

    public static final CameraBinder INSTANCE = new CameraBinder();

    private CameraBinder() {
    }

    /**
     * The fragment must be attached and nested inside a parent fragment, since
     * requireParentFragment throws otherwise.
     */
    public final void bind(ScanCameraFragment fragment) {
        ScanCameraFragment.ScanCameraHost cameraController = getCameraController(fragment);
        cameraController.observeResults(getViewModel(fragment).getResultEvents());
        cameraController.onResultEvent(getViewModel(fragment).getResetEvent());
        cameraController.onBarcodeTypesEvent(getViewModel(fragment).getBarcodeTypesLive());
    }

    public final ScanCameraViewModel getViewModel(ScanCameraFragment fragment) {
        return new ViewModelProvider(
                fragment,
                new CameraViewModelFactory(fragment)
        ).get(ScanCameraViewModel.class);
    }

    public static final class CameraViewModelFactory implements ViewModelProvider.Factory {

        private final ScanCameraFragment fragment;

        public CameraViewModelFactory(ScanCameraFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            LegacyHalProvider.Companion companion = LegacyHalProvider.factory;
            Context applicationContext = fragment.requireContext().getApplicationContext();
            Flow component = companion.getInstance(applicationContext).getComponent().getCameraFlow();
            return new ScanCameraViewModel(component);
        }
    }

    /**
     * The search starts at the parent fragment rather than the activity, and the result is cast
     * without a check to the host type.
     */
    public final ScanCameraFragment.ScanCameraHost getCameraController(ScanCameraFragment fragment) {
        return (ScanCameraFragment.ScanCameraHost) ViewModelLookup.findInHost(
                fragment.requireParentFragment(),
                ScanCameraFragment.ScanCameraHost.class
        );
    }
}
