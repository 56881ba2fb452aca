/*
 * Binds a row of five buttons to a CrashViewModel so that each button triggers one logging or
 * crash-test action. The constructor takes the layout and buttons from the tag-mapped view array
 * and wraps this object in five PositionClickListener instances numbered 1 to 5. It then calls
 * invalidateAll, which queues the first executeBindings pass; that pass attaches those listeners
 * through the debounced click adapter. A click comes back to onItemClick with its number, and
 * onItemClick reads the current item only at that moment, so changing the item needs no rebinding
 * of the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.crashtest.CrashViewModel;
import app.listeners.PositionClickListener;

public class ActionButtonsBinding extends ContentBinding2 implements PositionClickListener.ItemClickCallback {

    /**
     * With no id map, mapBindings fills the six-slot array only from views that carry binding
     * tags.
     */
    private static final SparseIntArray viewIdSparseArray;
    static {
        viewIdSparseArray = null;
    }
    private final LinearLayout layout;
    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;
    private final Button fourthButton;
    private final Button fifthButton;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; starting at -1 sets every bit until
     * the first executeBindings pass clears them.
     */
    private long dirtyFlags = -1L;
    public ActionButtonsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, null, viewIdSparseArray));
    }
    private ActionButtonsBinding(DataBindingComponent retailDataBindingComponent, View root, Object[] bindings) {
        super(retailDataBindingComponent, root, 0);
        this.layout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding tag that mapBindings used to find this view, once
        // the view has been taken from the array.
        this.layout.setTag(null);
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[2];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[3];
        this.thirdButton.setTag(null);
        this.fourthButton = (Button) bindings[4];
        this.fourthButton.setTag(null);
        this.fifthButton = (Button) bindings[5];
        this.fifthButton.setTag(null);
        setRootTag(root);
        // Each listener reports its fixed number to onItemClick, and the numbers match the cases
        // there: 1 logs test info, 2 a test error, 3 an illegal state, 4 throws the uncaught
        // checked test and 5 the uncaught test.
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void setItem(CrashViewModel Item) {
        super.item = Item;
        // The bit is set under the object's lock because executeBindings reads and resets the
        // flags under the same lock, so a set made during a rebind is not lost.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, View v) {
        // Every case reads item afresh and skips the call when it is null, so a click before
        // setItem does nothing; numbers outside 1 to 5 match no case and do nothing.
        switch(position) {
            case 1: {
                CrashViewModel viewModel = super.item;
                if (viewModel != null) {
                    viewModel.logTestInfo();
                }
                break;
            }
            case 2: {
                CrashViewModel viewModel = super.item;
                if (viewModel != null) {
                    viewModel.logTestError();
                }
                break;
            }
            case 3: {
                CrashViewModel viewModel = super.item;
                if (viewModel != null) {
                    viewModel.logTestIllegalState();
                }
                break;
            }
            case 4: {
                CrashViewModel viewModel = super.item;
                if (viewModel != null) {
                    viewModel.throwTestUncaughtChecked();
                }
                break;
            }
            case 5: {
                CrashViewModel viewModel = super.item;
                if (viewModel != null) {
                    viewModel.throwTestUncaught();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change made while binding sets
        // fresh bits for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidation bit rebinds the listeners; a new item (bit 1) leads to a pass that
        // changes no view, since the listeners read the item on click.
        if ((dirtyFlags & 2) != 0) {
            ViewClickKt.setDebouncedClickListener(this.firstButton, this.clickListener1);
            ViewClickKt.setDebouncedClickListener(this.secondButton, this.clickListener2);
            ViewClickKt.setDebouncedClickListener(this.thirdButton, this.clickListener3);
            ViewClickKt.setDebouncedClickListener(this.fourthButton, this.clickListener4);
            ViewClickKt.setDebouncedClickListener(this.fifthButton, this.clickListener5);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only bit 2 set; any pending item bit is dropped,
            // which is harmless because executeBindings never tests it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int retailTypedViewDataBinderLocalFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to and every call returns false.
        switch (retailTypedViewDataBinderLocalFieldId) {
        }
        return false;
    }
}
