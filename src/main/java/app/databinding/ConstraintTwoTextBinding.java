/*
 * Concrete DualTextItemBinding for a ConstraintLayout row with a title and a subtitle
 * TypeFacedTextView. ID_MAP places Ids.item_title at index 1 and Ids.item_subtitle at index 2 of
 * the three-slot array from mapBindings, with the root at index 0. setItem only stores the
 * ProgramMenuViewModel. executeBindings resets the dirty flags and touches no view, while
 * invalidateAll sets bit 2 and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.program.menu.ProgramMenuViewModel;
import res.Ids;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ConstraintTwoTextBinding extends DualTextItemBinding
{
    private static final SparseIntArray ID_MAP;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    static {
        (ID_MAP = new SparseIntArray()).put(Ids.item_title, 1);
        ConstraintTwoTextBinding.ID_MAP.put(Ids.item_subtitle, 2);
    }
    
    public ConstraintTwoTextBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, ConstraintTwoTextBinding.ID_MAP));
    }
    
    private ConstraintTwoTextBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Index 2 is passed before index 1, so the parent's first view argument receives the
        // Ids.item_subtitle view and the second receives the Ids.item_title view.
        super(dataBindingComponent, view, 0, (TypeFacedTextView)array[2], (TypeFacedTextView)array[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setItem(final ProgramMenuViewModel item) {
        super.mItem = item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
