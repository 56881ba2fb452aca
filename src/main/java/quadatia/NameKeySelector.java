/*
 * Supplies the article's name as the second sort key for QuadaTiaListItem.compareWith, consulted
 * only when the two items' shipment keys compare equal.
 */
package quadatia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NameKeySelector extends Lambda<Comparable<?>> implements Function1<QuadaTiaListItem, Comparable<?>> {
    public static final NameKeySelector INSTANCE = new NameKeySelector();

    NameKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(QuadaTiaListItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The value is compared directly by compareValuesBy.
        return it.getArticle().getName();
    }
}
