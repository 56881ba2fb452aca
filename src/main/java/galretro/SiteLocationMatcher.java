/*
 * Singleton helper that decides whether a location id belongs to a site, by matching the site's
 * own id or the ids of its immediate children.
 */
package galretro;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.Site;

import java.util.ArrayList;
import java.util.List;

public final class SiteLocationMatcher {
    public static final SiteLocationMatcher INSTANCE = new SiteLocationMatcher();

    private SiteLocationMatcher() {
    }

    // True when the location is the site itself or one of its direct children
    public final boolean containsLocation(Site site, String locationId) {
        // The "<this>" label shows that site is treated as the receiver. A null site or a null
        // locationId fails here, before any comparison is made.
        Intrinsics.checkNotNullParameter(site, "<this>");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        // A match on the site's own id returns true at once, without reading the children.
        if (!Intrinsics.areEqual(site.id, locationId)) {
            List<Site> list = site.children;
            // Throws if the site's children list is null. An empty list simply yields no child
            // ids, so the method returns false.
            Intrinsics.checkNotNullExpressionValue(list, "children");
            Iterable<Site> children = list;
            // The list is presized to the child count, or to 10 when that count is unknown.
            // Grandchildren are never visited, so a location two levels down returns false.
            List childIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(children, 10));
            for (Site child : children) {
                childIds.add(child.id);
            }
            if (!childIds.contains(locationId)) {
                return false;
            }
        }
        return true;
    }
}
