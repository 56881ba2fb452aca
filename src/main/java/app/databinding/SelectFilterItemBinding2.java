/*
 * Binds one filter row. The title string goes to subtitleView, the resource title from
 * SelectFilterResourceConfig goes to valueView, and the enabled state of both titleView and the
 * container follows the filter view model's saved-state LiveData. Setters mark bits 0x4 for the
 * config, 0x8 for the filter and 0x10 for the title, the two LiveData observer slots mark 0x1 and
 * 0x2, and invalidateAll sets 0x20. executeBindings tests a separate mask for each view, so each
 * view updates only when one of its inputs changed. Tapping the container dismisses the filter
 * view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.filter.select.FilterBuilderViewModel;
import resources.Ids;

public class SelectFilterItemBinding2 extends FilterResourceBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, at index 5.
        sViewsWithIds.put(Ids.filterDivider, 5);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;

    public SelectFilterItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SelectFilterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields. Slot 0 and slot 1 both observe filter.getSavedState(): slot 0 drives
        // titleView and slot 1 drives container.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (TypeFacedTextView) bindings[4]
            , (View) bindings[5]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings, so it alone forces a
                // full pass.
                mDirtyFlags = 0x20L;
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
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // The title string feeds subtitleView, not titleView.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setFilterConfig(SelectFilterResourceConfig FilterConfig) {
        this.filterConfig = FilterConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setFilter(FilterBuilderViewModel Filter) {
        this.filter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Both slots observe the same LiveData, so a single change reaches this method twice
            // and sets both 0x1 and 0x2.
            case 0 :
                return onChangeFilterChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFilterEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterChanged(LiveData<Boolean> FilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterEnabled(LiveData<Boolean> FilterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectFilterResourceConfig filterConfig = this.filterConfig;
        FilterBuilderViewModel filter = this.filter;
        String title = this.title;
        // Computed only when valueView will be updated (config change or full rebind); a null
        // config yields 0.
        int filterConfigTitle = (dirtyFlags & 0x24L) != 0 && filterConfig != null ? filterConfig.getTitle() : 0;
        boolean titleViewEnabled = false;
        boolean containerEnabled = false;
        // 0x2b is the union of the two slot masks: 0x29 (slot 0, filter, full rebind) and 0x2a
        // (slot 1, filter, full rebind).
        if ((dirtyFlags & 0x2bL) != 0) {
                if ((dirtyFlags & 0x29L) != 0) {
                        LiveData<Boolean> filterEnabled = null;
                        if (filter != null) {
                            filterEnabled = filter.getSavedState();
                        }
                        // Registering again on each pass moves the observer onto the LiveData of a
                        // newly set filter.
                        updateLiveDataRegistration(0, filterEnabled);
                        // safeUnbox turns a null LiveData or a null value into false, so without a
                        // filter the view is disabled.
                        titleViewEnabled = safeUnbox(filterEnabled != null ? filterEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                        LiveData<Boolean> filterEnabled2 = null;
                        if (filter != null) {
                            filterEnabled2 = filter.getSavedState();
                        }
                        updateLiveDataRegistration(1, filterEnabled2);
                        containerEnabled = safeUnbox(filterEnabled2 != null ? filterEnabled2.getValue() : null);
                }
        }
        // Example: a saved-state change alone sets 0x1 and 0x2, so both the container and
        // titleView are refreshed while the text views are skipped.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.container.setEnabled(containerEnabled);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind; mCallback3 reads the filter field at tap time.
            ViewClickKt.setDebouncedClickListener(this.container, mCallback3);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.titleView.setEnabled(titleViewEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The int overload takes filterConfigTitle as a string resource id.
            this.valueView.setText(filterConfigTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean filterJavaLangObjectNull = false;
        FilterBuilderViewModel filter = this.filter;



        filterJavaLangObjectNull = (filter) != (null);
        // With no filter set, the tap does nothing.
        if (filterJavaLangObjectNull) {

            filter.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
