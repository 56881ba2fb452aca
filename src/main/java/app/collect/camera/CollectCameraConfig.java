/*
 * Immutable Parcelable holding three int settings and a CollectAction use case. writeToParcel and
 * the nested creator must write and read the fields in the same order: the three ints, then the
 * use case as its enum name. equals and hashCode both cover all four fields, so equal configs hash
 * alike.
 */
package app.collect.camera;

import android.os.Parcel;
import android.os.Parcelable;

public final class CollectCameraConfig implements Parcelable {
    private final int title;
    private final int helperInstructionText;
    private final int bottomButtonText;
    private final CollectAction useCase;

    public CollectCameraConfig(int title,
                               int helperInstructionText,
                               int bottomButtonText,
                               CollectAction useCase) {
        this.title = title;
        this.helperInstructionText = helperInstructionText;
        this.bottomButtonText = bottomButtonText;
        this.useCase = useCase;
    }

    public final int getBottomButtonText() {
        return bottomButtonText;
    }

    public final int getHelperInstructionText() {
        return helperInstructionText;
    }

    public final int getTitle() {
        return title;
    }

    public final CollectAction getUseCase() {
        return useCase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CollectCameraConfig)) return false;

        CollectCameraConfig that = (CollectCameraConfig) other;

        if (title != that.title) return false;
        if (helperInstructionText != that.helperInstructionText) return false;
        if (bottomButtonText != that.bottomButtonText) return false;
        return useCase == that.useCase;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31, in the same field order that equals
        // compares them.
        int result = Integer.hashCode(title);
        result = 31 * result + Integer.hashCode(helperInstructionText);
        result = 31 * result + Integer.hashCode(bottomButtonText);
        result = 31 * result + useCase.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CollectCameraConfig(title="
                + title
                + ", helperInstructionText="
                + helperInstructionText
                + ", bottomButtonText="
                + bottomButtonText
                + ", useCase="
                + useCase
                + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the reads in createFromParcel, because Parcel data has no field
        // names.
        out.writeInt(title);
        out.writeInt(helperInstructionText);
        out.writeInt(bottomButtonText);
        // Written by name rather than ordinal, so reordering the enum constants keeps old parcels
        // readable, but renaming one does not.
        out.writeString(useCase.name());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<CollectCameraConfig> CREATOR =
            new CollectCameraConfigCreator();

    public static final class CollectCameraConfigCreator
            implements Parcelable.Creator<CollectCameraConfig> {

        public final CollectCameraConfig createFromParcel(Parcel parcel) {
            int title = parcel.readInt();
            int helperInstructionText = parcel.readInt();
            int bottomButtonText = parcel.readInt();
            String name = parcel.readString();
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for a null one.
            CollectAction useCase = CollectAction.valueOf(name);
            return new CollectCameraConfig(
                    title,
                    helperInstructionText,
                    bottomButtonText,
                    useCase);
        }

        public final CollectCameraConfig[] newArray(int size) {
            return new CollectCameraConfig[size];
        }

    }
}
