/*
 * Holds one row of a selectable option list. The constructor takes eight values and rejects null
 * for the code, name and colour name, and the getters expose every field except priority. Only
 * checked can change after construction, through setChecked. Because equals, hashCode and toString
 * read every field including checked, toggling an item changes its equality and its hash.
 */
package app.display;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayPutOnListItemModel {
    private final String colorName;
    /**
     * The only mutable field. hashCode includes it, so an item's hash before and after setChecked
     * differs.
     */
    private boolean checked;
    private final String imageUrl;
    private final String optionCode;
    private final String optionName;
    private final int priority;
    /**
     * May be null, as imageUrl may be; hashCode maps either null to 0.
     */
    private final String remarks;
    private final int stars;

    /**
     * Only the first three strings are null-checked. Remarks and imageUrl are stored as given,
     * null included, and priority and stars accept any int.
     */
    public DisplayPutOnListItemModel(String optionCode, String optionName, String colorName, int priority, int stars, boolean checked, String remarks, String imageUrl) {
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(optionName, "optionName");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.optionCode = optionCode;
        this.optionName = optionName;
        this.colorName = colorName;
        this.priority = priority;
        this.stars = stars;
        this.checked = checked;
        this.remarks = remarks;
        this.imageUrl = imageUrl;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final String getColorName() {
        return colorName;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getOptionCode() {
        return optionCode;
    }

    public final String getOptionName() {
        return optionName;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final int getStars() {
        return stars;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayPutOnListItemModel)) {
            return false;
        }
        DisplayPutOnListItemModel other = (DisplayPutOnListItemModel) o;
        if (!Intrinsics.areEqual(optionCode, other.optionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(optionName, other.optionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(colorName, other.colorName)) {
            return false;
        }
        if (this.priority != other.priority) {
            return false;
        }
        if (this.stars != other.stars) {
            return false;
        }
        if (this.checked != other.checked) {
            return false;
        }
        if (!Intrinsics.areEqual(remarks, other.remarks)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, other.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold in constructor order. Integer.hashCode returns the int
        // itself, and Boolean.hashCode gives 1231 for true and 1237 for false. Changing checked
        // from true to false therefore raises the final hash by 6 × 31 × 31 = 5766, wrapping on
        // int overflow.
        int result = (((((optionCode.hashCode() * 31 + optionName.hashCode()) * 31 + colorName.hashCode()) * 31 + Integer.hashCode(priority)) * 31
                + Integer.hashCode(stars)) * 31 + Boolean.hashCode(checked)) * 31;
        String remarks = this.remarks;
        // Null remarks contributes 0 here, and equals uses Intrinsics.areEqual, which treats two
        // nulls as equal.
        int result2 = (result + (remarks == null ? 0 : remarks.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        return result2 + (imageUrl != null ? imageUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DisplayPutOnListItemModel(optionCode=" + optionCode + ", optionName=" + optionName + ", colorName=" + colorName + ", priority="
                + priority + ", stars=" + stars + ", checked=" + checked + ", remarks=" + remarks + ", imageUrl=" + imageUrl + ")";
    }
}
