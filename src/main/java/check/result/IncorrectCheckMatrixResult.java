/*
 * Carries title and message resource ids for the incorrect-answer outcome of the matrix check
 * screen. A secondary constructor uses the screen's default ids for each argument whose bit is set
 * in its mask.
 */
package check.result;

import app.resources.ResourceIds2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public record IncorrectCheckMatrixResult(
        int title,
        int message) {

    // Bits 1 and 2 of defaultsMask select the default title and message.
    public IncorrectCheckMatrixResult(int title, int message, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 2 only the message falls back to its default, and mask 0 keeps both passed
        // values. The marker argument is unused.
        this((defaultsMask & 1) != 0 ? ResourceIds2.checkMatrixResultScreen_Incorrect_title : title,
                (defaultsMask & 2) != 0 ? ResourceIds2.checkMatrixResultScreen_Incorrect_message : message);
    }

    public IncorrectCheckMatrixResult(int title,
                                      int message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public int hashCode() {
        // The value is title * 31 + message, so title 4 and message 1 give 125, consistent with
        // the record's field-wise equals.
        return Integer.hashCode(title) * 31 + Integer.hashCode(message);
    }

    @Override
    public String toString() {
        return "IncorrectCheckMatrixResult(title=" + title + ", message=" + message + ")";
    }
}
