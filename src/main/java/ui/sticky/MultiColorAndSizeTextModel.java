/*
 * An immutable description of styled text: the text, a main color, a span color and a span size
 * held as packed longs, and two end indices. The public constructor takes an extra
 * DefaultConstructorMarker that it ignores, then forwards to the private one. equals and hashCode
 * compare all six fields, and toString prints the colors and size in readable form through
 * ViewsBridge.
 */
package ui.sticky;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class MultiColorAndSizeTextModel {
    private final String text;
    private final long mainColor;
    private final long spanColor;
    private final long spanSize;
    private final int spanSizeEndIndex;
    private final int spanColorEndIndex;

    /**
     * Only text is checked for null. The longs and indices are stored exactly as passed, with no
     * range check.
     */
    private MultiColorAndSizeTextModel(String text, long mainColor, long spanColor, long spanSize, int spanSizeEndIndex, int spanColorEndIndex) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.mainColor = mainColor;
        this.spanColor = spanColor;
        this.spanSize = spanSize;
        this.spanSizeEndIndex = spanSizeEndIndex;
        this.spanColorEndIndex = spanColorEndIndex;
    }

    /**
     * The marker argument is never read, so callers may pass null for it.
     */
    public MultiColorAndSizeTextModel(String text, long mainColor, long spanColor, long spanSize, int spanSizeEndIndex, int spanColorEndIndex, DefaultConstructorMarker defaultConstructorMarker) {
        this(text, mainColor, spanColor, spanSize, spanSizeEndIndex, spanColorEndIndex);
    }

    public final long getMainColor() {
        return this.mainColor;
    }

    public final long getSpanColor() {
        return this.spanColor;
    }

    public final int getSpanColorEndIndex() {
        return this.spanColorEndIndex;
    }

    public final long getSpanSize() {
        return this.spanSize;
    }

    public final int getSpanSizeEndIndex() {
        return this.spanSizeEndIndex;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or foreign-type argument returns false here.
        if (!(obj instanceof MultiColorAndSizeTextModel)) {
            return false;
        }
        MultiColorAndSizeTextModel multiColorAndSizeTextModel = (MultiColorAndSizeTextModel) obj;
        if (!Intrinsics.areEqual(this.text, multiColorAndSizeTextModel.text)) {
            return false;
        }
        // The colors and size are compared as raw longs, so they are equal only when their packed
        // bits are identical.
        if (this.mainColor != multiColorAndSizeTextModel.mainColor) {
            return false;
        }
        if (this.spanColor != multiColorAndSizeTextModel.spanColor) {
            return false;
        }
        if (this.spanSize != multiColorAndSizeTextModel.spanSize) {
            return false;
        }
        // The end indices are compared last, so two models that differ only in where a span ends
        // are still unequal.
        if (this.spanSizeEndIndex != multiColorAndSizeTextModel.spanSizeEndIndex) {
            return false;
        }
        if (this.spanColorEndIndex != multiColorAndSizeTextModel.spanColorEndIndex) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the same order as equals. Overflow wraps.
        return (((((((((this.text.hashCode() * 31) + Long.hashCode(this.mainColor)) * 31) + Long.hashCode(this.spanColor)) * 31) + Long.hashCode(this.spanSize)) * 31) + Integer.hashCode(this.spanSizeEndIndex)) * 31) + Integer.hashCode(this.spanColorEndIndex);
    }

    @Override
    public String toString() {
        // Packed colors and size are formatted as Color and TextUnit instead of printing the raw
        // longs.
        return "MultiColorAndSizeTextModel(text=" + this.text + ", mainColor=" + ViewsBridge.colorToString(this.mainColor) + ", spanColor=" + ViewsBridge.colorToString(this.spanColor) + ", spanSize=" + ViewsBridge.textUnitToString(this.spanSize) + ", spanSizeEndIndex=" + this.spanSizeEndIndex + ", spanColorEndIndex=" + this.spanColorEndIndex + ")";
    }
}
