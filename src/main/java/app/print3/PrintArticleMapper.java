/*
 * Converts a domain Article into the print module's Article2. toPrintArticle maps sizes, prices
 * and barcodes element by element, then turns each list into a set. asPrintArticle is an
 * instance-method route to the same static conversion. Null name and option become empty strings
 * and a null price type becomes "DEFAULT", so those Article2 fields always receive a value.
 */
package app.print3;

import kotlin.collections.CollectionsKt;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.domain.article.model.ArticlePrice;
import com.galneto.retail.domain.article.model.ArticleSize;
import com.galneto.retail.domain.article.model.Barcode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import product.Article2;
import product.Barcode2;
import product.Price;
import product.Size;

public final class PrintArticleMapper {
    public static final PrintArticleMapper instance = new PrintArticleMapper();

    private PrintArticleMapper() {
        super();
    }

    public final Size toSizeModel(ArticleSize size) {
        // Note the argument order: description first, then region.
        return new Size(size.getDescription(), size.getRegion());
    }

    public final Price toPriceModel(ArticlePrice price) {
        // A null price type becomes "DEFAULT". Amount, currency and region pass through unchanged.
        return new Price(
                price.getAmount(),
                price.getCurrency(),
                price.getRegion(),
                price.getType() != null ? price.getType() : "DEFAULT"
        );
    }

    public final Barcode2 toBarcodeModel(Barcode barcode) {
        // Only value and type are carried over; the barcode's GTIN is not.
        return new Barcode2(barcode.getValue(), barcode.getType());
    }

    public static final Article2 toPrintArticle(Article article) {
        Iterable<ArticleSize> tallaNix = article.getSizes();
        Collection<Size> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tallaNix, 10));
        for (ArticleSize size : tallaNix) {
            sizes.add(instance.toSizeModel(size));
        }
        // Kotlin's toSet keeps first-seen iteration order. Entries equal under Size's equals
        // collapse into one, so two identical sizes yield a single Size.
        Set<Size> sizeSet = CollectionsKt.toSet(sizes);

        Iterable<ArticlePrice> brateTra = article.getPrices();
        Collection<Price> prices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(brateTra, 10));
        for (ArticlePrice price : brateTra) {
            prices.add(instance.toPriceModel(price));
        }
        Set<Price> priceSet = CollectionsKt.toSet(prices);

        // For an ArticleWithBarcodes, this call can run the barcode database query the first time.
        Iterable<Barcode> articleBarcodes = article.getBarcodes();
        Collection<Barcode2> barcodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(articleBarcodes, 10));
        for (Barcode barcode : articleBarcodes) {
            barcodes.add(instance.toBarcodeModel(barcode));
        }
        Set<Barcode2> barcodeSet = CollectionsKt.toSet(barcodes);

        // GTIN and the other string fields pass through as they are. Only name and option get an
        // empty-string fallback.
        return new Article2(

            article.getGtin(),
            article.getName() != null ? article.getName() : "",
            article.getSkuCode(),
            article.getOptionCode(),
            article.getCode(),
            article.getColor(),

            article.getOption() != null ? article.getOption() : "",
            article.getDepartment(),
            article.getCategory(),
            article.getRefillCategory(),
            article.getStyle(),

            article.getGender(),
            article.getAgeGroup(),
            article.getSeason(),
            article.getBrand(),
            article.getSupplier(),
            article.getFabric(),

            article.getCustomLabelField1(),
            article.getCustomLabelField2(),
            article.getCustomLabelField3(),

            priceSet,
            sizeSet,
            barcodeSet
        );
    }

    public final Article2 asPrintArticle(Article article) {
        // Lets callers that hold the singleton use the conversion as an instance method.
        return PrintArticleMapper.toPrintArticle(article);
    }

}
