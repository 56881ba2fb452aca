/*
 * Binds an UploadViewModel's viewState LiveData to the upload summary. The task count goes through
 * a plurals resource, the status shows either the state's string resource or a fixed
 * tasks-completed string, the image comes from the state, and the button calls openTaskList.
 * Changes are kept in one flag word: 0x1 for a new viewState value, 0x2 for a new view model and
 * 0x4 for a full invalidation. executeBindings also sets 0x8 or 0x10 on its local copy to choose
 * the status source, after taking and clearing the flags under the lock.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Implementing Listener lets the OnClickListener held in mCallback1 route clicks back into
 * _internalCallbackOnClick.
 */
public class SynchronizationUploadFragmentBindingImpl extends SynchronizationUploadFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The six static views are found by id at slots 5 to 10. Slots 1 to 4 hold the bound views
        // (count, image, status, button), found by their binding tags, and slot 0 holds the
        // ConstraintLayout.
        sViewsWithIds.put(R.id.upload_header_tv, 5);
        sViewsWithIds.put(R.id.top_upload_border, 6);
        sViewsWithIds.put(R.id.number_of_tasks_label_tv, 7);
        sViewsWithIds.put(R.id.status_label_tv, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.bottom_upload_border, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SynchronizationUploadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SynchronizationUploadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the viewState LiveData at local id 0. The views are
        // passed in the base-class parameter order, so the slots arrive out of order:
        // numberOfTasksTv is slot 1 and uploadTasksBtn is slot 4.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberOfTasksTv.setTag(null);
        this.statusTv.setTag(null);
        this.uploadImg.setTag(null);
        this.uploadTasksBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // mCallback1 is assigned just before this call, so the 0x4 pass it starts attaches a
        // non-null listener.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142: id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadViewModel) variable);
        }
        else {
            // Other ids are not variables of this layout, so returning false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged alerts listeners on this binding, and the 0x2 bit makes the next
        // pass re-read viewState from the new model.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadModel>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadModel> ViewState, int fieldId) {
        // Field id 0 is a change of the LiveData's whole value; returning true asks the base class
        // to schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String numberOfTasksText = null;
        boolean viewStateTextGt0 = false;
        java.lang.String viewStateTextString = null;
        java.lang.String statusText = null;
        com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadViewModel viewModel = this.viewModel;
        int viewStateImage = 0;
        int viewStateTaskCount = 0;
        int viewStateText = 0;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadModel> viewModelViewState1 = null;
        com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadModel viewModelViewState = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState1 = viewModel.getViewState();
                }
                // Slot 0 is the id onFieldChange switches on. Passing null, which happens when
                // there is no view model, drops the earlier observer.
                updateLiveDataRegistration(0, viewModelViewState1);

                if (viewModelViewState1 != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewState = viewModelViewState1.getValue();
                }

                // With no state, image, count and text all stay 0, so the count shows the plural
                // form for 0 and the status falls back to tasks completed.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.image
                    viewStateImage = viewModelViewState.getImage();
                    // read viewModel.viewState.taskCount
                    viewStateTaskCount = viewModelViewState.getTaskCount();
                    // read viewModel.viewState.text
                    viewStateText = viewModelViewState.getText();
                }

                numberOfTasksTv.getResources().getQuantityString(R.plurals.synctasks_general_nr_tasks, viewStateTaskCount, java.lang.Integer.valueOf(viewStateTaskCount));
                // read the task count plural
                numberOfTasksText = numberOfTasksTv.getResources().getQuantityString(R.plurals.synctasks_general_nr_tasks, viewStateTaskCount, java.lang.Integer.valueOf(viewStateTaskCount));

                // read viewModel.viewState.text > 0
                viewStateTextGt0 = (viewStateText) > (0);
                // text is a string resource id where 0 means none. 0x10 marks a positive id to
                // look up and 0x8 marks the fallback; both bits live only in this local copy.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewStateTextGt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        // Resolving only under 0x10 keeps getString from being called with id 0.
        if ((dirtyFlags & 0x10L) != 0) {
                // read viewModel.viewState.text as a string resource
                viewStateTextString = getRoot().getContext().getString(viewStateText);
        }
        // For example, text 0 gives 0x8, viewStateTextString stays null and the completed string
        // is shown, while a positive id shows that resource's text.
        if ((dirtyFlags & 0x7L) != 0) {
                // the state text, or "tasks completed" when there is none
                statusText = viewStateTextGt0 ? viewStateTextString : statusTv.getResources().getString(R.string.synctasks_general_tasks_completed);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfTasksTv, numberOfTasksText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTv, statusText);
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.uploadImg, viewStateImage);
        }
        // The listener is attached only on full invalidation, not on view model changes, because
        // the click reads this.viewModel at the moment it happens.
        if ((dirtyFlags & 0x4L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.uploadTasksBtn, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is dropped. sourceId needs no check because mCallback1, id
        // 1, is the only callback.
        if (viewModelJavaLangObjectNull) {
            viewModel.openTaskList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
