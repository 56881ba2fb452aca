/*
 * Inflates the internal barcode scanner layout through its generated view binding and returns the
 * root view without attaching it to the container; no binding reference or other state is kept.
 */
package com.galneto.retail.dravavex.register.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.dravavex.databinding.FragmentOnboardingInternalBarcodeScannerBinding;

/**
 * Fragment showing the internal barcode scanner.
 */

public class OnboardingBarcodeScannerFragment  extends Fragment {
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return FragmentOnboardingInternalBarcodeScannerBinding.inflate(inflater, container, false).getRoot();
    }
}
