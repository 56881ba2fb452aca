/*
 * The constructor copies a firmware stream into a fixed-name file in the app's private files
 * directory. The instance then exposes that file as a FileProvider content URI and can delete it.
 * Each instance writes to the same file name, so a new instance overwrites the previous copy.
 */
package app.rfid3;

import okio.BufferedSink;
import okio.BufferedSource;

import okio.Okio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

public final class FirmwareFile {

    public static final Companion companion = new Companion(null);

    private final Context context;
    private final File filesDir;
    private final File firmwareFile;

    public FirmwareFile(Context context, BufferedSource source) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(source, "source");
            this.context = context;
            this.filesDir = context.getFilesDir();
            File file = new File(filesDir, "zebra-firmware.dat");
            this.firmwareFile = file;
            try {
                // The sink and the source each close in their own finally block, so both are
                // released even if writeAll fails part way. The source is consumed and closed
                // here.
                BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(file)));
                try {
                    sink.writeAll(source);
                } finally {
                    sink.close();
                }
            } finally {
                source.close();
            }
        } catch (Throwable throwable) {
            // Any failure, including checked I/O exceptions, is rethrown with its original type
            // without being declared.
            throw sneakyThrow(throwable);
        }
    }

    public final void delete() {
        firmwareFile.delete();
    }

    public final String getContentUri() {
        // getUriForFile throws IllegalArgumentException unless the file lies under a path
        // configured for this provider authority.
        Uri contentUri = FileProvider.getUriForFile(context, "com.example.scanner.fileprovider", firmwareFile);
        return contentUri.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
