/*
 * Three-argument composable body that, inside an AnimatedVisibility scope, lays out one column
 * node holding a full-screen circular progress indicator. It opens groups, creates or reuses the
 * layout node, writes the measure policy, composition locals and key hash into it, runs the
 * modifier materializer, then emits the child and closes everything in reverse order. The start
 * and end calls must stay paired and nested, or the composer's group structure is broken.
 */
package app.refill.store;

import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;

import ui.sticky.ViewsKt;

final class RefillStoreViewsLambda1 extends Lambda implements Function3 {

    public static final RefillStoreViewsLambda1 INSTANCE = new RefillStoreViewsLambda1();

    RefillStoreViewsLambda1() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the generic arguments; the scope must be an AnimatedVisibilityScope.
        Content((androidx.compose.animation.AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(androidx.compose.animation.AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int changed) {
        // The scope is the AnimatedVisibility receiver, and a null one is rejected by throwing
        // before anything is composed.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-55230809, changed, -1, "com.example.app.refill.store.ComposableSingletons$RefillStoreViewsKt.lambda-1.<anonymous> (RefillStoreViews.kt:72)");
        }
        // Inlined column layout holding a full-screen progress indicator
        composer.startReplaceableGroup(-483455358);
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
        // The column stacks children from the top and aligns them to the start edge.
        MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        // Identifies this call site's position in the composition; it is written into the node
        // further down.
        int currentCompositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.node.ComposeUiNode.Companion companion2 = androidx.compose.ui.node.ComposeUiNode.Companion;
        Function0 constructor = companion2.getConstructor();
        Function3 materializer = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(companion);
        // The node operations below need a real applier, so any other kind is reported through
        // invalidApplier.
        if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        // On the first composition getInserting() is true and the node is created with the layout
        // constructor; on later passes the existing node is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        // The measure policy and composition locals are pushed into the node through
        // ViewsBridge.set with the matching setters.
        ui.sticky.ViewsBridge.set(updater, columnMeasurePolicy, companion2.getSetMeasurePolicy());
        ui.sticky.ViewsBridge.set(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = companion2.getSetCompositeKeyHash();
        // The hash is written only when updater.getInserting() is true or the stored value differs, so an
        // unchanged hash costs no write.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
            updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
            updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
        }
        // Applies the modifier, here the empty Modifier.Companion, to the node through a skippable
        // updater.
        materializer.invoke(ui.sticky.ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        // The column scope is the receiver; 6 is passed unchanged as the flags argument.
        ViewsKt.fullScreenCircularProgressBar(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, composer, 6);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Closes the trace section only if tracing is running at this point.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
