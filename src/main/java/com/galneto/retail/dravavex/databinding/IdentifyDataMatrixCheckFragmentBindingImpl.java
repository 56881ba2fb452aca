/*
 * Binds the data-matrix check layout to a DataMatrixCheckWidgetViewModel. The root's visibility
 * follows getHasDataMatrixScanner, and one text view forwards taps to onCheckDataMatrixTapped.
 * Nothing in the model is observed, so the flag is read only after setViewModel or on a full
 * rebind; later changes inside the model do not reach the view on their own. The tap path reads
 * mViewModel at click time, so the listener is attached once and keeps working across model swaps.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IdentifyDataMatrixCheckFragmentBindingImpl extends IdentifyDataMatrixCheckFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id alone; both bound views are found through the
     * bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    private final android.view.View.OnClickListener mCallback1;

    public IdentifyDataMatrixCheckFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout, 1 is the tappable text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IdentifyDataMatrixCheckFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick; there is only one source, so that
        // method does not branch on it.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Rebind-all bit; executeBindings uses it both to re-read the model and to attach
                // the click listener.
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
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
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
            mDirtyFlags = 0;
        }
        boolean viewModelHasDataMatrixScanner = false;
        com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidgetViewModel viewModel = mViewModel;

        // 0x3 means the model changed or a full rebind is due; with a null model the flag stays
        // false, so isVisible receives false for the root.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.hasDataMatrixScanner
                viewModelHasDataMatrixScanner = viewModel.getHasDataMatrixScanner();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView0, viewModelHasDataMatrixScanner);
        }
        // The listener object is fixed for the life of this binding, so it is attached only on a
        // full rebind and not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView1, this.mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidgetViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A tap while no model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onCheckDataMatrixTapped();
        }
    }
    // dirty flag bits: 0x1 viewModel, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
