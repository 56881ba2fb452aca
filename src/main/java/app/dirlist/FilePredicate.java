/*
 * Sequence filter that keeps regular files; DirectoryLister uses it to pick the files under the
 * databases directory that are listed individually, each with its own size.
 */
package app.dirlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class FilePredicate extends Lambda implements Function1 {
    public static final FilePredicate instance = new FilePredicate();

    FilePredicate() {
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
