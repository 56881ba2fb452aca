/*
 * Function reference to StorageHolder's Context constructor, given to RecyclableLazy in
 * StorageHolder.Companion so the holder is created on demand.
 */
package app.storage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

final class StorageHolderFactory extends FunctionReferenceImpl implements Function1 {
    public static final StorageHolderFactory INSTANCE = new StorageHolderFactory();

    StorageHolderFactory() {
        // Describes the reference as arity 1, owner StorageHolder, the constructor name and its
        // JVM signature.
        super(1, StorageHolder.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a Context fails here with a ClassCastException.
        return invoke((Context) o);
    }

    public final StorageHolder invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        return new StorageHolder(context, (DefaultConstructorMarker) null);
    }
}
