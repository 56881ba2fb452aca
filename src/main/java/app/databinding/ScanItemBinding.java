/*
 * Binds one option row to an OptionRowModel and handles its taps through an OptionViewModel. An
 * expanded row gets a different background color and a 90-degree icon rotation, and the row shows
 * the counted-amount text and the option name. A tap toggles the option by name and a long press
 * reports the row model as selected; both handlers read the current models at event time. Only a
 * new row model or a full invalidation redraws the views, while replacing the state model changes
 * only what the handlers call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.article.optionlist.OptionViewModel;
import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.listeners.PositionLongClickListener;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import evvevex.OptionRowModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ScanItemBinding extends DetailBinding4 implements PositionLongClickListener.ItemLongClickCallback, PositionClickListener.ItemClickCallback {

    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        // Only the two separators need entries, in slots 4 and 5; slots 0 to 3 come from the
        // layout's tags.
        sparseIds.put(ResourceIds.optionFirstSeparator, 4);
        sparseIds.put(ResourceIds.optionSecondSeparator, 5);
    }

    /**
     * Bit 1 means a row model was set, bit 2 means a state model was set, and bit 4 means full
     * invalidation; access is guarded by this object's monitor.
     */
    private long dirtyFlags = -1L;
    private final View.OnLongClickListener longClickCallback;
    private final View.OnClickListener clickCallback;

    public ScanItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sparseIds));
    }

    private ScanItemBinding(DataBindingComponent bindingComponent, View root, Object[] viewIDs) {
        super(bindingComponent, root, 0, (ConstraintLayout) viewIDs[0], (TypeFacedTextView) viewIDs[3]
                , (ImageView) viewIDs[1], (TypeFacedTextView) viewIDs[2], (View) viewIDs[4]
                , (View) viewIDs[5]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        // The positions 1 and 2 are not read by either handler; the listener type alone decides
        // which handler runs.
        this.longClickCallback = new PositionLongClickListener(this, 1);
        this.clickCallback = new PositionClickListener(this, 2);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int id) {
        return false;
    }

    @Override
    public void setDetailViewModel(OptionRowModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setStateViewModel(OptionViewModel stateViewModel) {
        this.stateViewModel = stateViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        // Without a state model this returns false; the row model is passed on even when it is
        // null.
        OptionRowModel detailViewModel = this.detailViewModel;
        OptionViewModel stateViewModel = this.stateViewModel;
        boolean result = false;
        if (stateViewModel != null) {
            result = stateViewModel.onOptionSelected(detailViewModel);
        }
        return result;
    }

    @Override
    public final void onItemClick(int position, View view) {
        OptionRowModel detailViewModel = this.detailViewModel;
        OptionViewModel stateViewModel = this.stateViewModel;
        // Both models are required; if either is null the tap does nothing.
        if (stateViewModel != null && detailViewModel != null)
            stateViewModel.toggleOption(detailViewModel.getOptionName());
    }

    @Override
    protected void executeBindings() {
        boolean isExpanded = false;
        int imageTransformation = 0;
        String articleTitle = null;
        int imageColor = 0;
        String countedText = null;

        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OptionRowModel detailViewModel = this.detailViewModel;

        // 5 is bits 1 and 4, so setting only the state model (bit 2) skips the redraw.
        boolean isDirty = (dirtyFlags & 5L) != 0L;
        if (isDirty) {
            String optionName = null;
            if (detailViewModel != null) {
                countedText = detailViewModel.getAmountCountedText();
                isExpanded = detailViewModel.isExpanded();
                optionName = detailViewModel.getOptionName();
            }
            if (isDirty) {
                if (isExpanded) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;

                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }
            // Example: an expanded row gives rotation 90 and the optionRowExpanded color, and a
            // collapsed row gives 0 and optionRowCollapsed. A null row model leaves isExpanded
            // false, so the row is drawn collapsed with null texts.
            imageTransformation = isExpanded ? 90 : 0;
            articleTitle = optionName;
            // The color is resolved through rootLayout's resources and then converted to a
            // drawable for the background.
            imageColor = ViewDataBinding.getColorFromResource(rootLayout,
                    isExpanded ? ColorIds.optionRowExpanded : ColorIds.optionRowCollapsed);
        }

        if (isDirty) {
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(imageColor));
            TextViewBindingAdapter.setText(titleText, countedText);
            TextViewBindingAdapter.setText(valueText, articleTitle);

            // View.setRotation exists only from API level 11, so older builds keep the icon
            // unrotated.
            if (ViewDataBinding.getBuildSdkInt() >= 11)
                iconImage.setRotation(imageTransformation);
        }

        // Listeners are attached only on full invalidation, because the same callback objects
        // serve every model.
        if ((dirtyFlags & 4L) != 0L) {
            rootLayout.setOnLongClickListener(longClickCallback);
            ViewClickKt.setDebouncedClickListener(rootLayout, clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
