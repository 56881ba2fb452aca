/*
 * Binds one synchronization-log row to a LogItemModel and opens the item's message through a
 * LogListViewModel when the row is tapped. Setting the item model, or invalidating all, redraws
 * the icon, the texts and one text view's visibility. Setting the list model only changes what a
 * tap calls, because the handler reads both models when the row is tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.log.LogItemModel;

import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SyncLogItemBinding extends SyncLogBinding implements PositionClickListener.ItemClickCallback {

    /**
     * With no id table, mapBindings locates all five slots from the layout's tags.
     */
    private static final SparseIntArray sparseIds = null;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickCallback;

    public SyncLogItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sparseIds));
    }

    private SyncLogItemBinding(DataBindingComponent bindingComponent, View root, Object[] viewIDs) {
        // The casts must follow SyncLogBinding's parameter order; slot 0 is the root kept below.
        super(bindingComponent, root, 0, (TypeFacedTextView) viewIDs[3], (ImageView) viewIDs[1],
                (TypeFacedTextView) viewIDs[4], (TypeFacedTextView) viewIDs[2]);
        title.setTag(null);
        icon.setTag(null);
        rootLayout = (ConstraintLayout) viewIDs[0];
        rootLayout.setTag(null);
        timeText.setTag(null);
        detailText.setTag(null);

        setRootTag(root);
        // The position 1 is not read by onItemClick.
        this.clickCallback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int id) {
        return false;
    }

    @Override
    public void setViewModel(LogItemModel viewModel) {
        // Sets bit 1, which is part of the redraw mask 5 in executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLogViewModel(LogListViewModel logViewModel) {
        // Bit 2 is not part of any mask in executeBindings, so only the click handler sees the new
        // list model.
        this.logViewModel = logViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        LogItemModel viewModel = this.viewModel;
        LogListViewModel logViewModel = this.logViewModel;
        // Both models are required; a row tapped before either is set does nothing.
        if (logViewModel != null && viewModel != null) {
            logViewModel.showMessage(viewModel.getMessage());
        }
    }

    @Override
    protected void executeBindings() {
        String detailText = null;
        int imageResourceId = 0;
        String title = null;
        boolean bodyDefaultVisible = false;
        String time = null;
        String detail = null;

        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LogItemModel viewModel = this.viewModel;

        // 5 is bits 1 and 4: a new item model or a full invalidation.
        long is_view_model_dirty = dirtyFlags & 5L;
        if (is_view_model_dirty != 0L) {
            // With no model, every text stays null, the image id stays 0 and the visibility flag
            // is false.
            if (viewModel != null) {
                detail = viewModel.getBody();
                imageResourceId = viewModel.getStatusImageId();
                title = viewModel.getTitle();
                time = viewModel.getFooter();
            }
            detailText = detail;
            // The flag follows whether the body is null: a body of "Done" gives true, and a null
            // body gives false.
            bodyDefaultVisible = detail != null;
        }
        if (is_view_model_dirty != 0L)
        {
            TextViewBindingAdapter.setText(this.title, detailText);
            ViewBindings.setVisibleIf(this.title, bodyDefaultVisible);
            ViewBindings.setImageResourceId(icon, imageResourceId);
            TextViewBindingAdapter.setText(timeText, time);
            TextViewBindingAdapter.setText(this.detailText, title);
        }

        // Bit 4 comes only from invalidateAll, so the listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 4L) != 0L)
            ViewClickKt.setDebouncedClickListener(rootLayout, clickCallback);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
