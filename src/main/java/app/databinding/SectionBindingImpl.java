/*
 * The constructor maps six slots: the root in 0 and the title in 1 by tag, then the subtitle,
 * container, loading widget and sub-location widget in 2 to 5 by id. setTitleRes and setItem set
 * their bits and request a rebind, while setIndex neither marks dirty nor rebinds. When the
 * observed loading LiveData changes, onFieldChange sets bit 0x1, and executeBindings re-reads the
 * value and swaps which of the two widgets is visible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;
import sublocation.SubLocationViewModel;

/**
 * Binds the sub-location picker's section layout: the title from titleRes, and either the loading
 * widget (while item.loading holds) or the sub-location list. index is only stored. Dirty bits:
 * 0x1 item.loading, 0x2 titleRes, 0x4 item, 0x8 full invalidation.
 */
public class SectionBindingImpl extends SectionBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.section_subtitle, 2);
        sViewsWithIds.put(R.id.section_container, 3);
        sViewsWithIds.put(R.id.section_loading_widget, 4);
        sViewsWithIds.put(R.id.section_sub_location_widget, 5);
    }

    private final LinearLayout rootLayout;
    /**
     * Both widgets are set in the constructor and are only shown or hidden by executeBindings.
     */
    private final View loadingWidget;
    private final View subLocationWidget;

    public SectionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Six slots: root, title, subtitle, container, loading widget and sub-location widget.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: item.loading, local field 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.loadingWidget = (View) bindings[4];
        this.subLocationWidget = (View) bindings[5];
        setRootTag(root);
        // Sets the full-invalidation bit 0x8, which lies inside both masks in executeBindings, so
        // the first pass binds the title and the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setIndex(int index) {
        // Only stored. A changed index marks nothing dirty and triggers no rebind.
        this.index = index;
    }

    @Override
    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable SubLocationViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading LiveData, counts, and only fieldId 0, its value change.
        // Anything else returns false and leaves the flags untouched.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0xa covers titleRes and full invalidation. A titleRes of 0 is skipped, so the title
        // keeps its previous text. Example: flags 0x2 with titleRes 0 leaves the title unchanged.
        if ((dirtyFlags & 0xaL) != 0 && titleRes != 0) {
            this.title.setText(titleRes);
        }
        // Mask 0xd covers loading, item and full invalidation, so a titleRes change alone never
        // touches the widgets.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> loading = item == null ? null : item.getLoading();
            // Moves observation to the current item's LiveData, or drops it when there is none, so
            // a replaced item stops feeding changes into slot 0.
            updateLiveDataRegistration(0, loading);
            // Only an explicit FALSE shows the list. A null LiveData, a null value or TRUE all
            // show the loading widget. Example: an item whose loading holds no value yet shows the
            // loading widget.
            boolean showLoading = loading == null || !Boolean.FALSE.equals(loading.getValue());
            this.loadingWidget.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            this.subLocationWidget.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
