/*
 * Declares the binding type for an option-list fragment: a back icon, a count-icon container, an
 * expected-count icon, a RecyclerView, a title text and a start padding view, with one
 * DifferenceListOptionWidgetViewModel variable. The constructor stores views a subclass has
 * already located, and getViewModel returns the last value stored. setViewModel is left abstract
 * so the subclass decides how changes reach the views. Every inflate and bind overload resolves to
 * the widget_differencelistoption_fragment layout, using DataBindingUtil's default component when
 * none is supplied.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel;

public abstract class WidgetDifferencelistoptionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView differenceListOptionBackicon;
    
    @NonNull
    public final LinearLayout differenceListOptionCounticon;
    
    @NonNull
    public final AppCompatImageView differenceListOptionExpectedicon;
    
    /**
     * This class gives the RecyclerView no adapter or layout manager, so whatever fills it must
     * set those up elsewhere.
     */
    @NonNull
    public final RecyclerView differenceListOptionRv;
    
    @NonNull
    public final TypeFacedTextView differenceListOptionTitle;
    
    @NonNull
    public final View startPadding;
    

    /**
     * Null until setViewModel is called, and it may be set back to null.
     */
    protected DifferenceListOptionWidgetViewModel mViewModel;
    /**
     * The local field count passed on sizes the table of observed LiveData or observable fields
     * that ViewDataBinding keeps for this binding.
     */
    protected WidgetDifferencelistoptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView differenceListOptionBackicon
        , LinearLayout differenceListOptionCounticon
        , AppCompatImageView differenceListOptionExpectedicon
        , RecyclerView differenceListOptionRv
        , TypeFacedTextView differenceListOptionTitle
        , View startPadding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.differenceListOptionBackicon = differenceListOptionBackicon;
        this.differenceListOptionCounticon = differenceListOptionCounticon;
        this.differenceListOptionExpectedicon = differenceListOptionExpectedicon;
        this.differenceListOptionRv = differenceListOptionRv;
        this.differenceListOptionTitle = differenceListOptionTitle;
        this.startPadding = startPadding;
    }
    public abstract void setViewModel(@Nullable DifferenceListOptionWidgetViewModel viewModel);
    @Nullable
    public DifferenceListOptionWidgetViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static WidgetDifferencelistoptionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetDifferencelistoptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetDifferencelistoptionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached view: no parent supplies layout parameters and nothing is attached.
        return (WidgetDifferencelistoptionFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistoption_fragment, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static WidgetDifferencelistoptionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WidgetDifferencelistoptionFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistoption_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an existing view of this layout instead of inflating a new one, using the default
     * component.
     */
    public static WidgetDifferencelistoptionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetDifferencelistoptionFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WidgetDifferencelistoptionFragmentBinding)bind(bindingComponent, view, R.layout.widget_differencelistoption_fragment);
    }
}
