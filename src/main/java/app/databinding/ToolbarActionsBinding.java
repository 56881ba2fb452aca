/*
 * Binds a scan header with three action icons and two labels to a scan-header view model's
 * view-state LiveData. Each pass reads the current view state once: the icons' visibility comes
 * from its barcode, camera and RFID flags, the third icon's image from FormFactorIcons, the first
 * label from the subtitle and the second from a title resource id. Icon clicks go through three
 * PositionClickListener instances whose ids 1, 2 and 3 select a branch in onItemClick. The
 * listeners are attached only in passes carrying the 0x4 bit from invalidateAll, while 0x1 marks a
 * view-state change and 0x2 a new view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.resources.AppIds;

public class ToolbarActionsBinding extends ImageRowBinding implements PositionClickListener.ItemClickCallback  {

    /**
     * With no id map, all six slots are located through binding tags.
     */
    private static final android.util.SparseIntArray sViewIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener editClickHandler;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener removeClickHandler;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener addClickHandler;

    public ToolbarActionsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private ToolbarActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the view-state LiveData at local slot 0; the five views are passed
        // in the order the base constructor expects, so slot numbers and parameter order differ.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.thirdIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 map to the camera, barcode-scanner and RFID events in onItemClick.
        // firstIcon (barcode scanner) gets id 2, secondIcon (camera) id 1 and thirdIcon (RFID) id 3.
        this.editClickHandler = new app.listeners.PositionClickListener(this, 3);
        this.removeClickHandler = new app.listeners.PositionClickListener(this, 1);
        this.addClickHandler = new app.listeners.PositionClickListener(this, 2);
        // Resets the flags to exactly 0x4, so the first pass both binds the view state and
        // attaches the three listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the view state as changed; any other id returns false.
     */
    private boolean onChangeViewModel(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.scanheader.ScanHeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model; the view state is fetched from it on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setter that runs during the
            // pass leaves bits for another pass.
            mDirtyFlags = 0;
        }
        int viewModelViewStateTitleRes = 0;
        java.lang.String viewModelViewStateSubtitleOrDefault = null;
        boolean viewModelViewStateRfidVisible = false;
        java.lang.String viewModelViewStateSubtitle = null;
        boolean viewModelViewStateBarcodeVisible = false;
        boolean viewModelViewStateSubtitleNull = false;
        app.scanheader.ScanHeaderViewModel viewModel = this.viewModel;
        int viewModelViewStateTitleResSetText = 0;
        app.scanheader.ViewState viewModelViewState = null;
        boolean viewModelViewStateCameraVisible = false;
        androidx.lifecycle.LiveData<app.scanheader.ViewState> viewModelViewStateLiveData = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewStateLiveData = viewModel.getViewState();
                }
                // A null argument, as when no view model is set, drops the previous registration.
                updateLiveDataRegistration(0, viewModelViewStateLiveData);


                if (viewModelViewStateLiveData != null) {
                    // read viewModel.viewState.value
                    viewModelViewState = viewModelViewStateLiveData.getValue();
                }


                // With no view state, all three visibility flags stay false, the subtitle stays
                // null and the title id stays 0.
                if (viewModelViewState != null) {
                    viewModelViewStateTitleRes = viewModelViewState.getTitle();
                    viewModelViewStateCameraVisible = viewModelViewState.isCameraButtonVisible();
                    viewModelViewStateSubtitle = viewModelViewState.getSubtitle();
                    viewModelViewStateRfidVisible = viewModelViewState.isRfidButtonVisible();
                    viewModelViewStateBarcodeVisible = viewModelViewState.isBarcodeScannerButtonVisible();
                }


                viewModelViewStateTitleResSetText = viewModelViewStateTitleRes;
                // true when a subtitle is present
                viewModelViewStateSubtitleNull = (viewModelViewStateSubtitle) != (null);
            // records which branch of the subtitle fallback is used
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateSubtitleNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }



                // A non-null subtitle goes straight to the first label; a null one is replaced by
                // the defaultSubtitle string read from the label's resources.
                if (viewModelViewStateSubtitleNull) {
                    viewModelViewStateSubtitleOrDefault = viewModelViewStateSubtitle;
                }
                else {

                    viewModelViewStateSubtitleOrDefault = firstLabel.getResources().getString(AppIds.ResourceIds2.defaultSubtitle);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.bindings.list.ViewBindings.setVisibleIf(this.firstIcon, viewModelViewStateBarcodeVisible);
            app.bindings.list.ViewBindings.setVisibleIf(this.secondIcon, viewModelViewStateCameraVisible);
            app.bindings.list.ViewBindings.setVisibleIf(this.thirdIcon, viewModelViewStateRfidVisible);
            // bindIcon receives the raw view state, which is null when the view model, its
            // LiveData or the current value is missing.
            app.scanheader.FormFactorIcons.bindIcon(this.thirdIcon, viewModelViewState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelViewStateSubtitleOrDefault);
            // Visibility uses the same non-null test, so with no subtitle the default text is set
            // while false is passed for visibility.
            app.bindings.list.ViewBindings.setVisibleIf(this.firstLabel, viewModelViewStateSubtitleNull);
            // A title id of 0, which is also what a missing view state leaves, names no string
            // resource, so the label is cleared instead of calling setText(int) with it.
            if (viewModelViewStateTitleResSetText != 0) {
                this.secondLabel.setText(viewModelViewStateTitleResSetText);
            }
            else {
                this.secondLabel.setText((java.lang.CharSequence) null);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners read the view model only at click time, so a later setViewModel needs
            // no new listeners.
            ViewClickKt.setDebouncedClickListener(this.firstIcon, this.addClickHandler);
            ViewClickKt.setDebouncedClickListener(this.secondIcon, this.removeClickHandler);
            ViewClickKt.setDebouncedClickListener(this.thirdIcon, this.editClickHandler);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.scanheader.ScanHeaderViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids outside 1 to 3 fall through the switch and do nothing; each case checks the view
        // model separately, so a click with none set is dropped.
        switch(position) {
            case 1:
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.emitCameraEvent();
                }
                break;
            case 2:
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.emitBarcodeEvent();
                }
                break;
            case 3:
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.emitRfidEvent();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
