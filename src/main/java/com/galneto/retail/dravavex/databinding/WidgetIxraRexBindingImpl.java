/*
 * Keeps the passport widget's views in step with one LiveData of IxraRexWidgetViewState obtained
 * from the view model. setViewModel and LiveData emissions raise bits in mDirtyFlags and request a
 * rebind. executeBindings then clears the bits under the lock, fetches the view model's LiveData
 * and registers it as observed slot 0. It hands the LiveData's current value to fourteen adapter
 * calls covering the image, progress bar, icon, texts, text colours, background and three Group
 * visibilities. The three views located by id are not touched by executeBindings.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Binds an IxraRexWidgetViewModel's view-state LiveData to the article passport widget.
 * Every view is updated through IxraRexWidgetBindingAdapter from the one current
 * view-state value.
 */
public class WidgetIxraRexBindingImpl extends WidgetIxraRexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views are found by id and placed in slots 10 to 12, so their tags are not cleared
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 10);
        sViewsWithIds.put(R.id.reader_status_fragment_background, 11);
        sViewsWithIds.put(R.id.reader_status_fragment_container, 12);
    }

    /**
     * Root layout from slot 0; setBackground is applied to it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Slot 2; its visibility comes from setSizeColorCodeVisibility.
     */
    private final androidx.constraintlayout.widget.Group sizeColorCodeGroup;

    /**
     * Slot 3; its visibility comes from setCodeVisibility.
     */
    private final androidx.constraintlayout.widget.Group codeGroup;

    /**
     * Slot 9; its visibility comes from setReaderStatusVisibility.
     */
    private final androidx.constraintlayout.widget.Group readerStatusGroup;

    public WidgetIxraRexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 9 hold tagged views and 10 to 12 the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WidgetIxraRexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared for the observed LiveData; the nine views are passed in the
        // base class's parameter order, so the slot indexes jump around.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
                , (android.view.View) bindings[11]
                , (androidx.fragment.app.FragmentContainerView) bindings[12]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
        );
        // Clears the binding tags that mapBindings read, including those on the privately held
        // root and groups.
        this.articleImage.setTag(null);
        this.articleLoadingPb.setTag(null);
        this.articleNoRfidTagIcon.setTag(null);
        this.code.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeColorCodeGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.sizeColorCodeGroup.setTag(null);
        this.codeGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.codeGroup.setTag(null);
        this.readerStatusGroup = (androidx.constraintlayout.widget.Group) bindings[9];
        this.readerStatusGroup.setTag(null);
        this.name.setTag(null);
        this.sizeColorDescription.setTag(null);
        // setRootTag links this binding to root, and invalidateAll queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7 test, so earlier bits need not be kept.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a pass is still owed; the read happens under the same lock
            // as the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 142 is consumed and routed to setViewModel; a value of another type throws
        // ClassCastException at the cast.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewModel ViewModel) {
        // The model is stored before bit 0x2 is raised, so the scheduled pass reads it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0: {
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewState>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewState> ViewState, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a new LiveData value; bit 0x1 plus a true result makes the base
            // class schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock keeps a change that arrives during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewState> viewState = null;
        com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewState viewStateArticle = null;
        com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.viewState
                viewState = viewModel.getViewState();
            }
            // Re-registered on every dirty pass, even with null, so replacing the view model moves
            // observation to the new model's LiveData.
            updateLiveDataRegistration(0, viewState);


            // viewStateArticle stays null when there is no view model, no LiveData, or no value in
            // the LiveData.
            if (viewState != null) {
                // read viewModel.viewState.getValue()
                viewStateArticle = viewState.getValue();
            }
        }
        // All fourteen adapters run whenever any low bit is set, even when only the view model
        // changed.
        if ((dirtyFlags & 0x7L) != 0) {

            // Every adapter receives the same value unchecked, so each must accept null.
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setImage(this.articleImage, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setProgressColor(this.articleLoadingPb, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setProgressVisibility(this.articleLoadingPb, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setNoRfidTag(this.articleNoRfidTagIcon, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setCode(this.code, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setTextColor(this.code, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setBackground(this.rootLayout, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setSizeColorCodeVisibility(this.sizeColorCodeGroup, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setCodeVisibility(this.codeGroup, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setReaderStatusVisibility(this.readerStatusGroup, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.articleName(this.name, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setTextColor(this.name, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setSizeAndColor(this.sizeColorDescription, viewStateArticle);
            com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetBindingAdapter.setTextColor(this.sizeColorDescription, viewStateArticle);
        }
    }
    // dirty bits: 0x1 view state changed, 0x2 view model set, 0x4 full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
