/*
 * Builds a listing of the app data directory (the parent of Context.getFilesDir()) as a map from
 * relative path to a formatted description, then renders that map either as JSON or as plain text.
 * collectEntries walks the tree on every call: each directory at depth 0 or 1 gets its total file
 * size plus an entry count, and each regular file under "databases" gets its own size. Keys come
 * from relativePath and sizes from the injected formatter. Both listing methods call
 * collectEntries afresh, so each call reflects what is on disk at that moment.
 */
package app.dirlist;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.galneto.retail.data.api.gson.GsonModule;

import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class DirectoryLister {
    public static final Companion companion = new Companion(null);
    public static final int $stable = 8;
    private final Context context;
    private final Function1 formatter;
    private final Gson gson;
    private final File rootDir;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Defaulting constructor: bit 2 of mask replaces formatter with a FileSizeFormatter for the
     * context, and bit 4 replaces gson with the shared ISO-date Gson; when a bit is set, the value
     * passed in its place is ignored.
     */
    public DirectoryLister(Context context, Function1 formatter, Gson gson, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? new FileSizeFormatter(context) : formatter, (mask & 4) != 0 ? GsonModule.getInstance().isoDateGson() : gson);
    }

    /**
     * Gives the local mapper classes inside collectEntries access to the private formatter.
     */
    public static final Function1 access$getFormatter$p(DirectoryLister directoryLister) {
        return directoryLister.formatter;
    }

    /**
     * Gives the local mapper classes inside collectEntries access to the private relativePath.
     */
    public static final String access$pathFor(DirectoryLister directoryLister, File file) {
        return directoryLister.relativePath(file);
    }

    public DirectoryLister(Context context, Function1 formatter, Gson gson) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.context = context;
        this.formatter = formatter;
        this.gson = gson;
        File filesDir = context.getFilesDir();
        // The parent of the files directory is the app data directory; when getFilesDir returns
        // null, rootDir stays null and collectEntries yields an empty map.
        this.rootDir = filesDir != null ? filesDir.getParentFile() : null;
    }

    private final Map collectEntries() {
        File root = this.rootDir;
        if (root == null) {
            return MapsKt.emptyMap();
        }
        final class DirectoryMapper extends Lambda implements Function1 {
            DirectoryMapper() {
                super(1);
            }

            public final Pair toEntry(File file) {
                Intrinsics.checkNotNullParameter(file, "dir");
                // walkTopDown also yields the start directory itself, so the count includes it: a
                // directory holding two files reports 3 entries.
                int count = SequencesKt.count(FilesKt.walkTopDown(file));
                // Only regular files add to the size, summed over every depth below this
                // directory.
                Iterator files = SequencesKt.filter(FilesKt.walkTopDown(file), FileEntryPredicate.instance).iterator();
                long size = 0;
                while (files.hasNext()) {
                    size += ((File) files.next()).length();
                }
                // The value has the form "<formatted size>, <count> entries".
                return new Pair(DirectoryLister.access$pathFor(DirectoryLister.this, file), DirectoryLister.access$getFormatter$p(DirectoryLister.this).invoke(Long.valueOf(size)) + ", " + count + " entries");
            }

            @Override
            public Object invoke(Object file) {
                return toEntry((File) file);
            }
        }

        final class FileMapper extends Lambda implements Function1 {
            FileMapper() {
                super(1);
            }

            public final Pair toEntry(File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                return new Pair(DirectoryLister.access$pathFor(DirectoryLister.this, file), DirectoryLister.access$getFormatter$p(DirectoryLister.this).invoke(Long.valueOf(file.length())));
            }

            @Override
            public Object invoke(Object file) {
                return toEntry((File) file);
            }
        }

        // Directories down to one level below the root with size and entry count, then the files in "databases"
        return MapsKt.toMap(SequencesKt.plus(SequencesKt.map(SequencesKt.filter(FilesKt.walkTopDown(root).maxDepth(1), DirectoryPredicate.instance), new DirectoryMapper()),
                SequencesKt.map(SequencesKt.filter(FilesKt.walkTopDown(FilesKt.resolve(this.rootDir, "databases")), FilePredicate.instance), new FileMapper())));
    }

    // Path relative to the app data directory; directories end with a separator
    private final String relativePath(File file) {
        // Cuts the root path out of the absolute path. With root /data/x, the file
        // /data/x/databases/a.db becomes /databases/a.db, and the root itself becomes the empty
        // string before its separator is added.
        String relative = StringsKt.replace(file.getAbsolutePath(), this.rootDir.getAbsolutePath(), "", false);
        if (file.isDirectory()) {
            return relative + File.separator;
        }
        return relative;
    }

    /**
     * Each map entry becomes its own single-property object, so the output is a JSON array such as
     * [{"/files/":"<size>, 4 entries"}] rather than one object. Any exception raised while walking
     * or serializing is returned as a message string instead of being thrown.
     */
    public final String toJsonListing() {
        String json;
        try {
            Map entries = collectEntries();
            Collection objects = new ArrayList(entries.size());
            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty((String) entry.getKey(), (String) entry.getValue());
                objects.add(jsonObject);
            }
            String serialized = this.gson.toJson(objects);
            Intrinsics.checkNotNull(serialized);
            json = serialized;
        } catch (Exception e) {
            json = "Could not serialize directory listing: " + e.getMessage();
        }
        return json;
    }

    /**
     * Unlike toJsonListing, this lets exceptions from walking the directories propagate to the
     * caller.
     */
    public final String toTextListing() {
        Map entries = collectEntries();
        Collection lines = new ArrayList(entries.size());
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            lines.add(entry.getKey() + " " + entry.getValue());
        }
        // Joins the lines with newlines and no prefix or suffix; a limit of -1 means no
        // truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null);
    }
}
