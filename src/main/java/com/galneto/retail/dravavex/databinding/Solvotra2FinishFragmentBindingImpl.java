/*
 * Implements the finish screen binding. It maps the inflated layout into view fields and keeps a
 * dirty-flag word under its own lock. Its binding pass attaches one click listener, built with
 * this object and id 1, to lobbyCheckAndFinishTv. A tap comes back through
 * _internalCallbackOnClick, which reads viewModel at that moment, so a new view model takes effect
 * without reattaching the listener.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class Solvotra2FinishFragmentBindingImpl extends Solvotra2FinishFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts this id at slot 2 of the bindings array and the bottom layout at slot 3; the
        // constructor reads slot 0 as the root and slot 1 as lobbyCheckAndFinishTv.
        sViewsWithIds.put(R.id.fragment_solvotra2_finish_title_tv, 2);
        sViewsWithIds.put(R.id.bottom_button_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener closeClickListener;
    /**
     * Bit 0x1 marks a newly set view model and bit 0x2 a full invalidation; invalidateAll in the
     * constructor replaces the starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public Solvotra2FinishFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots, matching indices 0 to 3 cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Solvotra2FinishFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.lobbyCheckAndFinishTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding in a tag on root.
        setRootTag(root);
        // listeners
        closeClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which is the one that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing changes because
                // executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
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
        // 142: id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.finish.FinishViewModel) variable);
        }
        else {
            // Any other id returns false and leaves the view model as it was.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.finish.FinishViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set and executeBindings ignores it, so the rebind that follows leaves
            // the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any flags set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.lobbyCheckAndFinishTv, closeClickListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galneto.retail.dravavex.solvotra2.finish.FinishViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean hasViewModel = false;
        // viewModel != null
        hasViewModel = (viewModel) != (null);
        // With no view model set the tap is dropped; sourceId is not checked because id 1 is the
        // only callback created.
        if (hasViewModel) {


            viewModel.onCloseButtonTapped();
        }
    }
}
