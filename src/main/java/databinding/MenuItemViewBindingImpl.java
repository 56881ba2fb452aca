/*
 * Binds a menu item's text and icon into its views. Each setter stores its value, sets its dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the object lock,
 * and writes only the views whose own bit, or the invalidate-all bit, is set. The constructor gets
 * four views from mapBindings, clears their tags and invalidates all, so the first pass writes
 * both views.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import common.R;

/**
 * Writes text into itemText and icon into itemIcon. Flag 0x1 is the text, 0x2 the icon, 0x4
 * invalidate all.
 */
public class MenuItemViewBindingImpl extends MenuItemViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // item_content fills slot 3 of the bindings array; it has an id but nothing is bound to
        // it.
        sViewsWithIds.put(R.id.item_content, 3);
    }
    /**
     * -1 sets every bit, so bindings count as pending until the first pass.
     */
    private long dirtyFlags = -1;

    public MenuItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MenuItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TypeFacedTextView) bindings[2]
            );
        this.itemIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because 0x4 alone already selects both views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared while the lock is held, so a setter running during this pass
            // sets its bit again and gets another pass.
            this.dirtyFlags = 0;
        }
        // 0x5 is the text bit or 0x4. After only setIcon, 0x2 & 0x5 is 0 and the text is left as
        // it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemText.setText(mText);
        }
        // 0x6 is the icon bit or 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            this.itemIcon.setImageDrawable(mIcon);
        }
    }
}
