/*
 * Binds the refill filter-selection layout and routes taps on its deselect-all text view to the
 * deselect-all contract. The inflated view tree is mapped into an array, and the text view and
 * expandable list go to the base class. A 64-bit dirty mask records pending work: invalidateAll
 * and the contract setter set bits and request a rebind, and executeBindings reads and clears the
 * mask under the object lock. The click listener is installed only on the full-invalidate bit, so
 * replacing the contract does not rewire the view; the tap handler reads the current contract when
 * it runs.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class FragmentRefillSelectFiltersBindingImpl extends FragmentRefillSelectFiltersBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has an id but no binding expression, so it is located by id into slot 2. Slots
        // 0 and 1 (root layout and deselect-all view) are found through the binding tags that the
        // constructor later clears.
        sViewsWithIds.put(R.id.fragment_refill_select_filters_lv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener deselectAllClickListener;

    public FragmentRefillSelectFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array, one slot for each index from 0 to 2 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRefillSelectFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.ExpandableListView) bindings[2]
            );
        // Clearing the tag after the view is captured leaves the tag free for other code.
        this.fragmentRefillFiltersDeselectallTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        deselectAllClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first executeBindings pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the mask becomes exactly 0x2, the bit
                // executeBindings tests before installing the click listener.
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
        // 30 is the numeric id of the deselect-all variable. Any other id leaves this binding
        // unchanged and returns false, telling the caller the variable does not belong to this
        // layout.
        if (30 == variableId) {
            setDeselectAllContract((com.galneto.retail.dravavex.refill.RefillSelectFiltersFragment.OnRefillDeselectAllFiltersClickedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeselectAllContract(@Nullable com.galneto.retail.dravavex.refill.RefillSelectFiltersFragment.OnRefillDeselectAllFiltersClickedListener DeselectAllContract) {
        this.deselectAllContract = DeselectAllContract;
        synchronized(this) {
            // Bit 0x1 is tested by no branch in executeBindings. The new contract still takes
            // effect because the click handler reads the field at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass re-marks the mask,
            // so its change is picked up by the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.fragmentRefillFiltersDeselectallTv, deselectAllClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // deselectAllContract
        com.galneto.retail.dravavex.refill.RefillSelectFiltersFragment.OnRefillDeselectAllFiltersClickedListener deselectAllContract = this.deselectAllContract;
        // deselectAllContract != null
        boolean deselectAllContractJavaLangObjectNull = false;



        // A null contract turns the tap into a no-op instead of throwing.
        deselectAllContractJavaLangObjectNull = (deselectAllContract) != (null);
        if (deselectAllContractJavaLangObjectNull) {



            deselectAllContract.onDeselectAllClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
