/*
 * Sequence filter that DirectoryLister uses to keep only directories from its depth-limited walk
 * of the app data directory.
 */
package app.dirlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class DirectoryPredicate extends Lambda implements Function1 {
    public static final DirectoryPredicate instance = new DirectoryPredicate();

    DirectoryPredicate() {
        super(1);
    }

    /**
     * File.isDirectory also gives false for a path that no longer exists.
     */
    public final Boolean checkDirectory(File file) {
        Intrinsics.checkNotNullParameter(file, "it");
        return Boolean.valueOf(file.isDirectory());
    }

    @Override
    public Object invoke(Object file) {
        return checkDirectory((File) file);
    }
}
