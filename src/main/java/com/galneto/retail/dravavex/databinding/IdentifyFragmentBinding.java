/*
 * Declares the typed handle for the identify screen layout. It exposes fourteen views as final
 * fields, keeps the IdentifyViewModel, and offers inflate and bind entry points for
 * identify_fragment. Subclasses pass the views in through the constructor and implement
 * setViewModel. The short overloads add DataBindingUtil's default component and defer to the
 * deprecated ones, which call inflateInternal or the base bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.identify.IdentifyViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IdentifyFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and marked NonNull, so callers use it
     * directly without a lookup.
     */
    @NonNull
    public final FrameLayout articleNameBar;
    @NonNull
    public final NestedScrollView contentSv;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final FrameLayout locationBar;
    @NonNull
    public final FrameLayout messageBar;
    @NonNull
    public final LinearLayout searchButton;
    @NonNull
    public final TypeFacedTextView searchButtonText;
    @NonNull
    public final TypeFacedTextView titleTv;
    /**
     * The six placeholder frames carry no bound expression in IdentifyFragmentBindingImpl, which
     * locates them by id into slots 12 to 17.
     */
    @NonNull
    public final FrameLayout widgetPlaceholder1;
    @NonNull
    public final FrameLayout widgetPlaceholder2;
    @NonNull
    public final FrameLayout widgetPlaceholder3;
    @NonNull
    public final FrameLayout widgetPlaceholder4;
    @NonNull
    public final FrameLayout widgetPlaceholder5;
    @NonNull
    public final FrameLayout widgetPlaceholder6;
    /**
     * Set by the subclass's setViewModel and returned by getViewModel; null before any model is
     * set.
     */
    protected IdentifyViewModel mViewModel;

    /**
     * Fields are filled by position, so the argument order must match the order in which a
     * subclass casts its bindings slots.
     */
    protected IdentifyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout articleNameBar,
        NestedScrollView contentSv, LinearLayout contentView, FrameLayout locationBar,
        FrameLayout messageBar, LinearLayout searchButton, TypeFacedTextView searchButtonText,
        TypeFacedTextView titleTv, FrameLayout widgetPlaceholder1, FrameLayout widgetPlaceholder2,
        FrameLayout widgetPlaceholder3, FrameLayout widgetPlaceholder4,
        FrameLayout widgetPlaceholder5, FrameLayout widgetPlaceholder6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleNameBar = articleNameBar;
        this.contentSv = contentSv;
        this.contentView = contentView;
        this.locationBar = locationBar;
        this.messageBar = messageBar;
        this.searchButton = searchButton;
        this.searchButtonText = searchButtonText;
        this.titleTv = titleTv;
        this.widgetPlaceholder1 = widgetPlaceholder1;
        this.widgetPlaceholder2 = widgetPlaceholder2;
        this.widgetPlaceholder3 = widgetPlaceholder3;
        this.widgetPlaceholder4 = widgetPlaceholder4;
        this.widgetPlaceholder5 = widgetPlaceholder5;
        this.widgetPlaceholder6 = widgetPlaceholder6;
    }
    public abstract void setViewModel(@Nullable IdentifyViewModel viewModel);
    @Nullable
    public IdentifyViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static IdentifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IdentifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IdentifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IdentifyFragmentBinding>inflateInternal(inflater, R.layout.identify_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static IdentifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IdentifyFragmentBinding>inflateInternal(inflater, R.layout.identify_fragment, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated identify_fragment root view using the default component.
     */
    public static IdentifyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IdentifyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (IdentifyFragmentBinding)bind(component, view, R.layout.identify_fragment);
    }
}
