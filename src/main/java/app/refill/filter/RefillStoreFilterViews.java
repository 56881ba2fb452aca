/*
 * Draws, in Jetpack Compose, a full-width column on the surface colour holding two labelled
 * switches, one for relevant sizes and one for order. Each switch is shown or hidden with
 * AnimatedVisibility according to a flag in RefillStoreSelectFilterViewsParams.
 * drawSwitchWithTextFilter is the public entry: it emits the column and calls the private
 * drawSwitchWithText once per switch through the access$ bridge, passing a text resource id, a
 * checked state and a callback taken from params. Both functions follow the Compose calling
 * convention: they take a Composer and a $changed bitmask, fold per-input change results into
 * $dirty, skip their body when nothing changed, and register a restart lambda that calls them
 * again with the same captured arguments.
 */
package app.refill.filter;

import kotlin.Unit;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.material3.SwitchKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.sticky.ViewsKt;

import appresources.ResourceIds;

import theme.AppTheme;
import theme.AppColors;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

public abstract class RefillStoreFilterViews {
    /**
     * Emits one Row, vertically centred, holding a Switch drawn at 80 percent scale followed by a
     * label resolved from textId. The switch shows switchState and nothing else. Toggling it calls
     * handler with the new value, and the caller must pass that value back as switchState for the
     * switch to move.
     */
    private static final void drawSwitchWithText(final int textId, final boolean switchState, final Function1 handler, Composer $composer, final int $changed) {
        // This key must match the one passed to ComposerKt.traceEventStart below.
        $composer = $composer.startRestartGroup(-2043808686);
        int $dirty = $changed;
        // Compose change tracking: each input contributes its changed bits to $dirty
        if (($changed & 0xE) == 0) {
            // The slot at 0xE belongs to textId: 4 if it differs from the last composition, 2 if
            // it is the same. switchState and handler use the next two slots, 0x70 (32 or 16) and
            // 0x380 (256 or 128). A slot the caller has already filled is kept as given.
            $dirty |= ($composer.changed(textId) ? 4 : 2);
        }
        if (($changed & 0x70) == 0x0) {
            $dirty |= ($composer.changed(switchState) ? 32 : 16);
        }
        if (($changed & 0x380) == 0x0) {
            $dirty |= ($composer.changedInstance(handler) ? 256 : 128);
        }
        // With all three inputs unchanged, $dirty is 2|16|128 = 146 and the mask keeps it at 146,
        // so the body is skipped. If only switchState changed, $dirty is 2|32|128 = 162, which
        // masks to 130, so the body runs.
        if (($dirty & 0x2DB) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            // Tracing calls only run while a trace is being recorded; the string is the source
            // location shown in the trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2043808686, $dirty, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithText (RefillStoreFilterViews.kt:53)");
            }
            // Resources are read from the LocalContext on every run of the body, so the label
            // follows the context now in the composition.
            final Resources resources = ((Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
            final androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            $composer.startReplaceableGroup(693286680);
            final Modifier.Companion modifierCompanion = Modifier.Companion;
            // Row layout: children are packed at the start and centred vertically.
            final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), centerVertically, $composer, 48);
            $composer.startReplaceableGroup(-1323940314);
            // This hash identifies the node's position in the composition; it is written to the
            // node below.
            final int compoundKey = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            final CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            final androidx.compose.ui.node.ComposeUiNode.Companion companion = androidx.compose.ui.node.ComposeUiNode.Companion;
            final Function0 factory = companion.getConstructor();
            final Function3 materializer = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(modifierCompanion);
            // ComposablesKt.invalidApplier reports an error if the composer is not driving a real
            // Applier.
            if (!($composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first insertion a new layout node is built from the ComposeUiNode constructor; on
            // later compositions the node already in place is reused.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            }
            else {
                $composer.useNode();
            }
            final Composer updater = $composer;
            // Hands the row's measure policy and the current composition locals to the node
            // through the ComposeUiNode setters.
            ui.sticky.ViewsBridge.set(updater, rowMeasurePolicy, companion.getSetMeasurePolicy());
            ui.sticky.ViewsBridge.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            final Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is written to the node only when the node is new or the hash differs
            // from the one remembered, so recomposition does not repeat the write.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compoundKey)) {
                updater.updateRememberedValue(compoundKey);
                updater.apply(compoundKey, setCompositeKeyHash);
            }
            // Applies the row's modifier, here the bare Modifier companion, to the node.
            materializer.invoke(ui.sticky.ViewsBridge.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            final RowScopeInstance instance = RowScopeInstance.INSTANCE;
            final SwitchDefaults switchDefaults = SwitchDefaults.INSTANCE;
            final long checkedThumbColor = AppColors.primaryColor();
            final long uncheckedThumbColor = AppColors.surfaceColor();
            final SwitchColors color = ui.sticky.ViewsBridge.switchColors(checkedThumbColor, AppColors.primaryLightColor(), uncheckedThumbColor, AppColors.greyColor(), AppColors.greyColor(), $composer, 0);
            // Modifier.scale changes only drawing, so the row still measures the switch at full
            // size.
            final Modifier switchModifier = androidx.compose.ui.draw.ScaleKt.scale(modifierCompanion, 0.8F);
            $composer.startReplaceableGroup(-2110785809);
            // handlerBits of 256 means the handler changed, so the wrapper is rebuilt. Otherwise
            // the stored wrapper is reused, unless the stored value equals Composer.Companion.getEmpty().
            final int handlerBits = $dirty & 0x380;
            final boolean handlerChanged = handlerBits == 256;
            Object remembered = $composer.rememberedValue();
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
                // Adapts handler to the Function1 that Switch expects: invoke unboxes the Boolean,
                // forwards it, and returns Unit.
                final class OnCheckedChange extends Lambda implements Function1 {
                    OnCheckedChange() {
                        super(1);
                    }

                    public final void onCheckedChange(boolean checked) {
                        handler.invoke(checked);
                    }

                    @Override
                    public Object invoke(Object checked) {
                        onCheckedChange((Boolean) checked);
                        return Unit.INSTANCE;
                    }
                }
                remembered = new OnCheckedChange();
                // Storing the wrapper in the slot table hands Switch the same instance while
                // handler is unchanged, so Switch sees no new callback.
                $composer.updateRememberedValue(remembered);
            }
            final Function1 function1 = (Function1) remembered;
            $composer.endReplaceableGroup();
            // $dirty >> 3 & 0xE moves the switchState slot (0x70) down into the first slot, which
            // belongs to Switch's checked parameter. For example, a changed switchState gives 32
            // >> 3 = 4, which means changed.
            SwitchKt.Switch(switchState, function1, switchModifier, null, false, color, null, $composer, $dirty >> 3 & 0xE | 0x180, 88);
            final AppTheme appTheme = AppTheme.INSTANCE;
            final int themeStable = AppTheme.$stable;
            final Modifier textModifier = ui.sticky.ViewsBridge.padding(modifierCompanion, appTheme.getDimensions($composer, themeStable).getSmall(), appTheme.getDimensions($composer, themeStable).getSmall());
            // getString throws for an id that does not resolve; the non-null check then guards the
            // Kotlin type of the result.
            final String string = resources.getString(textId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ViewsKt.baseTextWithOutPadding(textModifier, string, null, null, 0, 0, 0L, 0L, $composer, 0, 252);
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The scope is null when Compose needs no restart lambda for this group. Otherwise the
        // lambda calls the function again with the captured textId, switchState and handler.
        final ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class RestartSwitchWithText extends Lambda implements Function2 {
                RestartSwitchWithText() {
                    super(2);
                }

                public final void restart(Composer composer, int changed) {
                    // $changed | 1 sets bit 0, which the skip mask 0x2DB keeps, so the masked
                    // value cannot equal 146 and the restarted call runs its body.
                    RefillStoreFilterViews.access$drawSwitchWithText(textId, switchState, handler, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    restart((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartSwitchWithText());
        }
    }

    /**
     * Entry point. Emits the Column and its two animated switch rows from params. changed(params)
     * relies on equals, which also compares the two callbacks, so new lambda instances on each
     * call count as a change and rerun the body.
     */
    public static final void drawSwitchWithTextFilter(final RefillStoreSelectFilterViewsParams params, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(params, "params");
        // This key must match the one passed to ComposerKt.traceEventStart below.
        $composer = $composer.startRestartGroup(-808309945);
        int $dirty = $changed;
        if (($changed & 0xE) == 0x0) {
            $dirty |= ($composer.changed(params) ? 4 : 2);
        }
        // Unchanged params give $dirty 2, so the body is skipped when the composer allows it.
        // Changed params give 4, and 4 & 0xB = 0, so the body runs; a caller's bit 0 gives 3 and
        // also runs it.
        if (($dirty & 0xB) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-808309945, $dirty, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithTextFilter (RefillStoreFilterViews.kt:29)");
            }
            // Full width with the surface colour behind it.
            final Modifier background = ui.sticky.ViewsBridge.background(ui.sticky.ViewsBridge.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), AppColors.surfaceColor(), null, 2, null);
            final AppTheme appTheme = AppTheme.INSTANCE;
            final int themeStable = AppTheme.$stable;
            // Small theme padding at the start and end only; the top and bottom are 0.
            final Modifier modifier = ui.sticky.ViewsBridge.padding(background, appTheme.getDimensions($composer, themeStable).getSmall(), 0.0F, appTheme.getDimensions($composer, themeStable).getSmall(), 0.0F, 10, null);
            $composer.startReplaceableGroup(-483455358);
            // Column layout: children are stacked from the top and aligned to the start.
            final MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            final int compoundKey = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            final CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            final androidx.compose.ui.node.ComposeUiNode.Companion companion = androidx.compose.ui.node.ComposeUiNode.Companion;
            final Function0 factory = companion.getConstructor();
            final Function3 materializer = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(modifier);
            if (!($composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            }
            else {
                $composer.useNode();
            }
            final Composer updater = $composer;
            ui.sticky.ViewsBridge.set(updater, columnMeasurePolicy, companion.getSetMeasurePolicy());
            ui.sticky.ViewsBridge.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            final Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compoundKey)) {
                updater.updateRememberedValue(compoundKey);
                updater.apply(compoundKey, setCompositeKeyHash);
            }
            materializer.invoke(ui.sticky.ViewsBridge.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            final androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // Content of the first AnimatedVisibility. It draws the relevant-sizes row from the
            // params captured by this call.
            final class RelevantSizesSwitchContent extends Lambda implements Function3 {
                RelevantSizesSwitchContent() {
                    super(3);
                }

                public final void content(androidx.compose.animation.AnimatedVisibilityScope $this$AnimatedVisibility, Composer composer, int changed) {
                    Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                    if (ComposerKt.isTraceInProgress()) {
                        // -530944674 must match the key passed to ComposableLambdaKt.composableLambda where this content is
                        // wrapped.
                        ComposerKt.traceEventStart(-530944674, changed, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithTextFilter.<anonymous>.<anonymous>.<anonymous> (RefillStoreFilterViews.kt:38)");
                    }
                    // A $changed of 0 makes drawSwitchWithText compare all three inputs itself.
                    RefillStoreFilterViews.access$drawSwitchWithText(ResourceIds.refillRelevantSizes, params.getRelevantSizesSwitchState(), params.getRelevantSizesSwitch(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    content((androidx.compose.animation.AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Visibility follows getRelevantSizesSwitchVisibility(). When that is false, the row
            // animates out and leaves the column, so the order row moves up.
            androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(columnScope, params.getRelevantSizesSwitchVisibility(), null, null, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda($composer, -530944674, true, new RelevantSizesSwitchContent()), $composer, 1572870, 30);
            final class OrderSwitchContent extends Lambda implements Function3 {
                OrderSwitchContent() {
                    super(3);
                }

                public final void content(androidx.compose.animation.AnimatedVisibilityScope $this$AnimatedVisibility, Composer composer, int changed) {
                    Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-782725163, changed, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithTextFilter.<anonymous>.<anonymous>.<anonymous> (RefillStoreFilterViews.kt:41)");
                    }
                    RefillStoreFilterViews.access$drawSwitchWithText(ResourceIds.refillOrder, params.getOrderSwitchState(), params.getOrderSwitch(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    content((androidx.compose.animation.AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Visibility follows getOrderSwitchVisibility().
            androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(columnScope, params.getOrderSwitchVisibility(), null, null, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda($composer, -782725163, true, new OrderSwitchContent()), $composer, 1572870, 30);
            // Closes the groups in reverse order of opening: 292, the node from 276, 267 and 265.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class RestartSwitchWithTextFilter extends Lambda implements Function2 {
                RestartSwitchWithTextFilter() {
                    super(2);
                }

                public final void restart(Composer composer, int changed) {
                    // The public function is called directly, with bit 0 set as in
                    // drawSwitchWithText's restart.
                    RefillStoreFilterViews.drawSwitchWithTextFilter(params, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    restart((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartSwitchWithTextFilter());
        }
    }

    /**
     * Public bridge so that local classes, the restart and content lambdas, can reach the private
     * drawSwitchWithText.
     */
    public static final void access$drawSwitchWithText(int textId, boolean switchState, Function1 handler, Composer $composer, int $changed) {
        drawSwitchWithText(textId, switchState, handler, $composer, $changed);
    }
}
