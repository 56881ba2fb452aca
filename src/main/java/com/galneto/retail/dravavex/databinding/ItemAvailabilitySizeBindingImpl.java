/*
 * Implements the size row binding. Each setter except setCode stores its value, ORs its bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock,
 * works out the stock text color from notAvailable and localStock, and updates only the views
 * whose bits are set. The root LinearLayout gets one click listener on the invalidate-all pass,
 * and a click passes the current gtin to the callback's onOtherSizeItemClicked. Nothing observable
 * is registered, so onFieldChange always returns false.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ItemAvailabilitySizeBindingImpl extends ItemAvailabilitySizeBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemAvailabilitySizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: slot 0 is the root layout, slots 1 and 2 the size and
        // stock text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAvailabilitySizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so there is no slot for LiveData or observables.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.availabilityItemSizeTv.setTag(null);
        this.availabilityItemStockQtyTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with invalidate-all, 0x80, which every mask in
                // executeBindings includes.
                mDirtyFlags = 0x80L;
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
        // Ids 73 and 58 cast to Boolean and unbox, so a null value there throws
        // NullPointerException; unknown ids return false.
        if (73 == variableId) {
            setNotAvailable((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setGtin((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setLocalStock((java.lang.Boolean) variable);
        }
        else if (19 == variableId) {
            setCode((java.lang.String) variable);
        }
        else if (128 == variableId) {
            setStockQuantity((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.availability.AvailabilityOtherSizesFragment.Contract) variable);
        }
        else if (126 == variableId) {
            setSize((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotAvailable(boolean NotAvailable) {
        this.mNotAvailable = NotAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setGtin(@Nullable java.lang.String Gtin) {
        this.mGtin = Gtin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setLocalStock(boolean LocalStock) {
        this.mLocalStock = LocalStock;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setCode(@Nullable java.lang.String Code) {
        // Unlike the other setters, it sets no dirty bit, sends no property change and requests no
        // rebind; the value is only stored.
        this.mCode = Code;
    }
    @Override
    public void setStockQuantity(@Nullable java.lang.String StockQuantity) {
        this.mStockQuantity = StockQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.availability.AvailabilityOtherSizesFragment.Contract Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSize(@Nullable java.lang.String Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notAvailable = mNotAvailable;
        boolean localStock = mLocalStock;
        java.lang.String stockQuantity = mStockQuantity;
        java.lang.String size = mSize;

        int localStockTextColor = 0;

        // 0x85 is notAvailable, localStock or invalidate-all. The chosen branch is recorded as
        // 0x800 or 0x400 in the local copy, and only 0x400 (notAvailable false) lets the
        // localStock color be resolved below.
        if ((dirtyFlags & 0x85L) != 0) {
            if((dirtyFlags & 0x85L) != 0) {
                if(notAvailable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Runs only when notAvailable is false; localStock then picks blue or dark gray, both read
        // from the stock text view's resources.
        if ((dirtyFlags & 0x400L) != 0) {
            if((dirtyFlags & 0x400L) != 0) {
                if(localStock) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read localStock ? dravavex_text_blue : dravavex_text_dark_gray
                    localStockTextColor = ((localStock) ? (androidx.databinding.ViewDataBinding.getColorFromResource(availabilityItemStockQtyTv, R.color.dravavex_text_blue)) : (androidx.databinding.ViewDataBinding.getColorFromResource(availabilityItemStockQtyTv, R.color.dravavex_text_dark_gray)));
        }
        int stockQtyTextColor = 0;
        // Example: notAvailable false and localStock true gives 0x400, then blue, and blue here.
        // notAvailable true leaves localStockTextColor at 0 and picks light gray instead.
        if ((dirtyFlags & 0x85L) != 0) {

                    // read notAvailable ? dravavex_text_light_gray : localStock ? dravavex_text_blue : dravavex_text_dark_gray
                    stockQtyTextColor = notAvailable
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(availabilityItemStockQtyTv, R.color.dravavex_text_light_gray) : localStockTextColor;
        }
        // 0xc0 is size or invalidate-all.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availabilityItemSizeTv, size);
        }
        // 0x90 is stockQuantity or invalidate-all; setting size alone, 0x40, does not reset this
        // text.
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availabilityItemStockQtyTv, stockQuantity);
        }
        // The color is reapplied whenever either flag feeding it changes, using the value computed
        // above.
        if ((dirtyFlags & 0x85L) != 0) {

            this.availabilityItemStockQtyTv.setTextColor(stockQtyTextColor);
        }
        // gtin (0x2) and callback (0x20) are in no mask: they change no view and are read when the
        // click arrives.
        if ((dirtyFlags & 0x80L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the latest gtin and callback are used; gtin may be
        // null and is passed unchanged.
        java.lang.String gtin = mGtin;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        com.galneto.retail.dravavex.availability.AvailabilityOtherSizesFragment.Contract callback = mCallback;



        // A null callback turns the click into a no-op.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onOtherSizeItemClicked(gtin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: notAvailable
        0x2L: gtin
        0x4L: localStock
        0x10L: stockQuantity
        0x20L: callback
        0x40L: size
        0x80L: invalidate all
        0x100L: localStock is false
        0x200L: localStock is true
        0x400L: notAvailable is false
        0x800L: notAvailable is true
    flag mapping end*/
}
