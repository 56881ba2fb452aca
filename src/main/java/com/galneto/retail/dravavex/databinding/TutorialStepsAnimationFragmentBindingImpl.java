/*
 * Binds a tutorial step to its fragment layout: the step's description resource is written into
 * the text view, while the Lottie animation view is only exposed and never bound. setCurrentStep
 * sets bit 0x1 and requests a rebind. When either the step or a full rebind is pending,
 * executeBindings swaps the flags out under the lock, reads the step once and sets the text.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class TutorialStepsAnimationFragmentBindingImpl extends TutorialStepsAnimationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animation, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TutorialStepsAnimationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 2 the animation found by id, and 1 the description, whose
        // tag is cleared below after mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialStepsAnimationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tutorialStepDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Because the constructor calls this, it replaces the
                // all-ones start value, and the first pass sets the text.
                mDirtyFlags = 0x2L;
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
        // 26 is the id setCurrentStep notifies; any other id is refused with false.
        if (26 == variableId) {
            setCurrentStep((app.tutorial.TutorialStep) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tutorial.TutorialStep currentStep = mCurrentStep;
        int currentStepDescription = 0;

        // Mask 0x3 covers both bits, so a full rebind and a step change do the same work. Example:
        // construction gives 0x2 and setCurrentStep adds 0x1, making 0x3. One pass reads
        // getValue() and sets the text, and the flags are then 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (currentStep != null) {
                    // read currentStep.description
                    currentStepDescription = currentStep.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tutorialStepDescription.setText(currentStepDescription);
        }
    }
    // dirty flag: 0x1 currentStep, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
