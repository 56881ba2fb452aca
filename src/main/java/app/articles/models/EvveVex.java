/*
 * Immutable value holder of three strings (name, color and commonCode), any of which may be null
 * because the constructor does no null checks. Two instances are equal when all three strings
 * match, and hashCode combines the same three fields, so equal instances hash alike.
 */
package app.articles.models;

import kotlin.jvm.internal.Intrinsics;

public final class EvveVex
{
    private final String name;

    private final String color;
    private final String commonCode;

    public EvveVex(String name, String color, String commonCode)
    {
        this.name = name;
        this.color = color;
        this.commonCode = commonCode;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getCommonCode() {
        return this.commonCode;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if (!(object instanceof EvveVex)) {
            return false;
        }
        EvveVex evveVex = (EvveVex)object;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal,
        // so a null field never throws here.
        if (!Intrinsics.areEqual(this.name, evveVex.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, evveVex.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commonCode, evveVex.commonCode)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        String value = this.name;
        // A null field counts as 0. With only name set to "a": 97, then 97*31 = 3007, then 3007*31
        // = 93217.
        int result = (value == null) ? 0 : value.hashCode();
        value = this.color;
        result = (result * 31) + ((value == null) ? 0 : value.hashCode());
        value = this.commonCode;
        return result * 31 + ((value == null) ? 0 : value.hashCode());
    }


    @Override
    public String toString() {
        return "EvveVex(name=" + this.name + ", color=" + this.color + ", commonCode=" + this.commonCode + ')';
    }
}
