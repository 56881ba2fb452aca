/*
 * Keeps the finish widget's button in step with the view model's view-state LiveData and forwards
 * taps on the button to the view model. Three things set a bit in mDirtyFlags under the binding's
 * lock and request a rebind: setting a view model, a full invalidate, or a change in the observed
 * LiveData. executeBindings later snapshots and clears those bits, then pushes the enabled state
 * and the text onto the button. The LiveData is observed through local slot 0, registered inside
 * executeBindings, so onFieldChange has only that one source. The click callback is created once
 * in the constructor, attached only on a full rebind, and reads the view model at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetViewModel;
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.ViewState;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ShipmentsIncomingFinishWidgetFragmentBindingImpl extends ShipmentsIncomingFinishWidgetFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: the layout has no included layouts and no views that are located
        // only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public ShipmentsIncomingFinishWidgetFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests two slots from mapBindings: index 0 is the root LinearLayout and index 1 is the
        // text view, and the private constructor casts them into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingFinishWidgetFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData slot used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (TypeFacedTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.buttonTv.setTag(null);
        this.checkAndFinishButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces the first full bind. It runs after mCallback1 is assigned because that bind
        // attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone passes both the 0x7 test and the 0x4
                // listener test in executeBindings.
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
        // 142 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false.
        if (142 == variableId) {
            setViewModel((FinishWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FinishWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read viewState from the new model and move
            // the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; nothing else is
                // registered, so the cast holds.
                return onChangeViewModelViewState((LiveData<ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(LiveData<ViewState> ViewModelViewState, int fieldId) {
        // fieldId 0 is a change to the LiveData's value as a whole. The true return reports that
        // this binding is now dirty.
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
            // Snapshotting and clearing under the lock means any bits set while views are being
            // updated survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewStateButtonText = 0;
        LiveData<ViewState> viewModelViewState = null;
        boolean shouldShowButtonText = false;
        FinishWidgetViewModel viewModel = mViewModel;
        ViewState viewModelViewStateGetValue = null;
        boolean viewModelViewStateButtonEnabled = false;
        String buttonTextString = null;
        String buttonLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Moves the slot-0 observation to the current LiveData, or clears it when that is
                // null, so a replaced model stops driving the button.
                updateLiveDataRegistration(0, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }

                // A null model, LiveData or value leaves the text id at 0 and enabled at false,
                // which yields a disabled button with empty text.
                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().getButtonText()
                    viewModelViewStateButtonText = viewModelViewStateGetValue.getButtonText();
                    // read viewModel.viewState.getValue().isButtonEnabled()
                    viewModelViewStateButtonEnabled = viewModelViewStateGetValue.isButtonEnabled();
                }

                // read viewModel.viewState.getValue().getButtonText() > 0
                shouldShowButtonText = (viewModelViewStateButtonText) > (0);
            // Example: if getButtonText() returns 0, shouldShowButtonText is false and only 0x8 is
            // set, so getString below is skipped and the label becomes "".
            if((dirtyFlags & 0x7L) != 0) {
                if(shouldShowButtonText) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // the string resource is only resolved when a button text is set
        if ((dirtyFlags & 0x10L) != 0) {
            buttonTextString = getRoot().getContext().getString(viewModelViewStateButtonText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            buttonLabel = shouldShowButtonText ? buttonTextString : "";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.buttonTv.setEnabled(viewModelViewStateButtonEnabled);
            TextViewBindingAdapter.setText(this.buttonTv, buttonLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Because the callback reads mViewModel only when tapped, swapping the view model
            // never requires attaching a new listener.
            SafeOnClickBindingAdapterKt.onSafeClick(this.buttonTv, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FinishWidgetViewModel viewModel = mViewModel;


        // sourceId is not checked because the constructor creates only this one callback. A tap
        // while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onButtonTapped();
        }
    }
    // dirty flags: 0x1 viewModel.viewState, 0x2 viewModel, 0x4 full rebind, 0x8/0x10 button text branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
