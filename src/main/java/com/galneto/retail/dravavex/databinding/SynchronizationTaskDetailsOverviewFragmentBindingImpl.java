/*
 * Binds an OverviewViewModel to the synchronization task overview layout: task name and
 * description, status text and image, last, last successful and next run text, five constraint
 * groups whose visibility follows the view model, the enabled state of the error log action, and
 * clicks on both log actions. Four observed LiveData values, the view model variable and a full
 * rebind each own one bit of mDirtyFlags. Change callbacks, setViewModel and invalidateAll set
 * bits and request a rebind. executeBindings then takes and clears the bits under the lock and
 * rewrites only the views whose masks match. Clicks come back through the two callback objects
 * into _internalCallbackOnClick, which forwards them to whichever view model is current at click
 * time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Implementing the callback Listener lets both click callbacks built in the constructor hand their
 * clicks back to _internalCallbackOnClick on this instance.
 */
public class SynchronizationTaskDetailsOverviewFragmentBindingImpl extends SynchronizationTaskDetailsOverviewFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives layout views that receive no bound values fixed slots 15 to 26 in the bindings array,
     * so the constructor can pass them to the base class by position; mapBindings fills the
     * remaining slots of the 27.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_task_border, 15);
        sViewsWithIds.put(R.id.name_label_tv, 16);
        sViewsWithIds.put(R.id.description_label_tv, 17);
        sViewsWithIds.put(R.id.status_label_tv, 18);
        sViewsWithIds.put(R.id.last_attempt_label_tv, 19);
        sViewsWithIds.put(R.id.last_successful_attempt_label, 20);
        sViewsWithIds.put(R.id.next_attempt_label_tv, 21);
        sViewsWithIds.put(R.id.spacer_white, 22);
        sViewsWithIds.put(R.id.show_log_separator, 23);
        sViewsWithIds.put(R.id.show_error_log_separator, 24);
        sViewsWithIds.put(R.id.bottom_task_border, 25);
        sViewsWithIds.put(R.id.spacer, 26);
    }
    // one bit per observed LiveData and variable, plus one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each group shows or hides its member views as one unit: mboundView5, 7 and 9 follow the
     * whole view state, mboundView10 follows showLogBtn and mboundView12 follows showErrorLogBtn.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView9;
    /**
     * Both callbacks are created once in the constructor and reattached on every full rebind, so
     * the same instances stay on the views for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SynchronizationTaskDetailsOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 passed here must cover every slot the private constructor reads, from 0 to 26; a
        // smaller count would leave slots the casts below depend on unfilled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData ids, 0 to 3, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[25]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[17]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[19]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[20]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[16]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[21]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (android.view.View) bindings[24]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[14]
            , (android.view.View) bindings[23]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[13]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[18]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.view.View) bindings[15]
            );
        // Clears the tag mapBindings used to locate each bound view, once that view has been
        // assigned to its field.
        this.descriptionTextTv.setTag(null);
        this.lastAttemptTextTv.setTag(null);
        this.lastSuccessfulAttemptTextTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.Group) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.Group) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.Group) bindings[9];
        this.mboundView9.setTag(null);
        this.nameTextTv.setTag(null);
        this.nextAttemptTextTv.setTag(null);
        this.showErrorLogTv.setTag(null);
        this.showLogTv.setTag(null);
        this.statusImg.setTag(null);
        this.statusTextTv.setTag(null);
        // Ties this binding to the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // The source id given to each callback is the case _internalCallbackOnClick switches on: 1
        // goes to openLogList and 2 to openErrorLogList.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Called last, after every field is assigned, because the rebind it requests reads all of
        // them; it also replaces the all-ones starting value of mDirtyFlags with the full rebind
        // bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 alone already matches every mask in
                // executeBindings, including the block that attaches click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new view model or invalidateAll,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142, the same id setViewModel reports through notifyPropertyChanged, is
        // accepted; for any other id this returns false and leaves the binding unchanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside every refresh mask (0x30, 0x31, 0x32, 0x34, 0x38), so a new view
            // model rereads every value and re-registers all four LiveData observers, but it does
            // not reattach the click listeners, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to dirty bits as follows: 0 enableErrorLogBtn to 0x1, 1 viewState to
        // 0x2, 2 showLogBtn to 0x4, 3 showErrorLogBtn to 0x8; the view model itself uses 0x10 and
        // a full rebind uses 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableErrorLogBtn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewState>) object, fieldId);
            case 2 :
                return onChangeShowLogBtn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeShowErrorLogBtn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableErrorLogBtn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableErrorLogBtn, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves no bit
        // set, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewState> ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowLogBtn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowLogBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowErrorLogBtn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowErrorLogBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while this
        // pass runs sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelViewStateNextRun = null;
        java.lang.String androidTextStrings = null;
        com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewModel viewModel = this.viewModel;
        com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewState ViewModelViewStateValue = null;
        java.lang.String viewModelViewStateStatus = null;
        java.lang.String viewModelViewStateLastSuccessfulRun = null;
        java.lang.Boolean ViewModelEnableErrorLogBtnValue = false;
        int viewModelTaskDescription = 0;
        boolean ViewModelShowLogBtnGetViewGone = false;
        java.lang.Boolean ViewModelShowErrorLogBtnValue = false;
        boolean ViewModelEnableErrorLogBtnGetViewEnable = false;
        java.lang.String viewModelViewStateLastRun = null;
        int viewModelTaskName = 0;
        boolean noLastSuccessfulRunStringsViewModelViewStateStatusViewVISIBLE = false;
        int viewModelViewStateImage = 0;
        boolean ViewModelShowErrorLogBtnGetViewGone = false;
        java.lang.Boolean ViewModelShowLogBtnValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableErrorLogBtn = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowErrorLogBtn = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewState> viewModelViewState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLogBtn = null;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 means enableErrorLogBtn changed, the view model was replaced, or a full
                // rebind was requested.
                if((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enableErrorLogBtn
                            viewModelEnableErrorLogBtn = viewModel.getEnableErrorLogBtn();
                        }
                        // Runs even when the view model or its LiveData is null, so an observer on
                        // a previous LiveData for id 0 is dropped instead of reporting changes
                        // from an object no longer shown.
                        updateLiveDataRegistration(0, viewModelEnableErrorLogBtn);


                        // A null LiveData or a null value leaves the Boolean at false, and
                        // safeUnbox also turns null into false, so in those cases the error log
                        // action is disabled.
                        if (viewModelEnableErrorLogBtn != null) {
                            // read viewModel.enableErrorLogBtn.getValue()
                            ViewModelEnableErrorLogBtnValue = viewModelEnableErrorLogBtn.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableErrorLogBtn.getValue())
                        ViewModelEnableErrorLogBtnGetViewEnable = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEnableErrorLogBtnValue);
                }
                // 0x32 means the view state changed, the view model was replaced, or a full rebind
                // was requested.
                if((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.viewState
                            viewModelViewState = viewModel.getViewState();
                        }
                        updateLiveDataRegistration(1, viewModelViewState);


                        if (viewModelViewState != null) {
                            // read viewModel.viewState.getValue()
                            ViewModelViewStateValue = viewModelViewState.getValue();
                        }


                        // With a null state every text stays null and the image id stays 0; the
                        // null status then selects the dash below. For example, a state with
                        // status null but lastRun set shows the dash beside that last run text.
                        if (ViewModelViewStateValue != null) {
                            // read viewModel.viewState.getValue().getNextRun()
                            ViewModelViewStateNextRun = ViewModelViewStateValue.getNextRun();
                            // read viewModel.viewState.getValue().getStatus()
                            viewModelViewStateStatus = ViewModelViewStateValue.getStatus();
                            // read viewModel.viewState.getValue().getImage()
                            viewModelViewStateImage = ViewModelViewStateValue.getImage();
                            // read viewModel.viewState.getValue().getLastSuccessfulRun()
                            viewModelViewStateLastSuccessfulRun = ViewModelViewStateValue.getLastSuccessfulRun();
                            // read viewModel.viewState.getValue().getLastRun()
                            viewModelViewStateLastRun = ViewModelViewStateValue.getLastRun();
                        }


                        // read viewModel.viewState.getValue().getStatus() == null
                        noLastSuccessfulRunStringsViewModelViewStateStatusViewVISIBLE = (viewModelViewStateStatus) == (null);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(noLastSuccessfulRunStringsViewModelViewStateStatusViewVISIBLE) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                // If only showLogBtn changes, the flags are 0x4: this block and the mboundView10
                // update run, while every other block is skipped because its mask shares no bit
                // with 0x4.
                if((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showLogBtn
                            viewModelShowLogBtn = viewModel.getShowLogBtn();
                        }
                        updateLiveDataRegistration(2, viewModelShowLogBtn);


                        if (viewModelShowLogBtn != null) {
                            // read viewModel.showLogBtn.getValue()
                            ViewModelShowLogBtnValue = viewModelShowLogBtn.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLogBtn.getValue())
                        ViewModelShowLogBtnGetViewGone = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowLogBtnValue);
                }
                // Name and description are plain getters rather than LiveData, so they are reread
                // only when the view model is replaced or a full rebind runs; both are int values
                // passed on as string resource ids.
                if((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.taskDescription
                            viewModelTaskDescription = viewModel.getTaskDescription();
                            // read viewModel.taskName
                            viewModelTaskName = viewModel.getTaskName();
                        }
                }
                // 0x38 means showErrorLogBtn changed, the view model was replaced, or a full
                // rebind was requested.
                if((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showErrorLogBtn
                            viewModelShowErrorLogBtn = viewModel.getShowErrorLogBtn();
                        }
                        updateLiveDataRegistration(3, viewModelShowErrorLogBtn);


                        if (viewModelShowErrorLogBtn != null) {
                            // read viewModel.showErrorLogBtn.getValue()
                            ViewModelShowErrorLogBtnValue = viewModelShowErrorLogBtn.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showErrorLogBtn.getValue())
                        ViewModelShowErrorLogBtnGetViewGone = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowErrorLogBtnValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

                // a missing status is shown as a dash
                androidTextStrings = ((noLastSuccessfulRunStringsViewModelViewStateStatusViewVISIBLE) ? (statusTextTv.getResources().getString(R.string.dash)) : viewModelViewStateStatus);
        }
        // The int overload of setText treats each value as a string resource id and looks it up in
        // the view's resources.
        if ((dirtyFlags & 0x30L) != 0) {

            this.descriptionTextTv.setText(viewModelTaskDescription);
            this.nameTextTv.setText(viewModelTaskName);
        }
        // Kept under the same mask as the read of enableErrorLogBtn, so the enabled state and the
        // visibility of mboundView12 can change independently.
        if ((dirtyFlags & 0x31L) != 0) {

            this.showErrorLogTv.setEnabled(ViewModelEnableErrorLogBtnGetViewEnable);
        }
        // Click listeners are attached only on a full rebind. The callbacks read this.viewModel at
        // click time, so replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.showErrorLogTv, mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.showLogTv, mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // mboundView12 hides or shows the error log row as a group according to
            // showErrorLogBtn, which safeUnbox turns into false when it is null.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView12, ViewModelShowErrorLogBtnGetViewGone);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView10, ViewModelShowLogBtnGetViewGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The three group adapters receive the whole state object, null included, and decide
            // visibility from it; the status image and the four texts are rewritten in the same
            // pass.
            com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewBindingAdapter.lastAttemptGroupVisibility(this.mboundView5, ViewModelViewStateValue);
            com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewBindingAdapter.lastSuccessfulRunGroupVisibility(this.mboundView7, ViewModelViewStateValue);
            com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewBindingAdapter.nextAttemptGroupVisibility(this.mboundView9, ViewModelViewStateValue);
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.statusImg, viewModelViewStateImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastAttemptTextTv, viewModelViewStateLastRun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastSuccessfulAttemptTextTv, viewModelViewStateLastSuccessfulRun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextAttemptTextTv, ViewModelViewStateNextRun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextTv, androidTextStrings);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the callbacks built in the constructor: 1 from mCallback1 on
        // showLogTv, 2 from mCallback2 on showErrorLogTv.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewModel viewModel = this.viewModel;
                // The view model is read at click time, so a click while it is null does nothing,
                // and a click after setViewModel goes to the new instance.
                boolean viewModelNotNull = viewModel != null;
                if ((viewModelNotNull)) {
                        viewModel.openLogList();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // Same null guard as case 1: the error log list opens only when a view model is
                // bound.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openErrorLogList();
                }
                break;
            }
        }
    }
}
