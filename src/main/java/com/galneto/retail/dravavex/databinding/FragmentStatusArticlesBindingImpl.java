/*
 * Reads a single LiveData of ViewState from the view model. It spreads the organization name,
 * formatted article count, database status and expected stock status across four text views, and
 * enables the lookup button from syncCompleted. Setting the model, a LiveData change and
 * invalidateAll each set one bit in mDirtyFlags. Since all three bits share mask 0x7,
 * executeBindings rewrites every text and the enabled state together. The click listener is
 * attached only on a full refresh and calls triggerEvent on the model that is current when the
 * button is tapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Shows the fields of viewModel.viewState in four text views and routes the article lookup
 * button's taps to the model.
 */
public class FragmentStatusArticlesBindingImpl extends FragmentStatusArticlesBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Sends taps to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView3;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView4;

    public FragmentStatusArticlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six bound views: 0 is the root, 1 to 4 are the texts (organization, article count,
        // database status, expected stock status), and 5 is the article lookup button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStatusArticlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds viewModel.viewState. bindings[5] becomes the button
        // field in the base class.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.mboundView4.setTag(null);
        // The button's tag is cleared in the same way as the five views above.
        this.statusDowngradeReader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, which also
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and 0x4 tests, so a full refresh rewrites the texts and
                // re-attaches the listener.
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
        // Only variable id 142 is accepted; other ids return false.
        if (142 == variableId) {
            setViewModel((app.status.ArticleStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.status.ArticleStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read viewState from the new model and move the slot 0
            // registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<app.status.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<app.status.ViewState> ViewModelViewState, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and causes no rebind.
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
            // These defaults are what the views get when the model, its LiveData or the current
            // value is null: null texts, a count of 0 and a disabled button.
            int viewModelViewStateArticleCount = 0;
            app.status.ArticleStatusViewModel viewModel = mViewModel;
            java.lang.String organizationName = null;
            java.lang.String viewModelViewStateArticleCountGetResourcesGetStringR_string_status_articles_count = null;
            boolean viewModelViewStateSyncCompleted = false;
            androidx.lifecycle.LiveData<app.status.ViewState> viewModelViewState = null;
            java.lang.String viewModelViewStateDatabaseStatus = null;
            app.status.ViewState viewModelViewStateValue = null;
            java.lang.String viewModelViewStateExpectedStockStatus = null;

        // The three bits are not told apart: any of them leads to the full recomputation below.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Registering on every pass keeps slot 0 tied to the current model's LiveData;
                    // a null LiveData clears the observer.
                    updateLiveDataRegistration(0, viewModelViewState);


                    if (viewModelViewState != null) {
                        // read viewModel.viewState.getValue()
                        viewModelViewStateValue = viewModelViewState.getValue();
                    }


                    if (viewModelViewStateValue != null) {
                        // read viewModel.viewState.getValue().syncCompleted
                        viewModelViewStateSyncCompleted = viewModelViewStateValue.getSyncCompleted();
                        // read viewModel.viewState.getValue().databaseStatus
                        viewModelViewStateDatabaseStatus = viewModelViewStateValue.getDatabaseStatus();
                        // read viewModel.viewState.getValue().expectedStockStatus
                        viewModelViewStateExpectedStockStatus = viewModelViewStateValue.getExpectedStockStatus();
                        // read viewModel.viewState.getValue().organizationName
                        organizationName = viewModelViewStateValue.getOrganizationName();
                        // read viewModel.viewState.getValue().articleCount
                        viewModelViewStateArticleCount = viewModelViewStateValue.getArticleCount();
                    }


                    // Formats the count into R.string.status_articles_count through the text
                    // view's resources; for an articleCount of 12, the format argument is 12. This
                    // also runs with no state, in which case it formats 0 instead of leaving the
                    // view blank.
                    viewModelViewStateArticleCountGetResourcesGetStringR_string_status_articles_count = mboundView2.getResources().getString(R.string.status_articles_count, viewModelViewStateArticleCount);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, organizationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelViewStateArticleCountGetResourcesGetStringR_string_status_articles_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelViewStateDatabaseStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelViewStateExpectedStockStatus);
            // The article lookup button is enabled only after syncCompleted is true. With no state
            // it stays disabled.
            this.statusDowngradeReader.setEnabled(viewModelViewStateSyncCompleted);
        }
        // Only a full refresh attaches the listener through onSafeClick. Later model changes rely
        // on the click handler reading mViewModel at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.statusDowngradeReader, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        app.status.ArticleStatusViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.triggerEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
