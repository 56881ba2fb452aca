/*
 * Applies the three boolean flags of the print queue layout to the visibility of the continue
 * button, the empty text and the progress bar. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings later takes and
 * clears those bits and calls GenericBindingAdapter.isVisible only for views whose own bit, or the
 * full-refresh bit 0x8, is set. Setters can therefore be called in any order and any number of
 * times before a pass, and the pass uses the latest values.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class FragmentPrintQueueBindingImpl extends FragmentPrintQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is located by id; it fills slot 4 of the five-slot array that
        // mapBindings returns.
        sViewsWithIds.put(R.id.fragment_print_queue_rv, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView emptyText;

    public FragmentPrintQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPrintQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.continueButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.emptyText.setTag(null);
        this.progressBar2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x8, the bit that every mask in
        // executeBindings includes, so the first pass writes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (99 == variableId) {
            setProgress((boolean) variable);
        }
        else if (34 == variableId) {
            setEmpty((boolean) variable);
        }
        else if (119 == variableId) {
            setShowContinueButton((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(boolean Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        this.empty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setShowContinueButton(boolean ShowContinueButton) {
        this.showContinueButton = ShowContinueButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean progress = this.progress;
        boolean empty = this.empty;
        boolean showContinueButton = this.showContinueButton;
        // Each mask pairs one variable's bit with 0x8. Example: after setEmpty alone the flags are
        // 0x2, so 0x2 & 0xa is nonzero and only the empty text is updated, while 0x2 & 0x9 and 0x2
        // & 0xc are both zero.
        long dirtyFlags0 = dirtyFlags & 0x9L;
        long dirtyFlags1 = dirtyFlags & 0xaL;
        if ((dirtyFlags & 0xcL) != 0) {
            GenericBindingAdapter.isVisible(this.continueButton, showContinueButton);
        }
        if ((dirtyFlags1) != 0) {
            GenericBindingAdapter.isVisible(this.emptyText, empty);
        }
        if ((dirtyFlags0) != 0) {
            GenericBindingAdapter.isVisible(this.progressBar2, progress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): empty
        flag 2 (0x4L): showContinueButton
        flag 3 (0x8L): null
    flag mapping end*/
}
