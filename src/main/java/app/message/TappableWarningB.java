/*
 * Warning item with a tap action, subordinate to WarningWithPrinterFilter.
 */
package app.message;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.resource.ids.DrawableResourceIds;
import app.resource.ids.StringResourceIds;

/**
 * Warning message that carries a tap action and is subordinate to WarningWithPrinterFilter
 */
public final class TappableWarningB extends MessageBarItem.MessageWithTapAction {
    public TappableWarningB(Function1 onTapped) {
        // The icon drawable id fills the code slot and the string id the count slot; mask 8 sets
        // the payload to null, while subordinateTo is passed explicitly.
        super(MessageBarItem.Severity.WARNING, DrawableResourceIds.tappable_warning_icon, StringResourceIds.tappable_warning_b, null, onTapped, CollectionsKt.listOf(WarningWithPrinterFilter.class), 8, null);
        Intrinsics.checkNotNullParameter(onTapped, "onTapped");
    }
}
