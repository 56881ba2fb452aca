/*
 * Connects an inflated take-off details layout to its views: the constructor maps the view tree
 * into a six-slot array, passes the five named views to the parent class and keeps the root
 * LinearLayout. A DisplayTakeOffDetailsViewModel can be stored through setVariable or
 * setViewModel, but executeBindings only clears the dirty flags, so no view is updated from the
 * model and no clicks are wired here. mDirtyFlags is read and written while holding the binding's
 * own monitor, and hasPendingBindings reports whether any bit is still set.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DisplaysComplianceTakeOffDetailsFragmentBindingImpl extends DisplaysComplianceTakeOffDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a layout id to its slot in the bindings array; slot 0 is the root, so
        // the ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.take_off_display_title_tv, 1);
        sViewsWithIds.put(R.id.help_text_tv, 2);
        sViewsWithIds.put(R.id.help_text_2_arrows_tv, 3);
        sViewsWithIds.put(R.id.help_text_2_tv, 4);
        sViewsWithIds.put(R.id.take_off_suggestions_list_rv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DisplaysComplianceTakeOffDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DisplaysComplianceTakeOffDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[4]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass runs
        // and clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with the single bit 0x2.
                mDirtyFlags = 0x2L;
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
        // 142 is the only variable id this binding accepts; any other id leaves the model
        // unchanged and returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, since executeBindings reads nothing from
        // the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, which makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
