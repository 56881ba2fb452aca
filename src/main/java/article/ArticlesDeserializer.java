/*
 * Parses an articles JSON stream into an ArticlesDto using a DslJson instance prepared once at
 * construction: price and size parsers are registered and the articles, article and barcode
 * converters are configured on it. The no-argument constructor goes through the mask-based
 * constructor with every bit set, so all six collaborators are new default instances. parse then
 * deserializes from that shared instance and refuses a null result.
 */
package article;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.dslplatform.json.DslJson;

import com.galneto.retail.data.article.api.json.generated.ArticleDtoConverter;
import app.articles2.ArticlesDtoConverter;
import app.articles2.BarcodeDtoConverter;

import com.galneto.retail.data.article.api.dto.ArticlesDto;

import java.io.IOException;
import java.io.InputStream;

import json.article.BrateTraParser;
import json.article.TallaNixParser;

public final class ArticlesDeserializer {

    private final DslJson json;

    public ArticlesDeserializer(DslJson json, BrateTraParser pricesConverter, TallaNixParser sizesConverter, ArticlesDtoConverter articlesConverter, ArticleDtoConverter articleConverter, BarcodeDtoConverter barcodeConverter) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(pricesConverter, "pricesConverter");
        Intrinsics.checkNotNullParameter(sizesConverter, "sizesConverter");
        Intrinsics.checkNotNullParameter(articlesConverter, "articlesConverter");
        Intrinsics.checkNotNullParameter(articleConverter, "articleConverter");
        Intrinsics.checkNotNullParameter(barcodeConverter, "barcodeConverter");
        this.json = json;

        // Setup runs in the constructor so the json instance is fully prepared before any parse
        // call uses it.
        pricesConverter.registerWith(json);
        sizesConverter.registerWith(json);
        articlesConverter.configure(json);
        articleConverter.configure(json);
        barcodeConverter.configure(json);
    }

    public ArticlesDeserializer() {
        // 0x3f sets the six low bits 1, 2, 4, 8, 0x10 and 0x20, so every null argument here is
        // replaced by a default instance.
        this(null, null, null, null, null, null, 0x3f, null);
    }

    // Default-argument constructor: each set bit in the mask replaces that parameter with a new default instance.
    public ArticlesDeserializer(DslJson json, BrateTraParser pricesConverter, TallaNixParser sizesConverter, ArticlesDtoConverter articlesConverter, ArticleDtoConverter articleConverter, BarcodeDtoConverter barcodeConverter, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 0x21 would default only json and barcodeConverter and keep the other
        // four arguments as passed.
        this((defaultsMask & 1) != 0 ? new DslJson() : json, (defaultsMask & 2) != 0 ? new BrateTraParser() : pricesConverter,
                (defaultsMask & 4) != 0 ? new TallaNixParser() : sizesConverter,
                (defaultsMask & 8) != 0 ? new ArticlesDtoConverter() : articlesConverter,
                (defaultsMask & 0x10) != 0 ? new ArticleDtoConverter() : articleConverter,
                (defaultsMask & 0x20) != 0 ? new BarcodeDtoConverter() : barcodeConverter);
    }

    public final ArticlesDto parse(InputStream source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");

        Object articlesDto = this.json.deserialize(ArticlesDto.class, source);

        // A null deserialization result makes checkNotNull throw instead of being returned to the
        // caller.
        Intrinsics.checkNotNull(articlesDto);

        return (ArticlesDto)articlesDto;
    }
}
