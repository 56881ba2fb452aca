/*
 * Stateless navigation item that opens a new ProductFragment each time. It is parcelable so it can
 * travel in a Bundle, and unparceling always yields the single shared INSTANCE.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import navigation.IdentifyItem;

public final class ShipmentTab implements IdentifyItem {

    public static final ShipmentTab INSTANCE = new ShipmentTab();

    public static final Parcelable.Creator<ShipmentTab> CREATOR = new ShipmentTabCreator();

    private ShipmentTab() {
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public Fragment createFragment() {
        return new ProductFragment();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A placeholder int is written so that createFromParcel has a matching value to read; the
        // object carries no other state.
        out.writeInt(1);
    }

    public static final class ShipmentTabCreator implements Parcelable.Creator<ShipmentTab> {
        ShipmentTabCreator() {
        }

        public final ShipmentTab createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int is read only to consume it, which keeps the parcel position in step with
            // writeToParcel.
            parcel.readInt();
            return ShipmentTab.INSTANCE;
        }

        public final ShipmentTab[] newArray(int size) {
            return new ShipmentTab[size];
        }
    }
}
