package app.article.mapper;

import Ok.Intrinsics;

import com.galneto.retail.data.article.db.entity.ArticleSizeEntity;

import hm.Charsets;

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
            Intrinsics.d(wrap);
            Charset charset = Charsets.b;
            String nullTerminatedString = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.d(nullTerminatedString);
            String nullTerminatedString2 = ByteBufferStringsKt.readNullTerminatedString(wrap, charset);
            Intrinsics.d(nullTerminatedString2);
            // The entity takes the second string first, so strings A then B become
            // ArticleSizeEntity(B, A).
            arrayList.add(new ArticleSizeEntity(nullTerminatedString2, nullTerminatedString));
        }
        return arrayList;
    }
}
