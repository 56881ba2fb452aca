/*
 * Decodes a sizes blob into ArticleSizeEntity objects, reading a big-endian short count and then
 * UTF-8 zero-terminated strings. A null blob yields null.
 */
package app.article.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.article.db.entity.ArticleSizeEntity;

import kotlin.text.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class SizeListDeserializer {
    // Blob layout: a short count, then two zero-terminated strings per size.
    public final List parseSizes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        List sizes = new ArrayList();
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        short count = buffer.getShort();
        for (int i = 0; i < count; i++) {
            Intrinsics.checkNotNull(buffer);
            Charset charset = Charsets.UTF_8;
            String description = ByteBufferStringsKt.readNullTerminatedString(buffer, charset);
            // Both strings must be non-empty, because the reader returns null for an empty one and
            // the check then throws.
            Intrinsics.checkNotNull(description);
            String region = ByteBufferStringsKt.readNullTerminatedString(buffer, charset);
            Intrinsics.checkNotNull(region);
            // The constructor takes region first, which is the reverse of the order in the blob.
            sizes.add(new ArticleSizeEntity(region, description));
        }
        return sizes;
    }
}
