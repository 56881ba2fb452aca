/*
 * Immutable row model for a take-off detail list: a priority, an option code and name, a color
 * name and an optional image URL. Equality, hash code and string form cover all five fields, so
 * rows with the same values behave as the same key in hash-based collections.
 */
package app.takeoff.display;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayTakeOffDetailListItemModel {

    private final int priority;

    private final String optionCode;

    private final String optionName;

    private final String colorName;

    /**
     * The only field that may be null; a row without an image holds null here.
     */
    private final String imageUrl;

    public DisplayTakeOffDetailListItemModel(
            final int priority,
            final String optionCode,
            final String optionName,
            final String colorName,
            final String imageUrl
    ) {
        // imageUrl has no check, so null is accepted for it.
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(optionName, "optionName");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.priority = priority;
        this.optionCode = optionCode;
        this.optionName = optionName;
        this.colorName = colorName;
        this.imageUrl = imageUrl;
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    public final String getOptionName() {
        return this.optionName;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayTakeOffDetailListItemModel)) {
            return false;
        }

        final DisplayTakeOffDetailListItemModel that = (DisplayTakeOffDetailListItemModel) other;

        if (this.priority != that.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionCode, that.optionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionName, that.optionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorName, that.colorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the fields in declaration order, and a null imageUrl
        // contributes 0. For example, priority 2 with every string hash 0 gives 2 * 31^4 =
        // 1847042.
        int result = Integer.hashCode(this.priority);

        result = result * 31 + this.optionCode.hashCode();
        result = result * 31 + this.optionName.hashCode();
        result = result * 31 + this.colorName.hashCode();

        final String imageUrl = this.imageUrl;
        result = (result * 31) + (imageUrl == null ? 0 : imageUrl.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order, ending in imageUrl=null when there is no image.
        return "DisplayTakeOffDetailListItemModel(" +
                "priority=" + this.priority + ", " +
                "optionCode=" + this.optionCode + ", " +
                "optionName=" + this.optionName + ", " +
                "colorName=" + this.colorName + ", " +
                "imageUrl=" + this.imageUrl +
                ')';
    }
}
