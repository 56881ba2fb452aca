/*
 * An Article whose barcodes are read from the database on demand instead of being copied from the
 * wrapped article. The constructor copies every field of the given article into the superclass
 * with an empty barcode list. getBarcodes is overridden to ask a BarcodeListDelegate, which
 * queries by the entity's GTIN once and caches the result. getValue returns a plain Article built
 * lazily from the same fields plus the loaded barcodes. The constructor itself never calls
 * getBarcodes, so the query waits for the first getBarcodes or getValue call.
 */
package app.article7;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import articledb.ArticleDatabase;

import com.galneto.retail.data.article.db.entity.ArticleEntity;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.domain.article.model.Barcode;

import util.time.ValueHolder;

import java.util.List;

public final class ArticleWithBarcodes extends Article implements ValueHolder {
    // Property reference handed to the barcode delegate.
    static final KProperty<?>[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(ArticleWithBarcodes.class, "barcodes", "getBarcodes()Ljava/util/List;", 0))
    };
    /**
     * Built once, on the first getValue call; LazyKt.lazy with no mode argument synchronizes that
     * first computation.
     */
    private final Lazy<Article> delegateArticle;
    /**
     * Owns the barcode cache. If the same delegate instance is passed to several wrappers, they
     * share one loaded list.
     */
    private final BarcodeListDelegate barcodeDelegate;

    public ArticleWithBarcodes(
            ArticleDatabase db,
            ArticleEntity entity,
            Article article,
            BarcodeListDelegate barcodeDelegate
    ) {
        // The barcodes passed up are Article's default; getBarcodes() below serves the loaded ones.
        super(
                article.getGtin(),
                article.getCode(),
                article.getBrand(),
                article.getSeason(),
                article.getName(),
                article.getOption(),
                article.getStyle(),
                article.getColor(),
                article.getSupplier(),
                article.getCategory(),
                article.getGender(),
                article.getSkuCode(),
                article.getOptionCode(),
                article.getAgeGroup(),
                article.getRefillCategory(),
                article.getHasImage(),
                article.getRfidTaggedMethod(),
                article.getDepartment(),
                article.getFabric(),
                article.getGs1CompanyPrefixLength(),
                article.getCustomLabelField1(),
                article.getCustomLabelField2(),
                article.getCustomLabelField3(),
                kotlin.collections.CollectionsKt.emptyList(),
                article.getSizes(),
                article.getPrices()
        );
        // The delegate must be assigned before anything calls getBarcodes. The lambda below reads
        // it only when it is evaluated, so this order is enough.
        this.barcodeDelegate = barcodeDelegate;
        // The lambda captures the source article and calls getBarcodes at evaluation time. The
        // returned Article therefore holds the delegate's cached list, not the empty list given to
        // the superclass.
        this.delegateArticle = LazyKt.lazy(() -> new Article(
                article.getGtin(),
                article.getCode(),
                article.getBrand(),
                article.getSeason(),
                article.getName(),
                article.getOption(),
                article.getStyle(),
                article.getColor(),
                article.getSupplier(),
                article.getCategory(),
                article.getGender(),
                article.getSkuCode(),
                article.getOptionCode(),
                article.getAgeGroup(),
                article.getRefillCategory(),
                article.getHasImage(),
                article.getRfidTaggedMethod(),
                article.getDepartment(),
                article.getFabric(),
                article.getGs1CompanyPrefixLength(),
                article.getCustomLabelField1(),
                article.getCustomLabelField2(),
                article.getCustomLabelField3(),
                getBarcodes(),
                article.getSizes(),
                article.getPrices()
        ));
    }

    // Default-arguments constructor: bit 8 of the mask selects a new delegate for the entity.
    public ArticleWithBarcodes(
            ArticleDatabase db,
            ArticleEntity entity,
            Article article,
            BarcodeListDelegate barcodeDelegate,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Example: with mask 8, (8 & 8) != 0, so the given delegate is ignored and a new one is
        // built for this db and entity. With mask 0 the caller's delegate is used as is.
        this(db, entity, article, (mask & 8) != 0 ? new BarcodeListDelegate(db, entity) : barcodeDelegate);
    }

    @Override
    public List<Barcode> getBarcodes() {
        // Repeated calls return the same cached list after the first query.
        return barcodeDelegate.loadBarcodes(this, PROPERTIES[0]);
    }

    @Override
    public Article getValue() {
        // The first call here builds the Article and, through getBarcodes, may trigger the barcode
        // query.
        return delegateArticle.getValue();
    }
}
