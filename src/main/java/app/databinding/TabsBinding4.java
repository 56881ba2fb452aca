/*
 * Binds a tabbed screen with a TabLayout, a ViewPager2, labels, a header, a divider and a text
 * view that receives a debounced click listener. A click calls start on the
 * ShipmentCreateViewModel stored by setTabs, which is read at click time. The only binding work is
 * attaching that listener, which happens on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import res.Ids;
import app.tabs.ShipmentCreateViewModel;

public class TabsBinding4 extends TabsBinding3 implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // Five views are found by id into slots 2 to 6 of the 7-slot array. The superclass
        // receives them together with slot 1.
        VIEW_INDICES.put(Ids.tabsLabel, 2);
        VIEW_INDICES.put(Ids.tabsHeader, 3);
        VIEW_INDICES.put(Ids.tabLayout, 4);
        VIEW_INDICES.put(Ids.tabPager, 5);
        VIEW_INDICES.put(Ids.tabsDivider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public TabsBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                null, VIEW_INDICES));
    }

    private TabsBinding4 (DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (android.view.View) bindings[6]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    // bit 0: tabs set, bit 1: full rebind
    private long dirtyFlags = -1;

    @Override
    public void setTabs(@Nullable ShipmentCreateViewModel Tabs) {
        this.tabs = Tabs;
        synchronized(this) {
            // Bit 0 is in no mask that executeBindings checks. The click handler reads tabs
            // itself, so a new model takes effect without rebinding any view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean tabsJavaLangObjectNull = false;
        // While tabs is null, a click does nothing.
        ShipmentCreateViewModel tabs1 = tabs;

        tabsJavaLangObjectNull = (tabs1) != (null);
        if (tabsJavaLangObjectNull) {
            tabs1.start();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full rebind (bit 1) attaches the listener. Since the listener is final and reads
        // tabs itself, attaching it once is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.counterText, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1, which the constructor relies on to attach the listener in the first
            // pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
