/*
 * Pairs an article with its quantity counts. Equality and hashing cover both parts. Ordering looks
 * only at the article's size description, so sorting arranges articles by size text, and two
 * different items with the same size description compare as equal.
 */
package app.article5;

import com.galneto.retail.domain.article.model.Article;

import java.util.Objects;

public final class ArticleQuantity implements Comparable<ArticleQuantity> {
    private final Article article;
    private final QuantityInfo quantityInfo;

    public ArticleQuantity(Article article, QuantityInfo quantityInfo) {
        this.article = article;
        this.quantityInfo = quantityInfo;
    }

    @Override
    public int compareTo(ArticleQuantity other) {
        // Delegates to the shared compareStrings helper on both size descriptions; the quantities
        // play no part in the order.
        return app.sort.StringComparisonKt.compareStrings(article.getSizeDescription(), other.article.getSizeDescription());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArticleQuantity)) {
            return false;
        }
        ArticleQuantity other = (ArticleQuantity) o;
        if (!Objects.equals(article, other.article)) {
            return false;
        }
        if (!Objects.equals(quantityInfo, other.quantityInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return article.hashCode() * 31 + quantityInfo.hashCode();
    }

    public final Article getArticle() {
        return article;
    }

    public final QuantityInfo getQuantityInfo() {
        return quantityInfo;
    }

    @Override
    public String toString() {
        return "ArticleQuantity(article=" + article + ", quantityInfo=" + quantityInfo + ")";
    }
}
