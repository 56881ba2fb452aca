package ixrarex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * gtins must be non-null, while extraCode may be null. Equality uses List equals, so the same
 * GTINs in a different order are not equal.
 */
public final class IxraRexInputModel {
    private final List gtins;
    private final String extraCode;
    private final boolean withImage;
    private final boolean withCode;

    // Bits 2, 4 and 8 of the mask select the defaults for extraCode, withImage and withCode.
    public IxraRexInputModel(List list, String string2, boolean bl, boolean bl2, int n, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is never tested, so gtins is always passed through. For example, mask 12 keeps the
        // given extraCode but forces both withImage and withCode to true.
        this(list, (n & 2) != 0 ? null : string2, (n & 4) != 0 ? true : bl, (n & 8) != 0 ? true : bl2);
    }

    public IxraRexInputModel(List list, String string2, boolean bl, boolean bl2) {
        Intrinsics.checkNotNullParameter((Object)list, (String)"gtins");
        this.gtins = list;
        this.extraCode = string2;
        this.withImage = bl;
        this.withCode = bl2;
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
        object = (IxraRexInputModel)object;
        if (!Intrinsics.areEqual((Object)this.gtins, (Object)((IxraRexInputModel)object).gtins)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.extraCode, (Object)((IxraRexInputModel)object).extraCode)) {
            return false;
        }
        if (this.withImage != ((IxraRexInputModel)object).withImage) {
            return false;
        }
        return this.withCode == ((IxraRexInputModel)object).withCode;
    }

    @Override
    public int hashCode() {
        int n = this.gtins.hashCode();
        String string2 = this.extraCode;
        // A null extraCode contributes 0, matching the null-tolerant equals.
        return ((n * 31 + (string2 == null ? 0 : string2.hashCode())) * 31 + Boolean.hashCode(this.withImage)) * 31 + Boolean.hashCode(this.withCode);
    }

    @Override
    public String toString() {
        List list = this.gtins;
        String string2 = this.extraCode;
        boolean bl = this.withImage;
        boolean bl2 = this.withCode;
        return "IxraRexInputModel(gtins=" + (Object)list + ", extraCode=" + string2 + ", withImage=" + bl + ", withCode=" + bl2 + ")";
    }
}
