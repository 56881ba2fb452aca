/*
 * Concrete binding for the manual barcode screen. It enables the OK text view from the view
 * model's hasBarcode LiveData, sets the title and subtitle from resource ids, and routes OK taps
 * to the view model. A bit mask records what changed: 0x1 for a hasBarcode update, 0x4 for a new
 * view model and 0x8 for a full invalidate. executeBindings swaps the mask for zero under the
 * object lock, re-registers the hasBarcode observer when needed and writes only the views whose
 * bits are set.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class ArticleLookupManualBarcodeFragmentBindingImpl extends ArticleLookupManualBarcodeFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: there are no included layouts, and every bound view is reached
        // through its binding tag instead of an ID table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Click listener that passes source id 1 back to _internalCallbackOnClick; it is built once in
     * the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ArticleLookupManualBarcodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 4-slot array, read below as 0 root, 1 title, 2 OK button and 3 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArticleLookupManualBarcodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, slot 0, which executeBindings uses for the hasBarcode
        // LiveData.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.manualBarcodeOkTv.setTag(null);
        this.manualBarcodeTitleTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.printManualSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is built, so the first pass, under flag 0x8, has a listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone makes every block in executeBindings run, since it is inside the 0xd
                // and 0xc masks and is the listener-attach bit itself.
                mDirtyFlags = 0x8L;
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
        // Id 35 goes to setEnableOkButton and id 142 to setViewModel; the value for id 35 must be
        // a non-null Boolean because it is unboxed.
        if (35 == variableId) {
            setEnableOkButton((boolean) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnableOkButton(boolean EnableOkButton) {
        this.mEnableOkButton = EnableOkButton;
    }
    public void setViewModel(@Nullable com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass run both the hasBarcode block (0xd) and the title block
            // (0xc).
            mDirtyFlags |= 0x4L;
        }
        // Listeners for id 142 are notified before the rebind is scheduled.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hasBarcode LiveData registered in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasBarcode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasBarcode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasBarcode, int fieldId) {
        // LiveData changes arrive with field id 0. Setting 0x1 makes the next pass re-read only
        // hasBarcode and the enabled state, and returning true asks the base class to rebind.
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
        synchronized(this) {
            // Swapping the mask under the lock means a change that arrives during this pass sets
            // bits for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasBarcode = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeGetValue;
        com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeViewModel viewModel = mViewModel;
        java.lang.Integer viewModelSubtitle = null;
        int viewModelTitle = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitle = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeAndroidxlifecycleLiveDataValue = false;

        // 0xd is 0x1, 0x4 and 0x8 together: a hasBarcode change, a new view model or a full
        // invalidate. For example, a hasBarcode update alone leaves 0x1, so this block and the
        // enabled-state write run while the title and subtitle stay untouched.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasBarcode
                    viewModelHasBarcode = viewModel.getHasBarcode();
                }
                // Slot 0 is pointed at whatever LiveData the current view model returns, so a
                // replaced view model's LiveData stops driving this binding; with a null view
                // model the slot observes nothing.
                updateLiveDataRegistration(0, viewModelHasBarcode);


                // read viewModel.hasBarcode.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeGetValue = null;
                // getValue is read only when a LiveData exists; safeUnbox below turns a null value
                // into false, so the OK button stays disabled until hasBarcode holds true.
                if (viewModelHasBarcode != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeGetValue = viewModelHasBarcode.getValue();
                }


                // read safeUnbox(viewModel.hasBarcode.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeAndroidxlifecycleLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeGetValue);
        }
        // 0xc is 0x4 and 0x8 together: title and subtitle are not observed, so they are re-read
        // only for a new view model or a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }


                // read safeUnbox(viewModel.subtitle)
                androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitle = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubtitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.manualBarcodeOkTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelHasBarcodeAndroidxlifecycleLiveDataValue);
        }
        // Only 0x8 attaches the click listener, so it is set after invalidateAll and not on later
        // data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // onSafeClick receives the single listener built in the constructor.
            SafeOnClickBindingAdapterKt.onSafeClick(this.manualBarcodeOkTv, mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both values reach the views as string resource ids through setText(int); the
            // subtitle is first unboxed by safeUnbox.
            this.manualBarcodeTitleTv.setText(viewModelTitle);
            this.printManualSubtitle.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is copied to a local first, so the null check and the call see the same
        // reference even if setViewModel runs meanwhile. A tap with no view model set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onOkTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasBarcode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
