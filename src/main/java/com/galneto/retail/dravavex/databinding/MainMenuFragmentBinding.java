/*
 * Exposes the views of the main_menu_fragment layout, mostly MenuItemView entries plus toolbar,
 * image and container views. It also holds a MainMenuViewModel variable whose setter a subclass
 * implements. Static inflate and bind methods create the binding through the data binding library,
 * either from a layout inflater, with or without a parent, or from an existing view.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.mainmenu.MainMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;

public abstract class MainMenuFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MenuItemView availability;

    @NonNull
    public final MenuItemView count;

    @NonNull
    public final MenuItemView destroy;

    @NonNull
    public final MenuItemView deviceManager;

    @NonNull
    public final FrameLayout fragmentMessageBarWidgetContainer;

    @NonNull
    public final MenuItemView identify;

    @NonNull
    public final AppCompatImageView leftView;

    @NonNull
    public final ConstraintLayout mainToolbar;

    @NonNull
    public final MenuItemView move;

    @NonNull
    public final MenuItemView offsite;

    @NonNull
    public final MenuItemView pickups;

    @NonNull
    public final MenuItemView prepare;

    @NonNull
    public final MenuItemView presentation;

    @NonNull
    public final MenuItemView print;

    @NonNull
    public final MenuItemView printStation;

    @NonNull
    public final MenuItemView program;

    @NonNull
    public final MenuItemView programEpc;

    @NonNull
    public final MenuItemView refill;

    @NonNull
    public final MenuItemView rfidTools;

    @NonNull
    public final AppCompatImageView rightView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MenuItemView scanBarcode;

    @NonNull
    public final MenuItemView search;

    @NonNull
    public final MenuItemView shipments;

    /**
     * Returned by getViewModel as last stored; it stays null until a view model is supplied.
     */
    protected MainMenuViewModel mViewModel;

    /**
     * Each view argument is stored once in a final field; _localFieldCount tells the superclass
     * how many observable fields the subclass tracks.
     */
    protected MainMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MenuItemView availability, MenuItemView count, MenuItemView destroy, MenuItemView deviceManager,
        FrameLayout fragmentMessageBarWidgetContainer, MenuItemView identify, AppCompatImageView leftView,
        ConstraintLayout mainToolbar, MenuItemView move, MenuItemView offsite, MenuItemView pickups,
        MenuItemView prepare, MenuItemView presentation, MenuItemView print, MenuItemView printStation,
        MenuItemView program, MenuItemView programEpc, MenuItemView refill, MenuItemView rfidTools,
        AppCompatImageView rightView, RelativeLayout root, MenuItemView scanBarcode, MenuItemView search,
        MenuItemView shipments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availability = availability;
        this.count = count;
        this.destroy = destroy;
        this.deviceManager = deviceManager;
        this.fragmentMessageBarWidgetContainer = fragmentMessageBarWidgetContainer;
        this.identify = identify;
        this.leftView = leftView;
        this.mainToolbar = mainToolbar;
        this.move = move;
        this.offsite = offsite;
        this.pickups = pickups;
        this.prepare = prepare;
        this.presentation = presentation;
        this.print = print;
        this.printStation = printStation;
        this.program = program;
        this.programEpc = programEpc;
        this.refill = refill;
        this.rfidTools = rfidTools;
        this.rightView = rightView;
        this.root = root;
        this.scanBarcode = scanBarcode;
        this.search = search;
        this.shipments = shipments;
    }

    /**
     * The concrete subclass decides how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);

    @Nullable
    public MainMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type; the data binding library supplies the concrete class
        // for this layout.
        return (MainMenuFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_fragment, root,
            attachToRoot, component);
    }

    @NonNull
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated unattached and without layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the one-argument form but with a caller-chosen component.
        return (MainMenuFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_fragment, null,
            false, component);
    }

    public static MainMenuFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from main_menu_fragment instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static MainMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainMenuFragmentBinding)bind(component, view, R.layout.main_menu_fragment);
    }
}
