/*
 * Supplies the article's color as the third sort key for QuadaTiaListItem.compareWith, consulted
 * only when shipment key and article name both tie.
 */
package quadatia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ColorKeySelector extends Lambda<Comparable<?>> implements Function1<QuadaTiaListItem, Comparable<?>> {
    /**
     * One shared instance, passed to compareValuesBy on every comparison.
     */
    public static final ColorKeySelector INSTANCE = new ColorKeySelector();

    ColorKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(QuadaTiaListItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getArticle().getColor();
    }
}
