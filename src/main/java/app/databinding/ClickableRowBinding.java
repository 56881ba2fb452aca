/*
 * Binds a two-text clickable row, showing a DestinationListItemModel's name and description. A
 * DestinationListViewModel receives the click. Each setter sets a dirty bit and requests a rebind,
 * and executeBindings reads only the bits that affect what it draws. A debounced click on the root
 * calls selectLocation with the item's id, once both models are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.destinations.DestinationListItemModel;
import app.destinations.DestinationListViewModel;
import app.listeners.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableRowBinding extends AbstractTwoTextBinding implements PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starting at -1 marks everything dirty until invalidateAll sets it to 4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ClickableRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ClickableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots are reserved because neither model is observed; the texts change
        // only when a setter runs.
        super(bindingComponent, root, 0, (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit, used for both the texts and the root click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setFirstViewModel(@Nullable DestinationListItemModel FirstViewModel) {
        this.firstViewModel = FirstViewModel;
        synchronized(this) {
            // Bit 1 marks a new item model, the only source of the displayed text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSecondViewModel(@Nullable DestinationListViewModel SecondViewModel) {
        this.secondViewModel = SecondViewModel;
        synchronized(this) {
            // Bit 2 is set for the list model, but no view reads it, so only the click handler
            // sees the change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstViewModelDescription = null;
        java.lang.String firstViewModelName = null;
        DestinationListItemModel firstViewModel = this.firstViewModel;

        // Mask 0x5 covers bits 1 and 4. For example, calling only setSecondViewModel leaves flags
        // at 2, so 2 & 0x5 is 0 and neither text is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

                if (firstViewModel != null) {
                    // read firstViewModel.name
                    firstViewModelName = firstViewModel.getName();
                    // read firstViewModel.description
                    firstViewModelDescription = firstViewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item model leaves both name and description null and passes them to the
            // adapter as such.
            TextViewBindingAdapter.setText(this.firstText, firstViewModelName);
            TextViewBindingAdapter.setText(this.secondText, firstViewModelDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The root, not a text view, receives the click, and only on a full rebind.
            ViewClickKt.setDebouncedClickListener(this.mboundView0, this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        DestinationListItemModel firstViewModel = this.firstViewModel;
        DestinationListViewModel secondViewModel = this.secondViewModel;

        // Both models are read at click time; if either one is missing, the click is dropped
        // without calling selectLocation.
        if ((secondViewModel) != (null)) {

            if ((firstViewModel) != (null)) {
                secondViewModel.selectLocation(firstViewModel.getId());
            }
        }
    }
}
