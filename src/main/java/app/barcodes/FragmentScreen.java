/*
 * A navigation target for the barcode screen that travels through a Parcel as a singleton:
 * writeToParcel stores one placeholder int, and ScreenCreator reads it back and returns the shared
 * instance, so unparcelling never creates a second object.
 */
package app.barcodes;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import navigation.IdentifyItem;

public final class FragmentScreen implements IdentifyItem {
    public static final FragmentScreen instance = new FragmentScreen();
    public static final Parcelable.Creator<FragmentScreen> CREATOR = new ScreenCreator();

    private FragmentScreen() {
    }

    @Override
    public Fragment createFragment() {
        // A new fragment is built on every call; nothing is cached.
        return new BarcodeFragment();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Exactly one int is written here, and createFromParcel reads exactly one, so the two must
        // change together or later values in the same parcel shift.
        out.writeInt(1);
    }

    public static final class ScreenCreator implements Parcelable.Creator {
        @Override
        public FragmentScreen createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return FragmentScreen.instance;
        }

        @Override
        public FragmentScreen[] newArray(int size) {
            return new FragmentScreen[size];
        }
    }
}
