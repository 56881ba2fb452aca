/*
 * Tutorial steps as a small Parcelable hierarchy: an abstract base, an animation step that holds
 * an image and a description, and a finish step that holds only a description. Each subclass
 * answers getValue with its description and carries its own CREATOR. Each writes its ints in a
 * fixed order and reads them back in that same order. Value equality is defined on each subclass's
 * own fields.
 */
package app.tutorial;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class TutorialStep implements Parcelable {

    private final int _value;

    /**
     * Subclasses pass null as the marker; it is ignored and the description goes on to the private
     * constructor.
     */
    public TutorialStep(int description, DefaultConstructorMarker marker) {
        this(description);
    }

    private TutorialStep(int description) {
        this._value = description;
    }

    /**
     * Both subclasses return their own description field here.
     */
    public abstract int getValue();

    public static final class TutorialAnimationStep extends TutorialStep {

        public static final Creator<TutorialAnimationStep> CREATOR = new TutorialAnimationStepCreator();

        private final int description;
        private final int image;

        public TutorialAnimationStep(int image, int description) {
            super(description, null);
            this.image = image;
            this.description = description;
        }

        public final int getImage() {
            return this.image;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Only another TutorialAnimationStep can be equal to this one; a TutorialFinishStep with
         * the same description fails the instanceof check.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof TutorialAnimationStep)) { return false; }
                TutorialAnimationStep tutorialAnimationStep = (TutorialAnimationStep) obj;

                if (this.image != tutorialAnimationStep.image) { return  false; }

                if (this.description != tutorialAnimationStep.description) { return false; }
            }
            return true;
        }

        @Override
        public int getValue() {
            return  this.description;
        }

        public static final class TutorialAnimationStepCreator implements Creator<TutorialAnimationStep> {
            @Override
            public TutorialAnimationStep createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Java evaluates arguments left to right, so the first readInt becomes image and
                // the second becomes description, matching the order in writeToParcel.
                return new TutorialAnimationStep(in.readInt(), in.readInt());
            }

            @Override
            public TutorialAnimationStep[] newArray(int size) {
                TutorialAnimationStep[] arr = new TutorialAnimationStep[size];
                return arr;
            }
        }

        public int hashCode() {
            // Example: image 2 and description 5 give 2*31+5 = 67.
            return (Integer.hashCode(this.image) * 31) + Integer.hashCode(this.description);
        }

        public String toString() {
            return "TutorialAnimationStep(image=" +this.image+ ", description=" + this.description + ")";
        }

        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Image must be written before description so that createFromParcel reads them into
            // the right fields.
            parcel.writeInt(this.image);
            parcel.writeInt(this.description);
        }


    }



    public static final class TutorialFinishStep extends TutorialStep {

        public static final Creator<TutorialFinishStep> CREATOR = new TutorialFinishStepCreator();

        private final int description;

        public TutorialFinishStep(int description) {
            super(description, null);
            this.description = description;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // A TutorialAnimationStep never equals a finish step, even when both have the same
                // description.
                if (!(obj instanceof TutorialFinishStep)) { return false; }

                if (this.description != ((TutorialFinishStep) obj).description) { return false; }
            }
            return true;
        }

        @Override
        public int getValue() { return this.description; }

        public static final class TutorialFinishStepCreator implements Creator<TutorialFinishStep> {
            @Override
            public TutorialFinishStep createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Reads the single int that writeToParcel wrote, as the description.
                return new TutorialFinishStep(in.readInt());
            }

            @Override
            public TutorialFinishStep[] newArray(int size) {
                return new TutorialFinishStep[size];
            }
        }

        public int hashCode() {
            // Integer.hashCode returns the int itself, so a finish step with description 7 hashes
            // to 7.
            return Integer.hashCode(this.description);
        }

        public String toString() { return "TutorialFinishStep(description=" + this.description + ")"; }

        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(this.description);
        }

    }

}
