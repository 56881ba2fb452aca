/*
 * Binds a constraint-layout screen holding a compose view, an icon, a title and three menu items,
 * and sends taps on the menu items to an OffsiteViewModel handler. The constructor maps the
 * inflated views into an array and hands them to the MenuBinding8 superclass. It then creates
 * three PositionClickListener instances keyed 1 to 3 and schedules a first binding pass.
 * executeBindings installs the debounced listeners only on a full invalidation, while onItemClick
 * reads the current handler at tap time, so replacing the handler through setHandler needs no new
 * listeners. Dirty flags are read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComposeMenuBinding extends MenuBinding8 implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(app.resources.ResourceIds.title, 4);
        VIEW_IDS.put(app.resources.ResourceIds.menuIcon, 5);
        VIEW_IDS.put(app.resources.ResourceIds.composeView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener2;

    public ComposeMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are requested: 0 is the root layout, 1 to 3 are the menu items and 4 to 6
        // are the ids registered in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, VIEW_IDS));
    }
    private ComposeMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        super(bindingComponent, root0, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on the root and the three menu items once mapping has read them, and
        // setRootTag then links root0 to this binding.
        this.rootLayout.setTag(null);
        this.firstMenuItem.setTag(null);
        this.secondMenuItem.setTag(null);
        this.thirdMenuItem.setTag(null);
        setRootTag(root0);
        // listeners
        this.clickListener1 = new app.listeners.PositionClickListener(this, 1);
        this.clickListener3 = new app.listeners.PositionClickListener(this, 3);
        this.clickListener2 = new app.listeners.PositionClickListener(this, 2);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing it with 0x2
        // and requesting the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, the only bit executeBindings acts on.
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
        // Only variable id 118 is accepted. The object is cast to OffsiteViewModel, so a value of
        // another type throws ClassCastException, and any other id returns false.
        if (118 == variableId) {
            setHandler((app.offsite2.OffsiteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.offsite2.OffsiteViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0x1; executeBindings has no block for it, because the handler is read when
            // a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        final app.offsite2.OffsiteViewModel handler = this.mHandler;

        // Example: tapping firstMenuItem fires clickListener2, so sourceId is 2 and emitCount
        // runs. secondMenuItem gives 3 and emitReceive, and thirdMenuItem gives 1 and emitSend. A
        // tap while no handler is set, or an unknown id, does nothing.
        switch(sourceId) {
            case 1: {
                if (handler != null) {
                    handler.emitSend();
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.emitCount();
                }
                break;
            }
            case 3: {
                if (handler != null) {
                    handler.emitReceive();
                }
                break;
            }
        } // switch
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits for the next rebind and is not wiped out.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.firstMenuItem, this.clickListener2);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.secondMenuItem, this.clickListener3);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.thirdMenuItem, this.clickListener1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
