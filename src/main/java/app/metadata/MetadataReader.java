/*
 * Reads a version header from a stream. Only when that version is compatible does it parse the
 * rest of the stream as a metadata message, with every extension registered. It returns a pair of
 * the message, or null if incompatible, and the version. The stream is closed on success and on
 * failure.
 */
package app.metadata;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import proto.MetadataProto;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public abstract class MetadataReader {
    public static final Pair readMetadata(InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Pair result;
        try {
            MetadataVersion version = MetadataVersion.Companion.read(inputStream);

            MetadataProto proto;
            if (version.isCompatible()) {
                // The registry is filled before parsing so that annotation and version extension
                // fields are decoded, not skipped.
                ExtensionRegistryLite registry = ExtensionRegistryLite.d();
                MetadataExtensions.registerAllExtensions(registry);

                proto = MetadataProto.parseFrom(inputStream, registry);
            } else {
                // The version is still returned alongside the null message, so the caller can see
                // which version was rejected.
                proto = null;
            }
            result = TuplesKt.to(proto, version);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(inputStream, th);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
        return result;
    }
}
