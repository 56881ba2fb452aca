/*
 * Stateless singleton that appends RFID API exception details to a general message.
 * InvalidUsageException contributes its info and vendor message, OperationFailureException its
 * status description and vendor message, and any other exception its message.
 */
package app.rfid3;

import kotlin.jvm.internal.Intrinsics;

import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;

public final class RfidExceptionMessages {

    public static final RfidExceptionMessages INSTANCE = new RfidExceptionMessages();

    private RfidExceptionMessages() {
    }

    public final String formatInvalidUsage(
            final String generalMessage,
            final InvalidUsageException exception) {
        Intrinsics.checkNotNullParameter(generalMessage, "generalMessage");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // For example, "Connect failed" becomes "Connect failed (info: <info>; vendor: <vendor
        // message>)".
        return generalMessage + " (info: " + exception.getInfo()
                + "; vendor: " + exception.getVendorMessage() + ")";
    }

    public final String formatOperationFailure(
            final String generalMessage,
            final OperationFailureException exception) {
        Intrinsics.checkNotNullParameter(generalMessage, "generalMessage");
        Intrinsics.checkNotNullParameter(exception, "exception");
        return generalMessage + " (status: " + exception.getStatusDescription()
                + "; vendor: " + exception.getVendorMessage() + ")";
    }

    public final String formatError(
            final String generalMessage,
            final Exception exception) {
        Intrinsics.checkNotNullParameter(generalMessage, "generalMessage");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A null exception message is printed as the text "null" by string concatenation.
        return generalMessage + " (error: " + exception.getMessage() + ")";
    }
}
