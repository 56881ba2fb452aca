package com.galneto.retail.dravavex.refill.shipments.finish

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.resources.StringIds
import ui.sticky.ViewsKt

/**
 * The finish screen's title bar: the shared title bar of the refill shipment screens, which is
 * decompiled Java, so the composer is passed by hand (no actions, default mask 2).
 */
@Composable
internal fun FinishTopBar() = ViewsKt.titleBar(StringIds.detailsTitle, null, currentComposer, 0, 2)
