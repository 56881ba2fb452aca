/*
 * Declares the view holder for the refill filter selection layout. A text view for deselecting all
 * filters and an expandable list view are final fields, and there is one bound listener of type
 * OnRefillDeselectAllFiltersClickedListener. The listener setter is abstract, and
 * getDeselectAllContract returns the protected field as it stands. Static inflate and bind
 * overloads hand this layout's resource id to ViewDataBinding and cast the result. When no
 * component is supplied, they use DataBindingUtil's default one.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.RefillSelectFiltersFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentRefillSelectFiltersBinding extends ViewDataBinding {

    protected RefillSelectFiltersFragment.OnRefillDeselectAllFiltersClickedListener deselectAllContract;
    @NonNull
    public final TypeFacedTextView fragmentRefillFiltersDeselectallTv;
    @NonNull
    public final ExpandableListView fragmentRefillSelectFiltersLv;

    /**
     * The views arrive already located, and the int is passed on as the count of observable local
     * fields.
     */
    protected FragmentRefillSelectFiltersBinding(Object arg_component, View view, int arg_view, TypeFacedTextView arg_typeFacedTextView_array, ExpandableListView arg_object) {
        super(arg_component, view, arg_view);
        this.fragmentRefillFiltersDeselectallTv = arg_typeFacedTextView_array;
        this.fragmentRefillSelectFiltersLv = arg_object;
    }

    @Nullable
    public RefillSelectFiltersFragment.OnRefillDeselectAllFiltersClickedListener getDeselectAllContract() {
        return this.deselectAllContract;
    }

    public abstract void setDeselectAllContract(@Nullable RefillSelectFiltersFragment.OnRefillDeselectAllFiltersClickedListener arg_on_refill_deselect_all_filters_clicked_listener);

    public static FragmentRefillSelectFiltersBinding inflate(LayoutInflater inflater, ViewGroup arg_view_group, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to the given parent.
        return inflate(inflater, arg_view_group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefillSelectFiltersBinding inflate(LayoutInflater arg_layout_inflater, @Nullable ViewGroup view_group, boolean boolean_array, @Nullable Object object) {
        return (FragmentRefillSelectFiltersBinding) ViewDataBinding.inflateInternal(arg_layout_inflater, R.layout.fragment_refill_select_filters, view_group, boolean_array, object);
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    public static FragmentRefillSelectFiltersBinding inflate(@NonNull LayoutInflater layout_inflater) {
        return inflate(layout_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefillSelectFiltersBinding inflate(@NonNull LayoutInflater arg_layout_inflater, @Nullable Object arg_object) {
        return (FragmentRefillSelectFiltersBinding) inflateInternal(arg_layout_inflater, R.layout.fragment_refill_select_filters, null, false, arg_object);
    }

    /**
     * The view is expected to be the root of this layout, since the lookup uses this layout's id.
     */
    public static FragmentRefillSelectFiltersBinding bind(View arg_view) {
        return bind(arg_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRefillSelectFiltersBinding bind(View arg_view, @Nullable Object obj) {
        return (FragmentRefillSelectFiltersBinding) bind(obj, arg_view, R.layout.fragment_refill_select_filters);
    }

}
