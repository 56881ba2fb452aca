/*
 * Bottom-bar slot of the article scaffold. When showBottomButton is true it shows one action
 * button labelled with Strings.move_article; otherwise the slot stays empty. The click handler is
 * a NavigateToMoveAction kept in composition memory, so the button receives the same handler
 * object across recompositions.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import components.Components;

import resources.Strings;

final class BottomBarContent extends Lambda implements Function2 {
    final boolean showBottomButton;
    final Function0 navigateToMove;

    BottomBarContent(boolean showBottomButton, Function0 navigateToMove) {
        super(2);
        this.showBottomButton = showBottomButton;
        this.navigateToMove = navigateToMove;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The previous output is reused only when the flag bits in $changed report no change and
        // the composer allows skipping.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(225042147, $changed, -1, "com.galneto.retail.dravavex.refill.article.RefillArticleViews.RefillArticleScreen.<anonymous> (RefillArticleViews.kt:70)");
            }
            if (showBottomButton) {
                int label = Strings.move_article;
                $composer.startReplaceableGroup(1300640797);
                // A new wrapper is built only when navigateToMove differs from the one seen in the
                // last composition or nothing was stored yet; otherwise the stored instance is
                // reused.
                boolean changed = $composer.changed(navigateToMove);
                Function0 onClick = navigateToMove;
                Object remembered = $composer.rememberedValue();
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateToMoveAction(onClick);
                    $composer.updateRememberedValue(remembered);
                }
                // The cast holds because this slot only ever receives a NavigateToMoveAction.
                Function0 action = (Function0) remembered;
                $composer.endReplaceableGroup();
                Components.bottomActionButton(label, true, action, $composer, 48);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
