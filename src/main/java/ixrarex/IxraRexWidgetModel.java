package ixrarex;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display data for one loaded article. Only name is checked non-null; imageUrl,
 * sizeAndColorDescription and code may be null. The boolean flags drive view visibility in
 * IxraRexBindings.
 */
public final class IxraRexWidgetModel {
    private final String imageUrl;
    private final String name;
    private final String sizeAndColorDescription;
    private final String code;
    private final boolean noRfidTag;
    private final boolean showReaderStatus;
    private final boolean showImage;
    private final boolean showCode;

    /**
     * Order is imageUrl, name, sizeAndColorDescription, code, then noRfidTag, showReaderStatus,
     * showImage, showCode. Four Strings and four booleans are positional, so a swap within either
     * group still compiles.
     */
    public IxraRexWidgetModel(String string2, String string3, String string4, String string5, boolean bl, boolean bl2, boolean bl3, boolean bl4) {
        Intrinsics.checkNotNullParameter((Object)string3, (String)"name");
        this.imageUrl = string2;
        this.name = string3;
        this.sizeAndColorDescription = string4;
        this.code = string5;
        this.noRfidTag = bl;
        this.showReaderStatus = bl2;
        this.showImage = bl3;
        this.showCode = bl4;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The bindings show the image view for this flag only when showImage is also true.
     */
    public final boolean getNoRfidTag() {
        return this.noRfidTag;
    }

    public final boolean getShowCode() {
        return this.showCode;
    }

    public final boolean getShowImage() {
        return this.showImage;
    }

    public final boolean getShowReaderStatus() {
        return this.showReaderStatus;
    }

    public final String getSizeAndColorDescription() {
        return this.sizeAndColorDescription;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IxraRexWidgetModel)) {
            return false;
        }
        object = (IxraRexWidgetModel)object;
        if (!Intrinsics.areEqual((Object)this.imageUrl, (Object)((IxraRexWidgetModel)object).imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.name, (Object)((IxraRexWidgetModel)object).name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.sizeAndColorDescription, (Object)((IxraRexWidgetModel)object).sizeAndColorDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.code, (Object)((IxraRexWidgetModel)object).code)) {
            return false;
        }
        if (this.noRfidTag != ((IxraRexWidgetModel)object).noRfidTag) {
            return false;
        }
        if (this.showReaderStatus != ((IxraRexWidgetModel)object).showReaderStatus) {
            return false;
        }
        if (this.showImage != ((IxraRexWidgetModel)object).showImage) {
            return false;
        }
        return this.showCode == ((IxraRexWidgetModel)object).showCode;
    }

    @Override
    public int hashCode() {
        String string2 = this.imageUrl;
        // Null strings contribute 0. name is hashed directly because the constructor rejects null.
        int n = (string2 == null ? 0 : string2.hashCode()) * 31 + this.name.hashCode();
        string2 = this.sizeAndColorDescription;
        int n2 = (n * 31 + (string2 == null ? 0 : string2.hashCode())) * 31;
        string2 = this.code;
        return ((((n2 + (string2 != null ? string2.hashCode() : 0)) * 31 + Boolean.hashCode(this.noRfidTag)) * 31 + Boolean.hashCode(this.showReaderStatus)) * 31 + Boolean.hashCode(this.showImage)) * 31 + Boolean.hashCode(this.showCode);
    }

    @Override
    public String toString() {
        String string2 = this.imageUrl;
        String string3 = this.name;
        String string4 = this.sizeAndColorDescription;
        String string5 = this.code;
        boolean bl = this.noRfidTag;
        boolean bl2 = this.showReaderStatus;
        boolean bl3 = this.showImage;
        boolean bl4 = this.showCode;
        return "IxraRexWidgetModel(imageUrl=" + string2 + ", name=" + string3 + ", sizeAndColorDescription=" + string4 + ", code=" + string5 + ", noRfidTag=" + bl + ", showReaderStatus=" + bl2 + ", showImage=" + bl3 + ", showCode=" + bl4 + ")";
    }
}
