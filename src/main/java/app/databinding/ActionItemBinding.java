/*
 * Binds one clickable row made of a title text and a content row, and forwards title clicks to an
 * ActionModel. The constructor finds the two views, creates a click listener that calls back into
 * this binding, and schedules a first binding pass. executeBindings then attaches that listener to
 * the title. Dirty bit 0x1 marks a newly set view model and bit 0x2 marks a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.actions.ActionModel;
import app.listeners.PositionClickListener;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ActionItemBinding extends SectionBinding implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray viewIdIndexes = null;

    
    @NonNull
    private final View.OnClickListener titleClickListener;
    
    private long dirtyFlags = -1;

    public ActionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array; slot 0 becomes the content row and slot 1 the title
        // text in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }
    
    private ActionItemBinding(
        DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(
            bindingComponent, root, 0, (TypeFacedTextView) bindings[1], (LinearLayout) bindings[0]);
        // Clearing the tags removes the binding markers that mapBindings relied on to find these
        // views.
        this.titleText.setTag(null);
        this.contentRow.setTag(null);
        setRootTag(root);
        // The listener gets this binding as its ItemClickCallback, so title clicks reach
        // onItemClick below.
        this.titleClickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is nothing to
        // react to.
        switch (index) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActionModel ViewModel) {
        // Only bit 0x1 is set here, and executeBindings tests only 0x2; the new model still takes
        // effect because onItemClick reads the field at click time.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int arg0, View arg1) {
        // viewModel
        ActionModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both arguments are ignored, and a click that arrives before any view model is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation (bit 0x2) attaches the listener, so it is set after
        // construction or invalidateAll, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.titleText, this.titleClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit, but 0x2 alone decides what
            // executeBindings does.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
