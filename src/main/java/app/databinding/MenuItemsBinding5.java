/*
 * Binds a header and five menu items, laid out by a Flow helper, to a search.SearchViewModel,
 * showing or hiding items from model flags and sending taps to model triggers. The constructor
 * maps the views, creates five PositionClickListener instances keyed 1 to 5, and invalidates.
 * executeBindings reads maxResults and three enabled flags when the model changes or everything is
 * invalidated, applying them to the flow and to three items. It reattaches the debounced listeners
 * only on a full invalidation. onItemClick reads the model at tap time, so replacing the model
 * needs no new listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuItemsBinding5 extends BaseMenuBinding implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(app.resources.ResourceIds.headerTitle, 7);
        VIEW_IDS.put(app.resources.ResourceIds.headerImage, 8);
        VIEW_IDS.put(app.resources.ResourceIds.headerSubtitle, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow flow;
    // listeners
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener4;

    public MenuItemsBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 5 are the menu items, 6 is the flow and 7 to 9 are the
        // header views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, VIEW_IDS));
    }
    private MenuItemsBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // The header views and menu items go to the BaseMenuBinding fields, while the root and the
        // flow are stored in this class's own fields below.
        super(bindingComponent, root0, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[5]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flow = (androidx.constraintlayout.helper.widget.Flow) bindings[6];
        this.flow.setTag(null);
        this.menuItemOne.setTag(null);
        this.menuItemTwo.setTag(null);
        this.menuItemThree.setTag(null);
        this.menuItemFour.setTag(null);
        this.menuItemFive.setTag(null);
        setRootTag(root0);
        // listeners
        this.clickListener2 = new app.listeners.PositionClickListener(this, 2);
        this.clickListener3 = new app.listeners.PositionClickListener(this, 3);
        this.clickListener1 = new app.listeners.PositionClickListener(this, 1);
        this.clickListener5 = new app.listeners.PositionClickListener(this, 5);
        this.clickListener4 = new app.listeners.PositionClickListener(this, 4);
        // Runs after the all-ones initializer, so the first pass sees only 0x2 and takes both the
        // model block and the listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 118 is the only one accepted. The value is cast to search.SearchViewModel,
        // so another type throws ClassCastException, and any other id returns false.
        if (118 == variableId) {
            setModel((search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable search.SearchViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 on its own reruns the visibility and flow bindings but leaves the listeners
            // in place.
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
        final search.SearchViewModel model = this.model;

        // Mapping set in executeBindings: menuItemOne sends 5 and triggerDismiss, menuItemTwo
        // sends 1 and triggerReset, menuItemThree sends 4 and triggerRetry, menuItemFour sends 2
        // and triggerRefresh, and menuItemFive sends 3 and triggerSubmit. With no model set, a tap
        // does nothing.
        switch(sourceId) {
            case 1: {
                if (model != null) {
                    model.triggerReset();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.triggerRefresh();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.triggerSubmit();
                }
                break;
            }
            case 4: {
                if (model != null) {
                    model.triggerRetry();
                }
                break;
            }
            case 5: {
                if (model != null) {
                    model.triggerDismiss();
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
            // Copying and clearing the flags under the lock means a setModel that arrives during
            // the pass sets its bit again for the next rebind.
            mDirtyFlags = 0;
        }
        search.SearchViewModel model = this.model;
        // These defaults remain when the model is null, so maxResults 0 and three false flags are
        // still applied to the views.
        int modelMaxResults = 0;
        boolean modelEmptyEnabled = false;
        boolean modelManualEnabled = false;
        boolean modelAllEnabled = false;

        // 0x3 covers both a new model (0x1) and a full invalidation (0x2), so the getters are read
        // in either case.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.maxResults
                    modelMaxResults = model.getMaxResults();
                    // read model.emptyEnabled
                    modelEmptyEnabled = model.getEmptyEnabled();
                    // read model.manualEnabled
                    modelManualEnabled = model.getManualEnabled();
                    // read model.allEnabled
                    modelAllEnabled = model.getAllEnabled();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setModel with allEnabled true and the other two flags false,
            // dirtyFlags is 0x1. This block passes true for menuItemOne and false for
            // menuItemThree and menuItemFive, and the listener block is skipped. menuItemTwo and
            // menuItemFour receive no visibility binding.
            app.bindings.list.ViewBindings.applyFlowBias(this.flow, modelMaxResults);
            app.bindings.list.ViewBindings.setVisibleIf(this.menuItemOne, modelAllEnabled);
            app.bindings.list.ViewBindings.setVisibleIf(this.menuItemThree, modelEmptyEnabled);
            app.bindings.list.ViewBindings.setVisibleIf(this.menuItemFive, modelManualEnabled);
        }
        // Listeners are attached only on a full invalidation, because they do not depend on the
        // model.
        if ((dirtyFlags & 0x2L) != 0) {

            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.menuItemOne, this.clickListener5);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.menuItemTwo, this.clickListener1);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.menuItemThree, this.clickListener4);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.menuItemFour, this.clickListener2);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.menuItemFive, this.clickListener3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
