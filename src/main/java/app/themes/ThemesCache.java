/*
 * Keeps themes both in memory and in a themes.json file inside the given directory. loadThemes
 * answers from memory when it can; otherwise it parses the file with Gson and remembers the
 * result. saveThemes writes the file and then memory, and clear empties both. The public methods
 * are synchronized on the instance, so memory and file change under one lock.
 */
package app.themes;

import com.google.gson.Gson;
import com.galneto.retail.data.themes.ThemesResponse;

import io.Logger;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import serialization.GsonHolder;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class ThemesCache {
    private final File directory;
    /**
     * In-memory copy of the parsed file. It is null until a successful load or save, and null
     * again after clear.
     */
    private ThemesResponse themes;
    private final Gson gson;
    private final File themesFile;
    public static final ThemesCache.Companion companion = new ThemesCache.Companion((DefaultConstructorMarker)null);

    private final File createThemesFile() {
        return new File(this.directory.getPath() + File.separator + "themes.json");
    }

    public final synchronized void clear() {
        this.themes = (ThemesResponse)null;
        this.themesFile.delete();
    }

    @NotNull
    public final synchronized List loadThemes() {
        List themesList;
        // File presence is checked first, so a missing file yields an empty list even while an
        // in-memory copy exists.
        if (!this.themesFile.exists()) {
            themesList = CollectionsKt.emptyList();
        } else if (this.themes != null) {
            ThemesResponse cached = this.themes;
            Intrinsics.checkNotNull(cached);
            themesList = cached.getThemes();
        } else {
            try {
                byte[] fileBytes = FilesKt.readBytes(this.themesFile);
                Charset charset = (Charset)Charsets.UTF_8;
                String json = new String(fileBytes, charset);
                // Gson returns null for empty text. The next call then throws, the catch below
                // turns that into an empty list, and themes stays unset, so the next call reads
                // the file again.
                ThemesResponse response = (ThemesResponse)this.gson.fromJson(json, ThemesResponse.class);
                themesList = response.getThemes();
                this.themes = response;
            } catch (Exception exception) {
                Logger.d((Throwable)exception);
                themesList = CollectionsKt.emptyList();
            }
        }

        return themesList;
    }

    public final synchronized void saveThemes(@NotNull ThemesResponse themes) {
        Intrinsics.checkNotNullParameter(themes, "themes");
        // Skips the write when the new value equals the in-memory copy.
        if (!Intrinsics.areEqual(themes, this.themes)) {
            try {
                this.themesFile.delete();
                File file = this.themesFile;
                String json = this.gson.toJson(themes);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                Charset charset = (Charset)Charsets.UTF_8;
                byte[] bytes = json.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                FilesKt.writeBytes(file, bytes);
                // Memory is updated only after writeBytes returns, so a failed write leaves the
                // earlier in-memory copy in place.
                this.themes = themes;
            } catch (Exception exception) {
                Logger.d((Throwable)exception);
            }

        }
    }

    public ThemesCache(@NotNull File directory, @NotNull Gson gson) {
        Intrinsics.checkNotNullParameter(directory, "directory");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.directory = directory;
        this.gson = gson;
        // themesFile must be set before loadThemes runs, because loading reads it. This call
        // preloads any existing file into memory.
        this.themesFile = this.createThemesFile();
        this.loadThemes();
    }

    // Falls back to the shared Gson instance when bit 2 of the mask is set.
    public ThemesCache(File directory, Gson gson, int mask, DefaultConstructorMarker marker) {
        this(directory, (mask & 2) != 0 ? GsonHolder.Companion.getInstance().getGson() : gson);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
