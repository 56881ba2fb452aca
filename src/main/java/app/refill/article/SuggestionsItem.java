/*
 * Body row of the suggestions section. It emits a Column and picks its content by the runtime type
 * of viewState: Loading shows a progress indicator, NoSuggestions and FailedToLoadSuggestions show
 * a message view with the matching string, and Done hands over to
 * RefillArticleViews.RefillSuggestions. The first three end with a divider; the Done branch draws
 * none here, and any other subtype leaves the column empty. Each branch has its own replaceable
 * group, so a change of state replaces the old content rather than reusing its slots.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import components.Components;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import refill.RefillListWidgetViewKt;

import resources.Strings;

import ui.sticky.ViewsBridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.foundation.lazy.LazyItemScope;

final class SuggestionsItem extends Lambda implements Function3 {
    final SuggestionsState viewState;

    SuggestionsItem(SuggestionsState viewState) {
        super(3);
        this.viewState = viewState;
    }

    public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // The row is skipped only when the flag bits report no change and the composer permits
        // skipping.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(161053280, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.refillSuggestions.<anonymous> (RefillArticleViews.kt:147)");
            }
            // A local copy of the captured state, so every instanceof check below tests the same
            // object.
            SuggestionsState state = viewState;
            // The column is emitted inline, with top arrangement, start alignment and no modifier.
            $composer.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(modifier);
            // A layout node may only be emitted under a valid applier; otherwise invalidApplier
            // reports the error.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startNode();
            // On first composition a node is created; later passes reuse the node already at this
            // position.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // The composite key hash is stored and pushed to the node only on first insertion or
            // when it differs from the stored value, so an unchanged position skips the update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // Applies the empty modifier through a skippable updater before the children are
            // composed.
            materializer.invoke(ViewsBridge.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The content follows the current state of the suggestions.
            if (state instanceof SuggestionsState.Loading) {
                $composer.startReplaceableGroup(-1384634999);
                Components.loadingIndicator($composer, 0);
                Components.divider(0L, $composer, 0, 1);
                $composer.endReplaceableGroup();
            } else if (state instanceof SuggestionsState.NoSuggestions) {
                $composer.startReplaceableGroup(-1384634844);
                RefillListWidgetViewKt.NoRefillSuggestionView(Strings.no_suggestions, $composer, 0);
                Components.divider(0L, $composer, 0, 1);
                $composer.endReplaceableGroup();
            } else if (state instanceof SuggestionsState.FailedToLoadSuggestions) {
                $composer.startReplaceableGroup(-1384634623);
                RefillListWidgetViewKt.NoRefillSuggestionView(Strings.suggestions_failed, $composer, 0);
                Components.divider(0L, $composer, 0, 1);
                $composer.endReplaceableGroup();
            } else if (state instanceof SuggestionsState.Done) {
                $composer.startReplaceableGroup(-1384634437);
                // Done must carry at least one suggestion item; RefillSuggestions throws
                // IllegalStateException on an empty collection.
                RefillArticleViews.callRefillSuggestions(RefillArticleViews.INSTANCE, (SuggestionsState.Done) state, $composer, 48);
                $composer.endReplaceableGroup();
            } else {
                // An unknown state subtype still opens and closes a group, so the slot structure
                // stays balanced while nothing is drawn.
                $composer.startReplaceableGroup(-1384634391);
                $composer.endReplaceableGroup();
            }
            // The closing order mirrors the opening: branch content group, node, layout group,
            // column group.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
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
