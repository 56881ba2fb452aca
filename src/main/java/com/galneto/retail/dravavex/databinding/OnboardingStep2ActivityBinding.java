/*
 * Declares the data-binding type for the onboarding step-two activity layout. It holds the step
 * button, toolbar text and ConstraintLayout root, plus a scanCallback click listener variable. The
 * subclass implements setScanCallback to store the listener and rebind; getScanCallback only
 * returns the stored value. Unlike the plain view-binding activity classes, this one extends
 * ViewDataBinding, so instances come from the static inflate and bind methods. These target
 * onboarding_step2_activity and default to DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OnboardingStep2ActivityBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView activityOnboardingStep2Button;
    @NonNull
    public final TypeFacedTextView activityOnboardingStep2Toolbar;
    /**
     * Filled from the layout's own top view. The root parameter of the inflate methods is instead
     * the parent ViewGroup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;


    /**
     * Null until setScanCallback is called. Being protected, only the subclass writes it, and
     * getScanCallback reads it back.
     */
    protected View.OnClickListener scanCallback;

    protected OnboardingStep2ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TypeFacedTextView activityOnboardingStep2Button
            , TypeFacedTextView activityOnboardingStep2Toolbar
            , androidx.constraintlayout.widget.ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityOnboardingStep2Button = activityOnboardingStep2Button;
        this.activityOnboardingStep2Toolbar = activityOnboardingStep2Toolbar;
        this.root = root;
    }

    /**
     * The only public way to change the listener. Implementations must request a rebind so the new
     * listener reaches the views.
     */
    public abstract void setScanCallback(@Nullable View.OnClickListener ScanCallback);


    @Nullable
    public View.OnClickListener getScanCallback() {
        return scanCallback;
    }

    @NonNull
    public static OnboardingStep2ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and attach flag pass unchanged to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnboardingStep2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree of this layout instead of inflating a new one.
     */
    public static OnboardingStep2ActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingStep2ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All parented inflation of this layout ends here, and the result is cast to this type.
        return ((OnboardingStep2ActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_step2_activity, root, attachToRoot, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static OnboardingStep2ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return ((OnboardingStep2ActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_step2_activity, null, false, bindingComponent));
    }

    @Deprecated
    public static OnboardingStep2ActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from onboarding_step2_activity for the cast to this type to succeed.
        return (OnboardingStep2ActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.onboarding_step2_activity);
    }
}
