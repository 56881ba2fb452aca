/*
 * Binds a list row to a TeamStatusListItemModel, showing a status text resource, a device name, an
 * emoji and a status icon. Setting the model or calling invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock, then
 * pushes the model's values into the views. No observable fields are registered, so only these two
 * triggers refresh the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.list.ViewBindings;
import teamstatus.TeamStatusListItemModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelValueBinding extends ItemBinding {
    /**
     * Null because no views are looked up by id alone; mapBindings fills its 5 slots from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout root;

    public LabelValueBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private LabelValueBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1], (ImageView) bindings[4]);
        // Starts as all ones; invalidateAll below then replaces it with 2, the full-refresh bit.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        // Drops the binding tags the layout put on these views once they have been mapped into
        // fields.
        constraintLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(TeamStatusListItemModel teamStatusListItemModel) {
        this.mViewModel = teamStatusListItemModel;
        synchronized (this) {
            // Bit 1 marks the model as replaced.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int statusText;
        String deviceName;
        String emoji;
        int statusIcon;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TeamStatusListItemModel teamStatusListItemModel = this.mViewModel;
        // Mask 3 covers bit 1 (model set) and bit 2 (invalidateAll). Without a model every value
        // falls back to 0 or null, so the views are cleared instead of keeping stale data.
        if ((3 & dirtyFlags) == 0 || teamStatusListItemModel == null) {
            statusIcon = 0;
            deviceName = null;
            emoji = null;
            statusText = 0;
        } else {
            statusText = teamStatusListItemModel.getStatusText();
            emoji = teamStatusListItemModel.getEmoji();
            statusIcon = teamStatusListItemModel.getStatusIcon();
            deviceName = teamStatusListItemModel.getDeviceName();
        }
        if ((dirtyFlags & 3) != 0) {
            // A resource id of 0 means no text; passing 0 to setText(int) would fail the resource
            // lookup, so the text is set to null instead.
            if (statusText != 0) {
                this.textView1.setText(statusText);
            } else {
                TextViewBindingAdapter.setText(this.textView1, null);
            }
            TextViewBindingAdapter.setText(this.textView2, deviceName);
            TextViewBindingAdapter.setText(this.textView3, emoji);
            ViewBindings.setImageResourceId(this.imageView, statusIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * There are no observables, so no field change is ever handled and false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
