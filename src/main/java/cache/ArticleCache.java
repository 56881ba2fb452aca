package cache;

import com.galneto.retail.domain.article.model.Article;

/** Cache of articles by GTIN. */
public interface ArticleCache {
    Article get(String gtin);

    /**
     * The GTIN is used as given, with no normalising, so differently written GTINs are separate
     * keys.
     */
    void put(String gtin, Article article);

    void clear();
}
