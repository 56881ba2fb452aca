/*
 * Decodes a prices blob into ArticlePriceEntity objects, reading every string as UTF-8 through the
 * shared zero-terminated string reader.
 */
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
        // A null blob gives null rather than an empty list, so an article without stored prices
        // stays distinguishable.
        if (bytes == null) {
            return null;
        }
        List prices = new ArrayList();
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // ByteBuffer reads the count big-endian as a signed short. A negative count skips the loop
        // and yields an empty list.
        short count = buffer.getShort();
        for (int i = 0; i < count; i++) {
            Intrinsics.checkNotNull(buffer);
            Charset charset = Charsets.UTF_8;
            String currency = ByteBufferStringsKt.readNullTerminatedString(buffer, charset);
            // Currency, region and amount must be non-empty, since an empty string comes back as
            // null and fails these checks; type may be empty and is then stored as null.
            Intrinsics.checkNotNull(currency);
            String region = ByteBufferStringsKt.readNullTerminatedString(buffer, charset);
            Intrinsics.checkNotNull(region);
            String amount = ByteBufferStringsKt.readNullTerminatedString(buffer, charset);
            Intrinsics.checkNotNull(amount);
            String type = ByteBufferStringsKt.readNullTerminatedString(buffer, charset);
            prices.add(new ArticlePriceEntity(currency, region, amount, type));
        }
        return prices;
    }
}
