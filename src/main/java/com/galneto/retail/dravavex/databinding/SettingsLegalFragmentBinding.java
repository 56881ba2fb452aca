/*
 * Declares the binding type for the settings_legal_fragment layout. It holds the title text view
 * and a LegalViewModel reference, and leaves setViewModel to a concrete subclass. The
 * non-deprecated inflate and bind methods pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate or bind through ViewDataBinding and cast the
 * result to this type.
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
import com.galneto.retail.dravavex.settings.legal.LegalViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SettingsLegalFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView legalTitleTv;

    /**
     * Protected so that the subclass's setViewModel can store into it. getViewModel returns
     * whatever was stored last, or null before any call.
     */
    protected LegalViewModel viewModel;

    protected SettingsLegalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TypeFacedTextView legalTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The title view arrives from the subclass, which picks it out of the mapped views; it is
        // assigned once here.
        this.legalTitleTv = legalTitleTv;
    }

    public abstract void setViewModel(@Nullable LegalViewModel viewModel);

    @Nullable
    public LegalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SettingsLegalFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. The root is used as the parent, and
        // attachToRoot decides whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsLegalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from settings_legal_fragment, using the default
     * component.
     */
    public static SettingsLegalFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsLegalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.settings_legal_fragment and returns a ViewDataBinding.
        // The cast holds only if the binding created for that layout is of this type.
        return (SettingsLegalFragmentBinding)inflateInternal(inflater, R.layout.settings_legal_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingsLegalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attach false, so the returned root is detached until the caller
        // adds it.
        return (SettingsLegalFragmentBinding)inflateInternal(inflater, R.layout.settings_legal_fragment, null, false, bindingComponent);
    }

    @Deprecated
    public static SettingsLegalFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds or finds the binding for an existing view under R.layout.settings_legal_fragment,
        // then casts it to this type.
        return (SettingsLegalFragmentBinding)bind(bindingComponent, view, R.layout.settings_legal_fragment);
    }
}
