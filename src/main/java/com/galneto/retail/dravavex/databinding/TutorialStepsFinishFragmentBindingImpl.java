/*
 * Implements the finish-page binding by recording what changed in a bit mask and applying only the
 * affected view updates on the next rebind. The setters store the current step or view model, set
 * their dirty bit, notify listeners and request a rebind. executeBindings then clears the mask and
 * writes the step's description into tutorialStepDescription. On a full rebind it also attaches
 * the click listener to the view at binding index 2, and a tap on that view reaches
 * _internalCallbackOnClick, which forwards it to the view model's onFinishButtonTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;

public class TutorialStepsFinishFragmentBindingImpl extends TutorialStepsFinishFragmentBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 are absent here and are the views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_middle, 3);
        sViewsWithIds.put(R.id.guideline_top, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.well_done_image, 7);
        sViewsWithIds.put(R.id.well_done_text, 8);
        sViewsWithIds.put(R.id.finish_button, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The view at binding index 2; executeBindings attaches the finish click listener to this
     * view, not to finishButton.
     */
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public TutorialStepsFinishFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9, the highest being finishButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TutorialStepsFinishFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed here, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tutorialStepDescription.setTag(null);
        // Tags the root with this binding so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings so the listener and
        // text are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask; 0x4 alone selects both the click wiring and
                // the description update, because the description check tests 0x5.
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
        // Variable id 26 is the current step and 142 the view model; any other id returns false so
        // the caller knows this layout has no such variable.
        if (26 == variableId) {
            setCurrentStep((app.tutorial.TutorialStep) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentStep(@Nullable app.tutorial.TutorialStep CurrentStep) {
        this.mCurrentStep = CurrentStep;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings re-read the description; without it the text
            // would keep showing the old step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers no view update in executeBindings, because the click handler reads
            // mViewModel at tap time.
            mDirtyFlags |= 0x2L;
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
            // Snapshot and reset under the lock, so a setter running during the bind pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tutorial.TutorialStep currentStep = mCurrentStep;
        // Stays 0 when the step is null, so setText receives 0 in that case.
        int currentStepDescription = 0;

        // 0x5 covers a step change (0x1) or a full rebind (0x4); a view-model change alone (0x2 &
        // 0x5 == 0) skips this.
        if ((dirtyFlags & 0x5L) != 0) {
                if (currentStep != null) {
                    // read currentStep.description
                    currentStepDescription = currentStep.getValue();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind, so the listener is attached after construction or
            // invalidateAll, not on every step change.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView2, (android.view.View.OnClickListener)mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tutorialStepDescription.setText(currentStepDescription);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFinishButtonTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentStep
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
