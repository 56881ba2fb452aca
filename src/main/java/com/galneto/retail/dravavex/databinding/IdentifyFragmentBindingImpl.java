/*
 * Binds the identify screen to an IdentifyViewModel. One observed LiveData of IdentifyViewState
 * drives the title and the visibility of the bars, the search button and the technical-details
 * area. Three text views forward taps to the model. setViewModel and LiveData notices only set
 * bits in the dirtyFlags field and request a rebind; executeBindings snapshots and clears them,
 * reads the state and applies it. Two further bits, 0x8 and 0x10, live only on the local copy
 * during one pass and choose how the title text is built.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class IdentifyFragmentBindingImpl extends IdentifyFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views needed only by id get slots 10 to 17: the scroll view, its content container and
        // the six widget placeholders, none with an expression bound.
        sViewsWithIds.put(R.id.content_sv, 10);
        sViewsWithIds.put(R.id.contentView, 11);
        sViewsWithIds.put(R.id.widget_placeholder1, 12);
        sViewsWithIds.put(R.id.widget_placeholder2, 13);
        sViewsWithIds.put(R.id.widget_placeholder3, 14);
        sViewsWithIds.put(R.id.widget_placeholder4, 15);
        sViewsWithIds.put(R.id.widget_placeholder5, 16);
        sViewsWithIds.put(R.id.widget_placeholder6, 17);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView5;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView6;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView7;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public IdentifyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, indices 0 to 17; 0 to 9 are the views with binding expressions, the rest come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IdentifyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable field count, used for the view-state LiveData in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            );
        this.articleNameBar.setTag(null);
        this.locationBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.messageBar.setTag(null);
        this.searchButton.setTag(null);
        this.searchButtonText.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Source ids do not follow field names: mCallback4 carries 3, mCallback5 carries 1 and
        // mCallback6 carries 2, and _internalCallbackOnClick switches on these ids.
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the rebind-all bit is set, and it alone triggers the click-listener setup
                // in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.IdentifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.IdentifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed so the next pass calls getViewState on the new model and
            // re-registers slot 0 on its LiveData.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.IdentifyViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.IdentifyViewState> ViewState, int fieldId) {
        // LiveData notices arrive with fieldId 0; the 0x1 bit plus the true return schedule a pass
        // that reads the latest state value.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local dirtyFlags shadows the field, so the 0x8 and 0x10 bits added below go on
            // the local copy only and never carry into the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.IdentifyViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.identify.IdentifyViewModel viewModel = mViewModel;
        com.galneto.retail.dravavex.identify.IdentifyViewState viewModelViewStateGetValue = null;
        boolean viewModelViewStateGetValueShowMessageBar = false;
        boolean viewModelViewStateGetValueShowTechnicalDetailsButton = false;
        boolean viewModelViewStateGetValueShowSearchButton = false;
        boolean viewModelViewStateGetValueShowLocationBar = false;
        boolean viewModelViewStateGetValueShowLocationBarNot = false;
        int viewModelViewStateGetValueTitle = 0;
        boolean viewModelViewStateGetValueTitleGreaterThanZero = false;
        java.lang.String rootContextGetStringViewModelViewStateGetValueTitle = null;
        java.lang.String titleTvText = null;

        // With a null model, LiveData or value, every Boolean stays false and the title stays 0,
        // so every view except articleNameBar is passed false, while articleNameBar is passed true
        // as the negation of showLocationBar.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                updateLiveDataRegistration(0, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }

                if (viewModelViewStateGetValue != null) {
                    viewModelViewStateGetValueShowMessageBar = viewModelViewStateGetValue.getShowMessageBar();
                    viewModelViewStateGetValueShowTechnicalDetailsButton = viewModelViewStateGetValue.getShowTechnicalDetailsButton();
                    viewModelViewStateGetValueShowSearchButton = viewModelViewStateGetValue.getShowSearchButton();
                    viewModelViewStateGetValueTitle = viewModelViewStateGetValue.getTitle();
                    viewModelViewStateGetValueShowLocationBar = viewModelViewStateGetValue.getShowLocationBar();
                }

                // the title is a string resource id; only positive ids are looked up
                viewModelViewStateGetValueTitleGreaterThanZero = viewModelViewStateGetValueTitle > 0;
                // articleNameBar and locationBar always receive opposite values, so exactly one of
                // them is passed true.
                viewModelViewStateGetValueShowLocationBarNot = !viewModelViewStateGetValueShowLocationBar;
                // Picks the title path: 0x10 for a resource lookup, 0x8 for the fallback. Example:
                // getTitle() returning 0 sets 0x8, getString is skipped, and titleTvText becomes
                // the R.string.empty resource read from titleTv's resources.
                if (viewModelViewStateGetValueTitleGreaterThanZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Uses the root's context, so the title resolves against the configuration the layout
            // was inflated with.
            rootContextGetStringViewModelViewStateGetValueTitle = getRoot().getContext().getString(viewModelViewStateGetValueTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Choosing by the same Boolean as the flag keeps the text and the getString call
            // consistent within one pass.
            titleTvText = ((viewModelViewStateGetValueTitleGreaterThanZero) ? (rootContextGetStringViewModelViewStateGetValueTitle) : (titleTv.getResources().getString(R.string.empty)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.articleNameBar, viewModelViewStateGetValueShowLocationBarNot);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.locationBar, viewModelViewStateGetValueShowLocationBar);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView5, viewModelViewStateGetValueShowTechnicalDetailsButton);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.messageBar, viewModelViewStateGetValueShowMessageBar);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchButton, viewModelViewStateGetValueShowSearchButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleTvText);
            // The title text is set even when the view is hidden; its visibility uses the same
            // positive-id test as the text choice.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.titleTv, viewModelViewStateGetValueTitleGreaterThanZero);
        }
        // Listeners are fixed for the life of the binding, so they are attached only on a full
        // rebind, never on a model or state change.
        if ((dirtyFlags & 0x4L) != 0) {

            // mboundView6 taps reach onShow2DBarcodeButtonTapped through id 1, mboundView7 taps
            // reach onTechnicalDetailsButtonTapped through id 2, and searchButtonText taps reach
            // onSearchButtonTapped through id 3.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView6, this.mCallback5);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView7, this.mCallback6);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchButtonText, this.mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.galneto.retail.dravavex.identify.IdentifyViewModel viewModel1 = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        com.galneto.retail.dravavex.identify.IdentifyViewModel viewModel3 = mViewModel;
        boolean viewModelJavaLangObjectNull1 = false;
        com.galneto.retail.dravavex.identify.IdentifyViewModel viewModel2 = mViewModel;
        boolean viewModelJavaLangObjectNull2 = false;

        // Each branch checks the model for null at tap time, so a tap before setViewModel, or
        // after it is set to null, does nothing; an id other than 1 to 3 makes no call.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {

                    viewModel2.onShow2DBarcodeButtonTapped();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull1 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel3.onTechnicalDetailsButtonTapped();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel1.onSearchButtonTapped();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 viewState, 0x2 viewModel, 0x4 rebind all
    private  long dirtyFlags = 0xffffffffffffffffL;
}
