/*
 * Wraps a settings form layout without binding any data. The layout has a title, four toggle
 * views, option and input rows, a spinner, two text inputs and a divider. The constructor looks up
 * fourteen views by id and hands them to SettingsBinding. The dirty-flag methods track only the
 * one full-rebind bit, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.AppIds;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SettingsFormBinding extends SettingsBinding {

    /**
     * Maps each of the fourteen view ids to its slot, 1 to 14; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppIds.ResourceIds.settingsTitle, 1);
        viewsWithIds.put(AppIds.ResourceIds.secondToggle, 2);
        viewsWithIds.put(AppIds.ResourceIds.fourthToggle, 3);
        viewsWithIds.put(AppIds.ResourceIds.thirdToggle, 4);
        viewsWithIds.put(AppIds.ResourceIds.firstToggle, 5);
        viewsWithIds.put(AppIds.ResourceIds.firstOptionRow, 6);
        viewsWithIds.put(AppIds.ResourceIds.secondOptionRow, 7);
        viewsWithIds.put(AppIds.ResourceIds.spinnerRow, 8);
        viewsWithIds.put(AppIds.ResourceIds.optionSpinner, 9);
        viewsWithIds.put(AppIds.ResourceIds.firstInputRow, 10);
        viewsWithIds.put(AppIds.ResourceIds.firstInput, 11);
        viewsWithIds.put(AppIds.ResourceIds.secondInputRow, 12);
        viewsWithIds.put(AppIds.ResourceIds.secondInput, 13);
        viewsWithIds.put(AppIds.ResourceIds.divider, 14);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public SettingsFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewsWithIds));
    }
    private SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index; for example, the
        // first toggle is slot 5 and the second is slot 2.
        super(bindingComponent, root, 0
            , (SettingWithToggleView) bindings[5]
            , (SettingWithToggleView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (EditText) bindings[11]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[13]
            , (LinearLayout) bindings[12]
            , (TypeFacedTextView) bindings[1]
            , (Spinner) bindings[9]
            , (LinearLayout) bindings[8]
            , (SettingWithToggleView) bindings[4]
            , (SettingWithToggleView) bindings[3]
            , (View) bindings[14]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it keeps hasPendingBindings true until executeBindings
                // runs.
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
        // Every variable id is reported as accepted, while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags only ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 0x1 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
