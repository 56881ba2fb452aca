/*
 * Binds a settings row held in a MotionLayout, writing a SettingsListModel's key and value into
 * two text views. setItem sets bit 1 and requests a rebind, and invalidateAll, called from the
 * constructor, sets bit 4. executeBindings copies and clears the bits under lock and rewrites both
 * texts when either bit is set. The SettingsListViewModel given to setSettingItem is only stored,
 * and no binding step reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import res.Ids;
import settings.SettingsListModel;

public class MotionRowBinding extends ReaderState {
    /**
     * Only the label view is found by ID, into slot 3 of four; the root and the two tagged text
     * views fill slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final MotionLayout rootLayout;

    static {
        sViewsWithIds.put(Ids.motionRowLabel, 3);
    }

    public MotionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MotionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[3],
                (TypeFacedTextView) bindings[2]);
        keyView.setTag(null);
        rootLayout = (MotionLayout) bindings[0];
        rootLayout.setTag(null);
        valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(SettingsListModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setSettingItem(SettingsListViewModel settingItem) {
        // Stored without a dirty bit or rebind, since executeBindings does not use it.
        this.settingsViewModel = settingItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SettingsListModel item = this.item;
        // Mask 5 is bit 1 or bit 4. A setItem call alone gives 1 and a full pass gives 4, and
        // either one rewrites both texts.
        long itemFlags = dirtyFlags & 5L;
        String itemKey;
        String itemValue;
        if (itemFlags != 0L && item != null) {
            itemKey = item.getKey();
            itemValue = item.getValue();
        } else {
            itemKey = null;
            itemValue = null;
        }
        if (itemFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(keyView, itemKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(valueView, itemValue);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
