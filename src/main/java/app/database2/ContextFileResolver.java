/*
 * Maps a database name to a File in the context's database directory, built from the absolute path
 * that Context.getDatabasePath gives; the untyped invoke casts its argument to String before
 * delegating.
 */
package app.database2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.File;

final class ContextFileResolver extends Lambda implements Function1 {
    final Context $context;

    ContextFileResolver(Context context) {
        super(1);
        this.$context = context;
    }

    public final File invoke(String name) {
        Intrinsics.checkNotNullParameter(name, "it");
        return new File(this.$context.getDatabasePath(name).getAbsolutePath());
    }

    @Override
    public Object invoke(Object name) {
        return invoke((String) name);
    }
}
