/*
 * Abstract binding for the overs row layout: it holds the four text views and the two bound
 * variables, and provides static factories that inflate or bind that layout. The concrete subclass
 * implements the setters. The getters return the stored fields, which stay null until a setter
 * runs. Factories without a component argument pass DataBindingUtil's default component to the
 * overload that takes one.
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
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel;
import app.difference.OverArticleModel;

public abstract class WidgetDifferencelistoversRowBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setter; the long-press handler passes the current value, which
     * may be null, to the view model.
     */
    protected OverArticleModel mArticleModel;
    protected DifferenceListOptionWidgetViewModel mViewModel;
    @NonNull
    public final TypeFacedTextView dlOverRowCount;
    @NonNull
    public final TypeFacedTextView dlOverRowExpected;
    @NonNull
    public final TypeFacedTextView dlOverRowName;
    @NonNull
    public final TypeFacedTextView dlOverRowSizeColor;

    /**
     * The subclass passes its views in exactly this order: count, expected, name, size/color.
     */
    protected WidgetDifferencelistoversRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypeFacedTextView dlOverRowCount, TypeFacedTextView dlOverRowExpected,
        TypeFacedTextView dlOverRowName, TypeFacedTextView dlOverRowSizeColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dlOverRowCount = dlOverRowCount;
        this.dlOverRowExpected = dlOverRowExpected;
        this.dlOverRowName = dlOverRowName;
        this.dlOverRowSizeColor = dlOverRowSizeColor;
    }

    /**
     * Implementations record a dirty bit and schedule a rebind rather than updating views at once.
     */
    public abstract void setArticleModel(@Nullable OverArticleModel articleModel);

    @Nullable
    public OverArticleModel getArticleModel() {
        return mArticleModel;
    }

    public abstract void setViewModel(@Nullable DifferenceListOptionWidgetViewModel viewModel);

    @Nullable
    public DifferenceListOptionWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * hierarchy.
     */
    @NonNull
    public static WidgetDifferencelistoversRowBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetDifferencelistoversRowBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout resource decides which concrete binding inflateInternal creates; the result
        // is returned as this base type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistovers_row,
                    null, false, component);
    }

    @NonNull
    public static WidgetDifferencelistoversRowBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetDifferencelistoversRowBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistovers_row, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view, which must be the root of widget_differencelistovers_row.
     */
    public static WidgetDifferencelistoversRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetDifferencelistoversRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout resource id matching this binding type.
        return (WidgetDifferencelistoversRowBinding)ViewDataBinding.bind(component, view, R.layout.widget_differencelistovers_row);
    }
}
