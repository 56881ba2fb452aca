package app.article.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.article.db.entity.ArticlePriceEntity;

import kotlin.text.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class PriceListDeserializer {
    // Blob layout: a short count, then four zero-terminated strings per price.
    public final List parsePrices(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        List arrayList = new ArrayList();
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        // ByteBuffer reads big-endian by default, so the leading bytes 00 02 mean two prices. A
        // negative count skips the loop and yields an empty list.
        short s = wrap.getShort();
        for (int i = 0; i < s; i++) {
            Intrinsics.checkNotNull(wrap);
            Charset charset = Charsets.UTF_8;
            String nullTerminatedString = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.checkNotNull(nullTerminatedString);
            String nullTerminatedString2 = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.checkNotNull(nullTerminatedString2);
            String nullTerminatedString3 = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.checkNotNull(nullTerminatedString3);
            // An empty fourth string comes back null and is passed on without the check the first
            // three get.
            String nullTerminatedString4 = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            arrayList.add(new ArticlePriceEntity(nullTerminatedString, nullTerminatedString2, nullTerminatedString3, nullTerminatedString4));
        }
        return arrayList;
    }
}
