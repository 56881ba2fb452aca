/*
 * Represents a metadata binary version as a list of integers. It is read from a stream as a count
 * followed by that many big-endian ints. isCompatible checks against LATEST_VERSION (1.0.7) using
 * the base class rule. read wraps the stream without closing it, so the caller keeps ownership and
 * can go on reading the bytes after the header, as the metadata reader does.
 */
package app.metadata;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import versioning.BinaryVersion;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class MetadataVersion extends BinaryVersion {
    public static final Companion Companion = new Companion(null);
    public static final MetadataVersion LATEST_VERSION = new MetadataVersion(1, 0, 7);
    /**
     * This version has no numbers, so it holds an empty array.
     */
    public static final MetadataVersion UNKNOWN_VERSION = new MetadataVersion();

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final MetadataVersion read(InputStream stream) {
            try {
                Intrinsics.checkNotNullParameter(stream, "stream");
                DataInputStream dataInputStream = new DataInputStream(stream);
                // The first int is the count of version numbers that follow.
                Iterable iterable = new IntRange(1, dataInputStream.readInt());
                // A count of zero or less gives an empty range, so no further ints are read and
                // the version is empty.
                Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    ((IntIterator) iterator).b();
                    // Each pass reads one int. For example, the ints 3, 1, 0, 7 give [1, 0, 7]. If
                    // the stream ends before the count is reached, the EOFException is passed on
                    // through rethrow.
                    collection.add(dataInputStream.readInt());
                }
                int[] numbers = CollectionsKt.b1(collection);
                int[] numbersCopy = Arrays.copyOf(numbers, numbers.length);
                return new MetadataVersion(numbersCopy);
            } catch (Throwable thrown) {
                // The original Throwable is passed on unchanged. The returned type only lets the
                // call be written as a throw.
                throw rethrow(thrown);
            }
        }

        // Lets checked I/O exceptions pass without a throws clause.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so the exception keeps its real type, checked or not.
            throw (T) thrown;
        }
    }

    public MetadataVersion(int... numbers) {
        // Copying means later writes to the caller's array cannot change the numbers handed to the
        // base class.
        super(Arrays.copyOf(numbers, numbers.length));
        Intrinsics.checkNotNullParameter(numbers, "numbers");
    }

    public boolean isCompatible() {
        return isCompatibleTo(LATEST_VERSION);
    }
}
