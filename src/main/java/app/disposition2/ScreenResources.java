/*
 * Carries a fixed set of display values for one screen: eleven int values plus one WorkflowAction,
 * which must be non-null. Instances are immutable and move between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed order, and the nested creator reads
 * them back in that same order into the main constructor. equals and hashCode cover all twelve
 * fields, so two instances built from the same values are interchangeable. A second constructor
 * takes a bit mask and uses a default resource for the release-scan text when bit 0x20 is set.
 */
package app.disposition2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import actions.WorkflowAction;

import resources.R;

public final class ScreenResources implements Parcelable {
    /**
     * Android finds this public static field by its name to rebuild instances from a Parcel, so it
     * must keep the name CREATOR and a non-null value.
     */
    public static final Creator<ScreenResources> CREATOR = new ResourcesCreator();
    private final int alertFinishFailureText;
    private final int alertFinishFailureTitle;
    private final int alertFinishSuccessText;
    private final int alertFinishSuccessTitle;
    private final int alertRemoveArticleText;
    private final int alertRemoveArticleTitle;
    /**
     * The only field that is not an int; it crosses a Parcel as its name() string and is compared
     * by reference in equals.
     */
    private final WorkflowAction helperAnimation;
    private final int helperInstructionText;
    private final int loadingHubImage;
    private final int releaseScanInstructionText;
    private final int selectLocationSubTitle;
    private final int title;

    /**
     * Reverses writeToParcel and holds no state, so the single shared instance in CREATOR can
     * serve every caller.
     */
    public static final class ResourcesCreator implements Creator {
        @Override
        public final ScreenResources createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads happen in the sequence
            // writeToParcel wrote them: the fourth read is the helperAnimation name string and the
            // rest are ints. Changing the write order, or adding a field without changing this
            // line, would shift every later value.
            return new ScreenResources(parcel.readInt(), parcel.readInt(), parcel.readInt(), WorkflowAction.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final ScreenResources[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as the Parcelable
            // contract expects for typed arrays.
            return new ScreenResources[size];
        }
    }

    public ScreenResources(int title, int selectLocationSubTitle, int loadingHubImage, WorkflowAction helperAnimation, int helperInstructionText, int releaseScanInstructionText, int alertRemoveArticleTitle, int alertRemoveArticleText, int alertFinishSuccessTitle, int alertFinishSuccessText, int alertFinishFailureTitle, int alertFinishFailureText) {
        // Rejects a null helperAnimation up front, which lets hashCode and writeToParcel
        // dereference it without further checks.
        Intrinsics.checkNotNullParameter(helperAnimation, "helperAnimation");
        this.title = title;
        this.selectLocationSubTitle = selectLocationSubTitle;
        this.loadingHubImage = loadingHubImage;
        this.helperAnimation = helperAnimation;
        this.helperInstructionText = helperInstructionText;
        this.releaseScanInstructionText = releaseScanInstructionText;
        this.alertRemoveArticleTitle = alertRemoveArticleTitle;
        this.alertRemoveArticleText = alertRemoveArticleText;
        this.alertFinishSuccessTitle = alertFinishSuccessTitle;
        this.alertFinishSuccessText = alertFinishSuccessText;
        this.alertFinishFailureTitle = alertFinishFailureTitle;
        this.alertFinishFailureText = alertFinishFailureText;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final int getAlertFinishFailureText() {
        return this.alertFinishFailureText;
    }

    public final int getAlertFinishFailureTitle() {
        return this.alertFinishFailureTitle;
    }

    public final int getAlertFinishSuccessText() {
        return this.alertFinishSuccessText;
    }

    public final int getAlertFinishSuccessTitle() {
        return this.alertFinishSuccessTitle;
    }

    public final int getAlertRemoveArticleText() {
        return this.alertRemoveArticleText;
    }

    public final int getAlertRemoveArticleTitle() {
        return this.alertRemoveArticleTitle;
    }

    public final WorkflowAction getHelperAnimation() {
        return this.helperAnimation;
    }

    public final int getHelperInstructionText() {
        return this.helperInstructionText;
    }

    public final int getLoadingHubImage() {
        return this.loadingHubImage;
    }

    public final int getReleaseScanInstructionText() {
        return this.releaseScanInstructionText;
    }

    public final int getSelectLocationSubTitle() {
        return this.selectLocationSubTitle;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits before any field is read.
        if (this == other) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(other instanceof ScreenResources)) {
            return false;
        }
        ScreenResources resources = (ScreenResources) other;
        if (this.title != resources.title) {
            return false;
        }
        if (this.selectLocationSubTitle != resources.selectLocationSubTitle) {
            return false;
        }
        if (this.loadingHubImage != resources.loadingHubImage) {
            return false;
        }
        // Compared by reference rather than with equals, so both instances must hold the very same
        // WorkflowAction object.
        if (this.helperAnimation != resources.helperAnimation) {
            return false;
        }
        if (this.helperInstructionText != resources.helperInstructionText) {
            return false;
        }
        if (this.releaseScanInstructionText != resources.releaseScanInstructionText) {
            return false;
        }
        if (this.alertRemoveArticleTitle != resources.alertRemoveArticleTitle) {
            return false;
        }
        if (this.alertRemoveArticleText != resources.alertRemoveArticleText) {
            return false;
        }
        if (this.alertFinishSuccessTitle != resources.alertFinishSuccessTitle) {
            return false;
        }
        if (this.alertFinishSuccessText != resources.alertFinishSuccessText) {
            return false;
        }
        if (this.alertFinishFailureTitle != resources.alertFinishFailureTitle) {
            return false;
        }
        // The last field decides the result only when all eleven earlier comparisons matched.
        return this.alertFinishFailureText == resources.alertFinishFailureText;
    }

    @Override
    public int hashCode() {
        // Folds the twelve fields in constructor order, multiplying by 31 before each addition and
        // letting int overflow wrap. With every int field 0, Integer.hashCode(0) is 0, so the
        // result is helperAnimation.hashCode() times 31 to the eighth power, because eight fields
        // follow it.
        return (((((((((((((((((((((Integer.hashCode(this.title) * 31) + Integer.hashCode(this.selectLocationSubTitle)) * 31) + Integer.hashCode(this.loadingHubImage)) * 31) + this.helperAnimation.hashCode()) * 31) + Integer.hashCode(this.helperInstructionText)) * 31) + Integer.hashCode(this.releaseScanInstructionText)) * 31) + Integer.hashCode(this.alertRemoveArticleTitle)) * 31) + Integer.hashCode(this.alertRemoveArticleText)) * 31) + Integer.hashCode(this.alertFinishSuccessTitle)) * 31) + Integer.hashCode(this.alertFinishSuccessText)) * 31) + Integer.hashCode(this.alertFinishFailureTitle)) * 31) + Integer.hashCode(this.alertFinishFailureText);
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, with the ints as plain numbers and
        // helperAnimation in its string form.
        return "Resources(title=" + title + ", selectLocationSubTitle=" + selectLocationSubTitle + ", loadingHubImage=" + loadingHubImage + ", helperAnimation=" + helperAnimation + ", helperInstructionText=" + helperInstructionText + ", releaseScanInstructionText=" + releaseScanInstructionText + ", alertRemoveArticleTitle=" + alertRemoveArticleTitle + ", alertRemoveArticleText=" + alertRemoveArticleText + ", alertFinishSuccessTitle=" + alertFinishSuccessTitle + ", alertFinishSuccessText=" + alertFinishSuccessText + ", alertFinishFailureTitle=" + alertFinishFailureTitle + ", alertFinishFailureText=" + alertFinishFailureText + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is the wire format: createFromParcel reads the same twelve values in
        // the same sequence, so both methods must change together.
        parcel.writeInt(this.title);
        parcel.writeInt(this.selectLocationSubTitle);
        parcel.writeInt(this.loadingHubImage);
        // Stored by constant name and read back with WorkflowAction.valueOf, so the writer and the
        // reader must agree on the name rather than the position.
        parcel.writeString(this.helperAnimation.name());
        parcel.writeInt(this.helperInstructionText);
        parcel.writeInt(this.releaseScanInstructionText);
        parcel.writeInt(this.alertRemoveArticleTitle);
        parcel.writeInt(this.alertRemoveArticleText);
        parcel.writeInt(this.alertFinishSuccessTitle);
        parcel.writeInt(this.alertFinishSuccessText);
        parcel.writeInt(this.alertFinishFailureTitle);
        parcel.writeInt(this.alertFinishFailureText);
    }

    // Bit 0x20 of the mask selects the default release-scan instruction text.
    public ScreenResources(int title, int selectLocationSubTitle, int loadingHubImage, WorkflowAction helperAnimation, int helperInstructionText, int releaseScanInstructionText, int alertRemoveArticleTitle, int alertRemoveArticleText, int alertFinishSuccessTitle, int alertFinishSuccessText, int alertFinishFailureTitle, int alertFinishFailureText, int mask, DefaultConstructorMarker marker) {
        // Only the sixth argument has a default. With mask 32, the passed
        // releaseScanInstructionText is ignored and R.string.android_app_releasescan is used. With
        // mask 0 or mask 1, the passed value is kept, because no other bit is tested here. The
        // marker argument is never read.
        this(title, selectLocationSubTitle, loadingHubImage, helperAnimation, helperInstructionText, (mask & 32) != 0 ? R.string.android_app_releasescan : releaseScanInstructionText, alertRemoveArticleTitle, alertRemoveArticleText, alertFinishSuccessTitle, alertFinishSuccessText, alertFinishFailureTitle, alertFinishFailureText);
    }
}
