/*
 * Value describing one option: its code, name, color, common code and image URL strings, plus
 * refillable and collected flags. hashCode dereferences optionCode directly, so optionCode must be
 * non-null, while the other strings may be null and hash as 0. equals and hashCode both cover all
 * seven fields, including the collected flag.
 */
package refill;

import kotlin.jvm.internal.Intrinsics;

public final class EvveVex {

    private final String color;

    private final String commonCode;

    private final String imageUrl;

    private final String name;

    private final String optionCode;
    private final boolean isRefillable;
    /**
     * This is the only non-final field. It takes part in equals and hashCode, so an instance's
     * hash depends on its value.
     */
    private boolean isCollected;

    /**
     * No argument is checked here, yet hashCode later needs optionCode to be non-null.
     */
    public EvveVex(String optionCode, String name, String color, String commonCode, String imageUrl, boolean isRefillable, boolean isCollected) {
        this.optionCode = optionCode;
        this.name = name;
        this.color = color;
        this.commonCode = commonCode;
        this.imageUrl = imageUrl;
        this.isRefillable = isRefillable;
        this.isCollected = isCollected;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getCommonCode() {
        return this.commonCode;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    public int hashCode() {
        // optionCode has no null guard, so a null code throws NullPointerException here. Each
        // other string falls back to 0 when null.
        int optionCodeHash = this.optionCode.hashCode();
        String name = this.name;
        int nameHash = name == null ? 0 : name.hashCode();
        String color = this.color;
        int colorHash = color == null ? 0 : color.hashCode();
        String commonCode = this.commonCode;
        int commonCodeHash = commonCode == null ? 0 : commonCode.hashCode();
        String imageUrl = this.imageUrl;
        return ((((((((((((optionCodeHash * 31) + nameHash) * 31) + colorHash) * 31) + commonCodeHash) * 31) + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31) + Boolean.hashCode(this.isRefillable)) * 31) + Boolean.hashCode(this.isCollected));
    }

    public String toString() {
        return "EvveVex(optionCode=" + optionCode + ", name=" + name + ", color=" + color + ", commonCode=" + commonCode + ", imageUrl=" + imageUrl + ", isRefillable=" + this.isRefillable + ", isCollected=" + this.isCollected + ")";
    }

    /**
     * The five strings are compared null-safely in declaration order, then refillable and
     * collected must both match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvveVex)) {
            return false;
        }
        EvveVex evveVex = (EvveVex) other;
        if (!Intrinsics.areEqual(this.optionCode, evveVex.optionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, evveVex.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, evveVex.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commonCode, evveVex.commonCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, evveVex.imageUrl)) {
            return false;
        }
        if (this.isRefillable == evveVex.isRefillable) {
            return this.isCollected == evveVex.isCollected;
        }
        return false;
    }

    public final boolean isCollected() {
        return this.isCollected;
    }

    public final boolean isRefillable() {
        return this.isRefillable;
    }
}
