/*
 * Fills the screen's LazyColumn with its rows in a fixed order: the info view, a shared composable
 * held by RefillArticleSingletons, the suggestions header and body added by
 * RefillArticleViews.addRefillSuggestions, and last the colors view. The preview flag and the two
 * views are handed unchanged to InfoItem and ColorsItem, and each of those decides whether its row
 * shows the embedded view or a placeholder.
 */
package app.refill.article;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.view.View;

import androidx.compose.foundation.lazy.LazyListScope;

final class ArticleListContent extends Lambda implements Function1 {
    final SuggestionsState viewState;
    final boolean preview;
    final View infoView;
    final View colorsView;

    ArticleListContent(SuggestionsState viewState, boolean preview, View infoView, View colorsView) {
        super(1);
        this.viewState = viewState;
        this.preview = preview;
        this.infoView = infoView;
        this.colorsView = colorsView;
    }

    /**
     * Each call on the scope appends a row, so reordering these statements reorders the list.
     */
    public final void invoke(LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-326275815, true, new InfoItem(preview, infoView)));
        $this$LazyColumn.item(null, null, RefillArticleSingletons.INSTANCE.getComposable2());
        RefillArticleViews.INSTANCE.addRefillSuggestions($this$LazyColumn, viewState);
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-114175775, true, new ColorsItem(preview, colorsView)));
    }

    @Override
    public Object invoke(Object scope) {
        invoke((LazyListScope) scope);
        return Unit.INSTANCE;
    }
}
