/*
 * Binds a LinearLayout holding subtitle and description texts. The title and the
 * JustCountedListViewModel filter are not shown in any view; they are read when the container is
 * long-pressed, which passes the title to the filter's onGtinScanned. Dirty bits are 1 for title,
 * 2 for subtitle, 4 for filter, 8 for description and 16 for a full invalidate. executeBindings
 * applies only the texts and the listener that the bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.PositionLongClickListener;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import widget.justcounted.JustCountedListViewModel;

public class TitledTextBinding extends TitledTextBindingBase implements PositionLongClickListener.ItemLongClickCallback {

    /**
     * Null, so every bound view is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final View.OnLongClickListener longClickListener;
    private long mDirtyFlags = -1L;

    public TitledTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: index 0 is the container and indices 1 and 2 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private TitledTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1]);
        this.descriptionView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.setRootTag(root);
        // Source id 1 comes back to onItemLongClick, which does not branch on it.
        this.longClickListener = new PositionLongClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * The title is only read at long-press time, so a rebind does not change any view for it.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(114);
        super.requestRebind();
    }

    /**
     * Like the title, the filter is read when the long press happens rather than being applied
     * during a rebind.
     */
    @Override
    public void setFilter(@Nullable JustCountedListViewModel filter) {
        this.filter = filter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Returns the filter's result so the view system knows whether the long press was consumed;
     * with no filter it returns false.
     */
    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        String text = this.title;
        JustCountedListViewModel viewModel = this.filter;
        return viewModel != null ? viewModel.onGtinScanned(text) : false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String subtitleValue = this.subtitle;
        String descriptionValue = this.description;
        long subtitleFlags;
        // Mask 18 is bit 2 or 16 and mask 24 is bit 8 or 16. For example, calling only
        // setDescription leaves bit 8, so 8 & 24 rebinds the description while 8 & 18 is 0 and the
        // subtitle is untouched.
        subtitleFlags = dirtyFlags & 18L;
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionValue);
        }

        if (subtitleFlags != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleValue);
        }

        // Bit 16 comes only from invalidateAll, so the long-click listener is attached on full
        // invalidates only.
        if ((dirtyFlags & 16L) != 0L) {
            this.container.setOnLongClickListener(this.longClickListener);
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
            this.mDirtyFlags = 16L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot because no observable field is registered.
        return false;
    }
}
