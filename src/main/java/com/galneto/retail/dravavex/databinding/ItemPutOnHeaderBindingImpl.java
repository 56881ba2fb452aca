/*
 * Binds the put-on header's star count to its five star images. setStars stores the count, marks
 * it dirty and requests a rebind. executeBindings then compares the count with each star's
 * position, picks a filled or outlined drawable for it, and sets all five images together. The
 * constructor's full invalidation means the first pass draws the stars even if setStars is never
 * called, using the default count of 0.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.BindingAdapters;

public class ItemPutOnHeaderBindingImpl extends ItemPutOnHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the color text is found by id. It takes slot 6, after the root in slot 0 and the stars
     * in slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.put_on_suggestion_article_color_tv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPutOnHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPutOnHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        // Tags are cleared once mapBindings has located the views, and setRootTag then links the
        // root back to this binding.
        this.headerStar1.setTag(null);
        this.headerStar2.setTag(null);
        this.headerStar3.setTag(null);
        this.headerStar4.setTag(null);
        this.headerStar5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set, and the 0x3 mask in executeBindings includes it, so
                // the first pass draws every star.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is cast to Integer and unboxed into the int parameter of setStars.
        if (127 == variableId) {
            setStars((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStars(int Stars) {
        // The stored count is read in executeBindings, so the images change on the next binding
        // pass, not here.
        this.mStars = Stars;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has no observable fields (its local field count is 0), so no field change
        // needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setStars call during the pass
            // schedules another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stars = mStars;
        Drawable headerStar1Drawable = null;
        Drawable headerStar2Drawable = null;
        Drawable headerStar3Drawable = null;
        Drawable headerStar4Drawable = null;
        Drawable headerStar5Drawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // star n is filled when the rating reaches n, otherwise only its outline is shown
            boolean starsAtLeast4 = stars >= 4;
            boolean starsAtLeast2 = stars >= 2;
            boolean starsAtLeast3 = stars >= 3;
            boolean starsAtLeast1 = stars >= 1;
            boolean starsAtLeast5 = stars >= 5;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= starsAtLeast4 ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= starsAtLeast2 ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= starsAtLeast3 ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= starsAtLeast1 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= starsAtLeast5 ? 0x80L : 0x40L;
            }
            // Example: stars = 3 gives filled stars 1 to 3 and outlines for 4 and 5. Each drawable
            // is loaded through AppCompatResources with its own image view's context.
            headerStar4Drawable = AppCompatResources.getDrawable(headerStar4.getContext(),
                starsAtLeast4 ? R.drawable.display_compliance_star : R.drawable.display_compliance_starstroke);
            headerStar2Drawable = AppCompatResources.getDrawable(headerStar2.getContext(),
                starsAtLeast2 ? R.drawable.display_compliance_star : R.drawable.display_compliance_starstroke);
            headerStar3Drawable = AppCompatResources.getDrawable(headerStar3.getContext(),
                starsAtLeast3 ? R.drawable.display_compliance_star : R.drawable.display_compliance_starstroke);
            headerStar1Drawable = AppCompatResources.getDrawable(headerStar1.getContext(),
                starsAtLeast1 ? R.drawable.display_compliance_star : R.drawable.display_compliance_starstroke);
            headerStar5Drawable = AppCompatResources.getDrawable(headerStar5.getContext(),
                starsAtLeast5 ? R.drawable.display_compliance_star : R.drawable.display_compliance_starstroke);
        }
        // All five images are set in one step, after every drawable has been resolved.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageDrawable(headerStar1, headerStar1Drawable);
            BindingAdapters.setImageDrawable(headerStar2, headerStar2Drawable);
            BindingAdapters.setImageDrawable(headerStar3, headerStar3Drawable);
            BindingAdapters.setImageDrawable(headerStar4, headerStar4Drawable);
            BindingAdapters.setImageDrawable(headerStar5, headerStar5Drawable);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stars
        flag 1 (0x2L): null
    flag mapping end*/
}
