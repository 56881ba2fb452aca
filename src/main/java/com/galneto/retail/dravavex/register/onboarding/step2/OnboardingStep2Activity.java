/*
 * Shows the second onboarding screen and opens RegisterActivity when its scan callback fires.
 */
package com.galneto.retail.dravavex.register.onboarding.step2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.galneto.retail.dravavex.register.RegisterActivity;

import com.galneto.retail.dravavex.databinding.OnboardingStep2ActivityBinding;
import app.permission.PermissionActivity;
import app.resources.ResourceIdsBlockOne;

public class OnboardingStep2Activity extends PermissionActivity {
    /**
     * The clicked view is unused; this activity is not finished, so going back from registration
     * returns here.
     */
    private void openRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is created after super.onCreate and the callback is then set on the inflated
        // layout.
        OnboardingStep2ActivityBinding binding = (OnboardingStep2ActivityBinding) DataBindingUtil.setContentView(this, ResourceIdsBlockOne.ONBOARDING_STEP2_ACTIVITY);
        binding.setScanCallback(view -> openRegister(view));
    }
}
