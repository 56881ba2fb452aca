/*
 * Parcelable description of one tutorial: four int fields named icon, title, summary and
 * description, plus an ordered list of TutorialStep. Equality and hashing cover all five fields,
 * and the step list is compared by List equality. The parcel form writes the four ints, then the
 * step count, then each step through writeParcelable. TutorialCreator reads them back in that
 * order.
 */
package app.tutorial;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Tutorial implements Parcelable {

    public static final Creator<Tutorial> CREATOR = new TutorialCreator();

    private final int icon;
    private final int title;
    private final int summary;
    private final int description;
    /**
     * The list is stored as passed and getSteps returns that same reference, so changes made
     * through either one alter equals, hashCode and what gets written to a parcel.
     */
    private final ArrayList<TutorialStep> steps;


    public Tutorial(int icon, int title, int summary, int description,  ArrayList<TutorialStep> steps) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.steps = steps;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Tutorial)) {
                return false;
            }
            Tutorial tutorial = (Tutorial) obj;
            if (this.icon != tutorial.icon) {
                return false;
            }

            if (this.title != tutorial.title) {
                return false;
            }

            if (this.summary != tutorial.summary) {
                return false;
            }

            if (this.description != tutorial.description) {
                return false;
            }

            // Intrinsics.areEqual reaches ArrayList.equals, which compares the steps pairwise in
            // order using each step's own equals.
            if (!Intrinsics.areEqual(this.steps, tutorial.steps)) {
                return false;
            }
        }
        return true;
    }

    public final int getDescription() {
        return this.description;
    }

    public final int getIcon() {
        return this.icon;
    }


    public final ArrayList<TutorialStep> getSteps() {
        return this.steps;
    }

    public final int getSummary() {
        return this.summary;
    }

    public final int getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Example: icon 1, title 2, summary 3, description 4 and an empty list (hash 1) give
        // ((((1*31+2)*31+3)*31+4)*31)+1 = 986111.
        return (((((((Integer.hashCode(this.icon) * 31) + Integer.hashCode(this.title)) * 31) + Integer.hashCode(this.summary)) * 31) + Integer.hashCode(this.description)) * 31) + this.steps.hashCode();
    }

    public String toString() {

        // The summary field is printed under the label abstract.
        return "Tutorial(icon=" + this.icon + ", title=" + this.title + ", abstract=" + this.summary + ", description=" + this.description + ", steps=" + this.steps + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.icon);
        parcel.writeInt(this.title);
        parcel.writeInt(this.summary);
        parcel.writeInt(this.description);
        ArrayList<TutorialStep> steps = this.steps;
        // The count goes first so the reader knows how many steps follow.
        parcel.writeInt(steps.size());
        for (Parcelable step : steps) {
            // writeParcelable records each step's class name ahead of its data, which is how the
            // reader gets back a TutorialAnimationStep or a TutorialFinishStep as its own type.
            parcel.writeParcelable(step, flags);
        }
    }

    public static final class TutorialCreator implements Creator<Tutorial> {
        @Override
        public Tutorial createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            int icon = in.readInt();
            int title = in.readInt();
            int summary = in.readInt();
            int description = in.readInt();
            int size = in.readInt();
            // A count of zero yields an empty list, and the loop body never runs.
            ArrayList<TutorialStep> steps = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                // Tutorial's class loader resolves the step class names that writeParcelable
                // recorded.
                steps.add(in.readParcelable(Tutorial.class.getClassLoader()));
            }
            return new Tutorial(icon, title, summary, description, steps);
        }

        @Override
        public Tutorial[] newArray(int size) {
            Tutorial[] arr= new Tutorial[size];
            return arr;
        }
    }
}
