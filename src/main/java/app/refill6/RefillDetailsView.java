/*
 * Draws the details header for one ListItemModel. It is a full-width, vertically centered row
 * whose background is the item's secondary color from ListViewDecorator, and it holds one list
 * item view sized to the current spacing. The function opens a restart group, emits the row's
 * layout node by hand and closes every group. It then registers a lambda that re-runs it with the
 * same item when the composition restarts this scope.
 */
package app.refill6;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import refill7.ListItemModel;
import refill7.ListItemView;
import refill7.ListViewDecorator;
import theme.AppDimensions;

import ui.sticky.ViewsBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

public abstract class RefillDetailsView {
    public static final void showDetailsHeader(final ListItemModel item, @Nullable Composer $composer, final int $changed) {
        // Every start below has a matching end in reverse order: restart group, two replaceable
        // groups, the node, then an inner replaceable group. A missing or reordered end breaks the
        // composer's group structure.
        $composer = $composer.startRestartGroup(-1673756272);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1673756272, $changed, -1, "com.galneto.retail.dravavex.refill.shipments" + "." + "details.RefillFromShipmentsDetailsHeader (DetailsView.kt:15)");
        }

        // A fraction of 1.0 makes the row span the full width; the color depends on item, so the
        // background changes with the item.
        Modifier m = ViewsBridge.background(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ListViewDecorator.INSTANCE.getSecondaryColor(item), null, 2, null);
        final Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        $composer.startReplaceableGroup(693286680);
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);
        $composer.startReplaceableGroup(-1323940314);
        // This position's key hash, written to the node below.
        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        final Function3 materializerOf = LayoutKt.modifierMaterializerOf(m);
        Applier applier = $composer.getApplier();
        // instanceof is false only for a null applier, so invalidApplier runs only when there is
        // no applier.
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }

        $composer.startNode();
        // On first composition a node is built with the ComposeUiNode constructor; on
        // recomposition the existing node is reused.
        if ($composer.getInserting()) {
            $composer.createNode(factory);
        } else {
            $composer.useNode();
        }

        Composer nodeComposer = $composer;
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // The measure policy and composition locals are handed to ViewsBridge.set on every pass.
        ViewsBridge.set(nodeComposer, measurePolicy, setMeasurePolicy);
        ViewsBridge.set(nodeComposer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The hash is written only when inserting or when it differs from the remembered value. If
        // 17 is remembered and 17 is current on recomposition, the update is skipped. If the
        // current value is 42, it is remembered and applied.
        if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), currentCompositeKeyHash)) {
            nodeComposer.updateRememberedValue(currentCompositeKeyHash);
            nodeComposer.apply(currentCompositeKeyHash, setCompositeKeyHash);
        }

        // The modifier is materialized onto the node before the row's child is emitted.
        materializerOf.invoke(ViewsBridge.skippableUpdater($composer), $composer, 0);
        $composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        // Mask 2 marks the second parameter of the list item as defaulted; the box icon is sized
        // by the current spacing.
        ListItemView.INSTANCE.RefillFromShipmentsListItem(item, null, ViewsBridge.size(Modifier.Companion, AppDimensions.INSTANCE.current($composer, AppDimensions.STABILITY).spacing()), $composer, 3080, 2);
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // A null scope means nothing is registered for restart.
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Captures item and $changed, which is why both parameters are final.
            class DetailsHeaderContent extends Lambda implements Function2 {
                DetailsHeaderContent() {
                    super(2);
                }

                public final void render(@Nullable Composer $composer, int changed) {
                    // Uses the captured $changed with bit 0 set, passed through
                    // updateChangedFlags; the changed argument this lambda receives is ignored.
                    showDetailsHeader(item, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    this.render((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }

            scopeUpdateScope.updateScope(new DetailsHeaderContent());
        }

    }
}
