/*
 * Implements MenuBinding3 for a layout whose two menu items forward clicks to the view model and
 * whose Flow helper takes its bias from that model. Each item gets a PositionClickListener that
 * calls back into onItemClick with position 1 or 2, which picks onFirstClicked or onSecondClicked.
 * executeBindings installs those listeners only on a full invalidation. It reapplies the bias
 * whenever the view model is set or everything is invalidated.
 */
package app.databinding;

public class MenuFlowBinding extends MenuBinding3 implements app.listeners.PositionClickListener.ItemClickCallback {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The subtitle, title and icon are found by id and placed in slots 4 to 6 of the bindings
        // array. Slots 0 to 3 hold the root, both menu items and the flow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.ResourceIds.menuSubtitleText, 4);
        sViewsWithIds.put(app.resources.ResourceIds.menuTitleText, 5);
        sViewsWithIds.put(app.resources.ResourceIds.menuIcon, 6);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.helper.widget.Flow flowLayout;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;

    public MenuFlowBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root
    ) {
        // Seven slots cover indexes 0 to 6, all of which the private constructor reads.
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
        );
    }

    private MenuFlowBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (com.galneto.retail.dravavex.view.MenuItemView) bindings[1],
            (android.widget.ImageView) bindings[6],
            (com.galneto.retail.dravavex.view.MenuItemView) bindings[2],
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5],
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
        );
        this.firstMenuItem.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flowLayout = (androidx.constraintlayout.helper.widget.Flow) bindings[3];
        this.flowLayout.setTag(null);
        this.secondMenuItem.setTag(null);
        setRootTag(root);
        // Both listeners are built once, after the views are mapped, with this binding as their
        // callback. The numbers 1 and 2 are the positions that onItemClick switches on.
        this.firstClickListener = new app.listeners.PositionClickListener(this, 1);
        this.secondClickListener = new app.listeners.PositionClickListener(this, 2);
        invalidateAll();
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
    public void setViewModel(app.menu.MenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The view model is read when the click arrives, not when binding runs. A click after
        // setViewModel(null) does nothing, and a click after a new model is set goes to that
        // model.
        if (position==1) {
            final app.menu.MenuViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onFirstClicked();
            }
        }
        else if (position==2) {
            final app.menu.MenuViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onSecondClicked();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelGetBias = 0;
        app.menu.MenuViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // Bias stays 0 when no view model is set, so the flow then receives bias 0.
                viewModelGetBias = viewModel.getBias();
            }
        }
        // Only bit 0x2, set by invalidateAll, passes this test, so setViewModel alone does not
        // reinstall the listeners; they need no model because onItemClick reads it later.
        if ((dirtyFlags & 0x2L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.firstMenuItem, this.firstClickListener);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.secondMenuItem, this.secondClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.bindings.list.ViewBindings.applyFlowBias(this.flowLayout, viewModelGetBias);
        }
    }
}
