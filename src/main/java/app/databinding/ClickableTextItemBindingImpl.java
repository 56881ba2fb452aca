/*
 * Binds a sublocation row: the text view shows the location name from a location.ListItemModel. A
 * debounced click on the root layout asks a SelectSublocationViewModel to select that location's
 * id. Setters store the new model, set a dirty bit and request a rebind. executeBindings snapshots
 * and clears the bits under the lock and updates only the views those bits affect. The bits are
 * 0x1 for the view model, 0x2 for the state and 0x4 for a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.PositionClickListener;

public class ClickableTextItemBindingImpl extends SelectionBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views need locating by id. Both bound views carry binding tags, so mapBindings fills
        // slots 0 and 1 of a two-slot array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This callback is created once in the constructor, and every click on the root reaches
     * onItemClick with id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ClickableTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ClickableTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        // The root layout is kept here because the superclass exposes only the text view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit. In executeBindings this bit falls under
                // both the listener mask 0x4 and the text mask 0x6.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable widget.selectsublocation.SelectSublocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        // The view-model bit 0x1 falls outside both masks in executeBindings, so a new view model
        // redraws nothing. The view model is read only when a click arrives.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable location.ListItemModel State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // state
        location.ListItemModel state = this.state;
        // state.locationName
        java.lang.String stateLocationName = null;
        // state != null
        boolean stateJavaLangObjectNull = false;

        // Example: after setState alone the bits are 0x2. Since 0x2 & 0x6 is nonzero, the name is
        // read; since 0x2 & 0x4 is zero, the listener is left as is.
        if ((dirtyFlags & 0x6L) != 0) {
            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {
                stateLocationName = state.getLocationName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation. The callback object never changes, so model
            // changes do not require reattaching it.
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null state yields a null name, which clears the text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, stateLocationName);
        }
    }
    // callback impls
    // callback1
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        widget.selectsublocation.SelectSublocationViewModel viewModel = this.viewModel;
        // state
        location.ListItemModel state = this.state;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // state != null
        boolean stateJavaLangObjectNull = false;

        // Selection happens only when both a view model and a state are set, and the click
        // position is not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {
                viewModel.selectLocation(state.getLocationId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
