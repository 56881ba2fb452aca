/*
 * Binds seven variables of a settings row (three strings and four booleans) onto a title text, a
 * padded container, a description, an option name, a managed label and a toggle switch. Each
 * setter stores its value, ORs one bit into mDirtyFlags, notifies the property id and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose masks match. Bit 128 stands for everything, so each mask is the variable's own bit
 * plus 0x80. invalidateAll, which the constructor calls, forces a full first pass.
 */
package com.galneto.retail.dravavex.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ViewSettingWithToggleBindingImpl extends ViewSettingWithToggleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TypeFacedTextView mboundView1;
    private final LinearLayout mboundView2;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 128.
     */
    private long mDirtyFlags = -1L;

    public ViewSettingWithToggleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, ViewSettingWithToggleBindingImpl.sIncludes, ViewSettingWithToggleBindingImpl.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-views bit 128, means at least one view is out of
            // date.
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean isChecked = this.checked;
        boolean isManaged = this.managed;
        String titleText = this.title;
        boolean hasBorderBottom = this.borderbottom;
        String descriptionText = this.description;
        boolean hasBorderTop = this.bordertop;
        String optionText = this.option;

        // the switch can only be toggled when the setting is not managed
        boolean toggleClickable = false;
        // Mask 0x82 is the managed bit 2 plus the all bit. For example, setManaged(true) gives
        // dirty 2, so the switch becomes non-clickable and the managed label is shown. The
        // 4096/8192 bits only mark the branch taken in the local copy and are not tested later in
        // this method.
        if ((dirtyFlags & 0x82L) != 0L) {
            dirtyFlags |= isManaged ? 8192L : 4096L;
            toggleClickable = !isManaged;
        }

        // The title is shown only when it is non-null: setTitle(null) sets bit 4, so the text is
        // cleared and the view is hidden.
        boolean titleVisible = (dirtyFlags & 0x84L) != 0L ? titleText != null : false;

        float paddingBottomDimension = 0.0F;
        // With a bottom border, the container gets the divider height as bottom padding; otherwise
        // it gets the zero dimension. The same rule applies to the top under mask 0xa0.
        if ((dirtyFlags & 0x88L) != 0L) {
            dirtyFlags |= hasBorderBottom ? 512L : 256L;
            Resources resources = mboundView2.getResources();
            paddingBottomDimension = resources.getDimension(hasBorderBottom ? R.dimen.divider_line_height : R.dimen.zero_dp);
        }

        boolean descriptionVisible = (dirtyFlags & 0x90L) != 0L ? descriptionText != null : false;

        float paddingTopDimension = 0.0F;
        if ((dirtyFlags & 0xa0L) != 0L) {
            dirtyFlags |= hasBorderTop ? 2048L : 1024L;
            Resources resources = mboundView2.getResources();
            paddingTopDimension = resources.getDimension(hasBorderTop ? R.dimen.divider_line_height : R.dimen.zero_dp);
        }

        // Views are written only after every value is worked out, and each block repeats the mask
        // of the value it uses.
        if ((dirtyFlags & 0x84L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, titleText);
            GenericBindingAdapter.isVisible(this.mboundView1, titleVisible);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.mboundView2, paddingTopDimension);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView2, paddingBottomDimension);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            TextViewBindingAdapter.setText(this.viewSettingsGroupDescriptionTv, descriptionText);
            GenericBindingAdapter.isVisible(this.viewSettingsGroupDescriptionTv, descriptionVisible);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            // The managed label follows the managed flag directly, which is the opposite of the
            // switch's clickability.
            GenericBindingAdapter.isVisible(this.viewSettingsManagedSettingTv, isManaged);
            this.viewSettingsToggleSwitch.setClickable(toggleClickable);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            TextViewBindingAdapter.setText(this.viewSettingsOptionNameTv, optionText);
        }
        // Checked state has its own mask 0x81, so changing only managed leaves the switch position
        // alone.
        if ((dirtyFlags & 0x81L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.viewSettingsToggleSwitch, isChecked);
        }
    }

    /**
     * Every setter follows the same pattern: store the value, mark its own bit, notify the same id
     * that setVariable matches, then request a rebind.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setBorderbottom(boolean borderbottom) {
        this.borderbottom = borderbottom;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setManaged(boolean managed) {
        this.managed = managed;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setBordertop(boolean bordertop) {
        this.bordertop = bordertop;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setOption(@Nullable String option) {
        this.option = option;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * No observed field is handled here, so no change ever marks views dirty through this path.
     */
    @Override
    protected boolean onFieldChange(int id, Object obj, int flag) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Routes a generic variable id to its typed setter and returns false for ids this layout
        // does not have. Boolean values are unboxed by the setter call.
        if (15 == variableId)
            setChecked((Boolean) value);
        else if (64 == variableId)
            setManaged((Boolean) value);
        else if (138 == variableId)
            setTitle((String) value);
        else if (11 == variableId)
            setBorderbottom((Boolean) value);
        else if (29 == variableId)
            setDescription((String) value);
        else if (12 == variableId)
            setBordertop((Boolean) value);
        else if (77 == variableId)
            setOption((String) value);
        else
            return false;
        return true;
    }

    /**
     * mapBindings fills a seven-slot array by view index: 0 is the root, 1 the title text and 2
     * the padded container. Slots 6, 4, 3 and 5 go to the base class's view fields.
     */
    private ViewSettingWithToggleBindingImpl(DataBindingComponent component, View view, Object[] object) {
        super(component, view, 0, (TypeFacedTextView) object[6], (TypeFacedTextView) object[4], (TypeFacedTextView) object[3], (SwitchCompat) object[5]);
        this.rootLayout = (LinearLayout) object[0];
        // Clears the tag that mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (TypeFacedTextView) object[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) object[2];
        this.mboundView2.setTag(null);
        this.viewSettingsGroupDescriptionTv.setTag(null);
        this.viewSettingsManagedSettingTv.setTag(null);
        this.viewSettingsOptionNameTv.setTag(null);
        this.viewSettingsToggleSwitch.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(view);
        invalidateAll();
    }
}
