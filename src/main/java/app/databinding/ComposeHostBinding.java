/*
 * Binds the Compose host layout, whose title text and ComposeView are found by view ID and whose
 * root is a ConstraintLayout. No data is bound: setViewModel only stores the model, and
 * executeBindings only clears the dirty flags. Any content shown in the ComposeView has to be set
 * through the exposed views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Ids;

public class ComposeHostBinding extends ComposeTextBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two views have IDs but no binding tags. The map sends composeTitle to slot 1 and
        // composeView to slot 2 of the three-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.composeTitle, 1);
        sViewsWithIds.put(Ids.composeView, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ComposeHostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ComposeHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is reversed relative to the map: the ComposeView from slot 2 is passed
        // before the title from slot 1.
        super(bindingComponent, root, 0, (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the only flag ever set, so hasPendingBindings reports true only until the
            // next executeBindings pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable priralor.PriraLorViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so replacing the model changes no view.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flags is all a pass needs to do so that
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
