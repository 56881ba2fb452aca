/*
 * Groups refill articles into one option: each model is wrapped in a decorator, the sales floor
 * and stockroom quantities are summed, and articles are looked up by GTIN to fill in each
 * decorator's size and filter values. The first decorator's article also supplies the option's
 * name, color and representative article. Decorators are sorted by size only after this lookup,
 * because their sizes are unset before it. A checked flag is kept here for the list adapter to
 * toggle.
 */
package com.galneto.retail.dravavex.refill;

import com.galneto.retail.domain.article.ArticleRepositoryAdapter;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.domain.refill.model.RefillArticleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import timber.log.Timber;

public class RefillOption {

    private String commonArticleCode;
    private final Integer itemCount;

    private Integer salesFloorTotal;
    private Integer stockroomTotal;

    private final List<RefillArticleDecorator> decorators;
    private boolean checked = false;
    private boolean hasImage;
    private String optionName;
    private String optionColor;
    private Article article;

    /**
     * itemCount may be null, and hasItemCount reports whether one was given.
     */
    RefillOption(Integer itemCount, List<RefillArticleModel> articles, ArticleRepositoryAdapter articleRepositoryAdapter) {
        this.itemCount = itemCount;
        decorators = new ArrayList<>(articles.size());
        for (RefillArticleModel refillArticle : articles) {
            decorators.add(new RefillArticleDecorator(refillArticle));
        }
        computeTotals();
        resolveArticles(articleRepositoryAdapter);
        Collections.sort(decorators);
    }

    private void resolveArticles(ArticleRepositoryAdapter articleRepositoryAdapter) {
        ListIterator<RefillArticleDecorator> iterator = decorators.listIterator();
        // All GTINs are resolved in one call up front, so the loop below only reads from the map.
        Map<String, Article> gtinArticleMap = RefillOptionExtensionsKt.toArticlesPerGtin(decorators, articleRepositoryAdapter);
        while (iterator.hasNext()) {
            // Calling previousIndex before next gives -1 for the first element, 0 for the second
            // and so on, so index < 0 holds only on the first pass.
            var index = iterator.previousIndex();
            var decorator = iterator.next();
            Article article;
            // If the lookup throws, the error is logged and this decorator is skipped, leaving its
            // size and filter values null.
            try {
                article = gtinArticleMap.get(decorator.gtin);
            } catch (Exception e) {
                Timber.e(e, "Could not retrieve an article for gtin %s", decorator.gtin);
                continue;
            }
            if (article != null) {
                // Once any article reports an image, the flag stays true.
                if (!hasImage) hasImage = article.getHasImage();
                // The first article supplies the option's name, color and article
                if (index < 0) {
                    // If the first lookup throws or yields null, no later article fills these
                    // fields, so the name, color and article stay null.
                    optionName = article.getOption() != null ? article.getOption() : article.getGtin();
                    optionColor = article.getColor();
                    this.article = article;
                }
                decorator.size = article.getSizeDescription();
                RefillFilterValues refillFilterValues = new RefillFilterValues(
                        article.getGender(),
                        article.getAgeGroup(),
                        article.getCategory(),
                        article.getSeason(),
                        article.getDepartment()
                );
                
                decorator.setRefillFilterValues(refillFilterValues);
            } else {
                Timber.e("Could not retrieve an article for gtin %s", decorator.gtin);
            }

        }

        // Computed after the loop but before the constructor sorts, so it sees the decorators in
        // their input order.
        commonArticleCode = RefillOptionExtensionsKt.commonPrefix(decorators, articleRepositoryAdapter);
    }

    /**
     * Sums over every decorator whether or not its article resolves. For example, quantities (2
     * floor, 5 stock) and (1, 0) give totals of 3 and 5.
     */
    private void computeTotals() {
        int salesfloorTotal = 0;
        int stockroomTotal = 0;
        for (RefillArticleModel article : decorators) {
            salesfloorTotal += article.salesFloorQuantity;
            stockroomTotal += article.stockroomQuantity;
        }

        this.salesFloorTotal = salesfloorTotal;
        this.stockroomTotal = stockroomTotal;
    }

    List<RefillArticleDecorator> getDecorators() {
        return decorators;
    }

    Integer getItemCount() {
        return itemCount;
    }

    Integer getSalesFloorTotal() {
        return salesFloorTotal;
    }

    Integer getStockroomTotal() {
        return stockroomTotal;
    }

    boolean hasImage() {
        return hasImage;
    }

    boolean hasItemCount() {
        return itemCount != null;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionCommonArticleCode() {
        return commonArticleCode;
    }

    public String getOptionColor() {
        return optionColor;
    }

    public Article getArticle() {
        return article;
    }
}
