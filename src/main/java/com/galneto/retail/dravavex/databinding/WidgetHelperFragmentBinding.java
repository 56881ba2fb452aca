/*
 * Abstract binding for the helper widget layout: it exposes a cycling image view, an instruction
 * text and a Lottie animation view, together with the HelperWidgetViewModel variable. The concrete
 * subclass implements setViewModel. The static factories inflate the layout or bind an existing
 * root. Overloads without a component pass DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.CyclerImageView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.helper.HelperWidgetViewModel;

public abstract class WidgetHelperFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CyclerImageView cyclerAnimation;
    @NonNull
    public final TypeFacedTextView instructionText;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    /**
     * Null until setViewModel runs; the subclass reads viewState from it on each rebind.
     */
    protected HelperWidgetViewModel mViewModel;

    /**
     * The subclass passes its views in this order: cycler, instruction text, Lottie view.
     */
    protected WidgetHelperFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CyclerImageView cyclerAnimation, TypeFacedTextView instructionText,
        LottieAnimationView lottieAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cyclerAnimation = cyclerAnimation;
        this.instructionText = instructionText;
        this.lottieAnimation = lottieAnimation;
    }

    /**
     * Implementations flag the change and schedule a rebind; the views are updated later in
     * executeBindings.
     */
    public abstract void setViewModel(@Nullable HelperWidgetViewModel viewModel);

    @Nullable
    public HelperWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WidgetHelperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetHelperFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_helper_fragment, null, false, component);
    }

    @NonNull
    public static WidgetHelperFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetHelperFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource decides which concrete binding inflateInternal returns.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_helper_fragment, root, attachToRoot, component);
    }

    public static WidgetHelperFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetHelperFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of widget_helper_fragment for this cast to hold.
        return (WidgetHelperFragmentBinding)ViewDataBinding.bind(component, view, R.layout.widget_helper_fragment);
    }
}
