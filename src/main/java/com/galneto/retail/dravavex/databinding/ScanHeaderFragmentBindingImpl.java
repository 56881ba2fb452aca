/*
 * Binds the scan header layout to a ScanHeaderViewModel. The view model's viewState LiveData is
 * observed under local field 0. A change to that LiveData, a new view model or an invalidateAll
 * each sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads the current
 * ViewState and sets button visibility, the RFID icon, the title and the subtitle. Three
 * OnClickListener instances, created once in the constructor, forward taps to
 * _internalCallbackOnClick, which calls the matching view-model method. The methods touch
 * mDirtyFlags only while holding the instance lock.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class ScanHeaderFragmentBindingImpl extends ScanHeaderFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so the layout has no included layouts and no views mapped by id alone;
     * mapBindings finds the six views by their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener cameraClickCallback;
    @Nullable
    private final android.view.View.OnClickListener barcodeClickCallback;
    @Nullable
    private final android.view.View.OnClickListener rfidClickCallback;

    public ScanHeaderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array. Index 0 is the root ConstraintLayout. Indexes 1 to 5
        // are the title, camera, barcode, RFID and subtitle views, unpacked in that mapping by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScanHeaderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields. It matches the single LiveData registered under
        // id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        // These tags held the markers that mapBindings used to locate each view; after this step
        // the views carry no tag.
        this.barcodeButton.setTag(null);
        this.cameraButton.setTag(null);
        this.rootView =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.rfidButton.setTag(null);
        this.subtitleTv.setTag(null);
        this.titleTv.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // listeners
        cameraClickCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 belong to the camera (line above), barcode and RFID listeners.
        // They select the branch in _internalCallbackOnClick, so a change here needs the same
        // change there.
        barcodeClickCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        rfidClickCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        // Leaves only the invalidateAll bit 0x4 set. The first executeBindings therefore binds
        // every view and also attaches the click listeners, which happens only when that bit is
        // present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x4 alone is enough because the 0x7
                // mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the variable id this binding maps to the view model. Any other id returns false
        // to report the variable was not set.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so a rebind that sees 0x2 reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: on clean flags this leaves 0x2. Since 0x2 & 0x7 is non-zero, texts and
            // visibility rebind; since 0x2 & 0x4 is 0, the click listeners are not re-attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the viewState LiveData registered in executeBindings. Any other
                // id is not observed here and returns false.
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.scan.header.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.scan.header.ViewState> ViewState, int fieldId) {
        // Field id 0 stands for the LiveData value as a whole. Returning true makes the base class
        // schedule a rebind.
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewStateSubtitle = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.scan.header.ViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.scan.header.ViewState viewModelViewStateGetValue = null;
        // These defaults stay in place when the model, its LiveData or the value is null: every
        // button flag is false, the title is 0 and the subtitle is null.
        boolean viewStateCameraButtonVisible = false;
        int viewStateTitle = 0;
        boolean viewStateSubtitleNotNull = false;
        boolean viewStateRfidButtonVisible = false;
        com.galneto.retail.dravavex.scan.header.ViewState viewState = null;
        boolean viewStateBarcodeScannerButtonVisible = false;
        com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // This runs even with a null LiveData, so a LiveData from a replaced or cleared
                // view model stops being observed.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().title
                    viewStateTitle = viewModelViewStateGetValue.getTitle();
                    // read viewModel.viewState.getValue().cameraButtonVisible
                    viewStateCameraButtonVisible = viewModelViewStateGetValue.isCameraButtonVisible();
                    // read viewModel.viewState.getValue().subtitle
                    viewStateSubtitle = viewModelViewStateGetValue.getSubtitle();
                    // read viewModel.viewState.getValue().rfidButtonVisible
                    viewStateRfidButtonVisible = viewModelViewStateGetValue.isRfidButtonVisible();
                    // read viewModel.viewState.getValue().barcodeScannerButtonVisible
                    viewStateBarcodeScannerButtonVisible = viewModelViewStateGetValue.isBarcodeScannerButtonVisible();
                }


                // This is true only for a non-null subtitle. It drives both the text choice and
                // the subtitleTv visibility below.
                if (viewStateSubtitle != null) {
                    // read viewModel.viewState.getValue().subtitle != null
                    viewStateSubtitleNotNull = true;
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewStateSubtitleNotNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            viewState = viewModelViewStateGetValue;
        }

        java.lang.String subtitleTvResourcesGetStringEmpty = null;
        java.lang.String viewStateSubtitle1 = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // read (viewState.isRfidButtonVisible())
            // read (viewState.isBarcodeScannerButtonVisible())
            // read (viewState.isCameraButtonVisible())
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.barcodeButton, viewStateBarcodeScannerButtonVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.cameraButton, viewStateCameraButtonVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.rfidButton, viewStateRfidButtonVisible);
            // Receives the ViewState itself, which is null when no value is available.
            com.galneto.retail.dravavex.scan.header.ScanHeaderBindingAdapter.rfidReaderIcon(this.rfidButton, viewState);



            // Example: a null subtitle gives text from R.string.empty and isVisible(subtitleTv,
            // false). A non-null subtitle is set as is, with isVisible true.
            if (viewStateSubtitleNotNull) {
                // read viewModel.viewState.getValue().subtitle
                viewStateSubtitle1 = viewStateSubtitle;
            }
            else {
                // read @string/empty
                subtitleTvResourcesGetStringEmpty = subtitleTv.getResources().getString(R.string.empty);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, ((viewStateSubtitleNotNull) ? (viewStateSubtitle1) : (subtitleTvResourcesGetStringEmpty)));
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.subtitleTv, viewStateSubtitleNotNull);
            // The title is an int, so TextView.setText(int) reads it as a string resource id.
            this.titleTv.setText(viewStateTitle);
        }
        // Only the invalidateAll bit re-attaches the click listeners. They are set after
        // construction or after an explicit invalidateAll, never on ordinary state changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.barcodeButton, this.barcodeClickCallback);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.cameraButton, this.cameraClickCallback);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.rfidButton, this.rfidClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; unknown ids fall
        // through and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The field is read once into a local, so a concurrent setViewModel cannot clear
                // it between the check and the call. A tap while no view model is set does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCameraButtonTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern as the camera branch: with no view model, the barcode tap is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBarcodeScannerButtonTapped();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern again: with no view model, the RFID tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRfidButtonTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): subtitle is null
        flag 4 (0x10L): subtitle is not null
    flag mapping end*/
}
