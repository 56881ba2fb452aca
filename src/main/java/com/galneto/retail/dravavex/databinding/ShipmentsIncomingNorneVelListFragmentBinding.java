/*
 * Holds the search bar, list, progress, error and empty-result views of the
 * shipments_incoming_select_notices_list_fragment layout, along with a bindable list view model.
 * The inflate and bind overloads delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and cast the result to this type. Callers obtain the
 * binding from one of these factories and then call setViewModel, which a subclass turns into
 * visibility updates.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingNorneVelListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView loadErrorTv;
    @NonNull
    public final ProgressBar loadingPb;
    @NonNull
    public final TypeFacedTextView noListResultsTv;
    @NonNull
    public final TypeFacedTextView noNoticesTv;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final RecyclerView norneVelRv;

    /**
     * Set through the subclass's setViewModel and read back by getViewModel; null until a view
     * model is set.
     */
    @Bindable
    protected NorneVelListViewModel mViewModel;

    /**
     * The views are stored in parameter order, so a subclass must pass them in this sequence;
     * _localFieldCount is the number of observable slots the subclass watches.
     */
    protected ShipmentsIncomingNorneVelListFragmentBinding(Object _bindingComponent,
        View _root, int _localFieldCount, TypeFacedTextView loadErrorTv, ProgressBar loadingPb,
        TypeFacedTextView noListResultsTv, TypeFacedTextView noNoticesTv, SearchView searchView,
        RecyclerView norneVelRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadErrorTv = loadErrorTv;
        this.loadingPb = loadingPb;
        this.noListResultsTv = noListResultsTv;
        this.noNoticesTv = noNoticesTv;
        this.searchView = searchView;
        this.norneVelRv = norneVelRv;
    }

    /**
     * Abstract so the concrete binding can record the change and schedule a rebind along with
     * storing the value.
     */
    public abstract void setViewModel(@Nullable NorneVelListViewModel viewModel);

    @Nullable
    public NorneVelListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShipmentsIncomingNorneVelListFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShipmentsIncomingNorneVelListFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShipmentsIncomingNorneVelListFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // attachToRoot true adds the inflated view under root at once, while false uses root only
        // for layout parameters.
        return ((ShipmentsIncomingNorneVelListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_select_notices_list_fragment, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ShipmentsIncomingNorneVelListFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the root view itself.
        return ((ShipmentsIncomingNorneVelListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_select_notices_list_fragment, null, false, component));
    }

    /**
     * Binds to a view already inflated from this layout instead of creating a new one.
     */
    public static ShipmentsIncomingNorneVelListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShipmentsIncomingNorneVelListFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ShipmentsIncomingNorneVelListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_select_notices_list_fragment);
    }
}
