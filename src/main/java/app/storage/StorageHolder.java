package app.storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.themes.ThemesCache;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

import java.io.File;

/**
 * Holds one ThemesRepository whose cache lives under the app's files directory. Instances are
 * obtained through Companion, a RecyclableLazy that takes a Context.
 */
public final class StorageHolder {

    public static final class Companion extends RecyclableLazy<Context, StorageHolder> {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            // StorageHolderFactory is the function used to build the held instance.
            super(StorageHolderFactory.INSTANCE);
        }
    }
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    // Kotlin callers cannot reach the Companion field (the nested class hides it).
    public static StorageHolder get(Context context) {
        return Companion.get(context);
    }
    private final ThemesRepository storage;

    public StorageHolder(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private StorageHolder(Context context) {
        DefaultDatabaseProvider createApi = DefaultDatabaseProvider.INSTANCE;
        File filesDir = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        // ThemesCache's trailing null and number arguments leave its other parameters at their
        // defaults; the repository gets the IO dispatcher, its default.
        this.storage = new ThemesRepository(createApi, new ThemesCache(filesDir, null, 2, null), kotlinx.coroutines.Dispatchers.getIO());
    }

    public final ThemesRepository getStorage() {
        return this.storage;
    }
}
