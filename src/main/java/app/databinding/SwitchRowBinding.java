/*
 * Concrete ToggleRowBindingBase for a switch row. Seven boolean or string properties are stored on
 * the base, each setter sets its own dirty bit and requests a rebind, and executeBindings updates
 * only the views whose bits are set. The views come from mapBindings by binding tag alone: two
 * LinearLayouts, a private label text, three text views on the base and a SwitchCompat. Bit 0x80
 * is the full-rebind bit set by invalidateAll and is part of every mask, so the first pass binds
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.list.ViewBindings;
import res.Dimens;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SwitchRowBinding extends ToggleRowBindingBase
{
    private static final SparseIntArray ID_MAP;
    private final LinearLayout contentLayout;
    private final TypeFacedTextView labelText;
    private final LinearLayout headerLayout;
    private long dirtyFlags;
    
    static {
        // With a null map, all seven views are found through binding tags at indexes 0 to 6.
        ID_MAP = null;
    }
    
    public SwitchRowBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, SwitchRowBinding.ID_MAP));
    }
    
    private SwitchRowBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Indexes 6, 4, 3 and 5 go to the base class's three text views and SwitchCompat, while 0,
        // 1 and 2 are kept here as private fields.
        super(dataBindingComponent, view, 0, (TypeFacedTextView)array[6], (TypeFacedTextView)array[4], (TypeFacedTextView)array[3], (SwitchCompat)array[5]);
        // -1 marks every bit dirty until invalidateAll narrows the flags to 0x80.
        this.dirtyFlags = -1L;
        this.headerLayout = (LinearLayout)array[0];
        this.headerLayout.setTag(null);
        this.labelText = (TypeFacedTextView)array[1];
        this.labelText.setTag(null);
        this.contentLayout = (LinearLayout)array[2];
        this.contentLayout.setTag(null);
        this.labelView.setTag(null);
        this.summaryView.setTag(null);
        this.hintView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Each setter stores its value on the base, sets one dirty bit (expanded 0x8, visible 0x20,
     * enabled 0x1, hint 0x10, checked 0x2, label 0x40, summary 0x4), notifies property listeners
     * and requests a rebind.
     */
    @Override
    public void setExpanded(final boolean expanded) {
        super.mExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setVisible(final boolean visible) {
        super.mVisible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setHint(final String hint) {
        super.mHint = hint;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setChecked(final boolean checked) {
        super.mChecked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setLabel(final String label) {
        super.mLabel = label;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setSummary(final String summary) {
        super.mSummary = summary;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for a fresh rebind instead of having it lost.
            this.dirtyFlags = 0L;
        }
        final boolean enabled = super.mEnabled;
        final boolean checked = super.mChecked;
        final String summary = super.mSummary;
        final boolean expanded = super.mExpanded;
        final String hint = super.mHint;
        final boolean visible = super.mVisible;
        final String label = super.mLabel;
        boolean clickable = false;
        float visiblePadding = 0.0f;
        float expandedPadding = 0.0f;
        boolean visibleSummary = false;
        boolean visibleHint = false;
        // Each mask pairs one property bit with 0x80, so a property is bound when it changed or on
        // a full rebind; for example, setChecked(true) alone gives 0x2, which passes 0x82 but not
        // 0x84.
        if ((dirtyFlags & 0x82L) != 0x0L) {
            if ((dirtyFlags & 0x82L) != 0x0L) {
                if (checked) {
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 4096L;
                }
            }
            // The switch stops being clickable once checked, so checked true gives clickable
            // false.
            clickable = !checked;
        }
        if ((dirtyFlags & 0x84L) != 0x0L) {
            // visibleSummary is false only for a null summary, and an empty string counts as
            // present.
            visibleSummary = (summary != null);
        }
        if ((dirtyFlags & 0x88L) != 0x0L) {
            if ((dirtyFlags & 0x88L) != 0x0L) {
                if (expanded) {
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 256L;
                }
            }
            // Bottom padding uses row_spacing_active when expanded and row_spacing_default
            // otherwise, read in pixels through getDimension.
            if (expanded) {
                expandedPadding = this.contentLayout.getResources().getDimension(Dimens.row_spacing_active);
            }
            else {
                expandedPadding = this.contentLayout.getResources().getDimension(Dimens.row_spacing_default);
            }
        }
        if ((dirtyFlags & 0x90L) != 0x0L) {
            visibleHint = (hint != null);
        }
        if ((dirtyFlags & 0xA0L) != 0x0L) {
            if ((dirtyFlags & 0xA0L) != 0x0L) {
                if (visible) {
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 1024L;
                }
            }
            // Top padding uses the same two dimensions, chosen by visible instead of expanded.
            if (visible) {
                visiblePadding = this.contentLayout.getResources().getDimension(Dimens.row_spacing_active);
            }
            else {
                visiblePadding = this.contentLayout.getResources().getDimension(Dimens.row_spacing_default);
            }
        }
        final long labelFlags = dirtyFlags & 0xC0L;
        if ((dirtyFlags & 0x84L) != 0x0L) {
            // The summary text is written to labelText even when it is null, and visibleSummary is
            // applied right after.
            TextViewBindingAdapter.setText(this.labelText, summary);
            ViewBindings.setVisibleIf(this.labelText, visibleSummary);
        }
        if ((dirtyFlags & 0xA0L) != 0x0L) {
            ViewBindingAdapter.setPaddingTop(this.contentLayout, visiblePadding);
        }
        if ((dirtyFlags & 0x88L) != 0x0L) {
            ViewBindingAdapter.setPaddingBottom(this.contentLayout, expandedPadding);
        }
        if ((dirtyFlags & 0x90L) != 0x0L) {
            // The hint text goes to labelView, with its visibility taken from visibleHint.
            TextViewBindingAdapter.setText(this.labelView, hint);
            ViewBindings.setVisibleIf(this.labelView, visibleHint);
        }
        if ((dirtyFlags & 0x82L) != 0x0L) {
            // summaryView's visibility follows checked and is set together with the switch's
            // clickability, since both depend on bit 0x2.
            ViewBindings.setVisibleIf(this.summaryView, checked);
            this.toggleSwitch.setClickable(clickable);
        }
        if (labelFlags != 0x0L) {
            // The label string is written to hintView.
            TextViewBindingAdapter.setText(this.hintView, label);
        }
        if ((dirtyFlags & 0x81L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, enabled);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing all bits with 0x80 meets every mask, so the next pass rebinds each view.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }
}
