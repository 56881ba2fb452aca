/*
 * Composes the refill OSA details UI with Compose: detailsScreen places a location bar, the osa
 * section and the description inside a scaffold column, osaRow gives a clickable row of texts plus
 * a chevron, and osa and osaRow both render their text through osaTexts. Each composable opens a
 * restart group, merges its incoming change flags with the composer's own comparisons to decide
 * whether its body may be skipped, and on the way out registers a lambda that calls its public
 * entry point again when the group is restarted. Starts and ends of groups and nodes must stay
 * paired in reverse order.
 */
package app.refill.store;

import kotlin.Unit;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.ActionIcons;
import app.resources.Strings;

import locationbar.LocationBarWidgetViews;
import locationbar.LocationSelection;

import refill3.RefillSubLocations;

import theme.AppColors;
import theme.AppTheme;
import theme.AppTypography;

import ui.sticky.ViewsBridge;
import ui.sticky.ViewsKt;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Holds only static composables; being abstract, it cannot be instantiated directly.
 */
public abstract class RefillOsaViews {
    /**
     * Reads Resources from the LocalContext once, takes the from and to sub-location IDs, and
     * hands ViewsBridge.scaffold the shared refillOsaLambda together with the DetailsContent body.
     * The incoming changed flags are used only for tracing and for the restart lambda, so this
     * function itself never skips its body. A null from ID is passed on as it is, but a null to ID
     * throws.
     */
    public static final void detailsScreen(final String onShelfAvailability, final RefillSubLocations refillSubLocations, final androidx.activity.ComponentActivity activity, final boolean showArrow, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(onShelfAvailability, "onShelfAvailability");
        Intrinsics.checkNotNullParameter(refillSubLocations, "refillSubLocations");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The restart group opened here is closed by endRestartGroup near the end, after the
        // scaffold has been composed.
        Composer restartComposer = composer.startRestartGroup(617445675);
        // The start event here is matched by the traceEventEnd after the scaffold call, and both
        // run only while a trace is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(617445675, changed, -1, "com.example.retail.dravavex.refill.store.DetailsScreen (RefillOSAViews.kt:84)");
        }
        // Read here in the outer composition and captured by DetailsContent, which later hands it
        // to description.
        final Resources resources = ((Context) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        final String fromLocation = refillSubLocations.getFromSubLocationID();
        final String toLocation = refillSubLocations.getToSubLocationID();
        // The from ID may be null, but a null to ID throws IllegalStateException before the
        // scaffold is composed.
        if (toLocation == null) {
            throw new IllegalStateException("To location cannot be null");
        }
        // Goes to the scaffold as its first argument, next to the column body built below.
        Function2 refillOsaLambda = RefillOsaViewsComposables.INSTANCE.getRefillOsaLambda();
        // Scaffold body: location bar, OSA section and description in a column.
        final class DetailsContent extends Lambda implements Function3 {
            DetailsContent() {
                super(3);
            }

            /**
             * Only padding is compared for change in this body; it arrives from the scaffold and
             * is applied inside the background.
             */
            public final void invoke(PaddingValues padding, Composer contentComposer, int contentChanged) {
                Intrinsics.checkNotNullParameter(padding, "padding");
                // With no caller info in the padding bits, the composer compares padding with its
                // last value: 4 if changed, 2 if unchanged. For example contentChanged 0 with
                // equal padding becomes 2.
                if ((contentChanged & 14) == 0) {
                    contentChanged |= contentComposer.changed(padding) ? 4 : 2;
                }
                // Mask 91 covers bit 0 and the first two parameter slots. The value 18 is 2 in
                // slot one plus 2 << 3 in slot two, for example 0b0010010. Only then, and only if
                // `getSkipping()` is true, does `skipToGroupEnd()` run and the body get skipped.
                if ((contentChanged & 91) == 18 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2053192198, contentChanged, -1, "com.example.retail.dravavex.refill.store.DetailsScreen.<anonymous> (RefillOSAViews.kt:94)");
                }
                // Background is applied before the scaffold padding, so the background color also
                // covers the padded margin while the column content sits inside it.
                Modifier contentModifier = PaddingKt.padding(ViewsBridge.background(Modifier.Companion, AppColors.backgroundColor(), null, 2, null), padding);
                // Opens the column's replaceable group with top arrangement and start alignment;
                // it is the last group closed below.
                contentComposer.startReplaceableGroup(-483455358);
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), contentComposer, 0);
                contentComposer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                CompositionLocalMap localMap = contentComposer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0 factory = nodeCompanion.getConstructor();
                Function3 skippableContent = LayoutKt.modifierMaterializerOf(contentModifier);
                // Checks that the composer's applier is an Applier before a layout node is created
                // or reused.
                if (!(contentComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                // First composition creates the layout node from the constructor factory; later
                // passes reuse the node already in place.
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(factory);
                } else {
                    contentComposer.useNode();
                }
                Composer updater = contentComposer;
                // The column's measure policy and the current composition locals are pushed to the
                // node through the node companion's setters.
                ViewsBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                ViewsBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
                // The composite key hash is written only when `getInserting()` is true or the stored `rememberedValue()`
                // value differs, so an unchanged hash is not rewritten.
                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                    updater.updateRememberedValue(compositeKeyHash);
                    updater.apply(compositeKeyHash, setCompositeKeyHash);
                }
                // Applies the materialized column modifier to the node before its children are
                // composed.
                skippableContent.invoke(ViewsBridge.skippableUpdater(contentComposer), contentComposer, 0);
                contentComposer.startReplaceableGroup(2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // Children compose in column order: location bar, OSA section, description. The
                // location bar gets fromLocation, which may be null, and the checked toLocation.
                LocationBarWidgetViews.LocationBarWidget(activity, showArrow, new LocationSelection.FromTo(fromLocation, toLocation), contentComposer, 8);
                RefillOsaViews.osa(onShelfAvailability, contentComposer, 0);
                // Fails here if resources is null, before description is called.
                Intrinsics.checkNotNull(resources);
                RefillOsaViews.description(resources, contentComposer, 8);
                // These four calls pair, in reverse, with the openings above: 2058660585, then the
                // node started by `startReusableNode()`, then -1323940314, then -483455358. Adding or removing an
                // opening call needs a matching close here.
                contentComposer.endReplaceableGroup();
                contentComposer.endNode();
                contentComposer.endReplaceableGroup();
                contentComposer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object padding, Object contentComposer, Object contentChanged) {
                invoke((PaddingValues) padding, (Composer) contentComposer, ((Number) contentChanged).intValue());
                return Unit.INSTANCE;
            }
        }
        // The key -2053192198 matches the one passed to `traceEventStart` inside `DetailsContent`. Keep both
        // in step if either changes.
        ComposableLambda content = ComposableLambdaKt.composableLambda(restartComposer, -2053192198, true, new DetailsContent());
        Composer endComposer = restartComposer;
        // Passes 0 as the flags, so the scaffold gets no change information about either lambda
        // from here.
        ViewsBridge.scaffold(refillOsaLambda, (Function3) content, restartComposer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Re-runs this composable when its scope is invalidated.
        ScopeUpdateScope recomposeScope = endComposer.endRestartGroup();
        // No restart lambda is registered when endRestartGroup returns null.
        if (recomposeScope != null) {
            final class DetailsRecompose extends Lambda implements Function2 {
                DetailsRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int ignoredChanged) {
                    // Adds bit 0 to the original changed flags and recomposes with the arguments
                    // captured from the first call; the flag value handed in by the recomposer is
                    // not used.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    RefillOsaViews.detailsScreen(onShelfAvailability, refillSubLocations, activity, showArrow, recomposer, updatedChanged);
                }

                @Override
                public Object invoke(Object recomposer, Object ignoredChanged) {
                    invoke((Composer) recomposer, ((Number) ignoredChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateScope(new DetailsRecompose());
        }
    }

    /**
     * Lays out a full-width row with the question-mark icon and then the description string. It
     * has no skip check, so it runs its body every time it is called or restarted.
     */
    private static final void descriptionContent(final Resources resources, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-508570861);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-508570861, changed, -1, "com.example.retail.dravavex.refill.store.Description (RefillOSAViews.kt:133)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        AppTheme appTheme = AppTheme.INSTANCE;
        int themeStability = AppTheme.STABILITY;
        // The first padding puts spacing in its second position (top) and comes before the surface
        // background, so that spacing stays outside the colored area.
        Modifier backgroundModifier = ViewsBridge.background(ViewsBridge.padding(modifierCompanion, 0.0f, appTheme.getDimensions(restartComposer, themeStability).spacing(), 0.0f, 0.0f, 13, null), AppColors.surfaceColor(), null, 2, null);
        float startPadding = appTheme.getDimensions(restartComposer, themeStability).spacing();
        float endPadding = appTheme.getDimensions(restartComposer, themeStability).getEndSpacing();
        // Inner padding uses spacing on start, top and bottom and end spacing on the end, all
        // inside the background, before the row is stretched to full width.
        Modifier rowModifier = ViewsBridge.fillMaxWidth(ViewsBridge.padding(backgroundModifier, startPadding, appTheme.getDimensions(restartComposer, themeStability).spacing(), endPadding, appTheme.getDimensions(restartComposer, themeStability).spacing()), 0.0f, 1, null);
        // Row group with start arrangement and top alignment; the last of the four end calls after
        // the text closes it.
        restartComposer.startReplaceableGroup(693286680);
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 factory = nodeCompanion.getConstructor();
        Function3 skippableContent = LayoutKt.modifierMaterializerOf(rowModifier);
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(factory);
        } else {
            restartComposer.useNode();
        }
        Composer updater = restartComposer;
        ViewsBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.invoke(ViewsBridge.skippableUpdater(restartComposer), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The icon is composed first, so it sits before the text at the start of the row.
        questionMarkIconContent(restartComposer, 0);
        // Resolved from the Resources argument; the not-null check guards the string before it is
        // passed on as the text.
        String string = resources.getString(Strings.osaDescription);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ViewsKt.baseTextWithOutPadding(null, string, null, null, 0, 0, 0L, 0L, restartComposer, 0, 253);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            final class DescriptionRecompose extends Lambda implements Function2 {
                DescriptionRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int ignoredChanged) {
                    // Restarts go through the public description entry with bit 0 added to the
                    // captured flags.
                    RefillOsaViews.description(resources, recomposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object recomposer, Object ignoredChanged) {
                    invoke((Composer) recomposer, ((Number) ignoredChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateScope(new DescriptionRecompose());
        }
    }

    /**
     * Public entry point that only delegates; restarts of descriptionContent re-enter here.
     */
    public static final void description(Resources resources, Composer composer, int changed) {
        descriptionContent(resources, composer, changed);
    }

    /**
     * Draws the OSA section: a full-width surface background padded by section spacing above and
     * below and by spacing on both sides, holding osaTexts for a new OSARowData made from the
     * given value and Strings.osaLabel. Only onShelfAvailability is tracked when deciding whether
     * to skip.
     */
    private static final void osaContent(final String onShelfAvailability, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-1422423086);
        // With no caller info for the value (changed & 14 is 0), the composer compares it with its
        // last value: 4 if changed, 2 if unchanged, merged with the incoming bits.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(onShelfAvailability) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bit 0 and bits 1 and 3 of the slot. For example, dirty = 2 gives 2 & 11 =
        // 2, and the body is skipped if `getSkipping()` is true. Dirty = 4 gives 0, so the body always runs.
        if ((dirty & 11) != 2 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1422423086, dirty, -1, "com.example.retail.dravavex.refill.store.OSA (RefillOSAViews.kt:115)");
            }
            // Background is set before the padding, so the surface color fills the padded margin
            // too.
            Modifier backgroundModifier = ViewsBridge.background(Modifier.Companion, AppColors.surfaceColor(), null, 2, null);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeStability = AppTheme.STABILITY;
            float topPadding = appTheme.getDimensions(restartComposer, themeStability).getSectionSpacing();
            float bottomPadding = appTheme.getDimensions(restartComposer, themeStability).getSectionSpacing();
            float startPadding = appTheme.getDimensions(restartComposer, themeStability).spacing();
            float endPadding = appTheme.getDimensions(restartComposer, themeStability).spacing();
            // A new OSARowData is made on every run of the body; osaTexts gets 0 for both flag
            // words, so it compares modifier and model itself before deciding whether to skip.
            OSARowData model = new OSARowData(onShelfAvailability, Strings.osaLabel);
            osaTexts(ViewsBridge.fillMaxWidth(ViewsBridge.padding(backgroundModifier, startPadding, topPadding, endPadding, bottomPadding), 0.0f, 1, null), model, restartComposer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping jumps to the end of the group, leaving the section composed on an earlier
            // pass in place.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            final class OsaRecompose extends Lambda implements Function2 {
                OsaRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int ignoredChanged) {
                    // Restarts go through the public osa entry with bit 0 added to the captured
                    // flags.
                    RefillOsaViews.osa(onShelfAvailability, recomposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object recomposer, Object ignoredChanged) {
                    invoke((Composer) recomposer, ((Number) ignoredChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateScope(new OsaRecompose());
        }
    }

    /**
     * Public entry point that only delegates; restarts of osaContent re-enter here.
     */
    public static final void osa(String onShelfAvailability, Composer composer, int changed) {
        osaContent(onShelfAvailability, composer, changed);
    }

    /**
     * This view takes no parameters, so only `changed == 0` together with `getSkipping()` lets it skip.
     */
    private static final void questionMarkIconContent(Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-1177709386);
        if (changed != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1177709386, changed, -1, "com.example.retail.dravavex.refill.store.QuestionMarkIcon (RefillOSAViews.kt:153)");
            }
            // Section spacing sits in the third padding position, the position the row code uses
            // for end padding, so the gap falls between the icon and the text after it.
            Modifier iconModifier = ViewsBridge.padding(Modifier.Companion, 0.0f, 0.0f, AppTheme.INSTANCE.getDimensions(restartComposer, AppTheme.STABILITY).getSectionSpacing(), 0.0f, 11, null);
            // The painter comes from ActionIcons.questionMark and is tinted with the secondary
            // color; the string is its content description.
            ViewsBridge.icon(PainterResources_androidKt.painterResource(ActionIcons.questionMark, restartComposer, 0), "OSA info icon", iconModifier, AppColors.secondaryColor(), restartComposer, 56, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            final class QuestionMarkIconRecompose extends Lambda implements Function2 {
                QuestionMarkIconRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int ignoredChanged) {
                    // Restarts go through the public questionMarkIcon entry with bit 0 added to
                    // the captured flags.
                    RefillOsaViews.questionMarkIcon(recomposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object recomposer, Object ignoredChanged) {
                    invoke((Composer) recomposer, ((Number) ignoredChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateScope(new QuestionMarkIconRecompose());
        }
    }

    /**
     * Public entry point that only delegates; restarts of questionMarkIconContent re-enter here.
     */
    public static final void questionMarkIcon(Composer composer, int changed) {
        questionMarkIconContent(composer, changed);
    }

    /**
     * Composes a full-width surface row that is clickable as a whole, holding osaTexts weighted to
     * fill the width and a chevron at the end. Both the row and the chevron call onRowClick. model
     * fills the first flag slot (mask 14) and onRowClick the second (mask 112).
     */
    public static final void osaRow(final OSARowData model, final Function0 onRowClick, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(onRowClick, "onRowClick");
        Composer restartComposer = composer.startRestartGroup(-1203275912);
        // model is compared by value through changed, and onRowClick below through
        // changedInstance. Each gives the high value (4 or 32) when changed and the low one (2 or
        // 16) when unchanged.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(onRowClick) ? 32 : 16;
        }
        // This is the same 91/18 test as the details content: skip only when both slots read 2 and
        // `getSkipping()` is true.
        if ((dirty & 91) != 18 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1203275912, dirty, -1, "com.example.retail.dravavex.refill.store.OSARow (RefillOSAViews.kt:34)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = ViewsBridge.fillMaxWidth(ViewsBridge.background(modifierCompanion, AppColors.surfaceColor(), null, 2, null), 0.0f, 1, null);
            restartComposer.startReplaceableGroup(-996372259);
            // clickBits is 32 when onRowClick was found or reported changed, and it decides
            // whether both remembered handlers are rebuilt.
            int clickBits = dirty & 112;
            boolean clickChanged = clickBits == 32;
            // The empty marker means this slot was never written, so the first composition always
            // builds the handler.
            Object rowClickObject = restartComposer.rememberedValue();
            // The click handler is remembered and only recreated when onRowClick changes.
            if (clickChanged || rowClickObject == Composer.Companion.getEmpty()) {
                final class RowClick extends Lambda implements Function0 {
                    RowClick() {
                        super(0);
                    }

                    public final void onClick() {
                        onRowClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }
                }
                rowClickObject = new RowClick();
                restartComposer.updateRememberedValue(rowClickObject);
            }
            Function0 rowClick = (Function0) rowClickObject;
            restartComposer.endReplaceableGroup();
            // The clickable modifier wraps the background and full width, so a tap anywhere on the
            // row invokes the remembered handler.
            Modifier clickableModifier = ViewsKt.clickableModifier$default(rowModifier, false, 0L, rowClick, 3, null);
            // Children are centered vertically; with start arrangement the texts come first and
            // the chevron last.
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            restartComposer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            Function3 skippableContent = LayoutKt.modifierMaterializerOf(clickableModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ViewsBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            skippableContent.invoke(ViewsBridge.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            // Weight 1 with fill true gives the texts all the width the chevron leaves.
            Modifier weightedModifier = RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeStability = AppTheme.STABILITY;
            // The texts get spacing at the start, row spacing above and below, and no end padding;
            // the chevron's own padding supplies the gap at the end.
            Modifier textsModifier = ViewsBridge.padding(weightedModifier, appTheme.getDimensions(restartComposer, themeStability).spacing(), appTheme.getDimensions(restartComposer, themeStability).getRowSpacing(), 0.0f, appTheme.getDimensions(restartComposer, themeStability).getRowSpacing(), 4, null);
            // (dirty << 3) & 112 moves model's bits from mask 14 into osaTexts's second slot, mask
            // 112, where model sits there. For example an unchanged model, 2, becomes 16 and a
            // changed one, 4, becomes 32. The onRowClick bits are shifted past 112 and dropped,
            // and the modifier slot stays 0, so osaTexts compares the modifier itself.
            osaTexts(textsModifier, model, restartComposer, (dirty << 3) & 112, 0);
            Modifier iconModifier = ViewsBridge.padding(modifierCompanion, 0.0f, 0.0f, appTheme.getDimensions(restartComposer, themeStability).spacing(), 0.0f, 11, null);
            // The chevron has its own remembered handler in a separate replaceable group, rebuilt
            // under the same condition as the row handler.
            restartComposer.startReplaceableGroup(940476399);
            boolean iconClickChanged = clickBits == 32;
            Object iconClickObject = restartComposer.rememberedValue();
            if (iconClickChanged || iconClickObject == Composer.Companion.getEmpty()) {
                final class IconClick extends Lambda implements Function0 {
                    IconClick() {
                        super(0);
                    }

                    public final void onClick() {
                        onRowClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }
                }
                iconClickObject = new IconClick();
                restartComposer.updateRememberedValue(iconClickObject);
            }
            Function0 iconClick = (Function0) iconClickObject;
            restartComposer.endReplaceableGroup();
            // The chevron's handler and the row's handler both call the same onRowClick.
            ViewsKt.chevron(iconModifier, 0L, iconClick, restartComposer, 0, 2);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping jumps to the end of the group, keeping the row composed on an earlier pass.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            final class OsaRowRecompose extends Lambda implements Function2 {
                OsaRowRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int ignoredChanged) {
                    // Restarts call osaRow again with the captured model and callback and bit 0
                    // added to the flags.
                    RefillOsaViews.osaRow(model, onRowClick, recomposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object recomposer, Object ignoredChanged) {
                    invoke((Composer) recomposer, ((Number) ignoredChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateScope(new OsaRowRecompose());
        }
    }

    /**
     * Composes a start-aligned column of two texts: the value formatted into Strings.osaValue,
     * drawn in the primary text color at the title font size, and below it the model's subtitle
     * resource in the default style. defaults bit 1 marks an omitted modifier, which becomes
     * Modifier.Companion when the body runs. defaults bit 2 sets model's bits to 48, and 48 & 91 =
     * 16, which the skip test reads the same as an unchanged model.
     */
    public static final void osaTexts(Modifier modifier, final OSARowData model, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Modifier actualModifier;
        Composer endComposer;
        Intrinsics.checkNotNullParameter(model, "model");
        Composer restartComposer = composer.startRestartGroup(-1032414221);
        int modifierDefaulted = defaults & 1;
        // An omitted modifier sets its bits to 6, and 6 & 91 = 2, which reads as unchanged.
        // Otherwise, with no caller info, the composer compares the modifier: 4 if changed, 2 if
        // not.
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 14) == 0) {
            actualModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(model) ? 32 : 16;
        }
        // Example: defaults 1 and an unchanged model give dirty 6 | 16 = 22, and 22 & 91 = 18, so
        // an omitted modifier still lets the body be skipped.
        if ((dirty & 91) != 18 || !restartComposer.getSkipping()) {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1032414221, dirty, -1, "com.example.retail.dravavex.refill.store.OSATexts (RefillOSAViews.kt:61)");
            }
            // Resources are read from LocalContext on each run of the body.
            Resources resources = ((Context) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            Function3 skippableContent = LayoutKt.modifierMaterializerOf(actualModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ViewsBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            skippableContent.invoke(ViewsBridge.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // `model.getOsaValue()` is inserted as a format argument into `Strings.osaValue`, not
            // shown on its own.
            String string = resources.getString(Strings.osaValue, model.getOsaValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Only this first text gets an explicit style, with the primary text color and the
            // title font size; the subtitle below uses the default arguments.
            ViewsKt.baseTextWithOutPadding(null, string, null, ViewsBridge.textStyle(AppColors.textPrimaryColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, 0, 0L, AppTypography.titleFontSize(), restartComposer, 0, 117);
            // getOsaSubtitle is used as a resource ID; getText(...).toString() keeps the
            // characters but drops any styling spans in the resource.
            ViewsKt.baseTextWithOutPadding(null, resources.getText(model.getOsaSubtitle()).toString(), null, null, 0, 0, 0L, 0L, restartComposer, 0, 253);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            endComposer = restartComposer;
        } else {
            endComposer = restartComposer;
            endComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = endComposer.endRestartGroup();
        if (recomposeScope != null) {
            // Captures actualModifier, which is Modifier.Companion once an omitted modifier has
            // been replaced, and the lambda passes the original changed and defaults back in with
            // bit 0 added.
            final Modifier recomposeModifier = actualModifier;
            final class OsaTextsRecompose extends Lambda implements Function2 {
                OsaTextsRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int ignoredChanged) {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    RefillOsaViews.osaTexts(recomposeModifier, model, recomposer, updatedChanged, defaults);
                }

                @Override
                public Object invoke(Object recomposer, Object ignoredChanged) {
                    invoke((Composer) recomposer, ((Number) ignoredChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateScope(new OsaTextsRecompose());
        }
    }
}
