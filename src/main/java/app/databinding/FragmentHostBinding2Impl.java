/*
 * Binds the move scan host layout; only the footer's click listener depends on the variable.
 * setViewModel sets a dirty bit and requests a rebind. executeBindings attaches a listener that
 * calls the view model's onPause, or removes the listener when there is no view model.
 * invalidateAll at the end of the constructor makes the first pass run.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.move.MoveViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binds the move scan screen's fragment host layout; its ten views are tagged binding_1 to
 * binding_10 in the order of the base class's fields. The footer finishes the move of the
 * scanned items.
 */
public class FragmentHostBinding2Impl extends FragmentHostBinding2 {

    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so a binding is pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public FragmentHostBinding2Impl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at index 0 and the ten tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private FragmentHostBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: this binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (FragmentContainerView) bindings[2],
                (TypeFacedTextView) bindings[3],
                (FragmentContainerView) bindings[4],
                (FragmentContainerView) bindings[5],
                (RelativeLayout) bindings[6],
                (FragmentContainerView) bindings[7],
                (FragmentContainerView) bindings[8],
                (TypeFacedTextView) bindings[9],
                (View) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; setViewModel uses 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable MoveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them: the only work, setting the listener, runs on
        // every pass, whichever bit was set.
        synchronized (this) {
            dirtyFlags = 0;
        }
        final MoveViewModel model = viewModel;
        // The lambda captures this model, so a later setViewModel needs this pass to re-attach it;
        // null clears the listener.
        footerText.setOnClickListener(model == null ? null : v -> model.onPause());
    }
}
