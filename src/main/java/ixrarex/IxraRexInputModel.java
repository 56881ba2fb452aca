/*
 * Immutable input describing which article to show: a list of gtins, an optional extra code and
 * two display flags, with value equality over all four.
 */
package ixrarex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IxraRexInputModel {
    private final List gtins;
    private final String extraCode;
    private final boolean withImage;
    private final boolean withCode;

    // Bits 2, 4 and 8 of the mask select the defaults for extraCode, withImage and withCode.
    public IxraRexInputModel(List gtins, String extraCode, boolean withImage, boolean withCode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6 sets extraCode to null and withImage to true, while withCode keeps
        // the passed value; mask 0 keeps all three.
        this(gtins, (mask & 2) != 0 ? null : extraCode, (mask & 4) != 0 ? true : withImage, (mask & 8) != 0 ? true : withCode);
    }

    /**
     * Only gtins is checked non-null. The list is stored by reference, so later changes to it show
     * through getGtins, equals and hashCode.
     */
    public IxraRexInputModel(List gtins, String extraCode, boolean withImage, boolean withCode) {
        Intrinsics.checkNotNullParameter(gtins, "gtins");
        this.gtins = gtins;
        this.extraCode = extraCode;
        this.withImage = withImage;
        this.withCode = withCode;
    }

    public final String getExtraCode() {
        return this.extraCode;
    }

    public final List getGtins() {
        return this.gtins;
    }

    public final boolean getWithCode() {
        return this.withCode;
    }

    public final boolean getWithImage() {
        return this.withImage;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IxraRexInputModel)) {
            return false;
        }
        // List equality compares elements in order, so the same gtins in a different order make
        // the models unequal.
        if (!Intrinsics.areEqual(this.gtins, ((IxraRexInputModel)object).gtins)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraCode, ((IxraRexInputModel)object).extraCode)) {
            return false;
        }
        if (this.withImage != ((IxraRexInputModel)object).withImage) {
            return false;
        }
        return this.withCode == ((IxraRexInputModel)object).withCode;
    }

    @Override
    public int hashCode() {
        int result = this.gtins.hashCode();
        String extraCode = this.extraCode;
        // A null extraCode hashes as 0, which matches areEqual treating two nulls as equal.
        return ((result * 31 + (extraCode == null ? 0 : extraCode.hashCode())) * 31 + Boolean.hashCode(this.withImage)) * 31 + Boolean.hashCode(this.withCode);
    }

    @Override
    public String toString() {
        // Prints extraCode as null when it is absent.
        return "IxraRexInputModel(gtins=" + this.gtins + ", extraCode=" + this.extraCode + ", withImage=" + this.withImage + ", withCode=" + this.withCode + ")";
    }
}
