/*
 * Maps the receipt detail layout's 19 views into the base binding's fields, with the root in slot
 * 0 and the others in slots 1 to 18, using binding tags only. Nothing is bound from data.
 * setVariable accepts no id, setViewModel stores the view model and sets flag 0x1, and
 * executeBindings just clears the flags. The flags therefore only affect what hasPendingBindings
 * reports.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.fragment.EpcViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * The receipt detail layout's binding: the root and its eighteen views, found by their binding tags.
 * The view model is held for the fragment; the layout binds no expression to it.
 */
public class ReceiptDetailBindingImpl extends ReceiptDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public ReceiptDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots and no id array, so every view must carry a binding tag to be found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, null));
    }

    private ReceiptDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never needed to mark dirty bits.
        super(bindingComponent, root, 0
            , (View) bindings[1], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[6]
            , (TypeFacedTextView) bindings[7], (TypeFacedTextView) bindings[8], (TypeFacedTextView) bindings[9]
            , (TypeFacedTextView) bindings[10], (TypeFacedTextView) bindings[11], (TypeFacedTextView) bindings[12]
            , (Guideline) bindings[13], (TypeFacedTextView) bindings[14], (TypeFacedTextView) bindings[15]
            , (TypeFacedTextView) bindings[16], (TypeFacedTextView) bindings[17], (TypeFacedTextView) bindings[18]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag of every mapped view, root included. Each of the 19 slots must hold a
        // view, since every entry is dereferenced.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x2 is the full-invalidation bit. It replaces any earlier bits.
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
        // Returns false for every id, so the view model can be set only through setViewModel and
        // not through the generic setter.
        return false;
    }

    @Override
    public void setViewModel(@Nullable EpcViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The rebind this requests only clears the flags, because executeBindings applies nothing.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing is the whole pass: no expression of this layout reads the view model.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // flag 0 (0x1L): viewModel, flag 1 (0x2L): null
    private long mDirtyFlags = 0xffffffffffffffffL;
}
