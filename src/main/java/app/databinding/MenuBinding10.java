/*
 * Binds a menu of four MenuItemView entries laid out by a ConstraintLayout Flow, plus a title and
 * an icon. When a DisplaySettingsViewModel is set, or on a full rebind, each entry's visibility
 * follows one enabled flag from the model. The Flow receives the model's enabled count. Four
 * debounced click listeners, attached once on the full rebind, route through onItemClick by
 * sourceId to one fire method on the current model. Setters mark dirty bits under the instance
 * lock and request a rebind, and executeBindings consumes them in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import display.DisplaySettingsViewModel;
import app.listeners.PositionClickListener;
import res.Ids;
import app.bindings.list.ViewBindings;

public class MenuBinding10 extends MenuBinding9 implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // The title and icon are found by id into slots 6 and 7. Slots 1 to 4 hold the four
        // entries and slot 5 holds the Flow.
        VIEW_INDICES.put(Ids.menuTitle, 6);
        VIEW_INDICES.put(Ids.menuIcon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow flowView;
    // listeners
    private final android.view.View.OnClickListener minusClickListener;
    private final android.view.View.OnClickListener plusClickListener;
    private final android.view.View.OnClickListener deleteClickListener;
    private final android.view.View.OnClickListener editClickListener;

    public MenuBinding10(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                null, VIEW_INDICES));
    }

    private MenuBinding10 (DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
        );
        this.menuItemOne.setTag(null);
        this.menuItemTwo.setTag(null);
        this.menuItemThree.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flowView = (androidx.constraintlayout.helper.widget.Flow) bindings[5];
        this.flowView.setTag(null);
        this.menuItemFour.setTag(null);
        setRootTag(root);
        // listeners
        minusClickListener = new PositionClickListener(this, 3);
        plusClickListener = new PositionClickListener(this, 4);
        deleteClickListener = new PositionClickListener(this, 1);
        editClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }
    // bit 0: menu set, bit 1: full rebind
    private long dirtyFlags = -1;

    @Override
    public void setMenu(@Nullable DisplaySettingsViewModel Menu) {
        // Setting the model is enough to refresh visibility, because bit 0 is inside the 0x3 mask
        // that executeBindings checks.
        this.menuModel = Menu;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a model set after the listeners were attached is
        // still used. With a null model a click does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                boolean menuModelJavaLangObjectNull = false;
                DisplaySettingsViewModel menuModel1 = menuModel;

                menuModelJavaLangObjectNull = (menuModel1) != (null);
                if (menuModelJavaLangObjectNull) {
                    menuModel1.fireDiscover();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean menuModelJavaLangObjectNull = false;
                DisplaySettingsViewModel menuModel1 = menuModel;

                menuModelJavaLangObjectNull = (menuModel1) != (null);
                if (menuModelJavaLangObjectNull) {
                    menuModel1.fireCompliance();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean menuModelJavaLangObjectNull = false;
                DisplaySettingsViewModel menuModel1 = menuModel;

                menuModelJavaLangObjectNull = (menuModel1) != (null);
                if (menuModelJavaLangObjectNull) {
                    menuModel1.fireRemoveFromDisplay();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean menuModelJavaLangObjectNull = false;
                DisplaySettingsViewModel menuModel1 = menuModel;

                menuModelJavaLangObjectNull = (menuModel1) != (null);
                if (menuModelJavaLangObjectNull) {
                    menuModel1.fireAddToDisplay();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags under the lock, so a bit set by a setter during this pass
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean menuDiscoverEnabled = false;
        boolean menuOutOfStockEnabled = false;
        boolean menuAddToDisplayEnabled = false;
        DisplaySettingsViewModel menuModel1 = menuModel;
        boolean menuModelJavaLangObjectNull = false;
        boolean menuServeEnabled = false;
        int menuEnabledCount = 0;
        int menuModelJavaLangIntegerMenuEnabledCount = 0;

        // With a null model every flag stays false and the count stays 0. All four entries then
        // receive false, and applyFlowBias receives 0.
        if ((dirtyFlags & 0x3L) != 0) {
            menuModelJavaLangObjectNull = (menuModel1) != (null);
            if (menuModelJavaLangObjectNull) {
                menuAddToDisplayEnabled = menuModel1.isAddToDisplayEnabled();
                menuDiscoverEnabled = menuModel1.isDiscoverEnabled();
                menuModelJavaLangIntegerMenuEnabledCount = menuModel1.getEnabledCount();
                menuOutOfStockEnabled = menuModel1.isComplianceEnabled();
                menuServeEnabled = menuModel1.isRemoveFromDisplayEnabled();

                // The count comes from the model's getEnabledCount. It is not counted from the
                // four flags read above.
                menuEnabledCount = menuModelJavaLangIntegerMenuEnabledCount;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with only add-to-display and discover enabled, entries one and two receive
            // true, entries three and four receive false, and the Flow gets the model's count.
            ViewBindings.setVisibleIf(this.menuItemOne, menuAddToDisplayEnabled);
            ViewBindings.setVisibleIf(this.menuItemTwo, menuDiscoverEnabled);
            ViewBindings.setVisibleIf(this.menuItemThree, menuOutOfStockEnabled);
            ViewBindings.applyFlowBias(this.flowView, menuEnabledCount);
            ViewBindings.setVisibleIf(this.menuItemFour, menuServeEnabled);
        }

        // Pairings: entry one uses id 1 and fires fireAddToDisplay, which matches its visibility
        // flag. Entry two uses id 4 (discover), entry three uses id 3 (compliance) and entry four
        // uses id 2 (remove from display).
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.menuItemOne, this.deleteClickListener);
            ViewClickKt.setDebouncedClickListener(this.menuItemTwo, this.plusClickListener);
            ViewClickKt.setDebouncedClickListener(this.menuItemThree, this.minusClickListener);
            ViewClickKt.setDebouncedClickListener(this.menuItemFour, this.editClickListener);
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
            // Sets only bit 1, so the next pass refreshes visibility and attaches all four
            // listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }
}
