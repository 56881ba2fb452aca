/*
 * Maps eleven views, observes the view model's viewState LiveData, and from each DownloadModel
 * sets the image, a pluralised task count and a status line, while the download button calls
 * openTaskList. Changes collect in mDirtyFlags: 0x1 when viewState emits, 0x2 when a new view
 * model is set, 0x4 on full invalidation. executeBindings snapshots and clears them, and because
 * all view-state outputs test the same 0x7 mask, they are refreshed together.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadModel;
import com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class SynchronizationDownloadFragmentBindingImpl extends SynchronizationDownloadFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are looked up by id; each id maps to its slot in the
     * bindings array, slots 5 to 10, while slots 0 to 4 hold the views whose tags the constructor
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.download_header_tv, 5);
        sViewsWithIds.put(R.id.top_download_border, 6);
        sViewsWithIds.put(R.id.number_of_tasks_label_tv, 7);
        sViewsWithIds.put(R.id.status_label_tv, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.bottom_download_border, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener openTaskListener;

    public SynchronizationDownloadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SynchronizationDownloadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, slot 0, for viewState.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.downloadImg.setTag(null);
        this.downloadTasksBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberOfTasksTv.setTag(null);
        this.statusTv.setTag(null);
        setRootTag(root);
        // listeners
        this.openTaskListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so the first pass and any invalidateAll refresh
                // every output and also attach the click listener.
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
        // Only id 142, the view model, is accepted; other ids return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marking 0x2 makes the next pass re-read viewState from the new model and move the
            // slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadModel> ViewModelViewState, int fieldId) {
        // Only whole-value changes, fieldId 0, mark the bit; true lets the base class schedule a
        // rebind.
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
        LiveData<DownloadModel> viewModelViewState = null;
        int viewModelViewStateTaskCount = 0;
        int viewStateIntImage = 0;
        DownloadModel viewState = null;
        boolean viewStateIntTextInt0 = false;
        DownloadViewModel viewModel = mViewModel;
        android.content.Context viewStateIntTextJavaLangObjectRootGetContext = null;
        java.lang.String viewModelNumberOfTasksTvResourcesGetQuantityStringViewStateIntTaskCount = null;
        int viewStateIntText = 0;
        java.lang.String viewStateIntTextJavaLangObjectRootGetContextGetString = null;
        java.lang.String viewModelStatusTvResourcesGetStringRStringSynctasks_general_tasks_completed = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Passing null here, when there is no view model or viewState, removes the
                // previous observer.
                updateLiveDataRegistration(0, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewState = viewModelViewState.getValue();
                }

                // With no model or value, image, task count and text all stay 0, so the count
                // string is built for 0 and the status falls back to the completed text.
                if (viewState != null) {
                    // read viewModel.viewState.value.image
                    viewStateIntImage = viewState.getImage();
                    // read viewModel.viewState.value.taskCount
                    viewModelViewStateTaskCount = viewState.getTaskCount();
                    // read viewModel.viewState.value.text
                    viewStateIntText = viewState.getText();
                }

                // the quantity string is looked up twice; only the second result is kept
                this.numberOfTasksTv.getResources().getQuantityString(R.plurals.synctasks_general_nr_tasks, viewModelViewStateTaskCount, Integer.valueOf(viewModelViewStateTaskCount));
                viewModelNumberOfTasksTvResourcesGetQuantityStringViewStateIntTaskCount = this.numberOfTasksTv.getResources().getQuantityString(R.plurals.synctasks_general_nr_tasks, viewModelViewStateTaskCount, Integer.valueOf(viewModelViewStateTaskCount));

                // read viewModel.viewState.value.text > 0
                viewStateIntTextInt0 = viewStateIntText > 0;
                // 0x10 and 0x8 live only in this local copy and choose how the status text is
                // built: 0x10 when text is positive, 0x8 otherwise. Example: text 0 sets 0x8, so
                // no getString(0) lookup is made.
                if(viewStateIntTextInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Resolves the string through the root's context only on the 0x10 branch, so a zero or
            // negative text value is never passed to getString.
            viewStateIntTextJavaLangObjectRootGetContext = this.getRoot().getContext();
            viewStateIntTextJavaLangObjectRootGetContextGetString = viewStateIntTextJavaLangObjectRootGetContext.getString(viewStateIntText);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the model's string when text is positive, else the fixed tasks-completed string
            // from statusTv's resources.
            viewModelStatusTvResourcesGetStringRStringSynctasks_general_tasks_completed = viewStateIntTextInt0 ? viewStateIntTextJavaLangObjectRootGetContextGetString : this.statusTv.getResources().getString(R.string.synctasks_general_tasks_completed);
            BindingAdapters.setImageResource(this.downloadImg, viewStateIntImage);
            TextViewBindingAdapter.setText(this.numberOfTasksTv, viewModelNumberOfTasksTvResourcesGetQuantityStringViewStateIntTaskCount);
            TextViewBindingAdapter.setText(this.statusTv, viewModelStatusTvResourcesGetStringRStringSynctasks_general_tasks_completed);
        }
        // The listener is attached only when the 0x4 bit is set, since the listener object itself
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.downloadTasksBtn, this.openTaskListener);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time; clicks while no view model is set are ignored.
        com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openTaskList();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
