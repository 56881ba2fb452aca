package app.overview;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ShipmentFilterKt {
    // Joins the short identifier and the type and searches the filter text in it, ignoring case.
    public static final boolean matchesFilter(OverviewListItem overviewListItem, String filterText) {
        Intrinsics.checkNotNullParameter(overviewListItem, "<this>");
        Intrinsics.checkNotNullParameter(filterText, "charString");
        // A null type is dropped, so only the short identifier is searched; otherwise the text
        // searched is, for example, "AB12, Return", where "b12" matches.
        return StringsKt.contains(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{overviewListItem.getShortIdentifier(), overviewListItem.getType()}), ", ", "", "", -1, "...", null), filterText, true);
    }
}
