/*
 * Binds the lottie layout: it locates the animation and the title by id and holds a
 * SearchViewModel with no expression bound to it. setViewModel stores the model and sets a dirty
 * bit, and invalidateAll sets another; both request a rebind. executeBindings only clears the
 * bits, so the views are driven from outside the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.radar.SearchViewModel;

/**
 * The lottie layout's binding: the radar animation and its title, found by id. The view model is
 * held for the fragment; the layout binds no expression to it.
 */
public class LottieBindingImpl extends LottieBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Neither view carries a binding tag, so both are mapped by id to slots 1 and 2.
        sViewsWithIds.put(com.galneto.retail.dravavex.R.id.radar_animation, 1);
        sViewsWithIds.put(com.galneto.retail.dravavex.R.id.radar_title, 2);
    }

    public LottieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, then the animation and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; no code reads it, since executeBindings updates nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model must be set through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Sets bit 0x1 and requests a rebind, but the pass that follows changes no view.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass; it makes hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // flag 0 (0x1L): viewModel, flag 1 (0x2L): null
    private long mDirtyFlags = 0xffffffffffffffffL;
}
