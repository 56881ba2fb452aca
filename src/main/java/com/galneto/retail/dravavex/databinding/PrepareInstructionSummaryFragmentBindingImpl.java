/*
 * Binds the prepare instruction summary layout to a SummaryViewModel. It shows the current value
 * of the model's prepareTask LiveData through text, style and visibility adapters, and forwards
 * taps on the start view to the model. State changes only set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes and clears those bits and pushes the
 * values into the views. The LiveData is observed in local slot 0, so a new task value sets its
 * bit and follows the same path.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

@SuppressWarnings("unchecked")
public class PrepareInstructionSummaryFragmentBindingImpl extends PrepareInstructionSummaryFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to array slots 12 to 21. These are views that executeBindings never writes to.
     * mapBindings fills slots 0 to 11 from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.list_upcoming_iv, 13);
        sViewsWithIds.put(R.id.list_upcoming_tv, 14);
        sViewsWithIds.put(R.id.list_summary_separator, 15);
        sViewsWithIds.put(R.id.list_summary_name_label, 16);
        sViewsWithIds.put(R.id.list_summary_start_date_label, 17);
        sViewsWithIds.put(R.id.list_summary_end_date_label, 18);
        sViewsWithIds.put(R.id.list_summary_instructions_label, 19);
        sViewsWithIds.put(R.id.line_at_the_bottom, 20);
        sViewsWithIds.put(R.id.spacer, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public PrepareInstructionSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the total slot count, indices 0 to 21, that mapBindings fills from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PrepareInstructionSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which holds the prepareTask
        // LiveData. The casts must follow the base constructor's parameter order: for example,
        // slot 20 is lineAtTheBottom and slot 9 is listSummaryEndDate.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[20]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[18]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[19]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[16]
            , (android.view.View) bindings[15]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[17]
            , (ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[14]
            , (android.view.View) bindings[21]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (android.view.View) bindings[12]
            );
        // The tags on the bound views were used only to locate them, so they are cleared once the
        // views are captured.
        this.listSummaryEndDate.setTag(null);
        this.listSummaryInstructions.setTag(null);
        this.listSummaryItems.setTag(null);
        this.listSummaryItemsCount.setTag(null);
        this.listSummaryName.setTag(null);
        this.listSummaryStartDate.setTag(null);
        this.listTypeBar.setTag(null);
        this.listTypeIconIv.setTag(null);
        this.listTypeNameTv.setTag(null);
        this.listUpcomingBar.setTag(null);
        // Slot 0 is the layout root itself, kept only so its tag can be cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryStartTv.setTag(null);
        // Attaches this binding to the root, so later bind calls on that view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // The click callback, with source id 1, is created once and reused. invalidateAll then
        // marks everything dirty, so the first pass also attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x4 bit is a superset of the other two bits, and
                // the assignment also replaces the field's all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is handled. Any other id returns false and leaves the binding
        // unchanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryViewModel ViewModel) {
            // Stored outside the lock. The flag bit set next is what makes executeBindings read it
            // again.
            this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 142 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(142);
        // Only bit 0x2 is set, so the next pass rebinds the task values but leaves the click
        // listener alone, since that listener needs 0x4.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Changes reported for any other slot return false, so
        // they request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePrepareTask((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.instruction.summary.PrepareTaskUIModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrepareTask(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.instruction.summary.PrepareTaskUIModel> PrepareTask, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true tells the base class to request
        // a rebind.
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
            // Taking a snapshot and clearing under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model, its LiveData or the LiveData value is null:
        // null texts, count 0, not upcoming, and a null type.
        java.lang.String viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueEnds = null;
        int viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueFilteredExpectedItemCount = 0;
        java.lang.String viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueName = null;
        java.lang.String viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueStarts = null;
        java.lang.String viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueDescription = null;
        com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryViewModel viewModel = mViewModel;
        boolean viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueUpcoming = false;
        com.galneto.retail.domain.searchlists.model.SearchListType viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueType = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.instruction.summary.PrepareTaskUIModel> viewModelPrepareTask = null;
        com.galneto.retail.dravavex.prepare.list.instruction.summary.PrepareTaskUIModel prepareTaskGetValue = null;

        // The 0x7 mask covers all three bits, so a new task value, a new view model or a full
        // invalidate each cause the task to be read again. For example, a LiveData update sets
        // 0x1: 0x1 & 0x7 is nonzero, so this block runs, while 0x1 & 0x4 is zero, so the click
        // block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.prepareTask
                    viewModelPrepareTask = viewModel.getPrepareTask();
                }
                // Called even with null, so that swapping or clearing the view model stops the
                // previous LiveData from triggering rebinds of this binding. When the instance is
                // new, slot 0 starts observing it instead.
                updateLiveDataRegistration(0, viewModelPrepareTask);


                if (viewModelPrepareTask != null) {
                    // read viewModel.prepareTask.getValue()
                    prepareTaskGetValue = viewModelPrepareTask.getValue();
                }


                // With no current value, every view receives the defaults declared above.
                if (prepareTaskGetValue != null) {
                    // read viewModel.prepareTask.getValue().ends
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueEnds = prepareTaskGetValue.getEnds();
                    // read viewModel.prepareTask.getValue().description
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueDescription = prepareTaskGetValue.getDescription();
                    // read viewModel.prepareTask.getValue().filteredExpectedItemCount
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueFilteredExpectedItemCount = prepareTaskGetValue.getFilteredExpectedItemCount();
                    // read viewModel.prepareTask.getValue().type
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueType = prepareTaskGetValue.getType();
                    // read viewModel.prepareTask.getValue().name
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueName = prepareTaskGetValue.getName();
                    // read viewModel.prepareTask.getValue().upcoming
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueUpcoming = prepareTaskGetValue.isUpcoming();
                    // read viewModel.prepareTask.getValue().starts
                    viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueStarts = prepareTaskGetValue.getStarts();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSummaryEndDate, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueEnds);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSummaryInstructions, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueDescription);
            // The plural form is chosen by the same count that is formatted into
            // listSummaryItemsCount. getQuantityString without format arguments returns that form
            // unformatted, so the number itself appears only in the count view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSummaryItems, this.listSummaryItems.getResources().getQuantityString(R.plurals.general_expected_items_subscript, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueFilteredExpectedItemCount));
            com.galneto.retail.dravavex.util.ThousandSeparatorBindingAdapterKt.formatWithThousandSeparators(this.listSummaryItemsCount, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueFilteredExpectedItemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSummaryName, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSummaryStartDate, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueStarts);
            // The same type goes to the bar, its icon and its name. When there is no task value,
            // each adapter receives null.
            com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryBindingAdapters.prepareTaskStyleForType(this.listTypeBar, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueType);
            com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryBindingAdapters.prepareTaskStyleForType(this.listTypeIconIv, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueType);
            com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryBindingAdapters.prepareTaskStyleForType(this.listTypeNameTv, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueType);
            // Upcoming is false whenever the task value is missing.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.listUpcomingBar, viewModelPrepareTaskElsePrepareTaskPrepareTaskGetValueUpcoming);
        }
        // Only a full invalidate, bit 0x4, attaches the click handler. mCallback1 never changes,
        // so attaching it again on other changes would add nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.summaryStartTv, this.mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at tap time, so whichever model is set by then is the one called.
        // If none is set, the tap does nothing. sourceId is not checked because the binding has a
        // single callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onStartTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.prepareTask
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
