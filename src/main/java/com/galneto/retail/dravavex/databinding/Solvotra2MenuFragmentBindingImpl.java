/*
 * Concrete menu binding that routes taps on the two count items to the view model. Two listeners,
 * with ids 1 and 2, both call _internalCallbackOnClick, which picks the normal or partial count
 * action by id and reads mViewModel at tap time. executeBindings installs those listeners only on
 * a full invalidate (bit 2). Setting the view model sets bit 1, which triggers a rebind but
 * changes no view.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.solvotra2.menu.MenuViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2MenuFragmentBindingImpl extends Solvotra2MenuFragmentBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // These four views carry no binding tags, so they are found by id and stored at indexes 3
        // to 6. Indexes 0 to 2 hold the root and the two count items.
        sViewsWithIds.put(R.id.menu_title_tv, 3);
        sViewsWithIds.put(R.id.menu_background_iv, 4);
        sViewsWithIds.put(R.id.menu_subtitle_tv, 5);
        sViewsWithIds.put(R.id.scrollView2, 6);
    }

    public Solvotra2MenuFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Maps seven views in total: the root, the two tagged menu items and the four id-only
        // views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z = false;
        // Id 1 is the normal count listener and id 2 the partial one. Any other id is ignored, as
        // is a tap while no view model is set.
        if (i != 1) {
            if (i == 2) {
                MenuViewModel menuViewModel = this.mViewModel;
                if (menuViewModel != null) {
                    z = true;
                }
                if (z) {
                    menuViewModel.onPartialCountButtonTapped();
                }
            }
        } else {
            MenuViewModel menuViewModel2 = this.mViewModel;
            if (menuViewModel2 != null) {
                z = true;
            }
            if (z) {
                menuViewModel2.onCountButtonTapped();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, overwriting the all-ones value from the constructor, so the next
            // executeBindings wires the click listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 from setViewModel is consumed and cleared here without touching any view, since
        // the listeners look up the model themselves.
        if ((j & 2) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.countNormal, this.mCallback7);
            SafeOnClickBindingAdapterKt.onSafeClick(this.countPartial, this.mCallback8);
        }
    }

    @Override // com.galneto.retail.dravavex.databinding.Solvotra2MenuFragmentBinding
    public void setViewModel(@Nullable MenuViewModel menuViewModel) {
        this.mViewModel = menuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (142 != i) {
            return false;
        }
        setViewModel((MenuViewModel) obj);
        return true;
    }

    private Solvotra2MenuFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The mapped array order differs from the parameter order: the subtitle is index 5 and the
        // title index 3, as placed by the id table above.
        super(dataBindingComponent, view, 0, (MenuItemView) objArr[1], (MenuItemView) objArr[2], (ImageView) objArr[4], (TypeFacedTextView) objArr[5], (TypeFacedTextView) objArr[3], (ScrollView) objArr[6]);
        this.mDirtyFlags = -1;
        this.countNormal.setTag(null);
        this.countPartial.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // The second argument is the id passed back to _internalCallbackOnClick, which uses it to
        // tell the two items apart.
        this.mCallback7 = new OnClickListener(this, 1);
        this.mCallback8 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
