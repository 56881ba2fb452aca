/*
 * Supplies the list status code as the second sort key in TeamStatusListViewModel.toListItems, so
 * rows in the same this-client group order by that code.
 */
package teamstatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SortOrderKeySelector extends Lambda<Comparable<?>> implements Function1<TeamStatusListItemModel, Comparable<?>> {
    public static final SortOrderKeySelector INSTANCE = new SortOrderKeySelector();

    SortOrderKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(TeamStatusListItemModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The int is boxed to Integer and compared ascending; e.g. code 1 sorts before code 5.
        return it.getSortOrder();
    }
}
