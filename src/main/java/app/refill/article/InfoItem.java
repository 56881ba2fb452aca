/*
 * Content of the first LazyColumn row. In preview it draws a placeholder labelled "info";
 * otherwise it embeds the given Android view at full width through AndroidView, with
 * InfoViewFactory returning that same view. Each branch has its own replaceable group, so a change
 * of preview replaces the whole subtree rather than reusing the other branch's slots.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import android.view.View;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import components.Components;

import androidx.compose.foundation.lazy.LazyItemScope;

final class InfoItem extends Lambda implements Function3 {
    final boolean preview;
    final View infoView;

    InfoItem(boolean preview, View infoView) {
        super(3);
        this.preview = preview;
        this.infoView = infoView;
    }

    public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // The row is skipped only when the flag bits in $changed report no change and the composer
        // permits skipping.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-326275815, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillArticleContent.<anonymous>.<anonymous>.<anonymous> (RefillArticleViews.kt:115)");
            }
            if (preview) {
                $composer.startReplaceableGroup(801309539);
                // Preview never touches infoView, which in preview is a blank View anyway.
                Components.placeholder("info", 0.0F, 0L, $composer, 6, 6);
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(801309605);
                // fillMaxWidth with fraction 1.0 makes the embedded view span the row's full
                // width.
                AndroidView_androidKt.AndroidView(new InfoViewFactory(infoView), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, $composer, 48, 4);
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        invoke((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
