/*
 * Binds six plain values onto the text views of one row: two strings for a formatted title, an
 * item count, a number shown raw and as a plural, a hint and a color resource. It observes
 * nothing. Each setter stores its value, ORs its own bit into mDirtyFlags and schedules a rebind.
 * executeBindings then computes only the strings whose bits are set before writing the views. Bit
 * 64, set by invalidateAll, belongs to every mask, so a full pass refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockThree;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unchecked")
public class DetailRowBinding extends DetailBinding2 {
    @Nullable
    private static final SparseIntArray sparseIntArray;
    /**
     * Bits: 1 backgroundColor field, 2 count, 4 subtitle field, 8 textColor field, 16 hint, 32
     * title field, 64 invalidateAll; 128 and 256 are set only on the local copy to record the sign
     * check.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootLayout;

    public DetailRowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, null, sparseIntArray));
    }

    private DetailRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; bindings[6] and [7] are the views found by id through
        // sparseIntArray, which is why their tags are not among those cleared below.
        super(component, root, 0, (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[6], (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.label1.setTag((Object) null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.label2.setTag((Object) null);
        this.label4.setTag((Object) null);
        this.label5.setTag((Object) null);
        this.label6.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @MainThread
    @Override
    public void setTitle(@Nullable String title) {
        this.subtitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @MainThread
    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @MainThread
    @Override
    public void setTextColor(int textColor) {
        this.backgroundColor = textColor;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @MainThread
    @Override
    public void setSubtitle(@Nullable String titleText) {
        this.title = titleText;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @MainThread
    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(84);
        super.requestRebind();
    }

    @MainThread
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.textColor = backgroundColor;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so only the setters and invalidateAll can request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String backgroundColorString = null;
        String backgroundColorStringQuantityString = null;
        String title = null;
        String titleStringQuanityString = null;
        int backgroundColor = this.backgroundColor;
        int count = this.count;
        String subtitle = this.subtitle;
        int textPrimaryColor = this.textColor;
        boolean textPrimaryColorPositive = false;
        String hint = this.hint;
        int drawableTextPrimaryColor = 0;
        String titleText = this.title;
        int textColorColor = 0;
        // Mask 65 is bit 1 or 64. Without format arguments, getQuantityString returns the
        // pluralUnits text picked by quantity, unformatted; for example, backgroundColor 3 gives
        // label4 "3" and label5 the form chosen for 3.
        if ((dirtyFlags & 65L) != 0L) {
            backgroundColorStringQuantityString = this.label5.getResources().getQuantityString(ResourceIdsBlockThree.pluralUnits, backgroundColor);
            backgroundColorString = String.valueOf(backgroundColor);
        }

        // Mask 66 is bit 2 or 64; count both picks the plural form of pluralItems and fills its
        // format argument, so count 1 and count 5 may read in different forms.
        if ((dirtyFlags & 66L) != 0L) {
            this.label2.getResources().getQuantityString(ResourceIdsBlockThree.pluralItems, count, new Object[]{Integer.valueOf(count)});
            title = this.label2.getResources().getQuantityString(ResourceIdsBlockThree.pluralItems, count, new Object[]{Integer.valueOf(count)});
        }

        if ((dirtyFlags & 100L) != 0L) {
            // Mask 100 covers bits 4, 32 and 64, so a change to either string reformats
            // detailTitleFormat, with the title field first and the subtitle field second.
            titleStringQuanityString = this.label1.getResources().getString(ResourceIds2.detailTitleFormat, new Object[]{titleText, subtitle});
        }

        if ((dirtyFlags & 72L) != 0L) {
            // Mask 72 is bit 8 or 64. Color resource ids are positive, so 0 or a negative value
            // skips the lookup; an int color of 0 is fully transparent as ARGB.
            textPrimaryColorPositive = textPrimaryColor > 0;
            if ((dirtyFlags & 72L) != 0L) {
                dirtyFlags |= textPrimaryColorPositive ? 256L : 128L;
            }
        }

        // Only a positive color resource is resolved; otherwise the text color becomes 0.
        if ((dirtyFlags & 256L) != 0L) {
            // A positive value that names no color resource makes ContextCompat.getColor throw
            // Resources.NotFoundException.
            drawableTextPrimaryColor = ContextCompat.getColor(this.getRoot().getContext(), textPrimaryColor);
        }

        if ((dirtyFlags & 72L) != 0L) {
            textColorColor = textPrimaryColorPositive ? drawableTextPrimaryColor : 0;
        }

        // Views are written only after every value is computed, each guarded by the same mask that
        // produced its value.
        if ((dirtyFlags & 100L) != 0L) {
            TextViewBindingAdapter.setText(this.label1, titleStringQuanityString);
        }

        if ((dirtyFlags & 66L) != 0L) {
            TextViewBindingAdapter.setText(this.label2, title);
        }

        if ((dirtyFlags & 65L) != 0L) {
            TextViewBindingAdapter.setText(this.label4, backgroundColorString);
            TextViewBindingAdapter.setText(this.label5, backgroundColorStringQuantityString);
        }

        if ((dirtyFlags & 80L) != 0L) {
            // Mask 80 is bit 16 or 64; label6 also gets its color from the mask-72 block below.
            TextViewBindingAdapter.setText(this.label6, hint);
        }

        if ((dirtyFlags & 72L) != 0L) {
            this.label6.setTextColor(textColorColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 64 alone, which every mask in executeBindings
            // includes.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    static {
        // Views with ids that are not bound to any expression.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ResourceIds.detailRowLabel3, 6);
        sparseIntArray.put(ResourceIds.detailRowLabel7, 7);
    }
}
