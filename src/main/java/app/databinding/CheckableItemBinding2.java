/*
 * Binds one checkable filter row: a FilterEntryModel supplies a count, a name and a selected
 * state, which set the count text and its color, the name text, the check box and the row
 * background. A FilterGroupViewModel receives toggleOption when the row is clicked. Both setters
 * record dirty bits and request a rebind. executeBindings then snapshots and clears those bits and
 * updates only the views they cover. The click listener is built with this object as its
 * ItemClickCallback and is attached on a full binding. onItemClick reads the current fields at
 * click time, so a new group model takes effect without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import app.facets.FilterEntryModel;
import filterselect.FilterGroupViewModel;
import app.listeners.PositionClickListener;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class CheckableItemBinding2 extends ProfileBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Maps the frame's view id to binding slot 4; the other views are found through their tags
     * instead.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Dirty bits: 0x1 means the entry model changed, 0x2 the group model changed, and 0x4 a full
     * rebind. The -1 start value is replaced with 0x4 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    static {
        viewIndexes.put(AppIds.ResourceIds.checkableItemFrame, 4);
    }
    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the three tagged views at 1 to 3 and the frame at 4, as cast
        // in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }
    private CheckableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[3], (FrameLayout) bindings[4], (TypeFacedTextView) bindings[2], (CheckBox) bindings[1]);
        // The tags were needed only to find these views in mapBindings, so they are cleared; the
        // frame in slot 4 was found by id and is left as is.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // onItemClick ignores its position and view arguments, so the number passed here does not
        // change what a click does.
        this.clickListener = new PositionClickListener(this, 1);
        // This must come last, because the first executeBindings reads every view field assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone already triggers every update in executeBindings,
            // including attaching the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never
        // anything to react to.
        return false;
    }

    @Override
    public void setProfileModel(FilterEntryModel profileModel) {
        // Only bit 0x1 is set, and it is inside the 0b101 mask. A new entry therefore refreshes
        // the texts, color, background and check box, but does not reattach the click listener.
        this.counter = profileModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setPreferenceModel(FilterGroupViewModel preferenceModel) {
        // Bit 0x2 matches neither mask in executeBindings, so this setter updates no view; the
        // value matters only when onItemClick reads it.
        this.listener = preferenceModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        final FilterEntryModel counter = this.counter;
        final FilterGroupViewModel listener = this.listener;

        // With no group model set, a click does nothing; the entry may still be null and is passed
        // on as is.
        if (listener != null) {
            listener.toggleOption(counter);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter running during this pass leaves
        // its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelCountCompareLongToOne = 0;
        boolean viewModelSelected = false;
        String counterCountToString = null;
        boolean androidDatabindingViewDataBindingSafeUnboxProfileModelCount = false;
        int rootLayoutAndroidColorFBlue = 0;
        String viewModelName = null;
        FilterEntryModel counter = this.counter;
        if ((dirtyFlags & 0b101L) != 0) {
                // When counter is null the defaults stand: count 0, name null and not selected,
                // which gives the text "0", the inactive color, the normal background and an
                // unchecked box.
                if (counter != null) {
                    // read counter.count
                    viewModelCountCompareLongToOne = counter.getCount();
                    // read counter.name
                    viewModelName = counter.getName();
                    // read counter.selected
                    viewModelSelected = counter.isSelected();
                }
            if ((dirtyFlags & 0b101L) != 0) {
                if (viewModelSelected) {
                        dirtyFlags |= 0b1000000L;
                }
                else {
                        dirtyFlags |= 0b100000L;
                }

                    // Selected picks the selected background color resource, otherwise the normal
                    // one; further down the color is wrapped in a drawable for the root.
                    rootLayoutAndroidColorFBlue = ViewDataBinding.getColorFromResource(rootLayout, viewModelSelected ? AppIds.ColorIds.selectedItemBackground : AppIds.ColorIds.itemBackground);
            }
            // read counter.count + ""
            counterCountToString = Integer.toString(viewModelCountCompareLongToOne);

            // Example: a count of 3 gives the text "3" and the active count color, while a count
            // of 0 or below gives the inactive color.
            androidDatabindingViewDataBindingSafeUnboxProfileModelCount = (viewModelCountCompareLongToOne) > (0);
            if ((dirtyFlags & 0b101L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxProfileModelCount) {
                        dirtyFlags |= 0b10000L;
                }
                else {
                        dirtyFlags |= 0b1000L;
                }
            }
        }
        // This uses the same mask as the block above, so the values computed there are applied
        // together here.
        if ((dirtyFlags & 0b101L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, counterCountToString);
            this.titleText.setTextColor(androidDatabindingViewDataBindingSafeUnboxProfileModelCount ? ViewDataBinding.getColorFromResource(titleText, AppIds.ColorIds.activeCountText) : ViewDataBinding.getColorFromResource(titleText, AppIds.ColorIds.inactiveCountText));
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutAndroidColorFBlue));
            TextViewBindingAdapter.setText(this.subtitleText, viewModelName);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelected);
        }
        // Only a full rebind sets the listener; setting a new entry or group model does not
        // reattach it.
        if ((dirtyFlags & 0b100L) != 0) {
                ViewClickKt.setDebouncedClickListener(this.rootLayout, clickListener);
        }
    }
}
