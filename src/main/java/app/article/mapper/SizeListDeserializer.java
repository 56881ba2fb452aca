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
        List arrayList = new ArrayList();
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        // The count is big-endian, as for prices. A count of 2 consumes four strings.
        short s = wrap.getShort();
        for (int i = 0; i < s; i++) {
            Intrinsics.checkNotNull(wrap);
            Charset charset = Charsets.UTF_8;
            String nullTerminatedString = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.checkNotNull(nullTerminatedString);
            String nullTerminatedString2 = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.checkNotNull(nullTerminatedString2);
            // The entity takes the second string first, so strings A then B become
            // ArticleSizeEntity(B, A).
            arrayList.add(new ArticleSizeEntity(nullTerminatedString2, nullTerminatedString));
        }
        return arrayList;
    }
}
