package app.message;

import kotlin.jvm.internal.Intrinsics;

import app.resource.ids.StringResourceIds;

/**
 * Displays the name of a reader
 *
 * @property readerName Name of the reader displayed in the message bar
 */
public final class ReaderNameNotice extends MessageBarItem.MessageWithValue {
    public ReaderNameNotice(String readerName) {
        // readerName becomes the payload, and mask 8 keeps it while supplying an empty
        // subordinateTo list.
        super(MessageBarItem.Severity.INFO, StringResourceIds.reader_name_notice, readerName, null, 8, null);
        Intrinsics.checkNotNullParameter(readerName, "readerName");
    }
}
