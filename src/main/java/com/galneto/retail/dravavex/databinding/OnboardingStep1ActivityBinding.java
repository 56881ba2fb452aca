/*
 * Wraps the root FrameLayout of the onboarding step-one activity layout and exposes no child
 * views. Both inflate overloads load the layout and pass the root to bind, which casts it.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class OnboardingStep1ActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private OnboardingStep1ActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingStep1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment, so the root is inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingStep1ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.onboarding_step1_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingStep1ActivityBinding bind(@NonNull View rootView) {
        // The annotation is not checked at run time, so null is rejected explicitly. A root that
        // is not a FrameLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new OnboardingStep1ActivityBinding((FrameLayout) rootView);
    }
}
