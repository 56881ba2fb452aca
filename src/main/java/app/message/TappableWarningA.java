package app.message;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.resource.ids.DrawableResourceIds;
import app.resource.ids.StringResourceIds;

/**
 * Warning message with an additional action that can be tapped by the user
 *
 * @property onTapped Action to be executed when the item is tapped
 */
public final class TappableWarningA extends MessageBarItem.MessageWithTapAction {
    public TappableWarningA(Function1 onTapped) {
        // Mask 8 clears only the payload. The icon id is passed as code, the string id as count,
        // and the item is subordinate to WarningWithPrinterFilter.
        super(MessageBarItem.Severity.WARNING, DrawableResourceIds.tappable_warning_icon, StringResourceIds.tappable_warning_a, null, onTapped, CollectionsKt.listOf(WarningWithPrinterFilter.class), 8, null);
        Intrinsics.checkNotNullParameter(onTapped, "onTapped");
    }
}
