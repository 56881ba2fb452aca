/*
 * Implements the availability row binding with a bit mask of changed values, so that each binding
 * pass updates only the views whose inputs changed. Each tracked setter stores its value, sets its
 * bit in mDirtyFlags under the object lock, notifies property observers and requests a rebind.
 * executeBindings then takes a snapshot of the mask and clears it, derives text and colours from
 * the stored values, and pushes them to the views. Bit 1024 means a full rebind: invalidateAll
 * sets it and every update mask includes it. Phone taps go through a numbered click listener that
 * forwards to the current phoneCallback.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ItemAvailabilityStoreBindingImpl extends ItemAvailabilityStoreBinding implements OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once in the constructor with source id 1 and attached to phoneLayout; a click on it
     * comes back through _internalCallbackOnClick.
     */
    private final View.OnClickListener callback;
    private final LinearLayout phoneLayout;
    private final LinearLayout rootLayout;
    /**
     * Bits 1 to 512 mark single values as changed, and 1024 marks everything. The constructor
     * replaces the initial -1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemAvailabilityStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's eight bound views into an array indexed by their
        // binding position, and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemAvailabilityStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index map: 0 is the root LinearLayout, 1 the title, 2 and 3 the address lines, 4 the
        // phone LinearLayout, 5 the phone number, 6 the distance and 7 the stock quantity. The
        // text views are passed in the superclass parameter order, not in index order.
        super(bindingComponent, root, 0, (TypeFacedTextView)bindings[2], (TypeFacedTextView)bindings[3], (TypeFacedTextView)bindings[6], (TypeFacedTextView)bindings[5], (TypeFacedTextView)bindings[1], (TypeFacedTextView)bindings[7]);
        // Once the references are held, the layout tags that mapBindings used to find these views
        // are cleared.
        this.locationAddressLine1Tv.setTag((Object)null);
        this.locationAddressLine2Tv.setTag((Object)null);
        this.locationDistanceTv.setTag((Object)null);
        this.locationPhoneNumberTv.setTag((Object)null);
        this.locationTitleTv.setTag((Object)null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.phoneLayout = (LinearLayout)bindings[4];
        this.phoneLayout.setTag((Object)null);
        this.stockQuantity.setTag((Object)null);
        // Tags the root with this binding so it can later be retrieved from the view.
        setRootTag(root);
        this.callback = new OnClickListener(this, 1);
        // Makes the first pass update every view, because each mask below includes bit 1024.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters write it under.
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask instead of OR-ing into it, because bit 1024 alone already passes
            // every update check.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this never triggers
        // a rebind.
        return false;
    }

    // Only the views whose bound values changed are updated, based on the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen together under the lock. A setter called during the pass
        // then sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read into a local once and used for the rest of the pass.
        boolean localStockValue = this.localStock;
        String distanceValue = this.distance;
        String phoneNumberValue = this.phoneNumber;
        String addressLine1Value = this.addressLine1;
        String locationNameValue = this.locationName;
        int quantityValue = this.quantity;
        String addressLine2Value = this.addressLine2;
        boolean selectedValue = this.selected;
        int stockTextColor = 0;
        boolean notLocalStock;
        int titleColor;
        // Mask 1025 is localStock (1) or a full rebind. When it matches, the title becomes dark
        // gray for local stock and blue otherwise. The address lines, distance and phone layout
        // also get their visibility flag from notLocalStock.
        if((dirtyFlags & 1025L) != 0) {
            if((dirtyFlags & 2097152L) != 0) {
                if(localStockValue) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
            if((dirtyFlags & 1025L) != 0) {
                if(localStockValue) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }
            notLocalStock = !localStockValue;
            titleColor = (localStockValue?getColorFromResource(this.locationTitleTv, R.color.dravavex_text_dark_gray):getColorFromResource(this.locationTitleTv, R.color.dravavex_text_blue));
        } else {
            // These defaults never reach a view, because the views they feed are updated only
            // under the same mask.
            titleColor = 0;
            notLocalStock = false;
        }
        boolean phoneNumberIsNull = false;
        // Mask 1028 is phoneNumber (4); a null number is replaced by the dash string further down.
        if((dirtyFlags & 1028L) != 0) {
            phoneNumberIsNull = phoneNumberValue == null;
            if((dirtyFlags & 1028L) != 0) {
                if(phoneNumberIsNull) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }
        }
        boolean addressLine1IsNull = false;
        if((dirtyFlags & 1032L) != 0) {
            addressLine1IsNull = addressLine1Value == null;
            if((dirtyFlags & 1032L) != 0) {
                if(addressLine1IsNull) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }
        }
        boolean quantityIsZero = false;
        // Mask 1153 adds localStock to quantity (128) because the stock colour depends on both.
        // For a non-zero quantity, bit 2048 in the local copy gates the plural lookup and bit
        // 2097152 gates the local-stock colour.
        if((dirtyFlags & 1153L) != 0) {
            quantityIsZero = quantityValue == 0;
            if((dirtyFlags & 1152L) != 0) {
                if(quantityIsZero) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            if((dirtyFlags & 1153L) != 0) {
                if(quantityIsZero) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }
        }
        boolean addressLine2IsNull = false;
        // Mask 1280 is addressLine2 (256); a null line becomes the dash string.
        if((dirtyFlags & 1280L) != 0) {
            addressLine2IsNull = addressLine2Value == null;
            if((dirtyFlags & 1280L) != 0) {
                if(addressLine2IsNull) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }
        }
        int backgroundColor = 0;
        // Mask 1536 is selected (512): a selected row gets the lighter highlight blue background,
        // any other row white.
        if((dirtyFlags & 1536L) != 0) {
            if((dirtyFlags & 1536L) != 0) {
                if(selectedValue) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            backgroundColor = (selectedValue?getColorFromResource(this.rootLayout, R.color.dravavex_base_highlight_blue_lighter):getColorFromResource(this.rootLayout, R.color.dravavex_background_white));
        }
        String plurals0 = null;
        if((dirtyFlags & 2048L) != 0) {
            // Example: a quantity of 3 is used both as the plural selector and as the format
            // argument. Zero never gets here, because it uses the not-available text instead.
            plurals0 = this.stockQuantity.getResources().getQuantityString(R.plurals.availability_items, quantityValue, new Object[]{Integer.valueOf(quantityValue)});
        }
        int localStockColor = 0;
        if((dirtyFlags & 2097152L) != 0) {
            if((dirtyFlags & 2097152L) != 0) {
                if(localStockValue) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
            if((dirtyFlags & 1025L) != 0) {
                if(localStockValue) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }
            // Non-zero stock is blue when local and dark gray otherwise.
            localStockColor = localStockValue?getColorFromResource(this.stockQuantity, R.color.dravavex_text_blue):getColorFromResource(this.stockQuantity, R.color.dravavex_text_dark_gray);
        }
        String phoneNumberText = null;
        if((dirtyFlags & 1028L) != 0) {
            phoneNumberText = phoneNumberIsNull?this.locationPhoneNumberTv.getResources().getString(R.string.dash):phoneNumberValue;
        }
        // Mask 1032 is addressLine1 (8). A null line becomes the dash string, while a non-null
        // line is shown unchanged.
        if((dirtyFlags & 1032L) != 0) {
            if(addressLine1IsNull) {
                addressLine1Value = this.locationAddressLine1Tv.getResources().getString(R.string.dash);
            }
        } else {
            // Clearing the local is harmless, because it is only applied under the same mask, so
            // the view keeps its earlier text.
            addressLine1Value = null;
        }
        if((dirtyFlags & 1280L) != 0) {
            if(addressLine2IsNull) {
                addressLine2Value = this.locationAddressLine2Tv.getResources().getString(R.string.dash);
            }
        } else {
            addressLine2Value = null;
        }
        String stockText = null;
        // These masks are taken after the higher bits were added, but 1152 and 1153 test only bits
        // 1, 128 and 1024, so those extra bits do not change the result.
        long dirtyFlags0 = 1152L & dirtyFlags;
        if(dirtyFlags0 != 0) {
            // Example: a quantity of 0 shows the not-available string, and a quantity of 5 shows
            // the plural text built above.
            stockText = quantityIsZero?this.stockQuantity.getResources().getString(R.string.availability_not_available):plurals0;
        }
        long dirtyFlags1 = 1153L & dirtyFlags;
        if(dirtyFlags1 != 0) {
            // Example: a quantity of 0 is light gray whatever localStock is, and a quantity of 5
            // with localStock true is blue.
            stockTextColor = quantityIsZero?getColorFromResource(this.stockQuantity, R.color.dravavex_text_light_gray):localStockColor;
        }
        if((dirtyFlags & 1032L) != 0) {
            TextViewBindingAdapter.setText(this.locationAddressLine1Tv, addressLine1Value);
        }
        if((dirtyFlags & 1025L) != 0) {
            GenericBindingAdapter.isVisible(this.locationAddressLine1Tv, notLocalStock);
            GenericBindingAdapter.isVisible(this.locationAddressLine2Tv, notLocalStock);
            GenericBindingAdapter.isVisible(this.locationDistanceTv, notLocalStock);
            this.locationTitleTv.setTextColor(titleColor);
            GenericBindingAdapter.isVisible(this.phoneLayout, notLocalStock);
        }
        if((dirtyFlags & 1280L) != 0) {
            TextViewBindingAdapter.setText(this.locationAddressLine2Tv, addressLine2Value);
        }
        if((dirtyFlags & 1026L) != 0) {
            TextViewBindingAdapter.setText(this.locationDistanceTv, distanceValue);
        }
        if((dirtyFlags & 1028L) != 0) {
            TextViewBindingAdapter.setText(this.locationPhoneNumberTv, phoneNumberText);
        }
        if((dirtyFlags & 1056L) != 0) {
            TextViewBindingAdapter.setText(this.locationTitleTv, locationNameValue);
        }
        if((dirtyFlags & 1536L) != 0) {
            // The colour int is wrapped in a drawable, because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
        if((dirtyFlags & 1024L) != 0) {
            // The listener is attached only on a full rebind. It reads phoneCallback when tapped,
            // so a new callback takes effect without reattaching, and bit 64 gates no view update.
            SafeOnClickBindingAdapterKt.onSafeClick(this.phoneLayout, this.callback);
        }
        if(dirtyFlags0 != 0) {
            TextViewBindingAdapter.setText(this.stockQuantity, stockText);
        }
        if(dirtyFlags1 != 0) {
            this.stockQuantity.setTextColor(stockTextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        View.OnClickListener listener = this.phoneCallback;
        if (listener != null) {
            listener.onClick(callbackArg_0);
        }
    }

    @Override
    public void setAddressLine1(@Nullable String addressLine1) {
        this.addressLine1 = addressLine1;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setAddressLine2(@Nullable String addressLine2) {
        this.addressLine2 = addressLine2;
        synchronized(this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDistance(@Nullable String distance) {
        this.distance = distance;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLocalStock(boolean localStock) {
        this.localStock = localStock;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLocationId(@Nullable String locationId) {
        this.locationId = locationId;
    }

    @Override
    public void setLocationName(@Nullable String locationName) {
        this.locationName = locationName;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setPhoneCallback(@Nullable View.OnClickListener phoneCallback) {
        this.phoneCallback = phoneCallback;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        synchronized(this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setLocalStock((boolean) variable);
        }
        else if (33 == variableId) {
            setDistance((String) variable);
        }
        else if (85 == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (1 == variableId) {
            setAddressLine1((String) variable);
        }
        else if (60 == variableId) {
            setLocationId((String) variable);
        }
        else if (62 == variableId) {
            setLocationName((String) variable);
        }
        else if (84 == variableId) {
            setPhoneCallback((android.view.View.OnClickListener) variable);
        }
        else if (100 == variableId) {
            setQuantity((int) variable);
        }
        else if (2 == variableId) {
            setAddressLine2((String) variable);
        }
        else if (113 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
