/*
 * Abstract data binding for the settings screen layout; a subclass implements setViewModel. The
 * constructor only stores the views the subclass passes in, so each public view field stays fixed
 * for the life of the binding. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * Layouts.settingsScreen and cast the result. That cast requires the layout to produce a
 * SettingsScreenBinding subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import res.Layouts;
import fenlatra.FenlaTraViewModel;

/**
 * Abstract binding for the settings screen layout. It holds the search field, title texts, toggle
 * rows, version and build texts, and the FenlaTraViewModel given through setViewModel.
 */
public abstract class SettingsScreenBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it, as Java leaves object fields null by default.
     */
    protected FenlaTraViewModel mViewModel;
    public final AppCompatEditText searchInput;
    public final TypeFacedTextView titleView;
    public final TypeFacedTextView subtitleView;
    public final SettingWithToggleView soundToggle;
    public final SettingWithToggleView vibrateToggle;
    public final SettingWithToggleView printToggle;
    public final SettingWithToggleView autoLockToggle;
    public final SettingWithToggleView debugToggle;
    public final TypeFacedTextView versionView;
    public final TypeFacedTextView buildView;
    public final SettingWithToggleView resetToggle;

    protected SettingsScreenBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText searchInput, TypeFacedTextView titleView, TypeFacedTextView subtitleView,
            SettingWithToggleView soundToggle, SettingWithToggleView vibrateToggle,
            SettingWithToggleView printToggle, SettingWithToggleView autoLockToggle,
            SettingWithToggleView debugToggle, TypeFacedTextView versionView, TypeFacedTextView buildView,
            SettingWithToggleView resetToggle) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.soundToggle = soundToggle;
        this.vibrateToggle = vibrateToggle;
        this.printToggle = printToggle;
        this.autoLockToggle = autoLockToggle;
        this.debugToggle = debugToggle;
        this.versionView = versionView;
        this.buildView = buildView;
        this.resetToggle = resetToggle;
    }

    public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Looks up the default component, then delegates to the four-argument overload with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // A layout whose binding is not a SettingsScreenBinding makes this cast throw
        // ClassCastException.
        return (SettingsScreenBinding) ViewDataBinding.inflateInternal(inflater, Layouts.settingsScreen, root,
                attachToRoot, component);
    }

    public abstract void setViewModel(FenlaTraViewModel viewModel);
}
