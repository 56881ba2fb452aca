/*
 * Builds a Jetpack Compose list row for a shipment in a refill flow: an outer full-width clickable
 * row, a box icon, a column of identifier, info and refill-label lines, and a chevron image.
 * Values flow from a ListItemModel through ListViewDecorator, which picks icons, colours, texts
 * and which pieces appear, into text, image and canvas calls. Every composable here opens a
 * restart group, emits its nodes with balanced group and node calls, and, when Compose returns a
 * scope, registers a lambda that reruns it with the same arguments. Private composables are rerun
 * through the static access$ bridges. Android Resources are read once from the local Context and
 * passed down.
 */
package refill7;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Applier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ui.sticky.ViewsBridge;
import ui.sticky.ViewsKt;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.resources.ActionIcons;
import resources.PluralIds;
import resources.StringIds;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import theme.AppColors;
import theme.AppDimensions;
import theme.AppTypography;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import app.refill.store.RefillStoreViewsBridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Stateless singleton: its only field is INSTANCE, so all state lives in the Composer passed to
 * each call.
 */
public final class ListItemView {
    /**
     * Created once by the static initializer; methods inside the class also reach children through
     * INSTANCE, which is the same object as this.
     */
    public static final ListItemView INSTANCE;

    static {
        ListItemView listItemView = new ListItemView();
        INSTANCE = listItemView;
    }

    /**
     * Private so that the static initializer's object is the one every caller reaches through
     * INSTANCE.
     */
    private ListItemView() {
        super();
    }

    /**
     * Shows the item's box code as a default-style text padded with the theme's row spacing and
     * small dimension. The changed flags are only forwarded to tracing and the restart, never
     * tested, so the body runs on every call.
     */
    private final void BoxCode(ListItemModel item, Composer parentComposer, int changed) {
        // Opens the restartable group closed by endRestartGroup below. No path between them
        // returns early; an added early return must still reach endRestartGroup or the composer's
        // groups go unbalanced.
        Composer composer = parentComposer.startRestartGroup(-786201077);
        // Trace start and end sit behind the same check, so they pair up; the string argument is
        // only a label for the trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-786201077, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.BoxCode (ListItemView.kt:120)");
        }
        Modifier.Companion companion = Modifier.Companion;
        AppDimensions appTheme = AppDimensions.INSTANCE;
        int stable = AppDimensions.STABILITY;
        Modifier modifier = ViewsBridge.padding(companion, 0.0F,
                appTheme.current(composer, stable).getRowSpacing(), appTheme.current(composer, stable).getSmall(),
                0.0F, 9, null);
        // A null box code is passed on as an empty string, so the text node is still emitted in
        // this position.
        String boxCode = item.getBoxCode();
        ViewsKt.baseTextWithOutPadding(modifier, boxCode == null ? "" : boxCode, null, AppTypography.defaultTextStyle(), 0,
                0, 0L, 0L, composer, 0, 244);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup yields a scope only when Compose may need to rerun this group alone; a
        // null result means no rerun lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restarts this composable when its scope is invalidated.
            final class BoxCodeRestart extends Lambda implements Function2 {
                BoxCodeRestart() {
                    // Arity 2 matches Function2: Compose passes the composer and a flags value on
                    // a rerun.
                    super(2);
                }

                /**
                 * The incoming force value is ignored; the rerun rebuilds its flags from the
                 * changed value captured at the first call.
                 */
                public final void recompose(Composer nextComposer, int force) {
                    // Captures item from the original call, so a rerun draws the same model until
                    // a parent recomposition calls BoxCode again with a new one. Setting bit 0
                    // through changed | 1 asks for a forced run, and updateChangedFlags adjusts
                    // the other bits for reuse.
                    ListItemView.access$BoxCode(ListItemView.this, item, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    // Unboxes Compose's arguments and returns Unit, as Kotlin's Function2 contract
                    // requires.
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Stores the rerun lambda on the scope, so an invalidation inside BoxCode reruns only
            // BoxCode instead of its parent.
            scope.updateScope(new BoxCodeRestart());
        }
    }

    /**
     * Draws the ActionIcons.chevronRight image, padded by the theme spacing and tinted with the
     * decorator's secondary colour for this item, so the chevron's colour follows the item as
     * ListViewDecorator judges it. Its flags are only forwarded, so the body always runs.
     */
    private final void Chevron(ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(2093049006);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2093049006, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.Chevron (ListItemView.kt:250)");
        }
        Modifier modifier = ViewsBridge.padding(Modifier.Companion, 0.0F, 0.0F,
                AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing(), 0.0F, 11, null);
        // The "chevron" content description is what accessibility services read; ContentScale.Fit
        // keeps the whole image inside its padded bounds without cropping.
        ImageKt.Image(PainterResources_androidKt.painterResource(ActionIcons.chevronRight, composer, 0), "chevron", modifier, null, ContentScale.Companion.getFit(), 0.0F,
                ListItemViewBridge.tint(ListViewDecorator.INSTANCE.getSecondaryColor(item)), composer, 24632, 40);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Rerun lambda for Chevron, built the same way as the other restart lambdas here,
            // capturing the item and the original flags.
            final class ChevronRestart extends Lambda implements Function2 {
                ChevronRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // A rerun reuses the captured item, so the tint is recomputed from the same
                    // model the first call received.
                    ListItemView.access$Chevron(ListItemView.this, item, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ChevronRestart());
        }
    }

    /**
     * Draws the localized dash string as text whose style takes the given colour. Callers choose
     * that colour: a secondary one between identifiers and a grey one between info fields.
     */
    private final void Dash(long color, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(2060087045);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2060087045, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.Dash (ListItemView.kt:174)");
        }
        Modifier modifier = ViewsBridge.padding(Modifier.Companion, 0.0F, 0.0F,
                AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).getSmall(), 0.0F, 11, null);
        // Loaded from resources on every run, so a locale or configuration change picks up the
        // matching string on the next composition.
        String dash = resources.getString(StringIds.dash);
        // Throws a NullPointerException if the platform returns null, instead of passing null into
        // the text call.
        Intrinsics.checkNotNullExpressionValue(dash, "getString(...)");
        ViewsKt.baseTextWithOutPadding(modifier, dash, null,
                ViewsBridge.textStyle(color, 0L, null, null, null, null, null, TextUnitKt.getSp(1), null, null, null, 0L, null, null, null, 0,
                        0, 0L, null, null, null, 0, 0, null, 16777086, null), 0, 0, 0L, 0L, composer, 0, 244);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class DashRestart extends Lambda implements Function2 {
                DashRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // The colour travels as a raw long, so the rerun repeats exactly the colour
                    // value captured at the first call.
                    ListItemView.access$Dash(ListItemView.this, color, resources, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new DashRestart());
        }
    }

    /**
     * Emits a row with a rounded, decorator-coloured background holding an optional progress icon
     * and the quantity text. Padding is chained after the background, so the background covers the
     * padded area and the content sits inset from its edges.
     */
    private final void RefillableItemsLabel(ListItemModel item, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(250219628);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(250219628, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillableItemsLabel (ListItemView.kt:192)");
        }
        Modifier.Companion companion = Modifier.Companion;
        ListViewDecorator listViewDecorator = ListViewDecorator.INSTANCE;
        // The background colour comes from getBorderColor for this item, so each row's label
        // colour follows the decorator's view of the item.
        Modifier background = ViewsBridge.background(companion, listViewDecorator.getBorderColor(item),
                RefillStoreViewsBridge.roundedCornerShape(2.0F), 0, null);
        // The start padding is computed per item by the decorator, so the label's start inset can
        // differ between rows; the value 56 is only forwarded to that call.
        float startPadding = listViewDecorator.refillableLabelStartPadding(item, composer, 56);
        // Fixed top inset of 6, while the last two padding values both come from the theme's
        // labelPadding.
        float topPadding = 6.0F;
        AppDimensions appTheme = AppDimensions.INSTANCE;
        int stable = AppDimensions.STABILITY;
        Modifier modifier = ViewsBridge.padding(background, startPadding, topPadding,
                appTheme.current(composer, stable).labelPadding(), appTheme.current(composer, stable).labelPadding());
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        // Starts the row layout's groups; those opened here close in reverse order near the end of
        // the method, around endNode.
        composer.startReplaceableGroup(693286680);
        // Start arrangement with centred vertical alignment keeps the small icon and the text
        // vertically centred against each other.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        // The composite key hash identifies this position in the composition; it is written to the
        // node only when it differs from the remembered one, as checked below.
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 constructor = nodeFactory.getConstructor();
        Function3 skippableContent = LayoutKt.modifierMaterializerOf(modifier);
        // Guards that the composer drives a node tree before a node is emitted; invalidApplier
        // throws otherwise.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        // On first composition the composer is inserting and createNode builds a fresh layout
        // node; on later passes useNode steps onto the node already at this position, so it is
        // reused rather than rebuilt.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        // Hands the measure policy and the current composition locals to the node's setters on
        // each pass, before the modifier and children.
        ViewsBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        // Example: on a later pass with an unchanged hash, inserting is false and the remembered
        // value equals the hash, so the setter is skipped; a first pass or a new hash writes it.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        // Materializes the modifier chain, here background then padding, onto the node before any
        // child is composed.
        skippableContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The optional icon sits inside its own startReplaceableGroup(1183873866) and endReplaceableGroup() pair, so the surrounding
        // calls stay matched whether or not it is drawn.
        composer.startReplaceableGroup(1183873866);
        // Example: collected 2 of refill 5 shows the pie icon; collected 0, 5 or 6 shows none, so
        // an untouched, complete or over-collected refill shows only the text.
        if (listViewDecorator.isRefillable(item) && item.getCollectedQuantity() > 0
                && item.getCollectedQuantity() < item.getRefillQuantity()) {
            // The flags 384 (0x180) set no bit in the 0xe or 0x70 slots PartlyRefilledIcon tests,
            // so that method compares both counts itself through composer.changed.
            INSTANCE.PartlyRefilledIcon(item.getCollectedQuantity(), item.getRefillQuantity(), composer, 384);
        }
        composer.endReplaceableGroup();
        // RefillableText only forwards its flags to tracing and its restart, so 456 does not
        // change what it draws.
        INSTANCE.RefillableText(resources, item, composer, 456);
        composer.endReplaceableGroup();
        // Closes the Row node opened by startReusableNode; it must follow all children and come
        // before the outer groups end.
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class LabelRestart extends Lambda implements Function2 {
                LabelRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // The rerun needs both item and resources, so both are captured alongside the
                    // original flags.
                    ListItemView.access$RefillableItemsLabel(ListItemView.this, item, resources, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new LabelRestart());
        }
    }

    /**
     * Renders the decorator's quantity text in the default text style, coloured with the item's
     * tertiary colour. Both the wording and the colour come from ListViewDecorator, so changes to
     * them belong there rather than here.
     */
    private final void RefillableText(Resources resources, ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-369796795);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-369796795, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillableText (ListItemView.kt:241)");
        }
        ListViewDecorator listViewDecorator = ListViewDecorator.INSTANCE;
        String text = listViewDecorator.getQuantityText(resources, item);
        TextStyle style = AppTypography.defaultTextStyle();
        // Only the text, the colour and the style are given; the remaining arguments and the final
        // mask leave the rest to the text call's defaults.
        ViewsBridge.text(text, null, listViewDecorator.getTertiaryColor(item), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, style, composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class RefillableTextRestart extends Lambda implements Function2 {
                RefillableTextRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // Arguments are captured in the order resources, item, which differs from the
                    // item-first order of the other composables here.
                    ListItemView.access$RefillableText(ListItemView.this, resources, item, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RefillableTextRestart());
        }
    }

    /**
     * Box icon with the theme's content padding, applied before the caller's modifier. Bit 2 of
     * defaults replaces shipmentModifier with Modifier.Companion. The restart passes the resolved modifier
     * and the same defaults, so a defaulted call resolves to Modifier.Companion again.
     */
    private final void ShipmentBoxIcon(ListItemModel item, Modifier shipmentModifier, Composer parentComposer, int changed,
            int defaults) {
        // Only the restart group is opened before the default is resolved, so tracing and drawing
        // below see the final modifier.
        Composer composer = parentComposer.startRestartGroup(1068587176);
        Modifier modifier;
        // Only bit 2 of defaults is tested; other bits have no effect. Example: defaults 0, as
        // passed from RefillFromShipmentsListItem, keeps shipmentModifier exactly as given.
        if ((defaults & 2) != 0) {
            modifier = Modifier.Companion;
        } else {
            modifier = shipmentModifier;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1068587176, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentBoxIcon (ListItemView.kt:132)");
        }
        // With padding outermost, a size in the caller's modifier sets the image's own area inside
        // the spacing inset rather than its total footprint.
        Modifier iconModifier = ViewsBridge.padding(Modifier.Companion,
                AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing(), 0.0F, 0.0F, 0.0F, 14, null).then(modifier);
        // The drawable is chosen per item by the decorator and scaled with Crop, which fills the
        // bounds and can trim the edges of an image whose aspect ratio does not match; the content
        // description is fixed text.
        ImageKt.Image(PainterResources_androidKt.painterResource(ListViewDecorator.INSTANCE.getIconRes(item), composer, 0), "shipment open box icon", iconModifier,
                null, ContentScale.Companion.getCrop(), 0.0F, null, composer, 24632, 104);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            final class BoxIconRestart extends Lambda implements Function2 {
                BoxIconRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // Passing defaults through unchanged means the rerun re-applies the same
                    // default test before drawing.
                    ListItemView.access$ShipmentBoxIcon(ListItemView.this, item, finalModifier, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new BoxIconRestart());
        }
    }

    /**
     * Shows the shipment id in the secondary colour with no modifier, passing the id straight to
     * the text call; its flags are only forwarded.
     */
    private final void ShipmentId(ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-74866716);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-74866716, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentId (ListItemView.kt:110)");
        }
        // The style is built inline with only the colour set, so each run creates it from
        // AppColors.secondaryColor() again.
        ViewsKt.baseTextWithOutPadding(null, item.getShipmentId(), null,
                ViewsBridge.textStyle(AppColors.secondaryColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, 0, 0L, 0L, composer, 0, 245);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class ShipmentIdRestart extends Lambda implements Function2 {
                ShipmentIdRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$ShipmentId(ListItemView.this, item, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ShipmentIdRestart());
        }
    }

    /**
     * Lays out the identifier line as a row. When the decorator calls the item fully labelled, a
     * nested row holds box code, dash and external reference; otherwise each piece appears only if
     * its own decorator check passes.
     */
    private final void ShipmentIdentifiers(ListItemModel item, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-157499780);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-157499780, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentIdentifiers (ListItemView.kt:79)");
        }
        Arrangement arrangement = Arrangement.INSTANCE;
        float spacing = 0.0F;
        Alignment.Companion alignment = Alignment.Companion;
        // spacedBy with 0 spacing and start alignment, so children sit flush together from the
        // start edge.
        Arrangement.Horizontal horizontalArrangement = ListItemViewBridge.spacedBy(spacing, alignment.getStart());
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        Modifier.Companion companion = Modifier.Companion;
        // This row's flags value is 54 while the label row and the container pass 48, matching
        // their different arrangement objects.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 constructor = nodeFactory.getConstructor();
        // The outer row uses a bare Modifier.Companion, so it takes only the space its children
        // need.
        Function3 skippableContent = LayoutKt.modifierMaterializerOf(companion);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ViewsBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        ListViewDecorator listViewDecorator = ListViewDecorator.INSTANCE;
        // Both branches keep the calls balanced: four startReplaceableGroup calls to four
        // endReplaceableGroup, with startReusableNode paired with endNode. A child added under a condition needs the same pairing.
        if (listViewDecorator.isFullyLabelled(item)) {
            // Distinct keys for the two branches make Compose treat a switch between them as
            // replacing the content rather than updating nodes in place.
            composer.startReplaceableGroup(-1281259773);
            // The fully labelled case nests a second row inside the outer one, so box code, dash
            // and reference measure as one child of the outer row.
            Alignment.Vertical innerVerticalAlignment = Alignment.Companion.getCenterVertically();
            composer.startReplaceableGroup(693286680);
            MeasurePolicy innerMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), innerVerticalAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int innerCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Function0 innerConstructor = nodeFactory.getConstructor();
            Function3 innerContent = LayoutKt.modifierMaterializerOf(companion);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerConstructor);
            } else {
                composer.useNode();
            }
            Composer innerUpdater = composer;
            ViewsBridge.set(innerUpdater, innerMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            ViewsBridge.set(innerUpdater, innerLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 innerSetCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
            if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerCompositeKeyHash)) {
                innerUpdater.updateRememberedValue(innerCompositeKeyHash);
                innerUpdater.apply(innerCompositeKeyHash, innerSetCompositeKeyHash);
            }
            innerContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            // Opens the inner row's content group; it closes right after the reference text,
            // before the inner endNode.
            composer.startReplaceableGroup(2058660585);
            ListItemView listItemView = INSTANCE;
            // BoxCode turns a null code into an empty string, so in this branch the dash and
            // reference still follow when there is no code.
            listItemView.BoxCode(item, composer, 56);
            listItemView.Dash(AppColors.secondaryColor(), resources, composer, 448);
            String reference = item.getExternalRef();
            // A null external reference becomes an empty string before the call.
            ViewsKt.textEllipsizeMiddle(reference == null ? "" : reference, null, 0.0F, 0, 0, composer, 0, 30);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-1281259488);
            // Each optional child below sits in its own group, so one appearing or vanishing does
            // not shift the slots of the children after it.
            composer.startReplaceableGroup(-1281259488);
            if (listViewDecorator.hasBoxCodeForDisplay(item)) {
                INSTANCE.BoxCode(item, composer, 56);
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1281259364);
            // The dash is gated by hasBoxCode, a check separate from the hasBoxCodeForDisplay used
            // above, so code and dash can be shown or hidden independently.
            if (listViewDecorator.hasBoxCode(item)) {
                INSTANCE.Dash(AppColors.secondaryColor(), resources, composer, 448);
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1281259214);
            if (listViewDecorator.hasNoExternalRef(item)) {
                INSTANCE.ShipmentId(item, composer, 56);
            }
            composer.endReplaceableGroup();
            // Same null-to-empty handling as in the fully labelled branch.
            if (listViewDecorator.hasExternalRef(item)) {
                String reference = item.getExternalRef();
                ViewsKt.textEllipsizeMiddle(reference == null ? "" : reference, null, 0.0F, 0, 0, composer, 0, 30);
            }
            composer.endReplaceableGroup();
        }
        // Closes the outer row's groups and node opened at the top, after either branch has
        // balanced its own.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class IdentifiersRestart extends Lambda implements Function2 {
                IdentifiersRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // The rerun reruns the whole identifier line, including the branch choice, for
                    // the captured item.
                    ListItemView.access$ShipmentIdentifiers(ListItemView.this, item, resources, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new IdentifiersRestart());
        }
    }

    /**
     * Builds the info row: the received quantity as a plural string, a grey dash, the source name,
     * and a details string formatted with the last modified time, the details text being the only
     * one given an overflow setting. Flags are only forwarded.
     */
    private final void ShipmentInfo(ListItemModel item, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-856094704);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-856094704, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentInfo (ListItemView.kt:144)");
        }
        Arrangement arrangement = Arrangement.INSTANCE;
        float spacing = 0.0F;
        Alignment.Companion alignment = Alignment.Companion;
        Arrangement.Horizontal horizontalArrangement = ListItemViewBridge.spacedBy(spacing, alignment.getStart());
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        Modifier.Companion companion = Modifier.Companion;
        // Same zero-spaced, vertically centred row setup as the identifier line, so the two rows
        // align their content the same way.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 constructor = nodeFactory.getConstructor();
        Function3 skippableContent = LayoutKt.modifierMaterializerOf(companion);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ViewsBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        AppDimensions appTheme = AppDimensions.INSTANCE;
        int stable = AppDimensions.STABILITY;
        // One padding modifier is shared by the three text calls, so they keep equal insets; the
        // dash gets its own padding inside Dash.
        Modifier modifier = ViewsBridge.padding(companion, 0.0F,
                appTheme.current(composer, stable).getSmall(), appTheme.current(composer, stable).getSmall(),
                appTheme.current(composer, stable).getSmall(), 1, null);
        // getQuantityString picks the plural form for receivedQuantity under the current locale,
        // and the same number is passed again as the format argument. Example: a quantity of 3 in
        // an English locale selects the "other" form with 3 supplied for formatting.
        String quantityString = resources.getQuantityString(PluralIds.itemCount, item.getReceivedQuantity(),
                Integer.valueOf(item.getReceivedQuantity()));
        // Throws a NullPointerException if the platform returns null, instead of passing null to
        // the text call.
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        ViewsKt.baseTextWithOutPadding(modifier, quantityString, null, null, 0, 0, 0L, 0L, composer, 0, 252);
        // The grey colour sets this dash apart from the secondary-coloured dash on the identifier
        // line.
        INSTANCE.Dash(AppColors.greyColor(), resources, composer, 448);
        ViewsKt.baseTextWithOutPadding(modifier, item.getSourceName(), null, null, 0, 0, 0L, 0L, composer, 0, 252);
        // The last modified time is handed to getString as a format argument, so its text form is
        // whatever the resource's format turns it into.
        String details = resources.getString(StringIds.shipmentDetails, item.getLastModifiedTime());
        Intrinsics.checkNotNullExpressionValue(details, "getString(...)");
        ViewsKt.baseTextWithOutPadding(modifier, details, null, null, ListItemViewBridge.ellipsisOverflow(), 1, 0L, 0L, composer, 221184, 204);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class InfoRestart extends Lambda implements Function2 {
                InfoRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // A rerun formats the strings again from the captured item and resources.
                    ListItemView.access$ShipmentInfo(ListItemView.this, item, resources, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new InfoRestart());
        }
    }

    /**
     * Static bridges let the restart lambdas reach the private composables; they add no logic, so
     * a private method's signature change must be mirrored here and in its lambda.
     */
    public static final void access$BoxCode(ListItemView listItemView, ListItemModel item, Composer composer, int changed) {
        listItemView.BoxCode(item, composer, changed);
    }

    public static final void access$Chevron(ListItemView listItemView, ListItemModel item, Composer composer, int changed) {
        listItemView.Chevron(item, composer, changed);
    }

    public static final void access$Dash(ListItemView listItemView, long color, Resources resources, Composer composer,
            int changed) {
        listItemView.Dash(color, resources, composer, changed);
    }

    public static final void access$RefillableItemsLabel(ListItemView listItemView, ListItemModel item,
            Resources resources, Composer composer, int changed) {
        listItemView.RefillableItemsLabel(item, resources, composer, changed);
    }

    public static final void access$RefillableText(ListItemView listItemView, Resources resources, ListItemModel item,
            Composer composer, int changed) {
        listItemView.RefillableText(resources, item, composer, changed);
    }

    public static final void access$ShipmentBoxIcon(ListItemView listItemView, ListItemModel item,
            Modifier shipmentModifier, Composer composer, int changed, int defaults) {
        // Passes defaults through, so a rerun resolves shipmentModifier the same way as the first
        // call.
        listItemView.ShipmentBoxIcon(item, shipmentModifier, composer, changed, defaults);
    }

    public static final void access$ShipmentId(ListItemView listItemView, ListItemModel item, Composer composer,
            int changed) {
        listItemView.ShipmentId(item, composer, changed);
    }

    public static final void access$ShipmentIdentifiers(ListItemView listItemView, ListItemModel item,
            Resources resources, Composer composer, int changed) {
        listItemView.ShipmentIdentifiers(item, resources, composer, changed);
    }

    public static final void access$ShipmentInfo(ListItemView listItemView, ListItemModel item, Resources resources,
            Composer composer, int changed) {
        listItemView.ShipmentInfo(item, resources, composer, changed);
    }

    /**
     * Public row shell: fills the width, makes the whole row clickable with a ripple tinted by the
     * item's container colour, and composes content inside a Row with centred vertical alignment.
     * A null item, itemClick or content throws at once through the parameter checks.
     */
    public final void ListItemContainer(ListItemModel item, Function0 itemClick, Function3 content, Composer parentComposer,
            int changed) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composer = parentComposer.startRestartGroup(945212156);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(945212156, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ListItemContainer (ListItemView.kt:261)");
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
        // The ripple colour is read per item, so the press feedback can differ between rows.
        long rippleColor = ListViewDecorator.INSTANCE.getContainerColor(item);
        // The replaceable group around the remembered click handler keeps its slot position fixed
        // in the composition.
        composer.startReplaceableGroup(-893072421);
        // Rebuild rule for the stored ItemClick, with x = changed & 0x70. When changed & 0x30 is
        // 32 (x of 0x20 or 0x60) it always rebuilds without asking composer.S. With x of 0x10 or
        // 0x30 it keeps the stored one. For x of 0, 0x40, 0x50 or 0x70, x ^ 0x30 exceeds 32 and
        // composer.changed(itemClick) decides. Example: x = 0 gives 0x30, which is 48 > 32, so the S
        // check runs.
        int invalid = ((changed & 0x70 ^ 0x30) <= 32 || !composer.changed(itemClick)) && (changed & 0x30) != 32 ? 0 : 1;
        // On first composition rememberedValue returns Composer's Empty sentinel, so an ItemClick
        // is created even when invalid is 0; afterwards the stored one is reused and the clickable
        // modifier receives the same object across passes.
        Object remembered = composer.rememberedValue();
        if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
            remembered = new ItemClick(itemClick);
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.endReplaceableGroup();
        // The click modifier is chained after fillMaxWidth, so the ripple and touch area span the
        // full row width.
        Modifier modifier = fillWidth.then(ViewsKt.clickableModifier$default(companion, false, rippleColor, onClick, 1, null));
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 constructor = nodeFactory.getConstructor();
        // The materialized modifier carries both the width and the click handling, so the Row node
        // itself receives clicks.
        Function3 skippableContent = LayoutKt.modifierMaterializerOf(modifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ViewsBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        // content's bits 0x380 in changed are shifted down into 0x70, and 6 fills the first slot
        // for the row scope RowScopeInstance.INSTANCE. Example: changed = 0x180 gives 0x30 | 6 = 0x36.
        content.invoke(RowScopeInstance.INSTANCE, composer, changed >> 3 & 0x70 | 6);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class ContainerRestart extends Lambda implements Function2 {
                ContainerRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // Public, so the rerun calls ListItemContainer directly with the captured
                    // item, callback and content rather than through a bridge.
                    ListItemView.this.ListItemContainer(item, itemClick, content, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ContainerRestart());
        }
    }

    /**
     * Draws a small circle outline with a pie slice for current out of total. Unlike the other
     * composables here it tests its changed flags and can skip its body when both counts are
     * unchanged.
     */
    public final void PartlyRefilledIcon(int current, int total, Composer parentComposer, int changed) {
        // dirty starts as the caller's flags and gains a result for each count whose slot the
        // caller left at 0.
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(71459031);
        // A zero slot means the caller did not say whether current changed, so composer.changed
        // compares it with the stored value and records 4 for changed or 2 for same. Example:
        // changed = 0 and current going from 2 to 3 gives slot value 4.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(current) ? 4 : 2) | changed;
        }
        // Same test for total in the 0x70 slot, recording 32 for changed or 16 for same.
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(total) ? 32 : 16;
        }
        // 0x5b covers bit 0 and the low two bits of each slot. The body is skipped only when the
        // masked value is 18, meaning the slots hold 2 and 16 and bit 0 is clear, and composer.getSkipping()
        // is also true. Example: changed = 0 with composer.i false for both gives dirty = 18, so
        // the body may be skipped. A true result for current gives 20 (masked 16), and for total
        // gives 34 (masked 2), and either way the body runs.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            // skipToGroupEnd leaves the previously emitted box and canvas in place; the rerun
            // lambda is still registered below in either case.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(71459031, dirty, -1,
                        "com.example.retail.dravavex.refill.shipments.list.ListItemView.PartlyRefilledIcon (ListItemView.kt:212)");
            }
            Alignment contentAlignment = Alignment.Companion.getCenter();
            Modifier.Companion companion = Modifier.Companion;
            // Padding is applied before size, so 13 is the circle's own box and the padding is
            // extra space outside it; the border then traces that box with a circle shape.
            Modifier sized = ViewsBridge.size(ViewsBridge.padding(companion,
                    0.0F, 0.0F, AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).getSmall(), 0.0F, 11, null),
                    13.0F);
            Modifier bordered = ListItemViewBridge.border(sized, 1.0F, AppColors.partialBorder(), RoundedCornerShapeKt.getCircleShape());
            composer.startReplaceableGroup(733328855);
            // Box with centred content and no propagation of minimum constraints; the Canvas below
            // fills it.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            Function3 skippableContent = LayoutKt.modifierMaterializerOf(bordered);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            skippableContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier canvasModifier = SizeKt.fillMaxSize(companion, 1.0F);
            composer.startReplaceableGroup(-797823815);
            // invalid reads dirty rather than changed, so a change found by composer.changed above
            // also rebuilds the draw lambda. Example: total staying 5 (slot 16) and current going
            // from 2 to 3 (slot 4) give invalid 1 and a new DrawProgress(3, 5).
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) != 32 ? 0 : 1);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new DrawProgress(current, total);
                composer.updateRememberedValue(remembered);
            }
            Function1 onDraw = (Function1) remembered;
            composer.endReplaceableGroup();
            // Canvas receives the remembered DrawProgress, so a new drawing lambda appears only
            // when a count changes.
            CanvasKt.Canvas(canvasModifier, onDraw, composer, 6);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class IconRestart extends Lambda implements Function2 {
                IconRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // The rerun passes the original changed with bit 0 set, so the slot tests
                    // above run again for the captured counts.
                    ListItemView.this.PartlyRefilledIcon(current, total, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new IconRestart());
        }
    }

    /**
     * Row body without the chevron: a box icon followed by a column of identifiers, info and
     * refill label. Bit 2 of defaults resets modifier and bit 4 resets shipmentModifier, both to
     * Modifier.Companion, before anything reads them.
     */
    public final void RefillFromShipmentsListItem(ListItemModel itemModel, Modifier modifier, Modifier shipmentModifier,
            Composer parentComposer, int changed, int defaults) {
        // Throws at once for a null itemModel, before any group is opened.
        Intrinsics.checkNotNullParameter(itemModel, "itemModel");
        Composer composer = parentComposer.startRestartGroup(-333332867);
        if ((defaults & 2) != 0) {
            modifier = Modifier.Companion;
        }
        if ((defaults & 4) != 0) {
            shipmentModifier = Modifier.Companion;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-333332867, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillFromShipmentsListItem (ListItemView.kt:52)");
        }
        // Reads the Context from the composition local once; the Resources then flow down to the
        // three children that format strings, so they need no local reads of their own.
        Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        int shiftedChanged = changed >> 3;
        // Flag trace: from RefillFromShipmentsListItemWithChevron, changed 0x1c08 gives a shifted
        // value of 0x381, so ShipmentBoxIcon gets 0 | 8 | 0x380 = 0x388. The icon is emitted into
        // the caller's layout, not into the column below, so it sits beside the column.
        ShipmentBoxIcon(itemModel, shipmentModifier, composer, shiftedChanged & 0x70 | 8 | shiftedChanged & 0x380, 0);
        // The column fills the width and is padded by theme spacing before the caller's modifier;
        // inside a Row, a weight in that modifier decides the column's share of the width.
        Modifier columnModifier = ListItemViewBridge.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing()).then(modifier);
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        // Column with top arrangement and start alignment; these groups and the node close in
        // reverse order after the three children.
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 constructor = nodeFactory.getConstructor();
        Function3 skippableContent = LayoutKt.modifierMaterializerOf(columnModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ViewsBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        ListItemView listItemView = INSTANCE;
        // Throws a NullPointerException if the context supplied no Resources, before any child
        // uses it.
        Intrinsics.checkNotNull(resources);
        // Children stack top to bottom in call order: identifiers, info, then the refill label;
        // their 456 flags are only forwarded, since none of the three tests its flags.
        listItemView.ShipmentIdentifiers(itemModel, resources, composer, 456);
        listItemView.ShipmentInfo(itemModel, resources, composer, 456);
        listItemView.RefillableItemsLabel(itemModel, resources, composer, 456);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart reuses the resolved modifiers together with the original defaults, so
            // defaulted ones come back as Modifier.Companion again.
            Modifier finalModifier = modifier;
            // Both resolved modifiers are held in separate locals so the inner class can capture
            // them.
            Modifier finalShipmentModifier = shipmentModifier;
            final class ListItemRestart extends Lambda implements Function2 {
                ListItemRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.this.RefillFromShipmentsListItem(itemModel, finalModifier, finalShipmentModifier,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ListItemRestart());
        }
    }

    /**
     * Row body: the weighted item body followed by the chevron, emitted into the caller's current
     * layout so the box icon, column and chevron become siblings there. rowScope is used only to
     * build the weight modifier.
     */
    public final void RefillFromShipmentsListItemWithChevron(RowScope rowScope, ListItemModel itemModel,
            Composer parentComposer, int changed) {
        // "<this>" is the name Kotlin gives an extension receiver in this check; a null rowScope
        // throws.
        Intrinsics.checkNotNullParameter(rowScope, "<this>");
        Intrinsics.checkNotNullParameter(itemModel, "itemModel");
        Composer composer = parentComposer.startRestartGroup(-558310734);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-558310734, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillFromShipmentsListItemWithChevron (ListItemView.kt:70)");
        }
        // The null for shipmentModifier is paired with defaults 4, which makes
        // RefillFromShipmentsListItem swap it for Modifier.Companion before use. Dropping the 4 would pass
        // the null on to ShipmentBoxIcon. The caller's 0x380 slot moves up to 0x1c00 (0x380 << 3).
        RefillFromShipmentsListItem(itemModel, rowScope.weight(Modifier.Companion, 1.0F, true), null, composer,
                changed << 3 & 0x1c00 | 8, 4);
        // Example: changed 0x380 becomes 0x70 | 8 = 0x78 for Chevron, which only forwards the
        // flags; the chevron follows the weighted column, so it keeps its own width at the row's
        // end.
        Chevron(itemModel, composer, changed >> 3 & 0x70 | 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class ChevronItemRestart extends Lambda implements Function2 {
                ChevronItemRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // The rerun captures rowScope too, so the weight is built against the same
                    // scope object.
                    ListItemView.this.RefillFromShipmentsListItemWithChevron(rowScope, itemModel, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ChevronItemRestart());
        }
    }

    // Forwards the container click to the supplied callback.
    static final class ItemClick extends Lambda implements Function0 {
        /**
         * Callback captured at creation; ListItemContainer replaces the whole ItemClick when it
         * decides to rebuild, so this field keeps one value for the object's lifetime.
         */
        final Function0 onClick;

        ItemClick(Function0 onClick) {
            super(0);
            this.onClick = onClick;
        }

        public final void call() {
            onClick.invoke();
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }
    }

    // Draws the refilled share as a pie slice starting at the top.
    static final class DrawProgress extends Lambda implements Function1 {
        /**
         * Counts captured when the lambda is remembered; PartlyRefilledIcon builds a new object
         * when either changes, so these stay fixed for each instance.
         */
        final int current;
        final int total;

        DrawProgress(int current, int total) {
            super(1);
            this.current = current;
            this.total = total;
        }

        public final void draw(DrawScope drawScope) {
            // The "$this$Canvas" label names the Canvas receiver in this check; a null draw scope
            // throws.
            Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
            // Casting current to double avoids integer division, which would give 0 for any
            // current below total. Example: 3 of 5 gives 0.6, a sweep of 216 from 270. A total of
            // 0 gives Infinity or NaN instead of an exception; the call in RefillableItemsLabel
            // only passes totals above a positive current.
            double fraction = (double) current / total;
            ListItemViewBridge.drawPie(drawScope, AppColors.partialBorder(), 270.0F, 360.0F * (float) fraction);
        }

        @Override
        public Object invoke(Object drawScope) {
            draw((DrawScope) drawScope);
            return Unit.INSTANCE;
        }
    }
}
