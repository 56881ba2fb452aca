/*
 * Derives display values for a ListItemModel row: icons, colors, label text, presence checks and a
 * padding. Most choices key on two facts, whether the item is collected and whether it is
 * partially refilled. Where both are checked, collected takes precedence. Only
 * refillableLabelStartPadding is composable; it must be called during composition with the
 * caller's composer.
 */
package refill7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ActionIcons;
import app.resources.ResourceIds;
import app.resources.ResourceIdsBlockThree;

import android.content.res.Resources;

import theme.AppColors;
import theme.AppDimensions;

public final class ListViewDecorator {
    public static final ListViewDecorator INSTANCE = new ListViewDecorator();

    private ListViewDecorator() {
    }

    public final int getIconRes(ListItemModel item) {
        return item.isCollected() ? ActionIcons.collectedIcon : ActionIcons.pendingIcon;
    }

    public final long getLabelPadding(ListItemModel item) {
        // Picks the partial-label color only for partially refilled items; collection is not
        // checked here.
        return isPartiallyRefilled(item) ? AppColors.partialLabel() : AppColors.defaultLabel();
    }

    /**
     * Only first true with second false gives the active label; the other three combinations give
     * the default.
     */
    public final int getStatusLabelRes(boolean first, boolean second) {
        if (first && !second) {
            return ResourceIds.activeStatusLabel;
        }
        return ResourceIds.defaultStatusLabel;
    }

    public final String getQuantityText(Resources resources, ListItemModel item) {
        // Collected is tested first, so a collected item with 4 of 10 collected still shows the
        // collected text with its refill quantity of 10.
        String string;
        if (item.isCollected()) {
            string = resources.getString(ResourceIds.collectedQuantityText, Integer.valueOf(item.getRefillQuantity()));
        } else if (isPartiallyRefilled(item)) {
            // The plural form is chosen by the collected count, and the arguments are collected
            // then refill quantity, for example 4 and 10.
            string = resources.getQuantityString(ResourceIdsBlockThree.partialRefillQuantity, item.getCollectedQuantity(), Integer.valueOf(item.getCollectedQuantity()), Integer.valueOf(item.getRefillQuantity()));
        } else {
            // Here the plural form is chosen by the refill quantity itself.
            string = resources.getQuantityString(ResourceIdsBlockThree.refillQuantity, item.getRefillQuantity(), Integer.valueOf(item.getRefillQuantity()));
        }
        return string;
    }

    private final boolean isPartiallyRefilled(ListItemModel listItemModel) {
        // Partial means some but not all: with refill 10, collected 4 gives true, 0 or 10 gives
        // false, and 12 also gives true because only equality is checked.
        return (listItemModel.getCollectedQuantity() == 0 || listItemModel.getCollectedQuantity() == listItemModel.getRefillQuantity()) ? false : true;
    }

    public final boolean hasBoxCode(ListItemModel item) {
        return item.getBoxCode() != null;
    }

    public final boolean hasBoxCodeForDisplay(ListItemModel item) {
        return item.getBoxCode() != null;
    }

    public final boolean hasExternalRef(ListItemModel item) {
        return item.getExternalRef() != null;
    }

    public final boolean hasNoExternalRef(ListItemModel item) {
        return item.getExternalRef() == null;
    }

    public final boolean isFullyLabelled(ListItemModel item) {
        // Both box-code checks test the same field, so the result is true exactly when box code
        // and external reference are both non-null.
        return hasBoxCodeForDisplay(item) && hasBoxCode(item) && hasExternalRef(item);
    }

    public final boolean isRefillable(ListItemModel item) {
        return isPartiallyRefilled(item);
    }

    public final long getContainerColor(ListItemModel item) {
        return item.isCollected() ? AppColors.collectedContainer() : AppColors.defaultContainer();
    }

    public final long getBorderColor(ListItemModel item) {
        // Collected wins over partial, and partial wins over the default.
        return item.isCollected() ? AppColors.collectedAccent() : isPartiallyRefilled(item) ? AppColors.partialBorder() : AppColors.defaultBorder();
    }

    public final long getSecondaryColor(ListItemModel item) {
        return item.isCollected() ? AppColors.collectedAccent() : AppColors.defaultSecondary();
    }

    public final long getTertiaryColor(ListItemModel item) {
        return item.isCollected() ? AppColors.collectedTertiary() : AppColors.defaultTertiary();
    }

    public final float refillableLabelStartPadding(ListItemModel item, Composer composer, int changed) {
        float padding;
        // This outer group must close at the end whichever branch runs. Each branch opens its own
        // group with a distinct key, so the composer can tell the two paths apart when collection
        // state changes.
        composer.startReplaceableGroup(1539476968);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1539476968, changed, -1, "com.galneto.retail.dravavex.refill.shipments.list.ListViewDecorator.refillableLabelStartPadding (ListViewDecorator.kt:60)");
        }
        if (item.isCollected()) {
            composer.startReplaceableGroup(-109928462);
            padding = AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).collectedLabelPadding();
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-109928405);
            padding = AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).labelPadding();
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return padding;
    }
}
