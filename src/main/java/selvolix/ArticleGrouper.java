package selvolix;

import Bk.Q_2;
import Bk.r_2;

import Ok.o_2;

import Uk.k_2;

import com.galneto.retail.domain.article.model.Article;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ArticleGrouper {
    /**
     * Keys by GTIN in iteration order. A repeated GTIN keeps its first position but maps to the
     * last article seen. Non-Article elements fail on the cast.
     */
    public static final Map groupByGtin(Collection collection) {
        o_2.g(collection, "<this>");
        Iterable iterable = (Iterable) collection;
        int capacity = k_2.e(Q_2.e(r_2.w(iterable, 10)), 16);
        Map map = new LinkedHashMap(capacity);
        for (Object element : iterable) {
            map.put(((Article) element).getGtin(), element);
        }
        return map;
    }
}
