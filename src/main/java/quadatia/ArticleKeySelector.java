package quadatia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The last tie-break is the article's GTIN (Article has no ordering of its own), reached only when
 * shipment key, name and color all tie.
 */
final class ArticleKeySelector extends Lambda<Comparable<?>> implements Function1<QuadaTiaListItem, Comparable<?>> {
    public static final ArticleKeySelector INSTANCE = new ArticleKeySelector();

    ArticleKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(QuadaTiaListItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getArticle().getGtin();
    }
}
