/*
 * Sticky header of the suggestions section, showing the locations from viewState through
 * RefillListWidgetViewKt.Location. addRefillSuggestions places it just before the suggestions
 * body, so the locations stay pinned above that body while the list scrolls.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import refill.RefillListWidgetViewKt;

import androidx.compose.foundation.lazy.LazyItemScope;

final class SuggestionsHeaderItem extends Lambda implements Function3 {
    final SuggestionsState viewState;

    SuggestionsHeaderItem(SuggestionsState viewState) {
        super(3);
        this.viewState = viewState;
    }

    public final void invoke(LazyItemScope $this$stickyHeader, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$stickyHeader, "$this$stickyHeader");
        // The header's previous output is reused only when the flags report no change and the
        // composer allows skipping.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1829616605, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.refillSuggestions.<anonymous> (RefillArticleViews.kt:143)");
            }
            // viewState is captured when the list content is built; its locations are read each
            // time this body runs.
            RefillListWidgetViewKt.Location(viewState.getLocations(), $composer, 0);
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
