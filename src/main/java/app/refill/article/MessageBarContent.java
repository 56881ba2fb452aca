/*
 * Content placed inside the AnimatedVisibility above the article list. In preview it draws a
 * placeholder labelled "message bar" in AppColors' placeholder color; otherwise it embeds the
 * message-bar view at full width through AndroidView and MessageBarFactory. RefillArticleContent
 * passes isVisible to that AnimatedVisibility, which decides when this content is shown.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import android.view.View;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import components.Components;

import androidx.compose.animation.AnimatedVisibilityScope;

import theme.AppColors;

final class MessageBarContent extends Lambda implements Function3 {
    final boolean preview;
    final View messageBarView;

    MessageBarContent(boolean preview, View messageBarView) {
        super(3);
        this.preview = preview;
        this.messageBarView = messageBarView;
    }

    public final void invoke(AnimatedVisibilityScope $this$AnimatedVisibility, Composer $composer, int $changed) {
        // Unlike the list rows, this body has no skip check on $changed, so each invocation runs
        // the trace hooks and the chosen branch.
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1636592469, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillArticleContent.<anonymous>.<anonymous> (RefillArticleViews.kt:104)");
        }
        // Previews show a placeholder instead of the embedded view.
        if (preview) {
            $composer.startReplaceableGroup(-1454878);
            Components.placeholder("message bar", 48.0F, AppColors.getPlaceholder(), $composer, 54, 0);
            $composer.endReplaceableGroup();
        } else {
            // The two branches use different group keys, so a change of preview swaps the whole
            // subtree.
            $composer.startReplaceableGroup(-1454768);
            AndroidView_androidKt.AndroidView(new MessageBarFactory(messageBarView), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, $composer, 48, 4);
            $composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The casts expect the animated-visibility scope, a Composer and a Number for the flags;
        // any other type throws ClassCastException.
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
