/*
 * Fills a detail row's four text views and an action label from the view model's view-state
 * LiveData, and forwards a debounced click on the label to the view model's triggerEvent. Bit 0x1
 * is set when the LiveData emits, 0x2 when a view model is set and 0x4 by invalidateAll; only 0x4
 * attaches the click listener. executeBindings reads the current view state once and writes all of
 * its fields in a single pass, so even a partial change rewrites every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.resources.AppIds;

public class DetailRowBinding3 extends ActionBarBinding implements PositionClickListener.ItemClickCallback  {

    /**
     * With no id map, all six slots are found through binding tags on the row layout.
     */
    private static final android.util.SparseIntArray sViewIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout root;
    @androidx.annotation.NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView nameText;
    @androidx.annotation.NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView quantityText;
    @androidx.annotation.NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView codeText;
    @androidx.annotation.NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView priceText;
    // listeners
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener clickHandler;

    public DetailRowBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private DetailRowBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field; the view at slot 5 becomes the base class's labelView, which is
        // enabled from the view state and carries the click listener.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.nameText.setTag(null);
        this.quantityText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.quantityText.setTag(null);
        this.codeText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.codeText.setTag(null);
        this.priceText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.priceText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Id 1 is the only id created here, and onItemClick does not look at it.
        this.clickHandler = new app.listeners.PositionClickListener(this, 1);
        // Sets the flags to exactly 0x4, dropping the all-ones initial value, so the first pass
        // binds the data and the listener together.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the view state as changed; any other id returns false.
     */
    private boolean onChangeViewModel(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.status.ArticleStatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model reference; the actual reads happen later in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken under the lock and the views are updated outside it, so
            // setters called meanwhile leave bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewStateAmount = 0;
        java.lang.String viewModelViewStateStatus = null;
        java.lang.String viewModelViewStateName = null;
        boolean viewModelViewStateEnabledlabelViewSetEnabled = false;
        java.lang.String viewModelViewStateNamelabelViewGetResourcesGetStringQuantityTextSetViewModelViewStateAmount = null;
        java.lang.String viewModelViewStateColor = null;
        app.status.ViewState viewModelViewState = null;
        androidx.lifecycle.LiveData<app.status.ViewState> viewModelViewStateLiveData = null;
        app.status.ArticleStatusViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewStateLiveData = viewModel.getViewState();
                }
                // Passing null when no view model is set removes the previous registration, so the
                // row stops following a former view model.
                updateLiveDataRegistration(0, viewModelViewStateLiveData);


                if (viewModelViewStateLiveData != null) {
                    // read viewModel.viewState.value
                    viewModelViewState = viewModelViewStateLiveData.getValue();
                }


                // If the view model, its LiveData or the current value is missing, every field
                // keeps its default: the texts are null, enabled is false and the amount is 0.
                if (viewModelViewState != null) {
                    viewModelViewStateEnabledlabelViewSetEnabled = viewModelViewState.isEnabled();
                    viewModelViewStateStatus = viewModelViewState.getStatus();
                    viewModelViewStateColor = viewModelViewState.getColor();
                    viewModelViewStateName = viewModelViewState.getName();
                    viewModelViewStateAmount = viewModelViewState.getAmount();
                }
            // read viewModel.viewState.value.amount
            viewModelViewStateNamelabelViewGetResourcesGetStringQuantityTextSetViewModelViewStateAmount = quantityText.getResources().getString(AppIds.ResourceIds2.amountFormat, viewModelViewStateAmount);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Name, status and color go to the name, code and price views respectively; a null
            // value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelViewStateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, viewModelViewStateNamelabelViewGetResourcesGetStringQuantityTextSetViewModelViewStateAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelViewStateStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelViewStateColor);
            // A missing view state leaves the label disabled.
            this.labelView.setEnabled(viewModelViewStateEnabledlabelViewSetEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewClickKt.setDebouncedClickListener(this.labelView, this.clickHandler);
        }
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
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.status.ArticleStatusViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy guards against the field changing between the null check and the call;
        // clicks with no view model are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.triggerEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
