/*
 * Binds the take-off fragment layout to a DisplayTakeOffViewModel and routes taps on the
 * finish-change text to that model. The constructor maps the view tree into six slots, passes five
 * views to the parent, builds one click callback numbered 1 and invalidates, so the first
 * executeBindings attaches that callback through onSafeClick. setViewModel sets dirty bit 0x1 and
 * asks for a rebind, but executeBindings acts only on bit 0x2, so swapping the model changes no
 * view; the callback reads the current viewModel field at tap time instead. mDirtyFlags is read
 * and cleared under the binding's monitor.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DisplaysComplianceTakeOffFragmentBindingImpl extends DisplaysComplianceTakeOffFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no id entry; it is filled with the view whose tag the constructor clears,
        // displayFinishChangeTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.take_off_display_title_tv, 2);
        sViewsWithIds.put(R.id.help_text_tv, 3);
        sViewsWithIds.put(R.id.take_off_suggestions_list_rv, 4);
        sViewsWithIds.put(R.id.bottom_button_border, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DisplaysComplianceTakeOffFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DisplaysComplianceTakeOffFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: border is slot 5, finish-change text 1, help
        // text 3, title 2, list 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (TypeFacedTextView) bindings[1]
            , (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Its tag is cleared after mapping, as the root's is.
        this.displayFinishChangeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the pending rebind attaches mCallback1 to displayFinishChangeTv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops the initial all-ones value and any pending 0x1,
                // leaving only the click-wiring bit.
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
        // 142 is the only variable id accepted; any other id returns false and leaves the model
        // unchanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a model change; executeBindings never tests it, so no view is
            // updated from the model.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the property with id 142 changed.
        notifyPropertyChanged(142);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock means a flag set after this point triggers
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // True after invalidateAll, e.g. flags 0x2 or 0x3; after only a setViewModel the flags are
        // 0x1, 0x1 & 0x2 is 0, and the listener is not reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.displayFinishChangeTv, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at tap time, so one set after binding still receives taps; with no
        // model the tap does nothing.
        com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFinishDisplayChangeTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
