/*
 * Parcelable singleton navigation target that opens a CheckMatrixFragment. Writing it to a parcel
 * stores a single int, and reading it back consumes that int and returns the shared INSTANCE, so
 * every copy taken from a parcel is the same object and no state travels with it.
 */
package app.home;

import navigation.IdentifyItem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public final class HomeScreen implements IdentifyItem {
    @NotNull
    public static final Parcelable.Creator<HomeScreen> CREATOR = new ParcelCreator();
    @NotNull
    public static final HomeScreen INSTANCE = new HomeScreen();


    private HomeScreen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        // A new fragment on each call; the screen holds no state to pass to it.
        return new CheckMatrixFragment();
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // The value 1 is never checked; it only has to be there for createFromParcel to read.
        out.writeInt(1);
    }

    public static final class ParcelCreator implements Parcelable.Creator<HomeScreen> {
        @Override
        @NotNull
        public final HomeScreen createFromParcel(@NotNull Parcel parcel) {
            // Reads the int so the parcel position moves past it, keeping it in step with
            // writeToParcel; the value is dropped.
            parcel.readInt();
            return HomeScreen.INSTANCE;
        }


        @Override
        @NotNull
        public final HomeScreen[] newArray(int size) {
            return new HomeScreen[size];
        }
    }
}
