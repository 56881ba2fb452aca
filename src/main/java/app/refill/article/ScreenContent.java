/*
 * Body slot of the scaffold. It receives the scaffold's inner padding and forwards it, with
 * preview, isVisible, viewState and the current Android Context from LocalContext, to
 * RefillArticleContent through its static helper.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.foundation.layout.PaddingValues;

final class ScreenContent extends Lambda implements Function3 {
    final boolean preview;
    final boolean isVisible;
    final SuggestionsState viewState;

    ScreenContent(boolean preview, boolean isVisible, SuggestionsState viewState) {
        super(3);
        this.preview = preview;
        this.isVisible = isVisible;
        this.viewState = viewState;
    }

    public final void invoke(PaddingValues padding, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        // If the caller gave no information on padding, it is compared with the last value:
        // changed sets 4, unchanged sets 2.
        if (($changed & 14) == 0) {
            $changed |= $composer.changed(padding) ? 4 : 2;
        }
        // The previous body is reused only when the flag bits report padding unchanged with
        // nothing forced, and the composer allows skipping.
        if (($changed & 91) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1473511085, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillArticleScreen.<anonymous> (RefillArticleViews.kt:67)");
            }
            // Only padding's flag bits (mask 14) are forwarded. The Context is read from the
            // composition here, but the views remembered in RefillArticleContent keep the Context
            // of their first inflation.
            RefillArticleViews.callRefillArticleContent(RefillArticleViews.INSTANCE, padding, preview, isVisible, viewState, (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), $composer, $changed & 14 | 229376);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object padding, Object composer, Object changed) {
        invoke((PaddingValues) padding, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
