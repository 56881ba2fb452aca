/*
 * Pairs a title and a message resource id for the correct-answer outcome of the matrix check
 * screen. The extra constructor swaps in that screen's default ids for whichever arguments its bit
 * mask flags.
 */
package check.result;

import app.resources.ResourceIds2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public record CorrectCheckMatrixResult(
        int title,
        int message) {

    // Bits 1 and 2 of defaultsMask select the default title and message.
    public CorrectCheckMatrixResult(int title, int message, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 3 takes both defaults and mask 1 only the default title. The marker is ignored and
        // serves only to make the signature distinct.
        this((defaultsMask & 1) != 0 ? ResourceIds2.checkMatrixResultScreen_Correct_title : title,
                (defaultsMask & 2) != 0 ? ResourceIds2.checkMatrixResultScreen_Correct_message : message);
    }

    public CorrectCheckMatrixResult(int title,
                                    int message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so title 2 and message 5 hash to 2 * 31 + 5 =
        // 67.
        return Integer.hashCode(title) * 31 + Integer.hashCode(message);
    }

    @Override
    public String toString() {
        return "CorrectCheckMatrixResult(title=" + title + ", message=" + message + ")";
    }
}
