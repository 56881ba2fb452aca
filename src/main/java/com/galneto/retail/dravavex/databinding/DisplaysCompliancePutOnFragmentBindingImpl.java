/*
 * Implements the put-on fragment binding. The constructor maps the layout's views into a six-slot
 * array, passes them to the abstract parent, and creates one click callback with source id 1.
 * Changes set bits in mDirtyFlags and request a rebind: 0x1 when the hasCheckedItems LiveData
 * changes, 0x2 when the view model is replaced, and 0x4 for a full refresh. executeBindings then
 * takes and clears these flags under the lock and updates the set-stock view. That view is
 * clickable and enabled only while hasCheckedItems is true, and a click calls
 * onNavigateToPrintLabelsTapped on the current view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class DisplaysCompliancePutOnFragmentBindingImpl extends DisplaysCompliancePutOnFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 5 in the bindings array. Slot 0, the root LinearLayout, and
        // slot 1, the set-stock view, are not listed; they are reached through binding tags that
        // the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.put_on_display_title_tv, 2);
        sViewsWithIds.put(R.id.help_text_tv, 3);
        sViewsWithIds.put(R.id.put_on_suggestions_list_rv, 4);
        sViewsWithIds.put(R.id.view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Built once in the constructor and attached in executeBindings; its source id 1 is passed
     * back to _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public DisplaysCompliancePutOnFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array and matches indices 0 to 5 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DisplaysCompliancePutOnFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one observed LiveData at local field id 0.
        // Argument order follows the parent constructor, so bindings[3] becomes helpTextTv and
        // bindings[2] becomes the title.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags left on these views by inflation, and setRootTag links the root
        // to this binding.
        this.displaySetStockTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings runs every branch, including
        // attaching the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it, which replaces any pending bits. 0x4 alone
                // still passes both the 0x7 and the 0x4 checks in executeBindings. It also
                // overwrites the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that writers use, so a flag set on another thread is seen.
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
        // Only variable id 142 is accepted, and it is routed to setViewModel. Any other id returns
        // false, meaning this binding has no such variable.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the next pass re-reads hasCheckedItems from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs property listeners, while requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hasCheckedItems LiveData registered in executeBindings; changes
        // from any other local field are ignored.
        switch (localFieldId) {
            case 0 :
                return onHasCheckedItemsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onHasCheckedItemsChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasCheckedItems, int fieldId) {
        // Setting 0x1 and returning true tells ViewDataBinding that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes arriving during this pass
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHasCheckedItemsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasCheckedItemsGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasCheckedItems = null;
        com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewModel viewModel = mViewModel;

        // Any of the three bits requires re-reading hasCheckedItems, since a new model, a new
        // LiveData value or a full refresh can each change the enabled state.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getHasCheckedItems()
                    viewModelHasCheckedItems = viewModel.getHasCheckedItems();
                }
                // Moves observation of local field 0 to the current LiveData. With no view model
                // it is given null, which stops observing the previous LiveData.
                updateLiveDataRegistration(0, viewModelHasCheckedItems);


                // getValue is read only when the LiveData exists. safeUnbox then turns a null
                // Boolean into false, so a missing model, a missing LiveData or an unset value all
                // leave the view disabled.
                if (viewModelHasCheckedItems != null) {
                    // read viewModel.getHasCheckedItems().getValue()
                    viewModelHasCheckedItemsGetValue = viewModelHasCheckedItems.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasCheckedItems().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasCheckedItemsGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasCheckedItemsGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both properties follow one value. For example, hasCheckedItems holding true makes
            // the view clickable and enabled, while false or null makes it neither.
            this.displaySetStockTv.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelHasCheckedItemsGetValue1);
            this.displaySetStockTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelHasCheckedItemsGetValue1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only under 0x4, so later model or LiveData changes do not attach the click
            // handler again.
            SafeOnClickBindingAdapterKt.onSafeClick(this.displaySetStockTv, mCallback1);
        }
    }

    /**
     * sourceId is not inspected because this binding creates only the one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so the model set most recently receives the call; with
        // no model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNavigateToPrintLabelsTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
