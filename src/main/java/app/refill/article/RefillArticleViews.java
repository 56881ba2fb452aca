/*
 * Builds the refill article screen with Jetpack Compose. RefillArticleScreen gives
 * RefillStoreViewsBridge.scaffold a bottom bar (BottomBarContent) and a body (ScreenContent), and
 * the body calls back into RefillArticleContent. RefillArticleContent remembers three embedded
 * Android views and lays out a column holding an animated message bar and a LazyColumn. The list
 * rows come from ArticleListContent, whose suggestion rows are added by addRefillSuggestions, and
 * RefillSuggestions draws the body once the state is Done. Each composable opens a restart group
 * and, when the composition returns a scope, registers a lambda that calls it again with the same
 * arguments.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.FragmentContainerBinding3;

import java.util.Collection;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.animation.AnimatedVisibilityKt;

import androidx.compose.ui.node.ComposeUiNode;

import refill.RefillListSectionModel;
import refill.RefillListWidgetViewKt;

import app.refill.store.RefillStoreViewsBridge;

import theme.AppColors;
import theme.AppDimensions;

import ui.sticky.ViewsBridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListStateKt;

public final class RefillArticleViews {
    /**
     * Single shared instance; ScreenContent and SuggestionsItem reach the private composables
     * through it and the static call helpers.
     */
    public static final RefillArticleViews INSTANCE = new RefillArticleViews();

    private RefillArticleViews() {
    }

    /**
     * Screen entry point. $changed carries three flag bits per argument in declaration order,
     * starting at bit 1, and bit 0 forces recomposition.
     */
    public final void RefillArticleScreen(
            final Function0 navigateToMove,
            final boolean preview,
            final boolean showBottomButton,
            final boolean isVisible,
            final SuggestionsState viewState,
            Composer $composer,
            final int $changed) {
        Intrinsics.checkNotNullParameter(navigateToMove, "navigateToMove");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        // Opens the restart group that endRestartGroup closes below; every group started in
        // between must also be ended, or the slot table falls out of step.
        Composer $composer2 = $composer.startRestartGroup(-1082579810);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            // For any argument the caller left at zero, the current value is compared with the
            // last one: changed sets the slot's upper flag (4, 32, 256, 2048, 16384), unchanged
            // sets its middle flag (2, 16, 128, 1024, 8192). navigateToMove is compared by
            // instance, so a new lambda object counts as changed.
            $dirty |= $composer2.changedInstance(navigateToMove) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(preview) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(showBottomButton) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(isVisible) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty |= $composer2.changed(viewState) ? 16384 : 8192;
        }
        // 9362 is the sum of the five "unchanged" flags, and under the mask a slot that reports a
        // change contributes 0. For example, if only preview changed, its slot holds 32, the
        // masked value is 9346, and the scaffold is rebuilt; the body is skipped only when all
        // five are unchanged, nothing is forced and skipping is allowed.
        if (($dirty & 46811) != 9362 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1082579810, $dirty, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillArticleScreen (RefillArticleViews.kt:61)");
            }
            // The bottom bar and body lambdas are remembered under fixed keys and refreshed with
            // the new captured arguments, so the scaffold receives the same lambda objects across
            // recompositions.
            RefillStoreViewsBridge.scaffold(RefillArticleSingletons.INSTANCE.getComposable1(), (Function2) ComposableLambdaKt.composableLambda($composer2, 225042147, true, new BottomBarContent(showBottomButton, navigateToMove)), (Function3) ComposableLambdaKt.composableLambda($composer2, 1473511085, true, new ScreenContent(preview, isVisible, viewState)), $composer2, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the composer jumps over the stored output of this group.
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // When the composition returns no scope, there is nothing to register for a restart.
        if (endRestartGroup == null) {
            return;
        }
        // Runs the screen again with the captured arguments when Compose restarts this scope on
        // its own; $changed | 1 sets the force bit, and updateChangedFlags adjusts the flags for
        // the restart.
        final class RecomposeScreen extends Lambda implements Function2 {
            RecomposeScreen() {
                super(2);
            }

            public final void invoke(Composer $composer3, int $force) {
                RefillArticleViews.this.RefillArticleScreen(navigateToMove, preview, showBottomButton, isVisible, viewState, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new RecomposeScreen());
    }

    /**
     * Body of the scaffold. innerPadding comes from the scaffold and context from LocalContext via
     * ScreenContent. $changed is never checked for skipping here, so every call runs the whole
     * body, while the remembered views and list state survive.
     */
    private final void RefillArticleContent(
            final PaddingValues innerPadding,
            final boolean preview,
            final boolean isVisible,
            final SuggestionsState viewState,
            final Context context,
            Composer $composer,
            final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1439179747);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1439179747, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillArticleContent (RefillArticleViews.kt:89)");
        }
        // The embedded views are inflated once and remembered; previews get empty views instead.
        $composer2.startReplaceableGroup(-1749441534);
        // The three remember blocks depend on their fixed order in the slot table. They are not
        // keyed on preview or context, so once stored, the views stay even if either value later
        // changes.
        Object it$iv$iv = $composer2.rememberedValue();
        if (it$iv$iv == Composer.Companion.getEmpty()) {
            if (!preview) {
                // Inflated without a parent and without attaching it; this root becomes the info
                // row's view.
                it$iv$iv = FragmentContainerBinding3.inflate(LayoutInflater.from(context), null, false).getRoot();
                Intrinsics.checkNotNullExpressionValue(it$iv$iv, "getRoot(...)");
            } else {
                // In preview a blank View fills the slot; the rows show placeholders and never
                // display it.
                it$iv$iv = new View(context);
            }
            $composer2.updateRememberedValue(it$iv$iv);
        }
        View constructor2 = (View) it$iv$iv;
        $composer2.endReplaceableGroup();
        $composer2.startReplaceableGroup(-1749441354);
        Object it$iv$iv3 = $composer2.rememberedValue();
        if (it$iv$iv3 == Composer.Companion.getEmpty()) {
            if (!preview) {
                // This root becomes the colors row's view.
                it$iv$iv3 = FragmentContainerBinding2.inflate(LayoutInflater.from(context)).getRoot();
                Intrinsics.checkNotNullExpressionValue(it$iv$iv3, "getRoot(...)");
            } else {
                it$iv$iv3 = new View(context);
            }
            $composer2.updateRememberedValue(it$iv$iv3);
        }
        View constructor3 = (View) it$iv$iv3;
        $composer2.endReplaceableGroup();
        $composer2.startReplaceableGroup(-1749441175);
        Object it$iv$iv4 = $composer2.rememberedValue();
        if (it$iv$iv4 == Composer.Companion.getEmpty()) {
            if (!preview) {
                // This root is the view placed in the message bar.
                it$iv$iv4 = FragmentContainerBinding.inflate(LayoutInflater.from(context)).getRoot();
                Intrinsics.checkNotNullExpressionValue(it$iv$iv4, "getRoot(...)");
            } else {
                it$iv$iv4 = new View(context);
            }
            $composer2.updateRememberedValue(it$iv$iv4);
        }
        View constructor4 = (View) it$iv$iv4;
        $composer2.endReplaceableGroup();
        // Scaffold padding is applied first, then full height, then the app background color, so
        // the background covers only the area inside the padding.
        Modifier modifier = ViewsBridge.background(SizeKt.fillMaxHeight(PaddingKt.padding(Modifier.Companion, innerPadding), 1.0f), AppColors.backgroundColor(), null, 2, null);
        $composer2.startReplaceableGroup(-483455358);
        // Column layout: children are stacked from the top and aligned to the start edge.
        MeasurePolicy measurePolicyRememberColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        // The composite key hash identifies this position in the composition; the node receives it
        // below only when the node is new or the hash differs from the stored one.
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
        CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 factory$iv = companion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifier);
        // A layout node can only be emitted under a valid applier; otherwise invalidApplier
        // reports the error.
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startNode();
        // On first composition a new layout node is created; on later passes the existing node at
        // this position is reused.
        if ($composer2.getInserting()) {
            $composer2.createNode(factory$iv);
        } else {
            $composer2.useNode();
        }
        Composer composer$iv = $composer2;
        ViewsBridge.set(composer$iv, measurePolicyRememberColumnMeasurePolicy, companion.getSetMeasurePolicy());
        ViewsBridge.set(composer$iv, compositionLocalMapCurrentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
        if (composer$iv.getInserting() || !Intrinsics.areEqual(composer$iv.rememberedValue(), compositeKeyHash)) {
            composer$iv.updateRememberedValue(compositeKeyHash);
            composer$iv.apply(compositeKeyHash, setCompositeKeyHash);
        }
        // Applies the modifier chain to the node through an updater that can skip unchanged work.
        function3MaterializerOf.invoke(ViewsBridge.skippableUpdater($composer2), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        // The message bar animates in and out with isVisible. ($changed >> 3 & 112) moves this
        // function's isVisible flag bits (7 to 9) down to bits 4 to 6, the slot of
        // AnimatedVisibility's visible argument, so the caller's change information is passed on.
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, isVisible, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda($composer2, 1636592469, true, new MessageBarContent(preview, constructor4)), $composer2, 1572870 | ($changed >> 3 & 112), 30);
        // List content padding: the first three values are zero and the fourth is the theme
        // spacing from AppDimensions, read in this composition.
        PaddingValues contentPadding = RefillArticleBridge.paddingValues(0.0f, 0.0f, 0.0f, AppDimensions.INSTANCE.current($composer2, AppDimensions.STABILITY).spacing(), 7);
        // rememberLazyListState keeps the scroll position across recompositions and starts at the
        // first item with no offset. ArticleListContent receives the info and colors views
        // remembered above, in that order.
        LazyDslKt.LazyColumn(null, LazyListStateKt.rememberLazyListState(0, 0, $composer2, 0, 3), contentPadding, false, null, null, null, false, new ArticleListContent(viewState, preview, constructor2, constructor3), $composer2, 0, 249);
        // The ends mirror the starts above in reverse: column content group, node, layout group,
        // column group.
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdateScope$iv3 = $composer2.endRestartGroup();
        if (scopeUpdateScope$iv3 == null) {
            return;
        }
        // Restart lambda; it re-enters through callRefillArticleContent with the same captured
        // arguments and the force bit set.
        final class RecomposeArticleContent extends Lambda implements Function2 {
            RecomposeArticleContent() {
                super(2);
            }

            public final void invoke(Composer $composer3, int $force) {
                RefillArticleViews.callRefillArticleContent(RefillArticleViews.this, innerPadding, preview, isVisible, viewState, context, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        scopeUpdateScope$iv3.updateScope(new RecomposeArticleContent());
    }

    /**
     * Draws the Done suggestions as one refill list widget. Precondition: the suggestions' item
     * collection is non-empty; otherwise IllegalStateException is thrown during composition.
     */
    private final void RefillSuggestions(final SuggestionsState.Done state, Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-693444395);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            // state is compared by equality: changed sets 4, unchanged sets 2.
            $dirty |= $composer2.changed(state) ? 4 : 2;
        }
        // Under mask 11, the value 2 means state is unchanged and nothing is forced, so together
        // with getSkipping the previous output is reused.
        if (($dirty & 11) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-693444395, $dirty, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillSuggestions (RefillArticleViews.kt:168)");
            }
            // Reads the current RefillListSectionModel from the suggestions value each time the
            // body runs.
            RefillListSectionModel listSectionModel = (RefillListSectionModel) state.getSuggestions().getValue();
            if (((Collection) listSectionModel.getItems()).isEmpty()) {
                throw new IllegalStateException("Suggestions should not be empty here");
            }
            // The three Boolean arguments are fixed, and the Boolean callback is the shared no-op,
            // so its events have no effect.
            RefillListWidgetViewKt.RefillListWidgetItem(listSectionModel, true, false, true, NoOpBooleanCallback.INSTANCE, $composer2, 28080);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Restart lambda; it calls RefillSuggestions again through callRefillSuggestions with the
        // same state and the force bit set.
        final class RecomposeSuggestions extends Lambda implements Function2 {
            RecomposeSuggestions() {
                super(2);
            }

            public final void invoke(Composer $composer3, int $force) {
                RefillArticleViews.callRefillSuggestions(RefillArticleViews.this, state, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new RecomposeSuggestions());
    }

    /**
     * Adds two entries to the list: a sticky header showing the locations from viewState, which
     * stays pinned while the rows under it scroll, then one item whose content follows the
     * suggestions state. Both lambdas are built with composableLambdaInstance because this code
     * runs in the LazyColumn builder, outside composition.
     */
    public final void addRefillSuggestions(LazyListScope this_addRefillSuggestions, final SuggestionsState viewState) {
        Intrinsics.checkNotNullParameter(this_addRefillSuggestions, "<this>");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        this_addRefillSuggestions.stickyHeader(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1829616605, true, new SuggestionsHeaderItem(viewState)));
        this_addRefillSuggestions.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(161053280, true, new SuggestionsItem(viewState)));
    }

    /**
     * Static bridge to the private RefillArticleContent; ScreenContent lives in another class and
     * reaches the private method only through this helper.
     */
    public static final void callRefillArticleContent(RefillArticleViews receiver, final PaddingValues innerPadding, boolean preview, boolean isVisible, final SuggestionsState viewState, final Context context, Composer $composer, int $changed$iv) {
        receiver.RefillArticleContent(innerPadding, preview, isVisible, viewState, context, $composer, $changed$iv);
    }

    /**
     * Same bridge for RefillSuggestions; SuggestionsItem calls it for the Done state.
     */
    public static final void callRefillSuggestions(RefillArticleViews receiver, final SuggestionsState.Done state, Composer $composer, int $changed$iv) {
        receiver.RefillSuggestions(state, $composer, $changed$iv);
    }
}
