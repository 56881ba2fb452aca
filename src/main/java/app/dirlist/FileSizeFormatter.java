/*
 * Turns a byte count into a short, locale-aware size string through Android's Formatter, and
 * serves as DirectoryLister's default formatter.
 */
package app.dirlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.text.format.Formatter;

final class FileSizeFormatter extends Lambda implements Function1 {
    final Context context;

    FileSizeFormatter(Context context) {
        super(1);
        this.context = context;
    }

    public final String format(long size) {
        String formatShortFileSize = Formatter.formatShortFileSize(this.context, size);
        Intrinsics.checkNotNullExpressionValue(formatShortFileSize, "formatShortFileSize(...)");
        return formatShortFileSize;
    }

    @Override
    public Object invoke(Object size) {
        // The argument arrives boxed, so any Number is accepted and narrowed to long; a non-Number
        // throws ClassCastException.
        return format(((Number) size).longValue());
    }
}
