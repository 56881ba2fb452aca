/*
 * Keeps a reader status bar layout in step with a ReaderStatusBarWidgetViewModel. The integer in
 * its message LiveData is used as a string resource id for the text view, and its readerConnected
 * LiveData sets the visibility of the readerStatusIconWidgetFragment frame. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and updates only the views whose inputs are marked. Both LiveData objects are re-read from
 * the view model on each pass that touches them, so a new view model also changes which sources
 * are observed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetReaderStatusBarFragmentBindingImpl extends WidgetReaderStatusBarFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression; the info image sits at index 3 of the
     * bindings array, where the constructor reads it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prepare_reader_status_bar_info_image, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;

    /**
     * 4 is the number of view slots that mapBindings fills, indices 0 to 3, matching the casts in
     * the private constructor.
     */
    public WidgetReaderStatusBarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetReaderStatusBarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, one per LiveData. Index 3 is the info image
        // found by id, and index 2 is the status icon frame.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Bound views have their tags cleared once mapBindings has located them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.readerStatusIconWidgetFragment.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. invalidateAll replaces the all-ones initial value of
        // mDirtyFlags with the single 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, because both the message mask 0xd and the
                // reader mask 0xe include it.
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
        // 142 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows the variable was not applied.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.readerstatusbar.ReaderStatusBarWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.readerstatusbar.ReaderStatusBarWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both masks, 0xd and 0xe, so a new view model refreshes the text and the
            // icon and re-registers both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the index passed to updateLiveDataRegistration: 0 for message, 1
        // for readerConnected. Unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusMessage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelReaderConnected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusMessage(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStatusMessage, int fieldId) {
        // Only a fieldId of 0 marks the flag. Any other value returns false and schedules no
        // rebind; the readerConnected handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReaderConnected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReaderConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. Changes that arrive during the bind then
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ViewModelStatusMessageGet = null;
        java.lang.String viewModelPrivateStatusMessageTwoStringFormat = null;
        java.lang.Boolean ViewModelReaderConnectedGet = null;
        com.galneto.retail.dravavex.widget.readerstatusbar.ReaderStatusBarWidgetViewModel viewModel = mViewModel;
        boolean viewModelReaderConnected = false;
        boolean viewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoVisibleViewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoGoneViewModelPrivateStatusMessageTwoVisibility = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatusMessage = null;
        int viewModelStatusMessageGreaterThanZero = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReaderConnected1 = null;

        // Example: after a message change alone, dirtyFlags is 0x1. 0x1 & 0xd is nonzero, so the
        // message block runs, while 0x1 & 0xe is zero, so the reader block and the icon update are
        // skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.message
                    viewModelStatusMessage = viewModel.getMessage();
                }
                // Registers the current LiveData, which may be null, as local field 0, so that its
                // changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelStatusMessage);


                if (viewModelStatusMessage != null) {
                    // read viewModel.message.getValue()
                    ViewModelStatusMessageGet = viewModelStatusMessage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.message.getValue())
                viewModelStatusMessageGreaterThanZero = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelStatusMessageGet);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.message.getValue())) > (0)
                viewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoVisibleViewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoGoneViewModelPrivateStatusMessageTwoVisibility = (viewModelStatusMessageGreaterThanZero) > (0);
                // A null view model, LiveData or value unboxes to 0, which is not above zero. The
                // 0x10 bit is then chosen and the text becomes empty.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoVisibleViewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoGoneViewModelPrivateStatusMessageTwoVisibility) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.readerConnected
                    viewModelReaderConnected1 = viewModel.isReaderConnected();
                }
                // readerConnected is registered the same way as local field 1; a null value
                // unboxes to false.
                updateLiveDataRegistration(1, viewModelReaderConnected1);


                if (viewModelReaderConnected1 != null) {
                    // read viewModel.readerConnected.getValue()
                    ViewModelReaderConnectedGet = viewModelReaderConnected1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.readerConnected.getValue())
                viewModelReaderConnected = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelReaderConnectedGet);
            }
        }
        // The 0x20 bit gates the resource lookup, so getString is only called with a positive id.
        // Under 0x10 the string stays null and is not used.
        if ((0x20L & dirtyFlags) != 0) {
            // read the string resource viewModel.message.getValue()
            viewModelPrivateStatusMessageTwoStringFormat = getRoot().getContext().getString(viewModelStatusMessageGreaterThanZero);
        }
        // Runs on a message, view model or full invalidation. The message text is shown only when
        // its id was above zero; otherwise an empty string is set.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoVisibleViewModelStatusMessageGreaterThanZeroViewModelPrivateStatusMessageTwoGoneViewModelPrivateStatusMessageTwoVisibility ? viewModelPrivateStatusMessageTwoStringFormat : "");
        }
        // Icon visibility follows readerConnected, which is false when anything along the chain is
        // null.
        if ((dirtyFlags & 0xeL) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.readerStatusIconWidgetFragment, viewModelReaderConnected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.readerConnected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.message.getValue() > 0 is false
        flag 5 (0x20L): viewModel.message.getValue() > 0 is true
    flag mapping end*/
}
