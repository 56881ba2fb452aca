/*
 * Concrete TextItemBinding for a layout whose root is a ConstraintLayout holding one
 * TypeFacedTextView with id Ids.item_text. The public constructor has ViewDataBinding.mapBindings
 * collect two views, the root at index 0 and the item text at index 1 through ID_MAP, and hands
 * them to the private constructor. setItem only stores the LoadingViewModel, and executeBindings
 * only clears the dirty flags, so no view is updated from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import loadingitem.LoadingViewModel;
import res.Ids;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ConstraintTextBinding extends TextItemBinding
{
    private static final SparseIntArray ID_MAP;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    static {
        (ID_MAP = new SparseIntArray()).put(Ids.item_text, 1);
    }
    
    public ConstraintTextBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, ConstraintTextBinding.ID_MAP));
    }
    
    private ConstraintTextBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (TypeFacedTextView)array[1]);
        // -1 marks every bit dirty until invalidateAll below replaces it with the single
        // full-rebind bit 2.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setItem(final LoadingViewModel item) {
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
        // The local field count is 0, so nothing is observed and no field change ever requests a
        // rebind.
        return false;
    }
}
