/*
 * Binds a layout with two menu items, an image, two texts and a scroll view to a
 * TeamCountViewModel, and turns taps on the two items into dismiss and refresh calls. The views
 * are bound once: only the full-invalidation bit attaches the click listeners. The listeners read
 * the view model when tapped, so setViewModel needs no view updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import menu.handler.TeamCountViewModel;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuScrollBinding2 extends MenuScrollBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        // Fills slots 3 to 6; slot 0 holds the root and slots 1 and 2 hold the two menu items, all
        // found from the layout's tags.
        sparseIds.put(ResourceIds.teamCountText, 3);
        sparseIds.put(ResourceIds.teamCountImage, 4);
        sparseIds.put(ResourceIds.teamCountDetailText, 5);
        sparseIds.put(ResourceIds.teamCountScroll, 6);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstClickCallback;
    private final View.OnClickListener secondClickCallback;
    private long dirtyFlags = -1L;

    public MenuScrollBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sparseIds));
    }

    private MenuScrollBinding2(DataBindingComponent bindingComponent, View root, Object[] viewIDs) {
        // Slots 3 to 6 come from the sparseIds table and must line up with the image, text,
        // detail text and scroll view parameters of the base.
        super(bindingComponent, root, 0, (MenuItemView) viewIDs[1]
                , (MenuItemView) viewIDs[2], (ImageView) viewIDs[4], (TypeFacedTextView) viewIDs[3],
                (TypeFacedTextView) viewIDs[5], (ScrollView) viewIDs[6]);
        // Clears the tags that mapBindings read, before setRootTag tags the root.
        firstItem.setTag(null);
        secondItem.setTag(null);
        rootLayout = (ConstraintLayout) viewIDs[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // The position number selects the action in onItemClick: 2 calls emitRefresh and 1 calls
        // dismiss.
        this.firstClickCallback = new PositionClickListener(this,2);
        this.secondClickCallback = new PositionClickListener(this,1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int id) {
        return false;
    }

    @Override
    public void setViewModel(TeamCountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position,View view) {
        switch (position) {
            case 1: {
                TeamCountViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                TeamCountViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitRefresh();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 2 comes only from invalidateAll, so the listeners are attached after construction
        // and after each explicit invalidateAll.
        if ((dirtyFlags & 2L) != 0L) {
            ViewClickKt.setDebouncedClickListener(firstItem, secondClickCallback);
            ViewClickKt.setDebouncedClickListener(secondItem, firstClickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, the only bit executeBindings reacts to.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
