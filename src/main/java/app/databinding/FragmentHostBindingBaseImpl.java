/*
 * Binds the change-status host layout from two variables: an int title resource and a scan list
 * view model. Each setter ORs its own bit and requests a rebind. executeBindings clears the bits,
 * then sets the title text and the footer click listener only where their masks match. The
 * constructor ends with invalidateAll, so both run on the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.scanlist.ScanListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binds the change-status scan screen's fragment host layout; its thirteen views are tagged
 * binding_1 to binding_13 in the order of the base class's fields. position is the title's string
 * resource; the footer assigns the status of the scanned items.
 */
public class FragmentHostBindingBaseImpl extends FragmentHostBindingBase {

    private final ConstraintLayout rootLayout;

    // 0x1: position, 0x2: viewModel, 0x4: all
    private long dirtyFlags = -1L;

    public FragmentHostBindingBaseImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root at index 0 and the thirteen tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private FragmentHostBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (TypeFacedTextView) bindings[2],
                (TypeFacedTextView) bindings[3],
                (FragmentContainerView) bindings[4],
                (FragmentContainerView) bindings[5],
                (FragmentContainerView) bindings[6],
                (FragmentContainerView) bindings[7],
                (FragmentContainerView) bindings[8],
                (FragmentContainerView) bindings[9],
                (TypeFacedTextView) bindings[10],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[12],
                (TypeFacedTextView) bindings[13]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and is part of both masks below.
            dirtyFlags = 0x4L;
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
    public void setPosition(int position) {
        // Stored as a string resource id; 0 means no title to set.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ScanListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 0x5 is position or all. A position of 0 is skipped, so the title keeps its current
        // text instead of calling setText with resource 0.
        if ((flags & 0x5L) != 0 && position != 0) {
            title.setText(position);
        }
        // Mask 0x6 is viewModel or all; a change to position alone leaves the listener.
        if ((flags & 0x6L) != 0) {
            final ScanListViewModel model = viewModel;
            // A tap calls assignStatus on the model captured here; a null model removes the
            // listener.
            footer.setOnClickListener(model == null ? null : v -> model.assignStatus());
        }
    }
}
