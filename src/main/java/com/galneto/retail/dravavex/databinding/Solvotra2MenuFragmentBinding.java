/*
 * Declares the menu screen binding. The static bind and inflate methods load
 * solvotra2_menu_fragment and return the concrete subclass, which exposes the two count items, the
 * title, subtitle, background image and scroll view as fields. setViewModel stores the model in
 * mViewModel, and the subclass reads that field when either count item is tapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.menu.MenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_menu_fragment, with normal and partial count items, a title, subtitle,
 * background and scroll view. It holds one variable, the view model.
 */
public abstract class Solvotra2MenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MenuItemView countNormal;
    @NonNull
    public final MenuItemView countPartial;
    @NonNull
    public final ImageView menuBackgroundIv;
    @NonNull
    public final TypeFacedTextView menuSubtitleTv;
    @NonNull
    public final TypeFacedTextView menuTitleTv;
    @NonNull
    public final ScrollView scrollView2;
    /**
     * Read at click time rather than during a rebind, so it can be swapped without refreshing any
     * view. A null value makes both count items ignore taps.
     */
    protected MenuViewModel mViewModel;

    /**
     * The int is the observed local field count passed to ViewDataBinding; the subclass passes
     * zero because it observes nothing.
     */
    protected Solvotra2MenuFragmentBinding(Object obj, View view, int i, MenuItemView menuItemView, MenuItemView menuItemView2, ImageView imageView, TypeFacedTextView typeFacedTextView, TypeFacedTextView typeFacedTextView2, ScrollView scrollView) {
        super(obj, view, i);
        this.countNormal = menuItemView;
        this.countPartial = menuItemView2;
        this.menuBackgroundIv = imageView;
        this.menuSubtitleTv = typeFacedTextView;
        this.menuTitleTv = typeFacedTextView2;
        this.scrollView2 = scrollView;
    }

    public static Solvotra2MenuFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Solvotra2MenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses the default binding component; when the boolean is true, the root is attached to
        // the given parent.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Solvotra2MenuFragmentBinding bind(@NonNull View view, @Nullable Object obj) {
        // Casts the result of ViewDataBinding.bind to this type, using the component object the
        // caller supplies.
        return (Solvotra2MenuFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.solvotra2_menu_fragment);
    }

    @Deprecated
    @NonNull
    public static Solvotra2MenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (Solvotra2MenuFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.solvotra2_menu_fragment, viewGroup, z, obj);
    }

    @NonNull
    public static Solvotra2MenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Solvotra2MenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates detached, with no parent, so the caller must attach the root.
        return (Solvotra2MenuFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.solvotra2_menu_fragment, null, false, obj);
    }

    @Nullable
    public MenuViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable MenuViewModel menuViewModel);
}
