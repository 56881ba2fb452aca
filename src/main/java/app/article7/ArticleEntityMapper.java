/*
 * Converts article database entities into domain models. toArticle maps each nested size and price
 * entity through toArticleSize and toArticlePrice, and pads the GTIN with leading zeros to 14
 * characters. It always leaves the article's barcode list empty. Barcodes come from toBarcode,
 * which applies the same GTIN padding. BarcodeListDelegate calls toBarcode when
 * ArticleWithBarcodes first asks for its barcodes.
 */
package app.article7;

import kotlin.collections.CollectionsKt;

import com.galneto.retail.data.article.db.entity.ArticleEntity;
import com.galneto.retail.data.article.db.entity.ArticlePriceEntity;
import com.galneto.retail.data.article.db.entity.ArticleSizeEntity;
import com.galneto.retail.data.article.db.entity.BarcodeEntity;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.domain.article.model.ArticlePrice;
import com.galneto.retail.domain.article.model.ArticleSize;
import com.galneto.retail.domain.article.model.Barcode;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ArticleEntityMapper {

    /**
     * A null sizes or prices list on the entity becomes an empty list, so the Article never
     * receives null for either. A non-null list is mapped one element at a time, in source order.
     */
    public static final Article toArticle(ArticleEntity entity) {
        List<ArticleSizeEntity> sizeEntities = entity.getSizes();
        List<ArticleSize> sizes;
        if (sizeEntities != null) {
            // collectionSizeOrDefault presizes the list to the source's size when it is a
            // Collection, and to 10 otherwise.
            sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sizeEntities, 10));
            for (ArticleSizeEntity sizeEntity : sizeEntities) {
                sizes.add(toArticleSize(sizeEntity));
            }
        } else {
            sizes = CollectionsKt.emptyList();
        }

        List<ArticlePriceEntity> priceEntities = entity.getPrices();
        List<ArticlePrice> prices;
        if (priceEntities != null) {
            prices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(priceEntities, 10));
            for (ArticlePriceEntity priceEntity : priceEntities) {
                prices.add(toArticlePrice(priceEntity));
            }
        } else {
            prices = CollectionsKt.emptyList();
        }

        // GTIN padding example: a stored GTIN printing as "4006381333931" (13 characters) becomes
        // "04006381333931". A value already 14 or more characters long is left unchanged. The
        // barcodes argument is an empty list here, and RfidTaggedMethod.fromValue turns the stored
        // flag into the enum.
        return new Article(
                StringsKt.padStart(String.valueOf(entity.getGtin()), 14, '0'),
                entity.getCode(),
                entity.getBrand(),
                entity.getSeason(),
                entity.getName(),
                entity.getOption(),
                entity.getStyle(),
                entity.getColor(),
                entity.getSupplier(),
                entity.getCategory(),
                entity.getGender(),
                entity.getSkuCode(),
                entity.getOptionCode(),
                entity.getAgeGroup(),
                entity.getRefillCategory(),
                entity.getHasImage(),

                Article.RfidTaggedMethod.Companion.fromValue(entity.getRfidTagged()),
                entity.getDepartment(),
                entity.getFabric(),
                entity.getGs1CompanyPrefixLength(),
                entity.getCustomLabelField1(),
                entity.getCustomLabelField2(),
                entity.getCustomLabelField3(),
                CollectionsKt.emptyList(),

                sizes,

                prices
        );
    }

    public static final ArticleSize toArticleSize(ArticleSizeEntity entity) {

        // Copies region and description field for field; the article entity is not needed.
        return new ArticleSize(
                entity.getRegion(),
                entity.getDescription()
        );
    }

    public static final ArticlePrice toArticlePrice(ArticlePriceEntity entity) {

        // Copies currency, region, amount and type unchanged, including a null type;
        // PrintArticleMapper later substitutes "DEFAULT" for it.
        return new ArticlePrice(
                entity.getCurrency(),
                entity.getRegion(),
                entity.getAmount(),
                entity.getType()
        );
    }

    public static final Barcode toBarcode(BarcodeEntity entity) {
        // The GTIN is padded exactly as in toArticle, so a barcode's GTIN matches the format of
        // its article's GTIN.
        return new Barcode(
                entity.getValue(),
                entity.getType(),
                StringsKt.padStart(String.valueOf(entity.getGtin()), 14, '0')
        );
    }
}
