/*
 * Supplies the first sort key in TeamStatusListViewModel.toListItems, so this device's own row
 * comes before all others.
 */
package teamstatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThisClientKeySelector extends Lambda<Comparable<?>> implements Function1<TeamStatusListItemModel, Comparable<?>> {
    public static final ThisClientKeySelector INSTANCE = new ThisClientKeySelector();

    ThisClientKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(TeamStatusListItemModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Negated so this client yields false, and Boolean orders false before true; e.g. the
        // local row with false sorts ahead of every row with true.
        return !it.isThisClient();
    }
}
