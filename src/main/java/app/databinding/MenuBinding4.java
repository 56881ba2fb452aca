/*
 * Binds a two-option menu to a ReservationViewModel. Each MenuItemView is shown only when the
 * model enables its option, and the Flow helper is given the model's enabled count. Debounced
 * clicks call the matching trigger on the model. Setting the model sets dirty bit 1, and
 * invalidateAll sets bit 2, which also reattaches the click listeners. Both listeners share
 * onItemClick and are told apart by the source id each was built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.reserved.ReservationViewModel;
import app.resources.ViewIds;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuBinding4 extends ReservedMenuBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Title, subtitle and icon are found by id at indices 4 to 6 and carry no binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title_text, 4);
        sViewsWithIds.put(ViewIds.subtitle_text, 5);
        sViewsWithIds.put(ViewIds.icon_image, 6);
    }

    /**
     * Built with source id 2 and attached to firstMenuItem, so its clicks reach
     * fireCustomerTrigger.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Built with source id 1 and attached to secondMenuItem, so its clicks reach firePeakTrigger.
     */
    private final View.OnClickListener secondClickListener;
    private final ConstraintLayout rootLayout;
    private final Flow flow;
    private long mDirtyFlags = -1L;

    public MenuBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven views: index 0 is the root layout, indices 1 and 2 the two menu items, index
        // 3 the Flow, and 4 to 6 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MenuBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MenuItemView) bindings[2], (MenuItemView) bindings[1], (ImageView) bindings[6], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[4]);
        this.firstMenuItem.setTag((Object) null);
        this.secondMenuItem.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.flow = (Flow) bindings[3];
        this.flow.setTag((Object) null);
        this.setRootTag(root);
        // onItemClick dispatches on these numbers, so changing an id here needs the matching
        // branch changed too.
        this.firstClickListener = new PositionClickListener(this, 2);
        this.secondClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setMenuItem(@Nullable ReservationViewModel menuItem) {
        this.menuItem = menuItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Source id 1 fires the peak trigger and 2 the customer trigger; any other id, or a null model
     * at click time, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        ReservationViewModel viewModel;
        if (sourceId != 1) {
            if (sourceId == 2) {
                viewModel = this.menuItem;
                if (viewModel != null) {
                    viewModel.fireCustomerTrigger();
                }
            }
        } else {
            viewModel = this.menuItem;
            if (viewModel != null) {
                viewModel.firePeakTrigger();
            }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReservationViewModel viewModel = this.menuItem;
        // Mask 3 is bit 1 or bit 2, so a new model or a full invalidate rereads the three values.
        long menuItemFlags = dirtyFlags & 3L;
        boolean peakEnabled;
        int enabledCount;
        boolean customerEnabled;
        // With no model both items get false and the Flow gets a count of 0. For example, customer
        // enabled, peak disabled and a count of 1 shows firstMenuItem, hides secondMenuItem and
        // passes 1 to applyFlowBias.
        if (menuItemFlags != 0L && viewModel != null) {
            peakEnabled = viewModel.isPeakEnabled();
            enabledCount = viewModel.getEnabledCount();
            customerEnabled = viewModel.isCustomerEnabled();
        } else {
            customerEnabled = false;
            enabledCount = 0;
            peakEnabled = false;
        }

        if (menuItemFlags != 0L) {
            ViewBindings.setVisibleIf(this.firstMenuItem, customerEnabled);
            ViewBindings.setVisibleIf(this.secondMenuItem, peakEnabled);
            ViewBindings.applyFlowBias(this.flow, enabledCount);
        }

        // Bit 2 comes only from invalidateAll, so listeners are set on full invalidates, not on
        // each model change.
        if ((dirtyFlags & 2L) != 0L) {
            ViewClickKt.setDebouncedClickListener(this.firstMenuItem, this.firstClickListener);
            ViewClickKt.setDebouncedClickListener(this.secondMenuItem, this.secondClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is also inside mask 3, so a full invalidate refreshes visibility as well as
            // the listeners.
            this.mDirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot since this binding observes nothing.
        return false;
    }

}
