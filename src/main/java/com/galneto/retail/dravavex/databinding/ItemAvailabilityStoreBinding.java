/*
 * Provides the binding for the store availability row layout. It holds non-null references to the
 * layout's six text views and the ten values the row shows, each value with a getter and an
 * abstract setter that a concrete subclass implements. Static bind and inflate helpers create an
 * instance for R.layout.item_availability_store through the ViewDataBinding base methods. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one. Getters return whatever the last setter stored, and the views change
 * only when the subclass runs its bindings.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings({"WeakerAccess", "deprecation"})
public abstract class ItemAvailabilityStoreBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TypeFacedTextView locationAddressLine1Tv;
    @NonNull
    public final TypeFacedTextView locationAddressLine2Tv;
    @NonNull
    public final TypeFacedTextView locationDistanceTv;
    @NonNull
    public final TypeFacedTextView locationPhoneNumberTv;
    @NonNull
    public final TypeFacedTextView locationTitleTv;
    @NonNull
    public final TypeFacedTextView stockQuantity;

    // data
    protected String addressLine1;
    // The data fields are protected so the subclass setters can assign them. Nothing here checks
    // them, so every String field may be null.
    protected String addressLine2;
    protected String distance;
    // localStock, quantity and selected are primitives, so until a setter runs they read as false,
    // 0 and false.
    protected boolean localStock;
    protected String locationId;
    protected String locationName;
    // The phone callback is kept only as a field and is not pushed onto a view here; the subclass
    // reads it at click time.
    protected View.OnClickListener phoneCallback;
    protected int quantity;
    protected String phoneNumber;
    protected boolean selected;

    // Receives the view references the subclass has already looked up in the inflated layout and
    // stores each exactly once. The local field count goes to the base class, which sizes its
    // observable tracking from it.
    protected ItemAvailabilityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TypeFacedTextView locationAddressLine1Tv, TypeFacedTextView locationAddressLine2Tv, TypeFacedTextView locationDistanceTv, TypeFacedTextView locationPhoneNumberTv, TypeFacedTextView locationTitleTv, TypeFacedTextView stockQuantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationAddressLine1Tv = locationAddressLine1Tv;
        this.locationAddressLine2Tv = locationAddressLine2Tv;
        this.locationDistanceTv = locationDistanceTv;
        this.locationPhoneNumberTv = locationPhoneNumberTv;
        this.locationTitleTv = locationTitleTv;
        this.stockQuantity = stockQuantity;
    }

    // Each abstract setter is paired with a plain getter. In the subclass shown, a setter stores
    // the value, marks its dirty bit and requests a rebind, except setLocationId, which only
    // stores the value.
    public abstract void setAddressLine1(@Nullable String value);

    @Nullable
    public String getAddressLine1() {
        return addressLine1;
    }

    public abstract void setAddressLine2(@Nullable String value);

    @Nullable
    public String getAddressLine2() {
        return addressLine2;
    }

    public abstract void setDistance(@Nullable String value);

    @Nullable
    public String getDistance() {
        return distance;
    }

    public abstract void setLocalStock(boolean value);

    public boolean getLocalStock() {
        return localStock;
    }

    public abstract void setLocationId(@Nullable String value);

    @Nullable
    public String getLocationId() {
        return locationId;
    }

    public abstract void setLocationName(@Nullable String value);

    @Nullable
    public String getLocationName() {
        return locationName;
    }

    public abstract void setPhoneCallback(@Nullable View.OnClickListener value);

    @Nullable
    public View.OnClickListener getPhoneCallback() {
        return phoneCallback;
    }

    public abstract void setQuantity(int value);

    public int getQuantity() {
        return quantity;
    }

    public abstract void setPhoneNumber(@Nullable String value);

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public abstract void setSelected(boolean value);

    public boolean getSelected() {
        return selected;
    }

    //attach views to the binding
    public static ItemAvailabilityStoreBinding bind(@NonNull View view) {
        // Uses the globally registered default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAvailabilityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAvailabilityStoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view as R.layout.item_availability_store and casts the base result to
        // this type.
        return (ItemAvailabilityStoreBinding)bind(bindingComponent, view, R.layout.item_availability_store);
    }

    @Deprecated
    @NonNull
    public static ItemAvailabilityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root. root may be null, in
        // which case no parent layout params are applied.
        return (ItemAvailabilityStoreBinding)inflateInternal(inflater, R.layout.item_availability_store, root, attachToRoot, bindingComponent);
    }

    // Binding from inflate
    @NonNull
    public static ItemAvailabilityStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAvailabilityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (ItemAvailabilityStoreBinding)inflateInternal(inflater, R.layout.item_availability_store, (ViewGroup)null, false, bindingComponent);
    }
}
