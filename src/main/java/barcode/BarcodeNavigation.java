/*
 * Parcelable navigation target that opens the barcode screen. It holds no state: writing it stores
 * one int, and reading it back discards that int and returns the shared INSTANCE. This keeps a
 * single object across parcel round trips.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import navigation.IdentifyItem;

public final class BarcodeNavigation implements IdentifyItem {
    public static final BarcodeNavigation INSTANCE = new BarcodeNavigation();
    public static final Parcelable.Creator<BarcodeNavigation> CREATOR = new BarcodeNavigationCreator();

    private BarcodeNavigation() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // navigation.IdentifyItem
    public Fragment createFragment() {
        return new BarcodeFragment();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // This single write must stay matched by the single readInt in createFromParcel, or later
        // reads from the same parcel shift.
        out.writeInt(1);
    }

    public static final class BarcodeNavigationCreator implements Parcelable.Creator<BarcodeNavigation> {
        @Override // android.os.Parcelable.Creator
        public final BarcodeNavigation[] newArray(int size) {
            return new BarcodeNavigation[size];
        }

        @Override // android.os.Parcelable.Creator
        public final BarcodeNavigation createFromParcel(Parcel parcel) {
            parcel.readInt();
            return BarcodeNavigation.INSTANCE;
        }
    }
}
