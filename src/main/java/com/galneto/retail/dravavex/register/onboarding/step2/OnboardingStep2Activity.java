package com.galneto.retail.dravavex.register.onboarding.step2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.galneto.retail.dravavex.register.RegisterActivity;

import app.databinding.ContentBinding3;
import app.permission.PermissionActivity;
import app.resources.ResourceIdsBlockOne;

public class OnboardingStep2Activity extends PermissionActivity {
    /**
     * The view argument is unused; the signature only matches the click listener. Without
     * finish(), back returns here.
     */
    private void openRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must produce a ContentBinding3, or the cast throws ClassCastException.
        ContentBinding3 contentBinding3 = (ContentBinding3) DataBindingUtil.setContentView(this, ResourceIdsBlockOne.onboarding_step2);
        contentBinding3.setClickListener(view -> openRegister(view));
    }
}
