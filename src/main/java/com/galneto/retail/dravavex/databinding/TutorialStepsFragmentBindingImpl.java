/*
 * Implements the tutorial steps binding. It reads the view model's swipe progress, previous-step
 * flag, current step and tutorial, then pushes them into the step indicator, left chevron
 * container, description and title. Each source has a dirty bit: setViewModel sets 0x8, LiveData
 * changes arrive through onFieldChange and set 0x1, 0x2 or 0x4, and invalidateAll sets 0x10.
 * executeBindings consumes the mask, re-reads only the affected values, re-registers the LiveData
 * observers it reads, and updates only the matching views. Taps on the two chevron containers
 * reach _internalCallbackOnClick, which routes them by source id to the view model's previous and
 * next handlers.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;

public class TutorialStepsFragmentBindingImpl extends TutorialStepsFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only indexes 6 to 9 are found by id; indexes 0 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_steps, 6);
        sViewsWithIds.put(R.id.left_chevron, 7);
        sViewsWithIds.put(R.id.right_chevron, 8);
        sViewsWithIds.put(R.id.tutorial_dots, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 is wired to the left chevron container and mCallback2 to the right one.
     */
    private final android.view.View.OnClickListener mCallback1;

    public TutorialStepsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TutorialStepsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData: 0 for swipe progress, 1 for the
        // previous-step flag and 2 for the current step, matching the updateLiveDataRegistration
        // ids and the onFieldChange switch.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.leftChevronCl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightChevronCl.setTag(null);
        this.tutorialStepDescription.setTag(null);
        this.tutorialStepIndicator.setTag(null);
        this.tutorialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full pass, because every mask tested in executeBindings
                // (0x1f, 0x19, 0x1a, 0x1c, 0x18, 0x10) includes it.
                mDirtyFlags = 0x10L;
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
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a, 0x1c and 0x18, so a new view model re-reads every
            // value and moves the LiveData observers to the new model's objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration; an unknown id
        // returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwipeProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelHasPreviousStep((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentStep((androidx.lifecycle.LiveData<app.tutorial.TutorialStep>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwipeProgress(androidx.lifecycle.LiveData<java.lang.Float> ViewModelSwipeProgress, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value; returning true tells
        // ViewDataBinding to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPreviousStep(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasPreviousStep, int fieldId) {
        // Sets the previous-step bit, so only the left chevron container's visibility is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentStep(androidx.lifecycle.LiveData<app.tutorial.TutorialStep> ViewModelCurrentStep, int fieldId) {
        // Sets the current-step bit, so only the description text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // Defaults used whenever a source is null: 0f progress, false for the previous-step flag,
        // and 0 for description and title.
        java.lang.Float ViewModelSwipeProgressGetValue = null;
        float ViewModelSwipeProgressUnboxed = 0f;
        androidx.lifecycle.LiveData<app.tutorial.TutorialStep> viewModelCurrentStep = null;
        com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasPreviousStep = null;
        java.lang.Boolean ViewModelHasPreviousStepGetValue = null;
        app.tutorial.TutorialStep ViewModelCurrentStepGetValue = null;
        boolean ViewModelHasPreviousStepGetValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelSwipeProgress = null;
        app.tutorial.Tutorial viewModelTutorial = null;
        int viewModelCurrentStepDescription = 0;
        int viewModelTutorialTitle = 0;

        // 0x1f is the union of all five bits, so an empty mask skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a swipe progress emission sets 0x1; 0x1 & 0x19 is nonzero while 0x1 & 0x1a,
            // 0x1c and 0x18 are zero, so only this block and swipeAlphaAndVisibility run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.swipeProgress
                        viewModelSwipeProgress = viewModel.getSwipeProgress();
                    }
                    // Observes the current LiveData under id 0 in place of any earlier one; with
                    // no view model the argument is null and id 0 is left unobserved.
                    updateLiveDataRegistration(0, viewModelSwipeProgress);


                    // A missing LiveData or an unset value leaves the boxed value null, which
                    // safeUnbox turns into 0f.
                    if (viewModelSwipeProgress != null) {
                        // read viewModel.swipeProgress.getValue()
                        ViewModelSwipeProgressGetValue = viewModelSwipeProgress.getValue();
                    }


                    // read safeUnbox(viewModel.swipeProgress.getValue())
                    ViewModelSwipeProgressUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSwipeProgressGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasPreviousStep
                        viewModelHasPreviousStep = viewModel.getHasPreviousStep();
                    }
                    // Id 1 must match the case in onFieldChange that sets bit 0x2.
                    updateLiveDataRegistration(1, viewModelHasPreviousStep);


                    // A null value here unboxes to false before it reaches isVisible.
                    if (viewModelHasPreviousStep != null) {
                        // read viewModel.hasPreviousStep.getValue()
                        ViewModelHasPreviousStepGetValue = viewModelHasPreviousStep.getValue();
                    }


                    // read safeUnbox(viewModel.hasPreviousStep.getValue())
                    ViewModelHasPreviousStepGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHasPreviousStepGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentStep
                        viewModelCurrentStep = viewModel.getCurrentStep();
                    }
                    // Id 2 must match the case in onFieldChange that sets bit 0x4.
                    updateLiveDataRegistration(2, viewModelCurrentStep);


                    if (viewModelCurrentStep != null) {
                        // read viewModel.currentStep.getValue()
                        ViewModelCurrentStepGetValue = viewModelCurrentStep.getValue();
                    }


                    // A null step leaves the description at 0, which setText then receives.
                    if (ViewModelCurrentStepGetValue != null) {
                        // read viewModel.currentStep.getValue().description
                        viewModelCurrentStepDescription = ViewModelCurrentStepGetValue.getValue();
                    }
            }
            // The tutorial is read directly, not through LiveData, so only a new view model or a
            // full rebind refreshes the title.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tutorial
                        viewModelTutorial = viewModel.getTutorial();
                    }


                    if (viewModelTutorial != null) {
                        // read viewModel.tutorial.title
                        viewModelTutorialTitle = viewModelTutorial.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Receives the unboxed flag, false whenever the view model, its LiveData or the value
            // is null.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.leftChevronCl, ViewModelHasPreviousStepGetValueUnboxed);
        }
        // Listeners are wired only on a full rebind; the handlers read mViewModel at tap time, so
        // a new view model needs no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.leftChevronCl, (android.view.View.OnClickListener)mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.rightChevronCl, (android.view.View.OnClickListener)mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tutorialStepDescription.setText(viewModelCurrentStepDescription);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives the unboxed progress, 0f when no value is available.
            com.galneto.retail.dravavex.tutorial.steps.TutorialStepsBindingAdapter.swipeAlphaAndVisibility(this.tutorialStepIndicator, ViewModelSwipeProgressUnboxed);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tutorialTitle.setText(viewModelTutorialTitle);
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap before a view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNextStepTapped();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Same guard as the next handler: no view model, no action.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPreviousStepTapped();
        }
    }
        @Override
        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // Any source id other than 1 or 2 is ignored.
            switch(sourceId) {
                case 1: {
                    _internalCallbackOnClick1(sourceId, callbackArg_0);
                    break;
                }
                case 2: {
                    _internalCallbackOnClick2(sourceId, callbackArg_0);
                    break;
                }
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.swipeProgress
        flag 1 (0x2L): viewModel.hasPreviousStep
        flag 2 (0x4L): viewModel.currentStep
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
