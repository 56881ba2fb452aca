/*
 * Binds a destroy-target-label layout to a TargetLabelViewModel by observing its viewState
 * LiveData and mapping the current state onto the views. The button is enabled only for Success,
 * the title and message bar show only for NoResult, and two adapter methods decide the details and
 * helper views. Setting the model, a LiveData change or invalidateAll each set bits in mDirtyFlags
 * under this object's lock and ask for a rebind. executeBindings then takes and clears those bits
 * in one locked step and writes the views, and button taps come back through
 * _internalCallbackOnClick to the view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.destroy.target.TargetLabelBindingAdapter;
import com.galneto.retail.dravavex.destroy.target.TargetLabelViewModel;
import com.galneto.retail.dravavex.destroy.target.model.TargetLabelViewState;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DestroyTargetLabelFragmentBindingImpl extends DestroyTargetLabelFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 of the bindings array filled by mapBindings holds the separator view, which the
        // constructor hands to the superclass first.
        sViewsWithIds.put(R.id.destroy_label_button_separator_v, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootConstraint;
    @NonNull
    private final LinearLayout epcHelperView;
    // listeners
    private final View.OnClickListener onClickCallback;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): viewModel.viewState is not Success
        flag 4 (0x10L): viewModel.viewState is Success
        flag 5 (0x20L): viewModel.viewState is not NoResult
        flag 6 (0x40L): viewModel.viewState is NoResult
      flag mapping end*/
    private long mDirtyFlags = -1L;

    public DestroyTargetLabelFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 to 6 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private DestroyTargetLabelFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; local field id 0 is the viewState LiveData,
        // registered in executeBindings and handled in onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (TypeFacedTextView) bindings[4]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        this.destroyLabelButtonTv.setTag(null);
        this.destroyLabelDetails.setTag(null);
        this.destroyMessageBarContainer.setTag(null);
        this.destroyTitleTv.setTag(null);
        this.rootConstraint = (ConstraintLayout) bindings[0];
        this.rootConstraint.setTag(null);
        this.epcHelperView = (LinearLayout) bindings[5];
        this.epcHelperView.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new OnClickListener(this, 1);
        // Sets the initial-binding flag so the first executeBindings pass writes every view and
        // installs the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 alone passes the 0x7 test in executeBindings, so
                // every view is rewritten, and it also passes the 0x4 test that attaches the click
                // handler.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the 0x4 left by the constructor, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142: viewModel variable id
        if (142 == variableId) {
            setViewModel((TargetLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TargetLabelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask, so the next pass reads viewState from the new model
            // and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the viewState LiveData; a true result asks for a rebind, and
                // any other local field id returns false.
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData liveData, int fieldId) {
        // Only fieldId 0 marks viewState dirty; other field ids leave the flags untouched and
        // report no change.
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetLabelViewModel viewModel = this.viewModel;
        TargetLabelViewState viewModelViewStateValue = null;
        boolean viewModelViewStateSuccess = false;
        int viewModelViewStateNoResultVisibility = 0;

        // 0x7 combines viewState (0x1), viewModel (0x2) and initial binding (0x4); any of them
        // recomputes every state-driven value.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<TargetLabelViewState> viewModelViewState = null;
            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            // Runs on every pass, also with null, so the observed LiveData follows whichever model
            // is current.
            updateLiveDataRegistration(0, viewModelViewState);

            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateValue = viewModelViewState.getValue();
            }

            // When the value is null (no model, no LiveData or no value yet) both checks are
            // false, so the button ends up disabled and the title and message bar GONE.
            boolean viewModelViewStateNoResult = viewModelViewStateValue instanceof TargetLabelViewState.NoResult;
            viewModelViewStateSuccess = viewModelViewStateValue instanceof TargetLabelViewState.Success;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateNoResult) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Example: a NoResult state gives VISIBLE for the title and message bar; Success or
            // null gives GONE.
            viewModelViewStateNoResultVisibility = viewModelViewStateNoResult ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.destroyLabelButtonTv.setEnabled(viewModelViewStateSuccess);
            // The adapters receive the raw state, null included, and decide the visibility of the
            // details frame and helper view themselves.
            TargetLabelBindingAdapter.targetLabelDetailsVisible$dravavex(this.destroyLabelDetails, viewModelViewStateValue);
            this.destroyMessageBarContainer.setVisibility(viewModelViewStateNoResultVisibility);
            this.destroyTitleTv.setVisibility(viewModelViewStateNoResultVisibility);
            TargetLabelBindingAdapter.targetEpcHelperVisible$dravavex(this.epcHelperView, viewModelViewStateValue);
        }
        // Only passes that include the initial-binding bit set the click handler, so a state
        // change alone does not register it again.
        if ((dirtyFlags & 0x4L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.destroyLabelButtonTv, this.onClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        TargetLabelViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Works on the local copy of this.viewModel. A tap with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDestroyButtonTapped();
        }
    }
}
