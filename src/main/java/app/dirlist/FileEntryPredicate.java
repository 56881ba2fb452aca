/*
 * Sequence filter that keeps regular files; DirectoryLister uses it to sum the byte sizes of all
 * files under each listed directory.
 */
package app.dirlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class FileEntryPredicate extends Lambda implements Function1 {
    public static final FileEntryPredicate instance = new FileEntryPredicate();

    FileEntryPredicate() {
        super(1);
    }

    public final Boolean checkFile(File file) {
        Intrinsics.checkNotNullParameter(file, "it");
        return Boolean.valueOf(file.isFile());
    }

    @Override
    public Object invoke(Object file) {
        return checkFile((File) file);
    }
}
