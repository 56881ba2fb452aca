/*
 * Declares the print menu layout's views (a title, a subtitle, an icon and five MenuItemView
 * entries), the PrintMenuViewModel held for binding, and the static ways to get an instance. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.print_menu_fragment, and
 * every bind ends in ViewDataBinding.bind, so the data binding library picks the concrete class
 * for that layout. The overloads without a component use DataBindingUtil's default component;
 * those taking one are deprecated.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrintMenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView activityPrintSubtitle;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final MenuItemView printBarcode;

    @NonNull
    public final MenuItemView printList;

    @NonNull
    public final MenuItemView printManual;

    @NonNull
    public final MenuItemView printShipments;

    @NonNull
    public final MenuItemView printSsw;

    @NonNull
    public final TypeFacedTextView titleTv;

    /**
     * Set by the subclass's setViewModel and null until then; getViewModel returns it unchanged.
     */
    protected PrintMenuViewModel mViewModel;

    /**
     * The subclass passes in views it has already located, in parameter order; each is stored once
     * in a final field, and _localFieldCount is the number of observed fields it tracks.
     */
    protected PrintMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TypeFacedTextView activityPrintSubtitle, ImageView iconIv, MenuItemView printBarcode,
            MenuItemView printList, MenuItemView printManual, MenuItemView printShipments,
            MenuItemView printSsw, TypeFacedTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityPrintSubtitle = activityPrintSubtitle;
        this.iconIv = iconIv;
        this.printBarcode = printBarcode;
        this.printList = printList;
        this.printManual = printManual;
        this.printShipments = printShipments;
        this.printSsw = printSsw;
        this.titleTv = titleTv;
    }

    public abstract void setViewModel(@Nullable PrintMenuViewModel viewModel);

    @Nullable
    public PrintMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrintMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates against root for its layout parameters, and attaches only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrintMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrintMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.print_menu_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PrintMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the view is returned detached and without a parent's layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.print_menu_fragment, null, false, component);
    }

    public static PrintMenuFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrintMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the library's result is cast to this
        // base type.
        return (PrintMenuFragmentBinding) ViewDataBinding.bind(component, view, R.layout.print_menu_fragment);
    }
}
