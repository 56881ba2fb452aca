/*
 * Immutable value with four strings and four flags, compared field by field. In IxraRexBindings,
 * name feeds bindText, and code with showCode feeds the code text and its group. imageUrl is
 * loaded only when showImage is set, noRfidTag adds to showImage for a second image, and
 * showReaderStatus feeds bindGroupWhenContent.
 */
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
     * Eight positional arguments, four of them adjacent booleans, so callers must keep the order
     * noRfidTag, showReaderStatus, showImage, showCode. A swap compiles and silently changes which
     * views show.
     */
    public IxraRexWidgetModel(String imageUrl, String name, String sizeAndColorDescription, String code, boolean noRfidTag, boolean showReaderStatus, boolean showImage, boolean showCode) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.imageUrl = imageUrl;
        this.name = name;
        this.sizeAndColorDescription = sizeAndColorDescription;
        this.code = code;
        this.noRfidTag = noRfidTag;
        this.showReaderStatus = showReaderStatus;
        this.showImage = showImage;
        this.showCode = showCode;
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
     * On its own this flag has no effect in IxraRexBindings; bindImageVisibility requires
     * showImage as well.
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
        // Nullable strings use Intrinsics.areEqual, which treats two nulls as equal and otherwise
        // calls equals.
        if (!Intrinsics.areEqual(this.imageUrl, ((IxraRexWidgetModel)object).imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ((IxraRexWidgetModel)object).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizeAndColorDescription, ((IxraRexWidgetModel)object).sizeAndColorDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, ((IxraRexWidgetModel)object).code)) {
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
        // Folds all eight fields in declaration order with multiplier 31, and each null string
        // counts as 0. name needs no null guard because the constructor rejects null.
        String value = this.imageUrl;
        int result = (value == null ? 0 : value.hashCode()) * 31 + this.name.hashCode();
        value = this.sizeAndColorDescription;
        // partial already includes the trailing *31 for the code term, so the next line only adds
        // code's hash.
        int partial = (result * 31 + (value == null ? 0 : value.hashCode())) * 31;
        value = this.code;
        return ((((partial + (value != null ? value.hashCode() : 0)) * 31 + Boolean.hashCode(this.noRfidTag)) * 31 + Boolean.hashCode(this.showReaderStatus)) * 31 + Boolean.hashCode(this.showImage)) * 31 + Boolean.hashCode(this.showCode);
    }

    @Override
    public String toString() {
        // Null strings appear as the text null.
        return "IxraRexWidgetModel(imageUrl=" + this.imageUrl + ", name=" + this.name + ", sizeAndColorDescription=" + this.sizeAndColorDescription + ", code=" + this.code + ", noRfidTag=" + this.noRfidTag + ", showReaderStatus=" + this.showReaderStatus + ", showImage=" + this.showImage + ", showCode=" + this.showCode + ")";
    }
}
