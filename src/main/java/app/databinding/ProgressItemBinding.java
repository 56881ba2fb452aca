/*
 * Binds a progress row. Title, subtitle and icon resource are copied from the setters into three
 * views, while the container, detail text and progress bar are only exposed through the base type.
 * Each setter sets its own bit (title 1, subtitle 2, icon 4), notifies property listeners and
 * requests a rebind, and invalidateAll, called by the constructor, sets bit 8. executeBindings
 * copies and clears the bits under lock, then updates only the views whose own bit or the
 * full-pass bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.bindings.list.ViewBindings;
import res.Ids;

public class ProgressItemBinding extends TitledProgressRowBinding {
    /**
     * Slots 4, 5 and 6 of the seven-slot array are found by ID, while the root and the three bound
     * views in slots 0 to 3 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(Ids.progressRowContainer, 4);
        sViewsWithIds.put(Ids.progressRowDetail, 5);
        sViewsWithIds.put(Ids.progressRowProgress, 6);
    }

    public ProgressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[6], (TypeFacedTextView) bindings[3],
                (ImageView) bindings[1], (LinearLayout) bindings[4], (TypeFacedTextView) bindings[2],
                (TypeFacedTextView) bindings[5]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        iconView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        int iconRes = this.mIconRes;
        // 0xa is bits 2 and 8, and 0xc is bits 4 and 8. For example, setIconRes alone leaves
        // dirtyFlags at 4, so only the icon is reapplied, while a full pass of 8 matches all three
        // masks.
        long subtitleFlags = 0xaL & dirtyFlags;
        long iconFlags = dirtyFlags & 0xcL;
        // Mask 9 is bit 1 or the full-pass bit 8.
        if ((9L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        }
        if (iconFlags != 0L) {
            // Until setIconRes is called, mIconRes holds 0, and a full pass passes that value
            // along.
            ViewBindings.setImageResourceId(iconView, iconRes);
        }
        if (subtitleFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
