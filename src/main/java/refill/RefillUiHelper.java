/*
 * Stateless helpers used while drawing the refill list. They pick an alpha, an animation duration,
 * a font and which quantity to show, push a quantity into a RefillSuggestionsView, and answer
 * layout questions about expanded and collapsed sections from a map of expansion flags. Each
 * method reads only its arguments and shared constants, so calls may come in any order.
 */
package refill;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.resources.FontResources;
import app.ui.AnimationDurations;

import com.galneto.retail.dravavex.refill.RefillSuggestionsView;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class RefillUiHelper {
    public static final RefillUiHelper INSTANCE = new RefillUiHelper();

    private RefillUiHelper() {
    }

    public final float alphaFor(boolean dimmed) {
        return dimmed ? 0.7f : 1.0f;
    }

    public final long durationFor(boolean expanded) {
        return expanded ? AnimationDurations.getExpandDuration() : AnimationDurations.getCollapseDuration();
    }

    public final int quantityFor(boolean showOnDisplay, RefillListArticleModel refillListArticleModel) {
        Intrinsics.checkNotNullParameter(refillListArticleModel, "model");
        // true shows the quantity at the target sub-location, and false shows the one at the
        // source.
        return showOnDisplay ? refillListArticleModel.getToSubLocationQuantity() : refillListArticleModel.getFromSubLocationQuantity();
    }

    public final Typeface resolveTypeface(boolean emphasized, boolean enabled, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The font is bold only when the text is both emphasized and enabled; every other
        // combination gives the regular font.
        if (!emphasized || !enabled) {
            return ResourcesCompat.getFont(context, FontResources.REGULAR);
        }
        return ResourcesCompat.getFont(context, FontResources.BOLD);
    }

    public final void bindQuantity(RefillSuggestionsView refillSuggestionsView, boolean showOnDisplay, RefillListArticleModel refillListArticleModel) {
        Intrinsics.checkNotNullParameter(refillSuggestionsView, "<this>");
        Intrinsics.checkNotNullParameter(refillListArticleModel, "model");
        if (showOnDisplay) {
            refillSuggestionsView.setOnDisplayQuantity(refillListArticleModel.getOnDisplayQuantity());
        } else {
            refillSuggestionsView.setRefillQuantity(refillListArticleModel.getRefillQuantity());
        }
    }

    public final boolean shouldShowCollapsed(boolean enabled, boolean suppressed) {
        return enabled && !suppressed;
    }

    /**
     * Answers whether index is the position of the last true value among the map's values, counted
     * in the map's iteration order rather than by key. This holds only when at least one value is
     * false and index differs from excludedIndex. Example: the values true, false, true, false
     * give lastExpandedIndex 2, so index 2 with excludedIndex 0 returns true; if every value is
     * true, the result is false.
     */
    public final boolean isLastExpandedItem(androidx.compose.runtime.snapshots.SnapshotStateMap relevantItemsMap, int index, int excludedIndex) {
        Intrinsics.checkNotNullParameter(relevantItemsMap, "relevantItemsMap");
        Collection values = relevantItemsMap.values();
        if (values instanceof Collection) {
            if (values.isEmpty()) {
                return false;
            }
        }
        // Only relevant while at least one entry is collapsed
        boolean anyCollapsed = false;
        Iterator it = values.iterator();
        while (it.hasNext()) {
            if (!((Boolean) it.next()).booleanValue()) {
                anyCollapsed = true;
                break;
            }
        }
        if (!anyCollapsed) {
            return false;
        }
        int lastExpandedIndex = -1;
        int position = 0;
        for (Object expanded : relevantItemsMap.values()) {
            int next = position + 1;
            // position can only turn negative after int overflow, and the Kotlin helper reports
            // that case by throwing.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (((Boolean) expanded).booleanValue()) {
                lastExpandedIndex = position;
            }
            position = next;
        }
        if (index == lastExpandedIndex && index != excludedIndex) {
            return true;
        }
        return false;
    }

    public final boolean isExpandedSectionStart(Map<Integer, Boolean> map, int index) {
        Intrinsics.checkNotNullParameter(map, "map");
        // The result is true only when the entry at index is TRUE, index is not 0, and the entry
        // at index-1 is FALSE; a missing key reads as null and fails the check. Example: {0:false,
        // 1:true} with index 1 gives true.
        if (!Intrinsics.areEqual(map.get(Integer.valueOf(index)), Boolean.TRUE) || index == 0 || !Intrinsics.areEqual(map.get(Integer.valueOf(index - 1)), Boolean.FALSE)) {
            return false;
        }
        return true;
    }

    public final boolean hasMultipleItems(boolean expanded, RefillListSectionModel refillListSectionModel) {
        Intrinsics.checkNotNullParameter(refillListSectionModel, "model");
        return expanded && refillListSectionModel.getItems().size() > 1;
    }
}
