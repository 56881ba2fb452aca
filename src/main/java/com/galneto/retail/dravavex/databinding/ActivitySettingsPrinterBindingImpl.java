/*
 * Connects the printer settings layout to its binding: view ids are mapped to slots of a
 * fifteen-entry array, the views in those slots are handed to the superclass constructor, and the
 * root layout is kept here. No variables or observed fields are bound, so a binding pass only
 * clears the dirty flags. invalidateAll marks the binding dirty, and hasPendingBindings reports
 * that until executeBindings runs.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ActivitySettingsPrinterBindingImpl extends ActivitySettingsPrinterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the array that mapBindings fills. Index 0 is left for the
        // root, so the slots run 1 through 14 and the array needs 15 entries. If a view id in the
        // layout changes without this table changing too, that slot stays null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_settings_printer_toolbar, 1);
        sViewsWithIds.put(R.id.activity_settings_lock_switch, 2);
        sViewsWithIds.put(R.id.activity_settings_shipments_separator, 3);
        sViewsWithIds.put(R.id.activity_settings_shipments_print_source_tagged_switch, 4);
        sViewsWithIds.put(R.id.activity_settings_automatic_discovery_switch, 5);
        sViewsWithIds.put(R.id.activity_settings_manual, 6);
        sViewsWithIds.put(R.id.activity_settings_manual_section, 7);
        sViewsWithIds.put(R.id.activity_settings_printer_type_container, 8);
        sViewsWithIds.put(R.id.activity_settings_printer_type, 9);
        sViewsWithIds.put(R.id.activity_settings_printer_ipaddress_container, 10);
        sViewsWithIds.put(R.id.activity_settings_printer_ipaddress, 11);
        sViewsWithIds.put(R.id.activity_settings_printer_portnumber_container, 12);
        sViewsWithIds.put(R.id.activity_settings_printer_portnumber, 13);
        sViewsWithIds.put(R.id.spacer, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags, all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingsPrinterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsPrinterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 0 declares no observed local fields, which is why onFieldChange never has a
        // field to handle. Each slot is cast to the type the superclass expects, so a view of
        // another type in the layout fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.settings.SettingWithToggleView) bindings[5]
            , (com.galneto.retail.dravavex.settings.SettingWithToggleView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galneto.retail.dravavex.settings.SettingWithToggleView) bindings[4]
            , (com.galneto.retail.dravavex.settings.SettingWithToggleView) bindings[3]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping, and setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because nothing is bound; any nonzero value is enough for
                // hasPendingBindings to answer true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass just resets the flags, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
