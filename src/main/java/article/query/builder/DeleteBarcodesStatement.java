package article.query.builder;

import com.galneto.retail.data.article.api.dto.ArticleDto;
import com.galneto.retail.data.article.db.query.builder.RemoveBarcodeOrphansQueryBuilder;

/**
 * Deletes the barcode rows of an article whose value the article no longer lists.
 */
public final class DeleteBarcodesStatement {
    private final ArticleDto article;

    public DeleteBarcodesStatement(ArticleDto article) {
        this.article = article;
    }

    public final String toSql() {
        return new RemoveBarcodeOrphansQueryBuilder(article).build();
    }
}
