/*
 * Typed binding for the other-colors layout: handles to a container, a progress bar, a recycler
 * list and a search view, plus five stored variables (callback, colorCount, loading,
 * showAllColorsButton, showSearchField). A subclass implements the setters, and the getters return
 * the stored values. The inflate and bind overloads all go through ViewDataBinding with
 * R.layout.fragment_availability_other_colors; those without a component argument use
 * DataBindingUtil's default.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment;

public abstract class FragmentAvailabilityOtherColorsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout fragmentIdentifyOtherSizesLl;

    @NonNull
    public final ProgressBar progressbarLoadingColors;

    @NonNull
    public final RecyclerView recyclerViewAvailabilityOtherColorsList;

    @NonNull
    public final SearchView searchviewColors;

    /**
     * Gets the show-all-colors click in the subclass; may be null, and then the click does
     * nothing.
     */
    protected AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract mCallback;

    /**
     * In the subclass, 0 shows the empty-state text and, when not loading, hides the list. Until
     * set it is 0, so the first pass hides the list.
     */
    protected int mColorCount;

    /**
     * When true the subclass shows the progress bar and hides the list whatever colorCount is.
     */
    protected boolean mLoading;

    /**
     * Drives the visibility of the show-all text in the subclass.
     */
    protected boolean mShowAllColorsButton;

    /**
     * Drives the visibility of the search view in the subclass.
     */
    protected boolean mShowSearchField;

    /**
     * The four views arrive already located by the subclass's mapBindings pass.
     */
    protected FragmentAvailabilityOtherColorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout fragmentIdentifyOtherSizesLl, ProgressBar progressbarLoadingColors,
        RecyclerView recyclerViewAvailabilityOtherColorsList, SearchView searchviewColors) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentIdentifyOtherSizesLl = fragmentIdentifyOtherSizesLl;
        this.progressbarLoadingColors = progressbarLoadingColors;
        this.recyclerViewAvailabilityOtherColorsList = recyclerViewAvailabilityOtherColorsList;
        this.searchviewColors = searchviewColors;
    }

    public abstract void setCallback(
            @Nullable AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract callback);

    @Nullable
    public AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract getCallback(
            ) {
        return mCallback;
    }

    /**
     * Implementations raise the colorCount bit, which also makes the list and empty-state
     * visibility be worked out again.
     */
    public abstract void setColorCount(int colorCount);

    public int getColorCount() {
        return mColorCount;
    }

    /**
     * Implementations raise the loading bit, which affects both the progress bar and the list.
     */
    public abstract void setLoading(boolean loading);

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setShowAllColorsButton(boolean showAllColorsButton);

    public boolean getShowAllColorsButton() {
        return mShowAllColorsButton;
    }

    public abstract void setShowSearchField(boolean showSearchField);

    public boolean getShowSearchField() {
        return mShowSearchField;
    }

    @NonNull
    public static FragmentAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The component argument is handed to the binding and may be null.
        return (FragmentAvailabilityOtherColorsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_availability_other_colors, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentAvailabilityOtherColorsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAvailabilityOtherColorsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_availability_other_colors, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentAvailabilityOtherColorsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build; the cast relies on that binding
        // extending this class.
        return (FragmentAvailabilityOtherColorsBinding) bind(component, view, R.layout.fragment_availability_other_colors);
    }
}
