/*
 * Carries the parameters that start a scan: source and target location ids, whether to start with
 * the camera, whether an RFID reader was connected at start, a refill use case and a set of
 * enabled scan modes. Instances travel through an Android Parcel. writeToParcel and
 * ScanInputCreator.createFromParcel must keep the same field order and encoding: ids as strings,
 * booleans as ints, enums by constant name, and the modes as a count followed by that many names.
 * equals, hashCode and toString cover all six fields.
 */
package app.move;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.move2.RefillType;

import app.collect3.ScanMode;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ScanInput implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds a ScanInput from a Parcel.
     */
    public static final Parcelable.Creator<ScanInput> CREATOR = new ScanInputCreator();

    /**
     * This is the only id the constructor does not null-check, and hashCode maps a null value to
     * 0.
     */
    private final String fromLocationId;


    private final boolean startWithCamera;

    private final boolean rfidReaderConnectedOnStart;

    private final RefillType useCase;

    /**
     * Each element must be a ScanMode, because writeToParcel casts every element to ScanMode and
     * fails with ClassCastException otherwise.
     */
    private final Set enabledModes;

    /**
     * A null toLocationId, useCase or enabledModes throws Kotlin's null-parameter exception before
     * any field is set. The set is stored by reference.
     */
    public ScanInput(String fromLocationId, String toLocationId, boolean startWithCamera, boolean rfidReaderConnectedOnStart, RefillType useCase, Set enabledModes) {
        Intrinsics.checkNotNullParameter(toLocationId, "toLocationId");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(enabledModes, "enabledModes");
        this.fromLocationId = fromLocationId;
        this.toLocationId = toLocationId;
        this.startWithCamera = startWithCamera;
        this.rfidReaderConnectedOnStart = rfidReaderConnectedOnStart;
        this.useCase = useCase;
        this.enabledModes = enabledModes;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    public final Set getEnabledModes() {
        return this.enabledModes;
    }

    public final String getFromLocationId() {
        return this.fromLocationId;
    }

    public final boolean isRfidReaderConnectedOnStart() {
        return this.rfidReaderConnectedOnStart;
    }

    public final boolean isStartWithCamera() {
        return this.startWithCamera;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.fromLocationId);
        parcel.writeString(this.toLocationId);
        // A boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(this.startWithCamera ? 1 : 0);
        parcel.writeInt(this.rfidReaderConnectedOnStart ? 1 : 0);
        // The use case is sent as its constant name, so the reading side must have a RefillType
        // constant with the same name.
        parcel.writeString(this.useCase.name());
        Set enabledModes = this.enabledModes;
        // The count comes first so the reader knows how many names to read; for example, two modes
        // write 2 and then two names.
        parcel.writeInt(enabledModes.size());
        Iterator it = enabledModes.iterator();
        while (it.hasNext()) {
            parcel.writeString(((ScanMode) it.next()).name());
        }
    }

    private final String toLocationId;

    public final String getToLocationId() {
        return this.toLocationId;
    }

    public final RefillType getUseCase() {
        return this.useCase;
    }

    @Override
    public int hashCode() {
        String fromLocationId = this.fromLocationId;
        // Fields are folded in declaration order with the multiplier 31. Booleans hash to 1231 for
        // true and 1237 for false.
        return (((((fromLocationId == null ? 0 : fromLocationId.hashCode()) * 31 + this.toLocationId.hashCode()) * 31 + Boolean.hashCode(this.startWithCamera)) * 31
                + Boolean.hashCode(this.rfidReaderConnectedOnStart)) * 31 + this.useCase.hashCode()) * 31 + this.enabledModes.hashCode();
    }

    public String toString() {
        return "ScanInput(fromLocationId=" + fromLocationId + ", toLocationId=" + toLocationId + ", startWithCamera=" + startWithCamera
                + ", rfidReaderConnectedOnStart=" + rfidReaderConnectedOnStart + ", useCase=" + useCase + ", enabledModes=" + enabledModes + ")";
    }

    public boolean equals(Object obj) {
        // A reference to the same object returns true at once. Otherwise the enum is compared by
        // identity and the set by set equality, which ignores iteration order.
        if (this != obj) {
            if (!(obj instanceof ScanInput)) {
                return false;
            }
            ScanInput scanInput = (ScanInput) obj;
            if (!Intrinsics.areEqual(this.fromLocationId, scanInput.fromLocationId) || !Intrinsics.areEqual(this.toLocationId, scanInput.toLocationId) || this.startWithCamera != scanInput.startWithCamera || this.rfidReaderConnectedOnStart != scanInput.rfidReaderConnectedOnStart || this.useCase != scanInput.useCase || !Intrinsics.areEqual(this.enabledModes, scanInput.enabledModes)) {
                return false;
            }
        }
        return true;
    }

    public static final class ScanInputCreator implements Parcelable.Creator<ScanInput> {
        @Override
        public final ScanInput createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String fromLocationId = parcel.readString();
            String toLocationId = parcel.readString();
            boolean startWithCamera = parcel.readInt() != 0;
            boolean rfidReaderConnectedOnStart = parcel.readInt() != 0;
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for null.
            RefillType useCase = RefillType.valueOf(parcel.readString());
            int size = parcel.readInt();
            // LinkedHashSet keeps the modes in the order they were written and is presized with
            // the count.
            LinkedHashSet set = new LinkedHashSet(size);
            for (int i = 0; i != size; i++) {
                set.add(ScanMode.valueOf(parcel.readString()));
            }
            return new ScanInput(fromLocationId, toLocationId, startWithCamera, rfidReaderConnectedOnStart, useCase, set);
        }

        @Override
        public final ScanInput[] newArray(int size) {
            return new ScanInput[size];
        }
    }


}
