/*
 * Supplies Jetpack Compose building blocks for app screens: themed content roots, section headers,
 * dividers, padded and unpadded text, buttons, an alert dialog, spinners, mixed-style text, and
 * TextView or ImageView widgets hosted through AndroidView. Most composables here follow one
 * protocol. Each opens a restart group and folds the caller's changed word and composer.changed
 * results into a dirty word, with three bits per parameter. It skips when every slot reads
 * unchanged; otherwise it resolves defaults from a bitmask, emits UI and registers a Restart
 * lambda that calls it again. All text helpers end in defaultBaseText. The dialog hands its slots
 * to private composables that share one remembered interaction source.
 */
package ui.sticky;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TopAppBarColors;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.Alignment;

import com.galneto.retail.dravavex.util.image.ImageLoaderModule;

import java.util.Arrays;
import java.util.Locale;

import androidx.compose.ui.layout.MeasurePolicy;

import res.R;

import androidx.compose.foundation.ImageKt;

import theme.AppColors;
import theme.AppDimensions;
import theme.AppTheme;
import theme.AppTypography;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.text.TextStyle;

/**
 * Holds only static functions and the local classes declared inside them, so every entry point is
 * reached as ViewsKt.name(...); being abstract, the class itself is not created directly.
 */
public abstract class ViewsKt {

    /**
     * Wraps modifier in a composed factory, so the interaction source and the click wrapper are
     * remembered for each element that uses the result, not for each call of this method. enabled
     * goes straight to the clickable. A null modifier or itemClick fails at checkNotNullParameter
     * before anything is built.
     */
    public static final Modifier clickableModifier(Modifier modifier, boolean enabled, long backgroundColor, kotlin.jvm.functions.Function0 itemClick) {
        Intrinsics.checkNotNullParameter(modifier, "$this$clickableModifier");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        // Runs inside each composition of the element that carries the modifier. It opens nested
        // replaceable groups, remembers one MutableInteractionSource, rebuilds the click wrapper
        // only when itemClick changes, and returns the clickable with a background that depends on
        // the press state.
        final class ClickableComposed extends kotlin.jvm.internal.Lambda implements Function3 {
            ClickableComposed() {
                super(3);
            }

            private boolean isPressed(State state) {
                return (Boolean) state.getValue();
            }

            public final Modifier invoke(Modifier composed, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composed, "$this$composed");
                // Group -268438652 encloses the whole body and is closed just before the return,
                // while -853484609 and -853484246 each wrap one remembered slot. Removing or
                // reordering a start without its matching end shifts the slot positions the
                // composer reads on the next run.
                composer.startReplaceableGroup(-268438652);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-268438652, changed, -1,
                            "com.example.retail.widget.clickableModifier.<anonymous> (Views.kt:255)");
                }
                composer.startReplaceableGroup(-853484609);
                Object rememberedSource = composer.rememberedValue();
                Composer.Companion composerCompanion = Composer.Companion;
                if (rememberedSource == composerCompanion.getEmpty()) {
                    // A new source is made only when the stored slot equals composerCompanion.getEmpty().
                    // Otherwise the stored source is reused, so pressed state survives later runs.
                    rememberedSource = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(rememberedSource);
                }
                MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedSource;
                composer.endReplaceableGroup();
                // The background switches to the pressed colour while the item is pressed.
                long color = isPressed(PressInteractionKt.collectIsPressedAsState(interactionSource, composer, 6)) ? AppColors.pressedColor() : backgroundColor;
                boolean clickEnabled = enabled;
                composer.startReplaceableGroup(-853484246);
                // composer.changed compares itemClick with the value stored at this position. A
                // lambda equal to the last one keeps the old InvokeActionWrapper. An unequal one,
                // or a first run where the slot is still empty, stores a new wrapper.
                boolean clickChanged = composer.changed(itemClick);
                kotlin.jvm.functions.Function0 click = itemClick;
                Object rememberedClick = composer.rememberedValue();
                if (clickChanged || rememberedClick == composerCompanion.getEmpty()) {
                    rememberedClick = new InvokeActionWrapper(click);
                    composer.updateRememberedValue(rememberedClick);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedClick;
                composer.endReplaceableGroup();
                // The clickable is applied first and the background is layered on it with the
                // colour chosen above. The same interactionSource goes into the clickable and into
                // collectIsPressedAsState, and that shared source is what lets the background
                // follow a press in progress.
                Modifier result = ViewsBridge.background(ViewsBridge.clickable(composed, interactionSource, null,
                        clickEnabled, null, null, onClick, 24, null), color, null, 2, null);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceableGroup();
                return result;
            }

            /**
             * Untyped entry used through Function3: it casts the three arguments and unboxes
             * changed from a Number, so a third argument that is not a Number fails with
             * ClassCastException.
             */
            @Override
            public Object invoke(Object composed, Object composer, Object changed) {
                return invoke((Modifier) composed, (Composer) composer, ((Number) changed).intValue());
            }
        }
        // A new ClickableComposed is created on every call of clickableModifier and handed to
        // ViewsBridge.composed together with the caller's modifier; nothing is remembered until
        // the element composes it.
        return ViewsBridge.composed(modifier, null, new ClickableComposed(), 1, null);
    }

    /**
     * Resolves the two optional parameters from defaults: bit 1 forces enabled to true, and bit 2
     * replaces backgroundColor with AppColors.backgroundColor(); marker is ignored. bottomButton
     * passes 2, so its 0L colour is replaced and its enabled flag is kept. chevron passes 1, so
     * its false becomes true and its transparent colour is kept.
     */
    public static Modifier clickableModifier$default(Modifier modifier, boolean enabled, long backgroundColor, kotlin.jvm.functions.Function0 itemClick, int defaults, Object marker) {
        return clickableModifier(modifier, (defaults & 1) != 0 ? true : enabled, (defaults & 2) != 0 ? AppColors.backgroundColor() : backgroundColor, itemClick);
    }

    /**
     * Installs content as the activity's Compose root inside AppTheme.appTheme. A null activity or
     * content fails at checkNotNullParameter before setContent runs.
     */
    public static final void content(androidx.activity.ComponentActivity activity, Function2 content) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
        final class ThemedContent extends kotlin.jvm.internal.Lambda implements Function2 {
            ThemedContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                // Bits 0, 1 and 3 of changed decide skipping. The value 2 under mask 0xb means no
                // forced run and an unchanged slot; only then, and only if the composer reports
                // skipping, is the themed subtree left as it was.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1251628686, changed, -1, "com.example.retail.widget.content.<anonymous> (Views.kt:92)");
                    }
                    // OuterSlotContent wraps the caller's content in a composable lambda keyed
                    // -809364687, which appTheme receives as its content. The first argument is
                    // false on every run.
                    AppTheme.appTheme(false, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -809364687, true, new OuterSlotContent(content)), composer, 48, 1);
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
        // Wraps the caller's content in AppTheme. The same key 1251628686 is given to ComposerKt.traceEventStart and
        // ComposableLambdaKt.composableLambdaInstance.
        androidx.activity.compose.ComponentActivityKt.setContent(activity, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1251628686, true, new ThemedContent()));
    }

    /**
     * Same shape as the activity variant, but it targets a ComposeView, uses its own keys
     * -1293003676 and -1388509369, and wraps the content in InnerSlotContent instead of
     * OuterSlotContent.
     */
    public static final void content(ComposeView view, Function2 content) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
        final class ThemedContent extends kotlin.jvm.internal.Lambda implements Function2 {
            ThemedContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1293003676, changed, -1, "com.example.retail.widget.content.<anonymous> (Views.kt:100)");
                    }
                    AppTheme.appTheme(false, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1388509369, true, new InnerSlotContent(content)), composer, 48, 1);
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
        // The themed wrapper is built with composableLambdaInstance outside any composition, which
        // is why this call needs no composer and can be made from ordinary view code.
        view.setContent((Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1293003676, true, new ThemedContent()));
    }

    /**
     * Shows the string resource titleRes, upper-cased, with a section background and a divider
     * below it, inside a column. titleRes is the only tracked parameter and uses slot bits 1 to 3.
     */
    public static final void sectionTitle(int titleRes, Composer outerComposer, int changed) {
        int dirty = changed;
        Composer composer = outerComposer.startRestartGroup(842432964);
        // When the caller leaves the titleRes slot at 0, composer.changed decides: 4 marks a new
        // id and 2 an equal one, ORed into the caller's own bits.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(titleRes) ? 4 : 2) | changed;
        }
        // Skips only when bit 0 is clear, the titleRes slot reads 2 or 6 and the composer is
        // skipping; any other combination emits the whole column again.
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842432964, dirty, -1, "com.example.retail.widget.SectionTitle (Views.kt:107)");
            }
            // Resources come from the LocalContext read through consume, so the string lookup
            // below always uses the context of the current composition.
            Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
            // Opens the column pattern that every layout here repeats: an outer group, a column
            // measure policy with top arrangement and start alignment, then a node group that
            // creates or reuses one layout node.
            composer.startReplaceableGroup(-483455358);
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // The key hash, the current CompositionLocalMap and the node constructor are gathered
            // before the node exists, because they are written into the node right after
            // createNode or useNode.
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(companion);
            // Guards against a composer whose applier is not an androidx.compose.runtime.Applier;
            // invalidApplier is called in that case before any node is touched.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new layout node is built from the constructor. On later runs the
            // node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // value remembered in this slot, so an unchanged hash costs one comparison per run.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            // Materializes the modifier given to modifierMaterializerOf onto the node. Here that
            // is the bare Modifier.Companion, so the column carries no styling and the background
            // belongs to the text.
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String titleText = resources.getString(titleRes);
            Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
            // Locale.ROOT keeps upper-casing independent of the device language, so the same
            // resource gives the same capital letters on every device.
            String title = titleText.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
            // Background and full width go on the text's own modifier, not on the column, and
            // padding is added on top of them in the call below.
            Modifier background = ViewsBridge.fillMaxWidth(ViewsBridge.background(companion, AppColors.sectionBackgroundColor(), null,
                    2, null), 0.0F, 1, null);
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            float topPadding = dimensions.current(composer, stability).spacing();
            float bottomPadding = dimensions.current(composer, stability).textVerticalPadding();
            // defaults 60 sets bits 4, 8, 0x10 and 0x20. defaultBaseText therefore builds the
            // annotated string from title and uses an empty TextStyle, ViewsBridge.clipOverflow()
            // and Integer.MAX_VALUE lines. color and the 11 sp size are used as given. changed
            // 12582912 is 0xC00000, which marks the fontSize slot as 6. Padding takes spacing() as
            // its first and third values and the two measured paddings as its second and fourth.
            defaultBaseText(title, ViewsBridge.padding(background, dimensions.current(composer, stability).spacing(), topPadding,
                    dimensions.current(composer, stability).spacing(), bottomPadding), null, null, 0, 0, AppColors.sectionTitleColor(), androidx.compose.ui.unit.TextUnitKt.getSp(11),
                    composer, 12582912, 60);
            // defaults 1 discards the 0L colour, so the divider resolves AppColors.dividerColor()
            // itself. It is emitted inside the same column, after the title.
            styledHorizontalDivider(0L, composer, 0, 1);
            // These four closing calls match the three startReplaceableGroup(...) calls and the startReusableNode() made before the
            // content. Keep the counts equal when the body changes.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope lets the composer rerun this group alone. The Restart stored there
        // calls sectionTitle again with the same titleRes and updateChangedFlags(changed | 1),
        // whose bit 0 makes the rerun bypass the skip test.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.sectionTitle(titleRes, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Draws a background row with a spinner centred horizontally and padded by spacing() through
     * its second and fourth padding values; it takes no parameters besides the composer.
     */
    public static final void sectionLoading(Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(655471017);
        // With no parameters there is nothing to compare, so changed == 0 and a skipping composer
        // are enough to keep the previous output. Any set bit, including bit 0 from Restart, runs
        // the body.
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(655471017, changed, -1, "com.example.retail.widget.SectionLoading (Views.kt:135)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // This modifier goes to modifierMaterializerOf, so the full width and
            // AppColors.backgroundColor() belong to the column node itself, unlike in
            // sectionTitle, where they sit on the text.
            Modifier background = ViewsBridge.background(ViewsBridge.fillMaxWidth(companion, 0.0F, 1, null),
                    AppColors.backgroundColor(), null, 2, null);
            composer.startReplaceableGroup(-483455358);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(background);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // Centres this one child horizontally through the column scope; the column's start
            // alignment still applies to any other child.
            Modifier centered = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.align(companion, alignment.getCenterHorizontally());
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            // defaults 2 lets circularProgressBar replace the 0.0F size with progressSize(), while
            // the padded, centred modifier is used as given.
            circularProgressBar(ViewsBridge.padding(centered, 0.0F, dimensions.current(composer, stability).spacing(), 0.0F,
                    dimensions.current(composer, stability).spacing(), 5, null), 0.0F, composer, 0, 2);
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
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.sectionLoading(nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Draws a divider whose height is dividerThickness(). color is the only tracked parameter and
     * is optional through defaults bit 1, which falls back to AppColors.dividerColor().
     */
    public static final void styledHorizontalDivider(long color, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.startRestartGroup(-469069891);
        int dirty;
        if ((changed & 0xe) == 0) {
            // A defaulted colour never reports a change. With defaults bit 1 set, the slot reads 2
            // without asking the composer, because the real value is known only after
            // startDefaults.
            dirty = ((defaults & 1) == 0 && composer.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // startDefaults and endDefaults bracket the resolution of default values, so the
            // composer can tell a run that must resolve them from one that may keep them.
            composer.startDefaults();
            // When bit 0 of changed is set and getDefaultsInvalid() is false, the caller's value is kept and only
            // the slot is cleared. Otherwise a defaulted color resolves to
            // AppColors.dividerColor() here.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    // Clearing bits 1 to 3 leaves the colour slot at 0 (uncertain), so the divider
                    // below compares the resolved colour itself instead of trusting a flag that
                    // described the 0L placeholder.
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                color = AppColors.dividerColor();
                dirty &= ~0xe;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-469069891, dirty, -1, "com.example.retail.widget.StyledHorizontalDivider (Views.kt:156)");
            }
            Modifier.Companion companion = Modifier.Companion;
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            // The modifier sets the height to dividerThickness() and offsets by 0 and minus
            // dividerThickness(). dirty << 6 & 0x380 moves the colour slot from bits 1-3 into bits
            // 7-9, the slot of the third argument; for example, a colour slot of 4 becomes 256.
            ViewsBridge.horizontalDivider(ViewsBridge.offset(ViewsBridge.height(companion,
                    dimensions.current(composer, stability).dividerThickness()), 0.0F,
                    -dimensions.current(composer, stability).dividerThickness(), 1, null), 0.0F, color, composer,
                    dirty << 6 & 0x380, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // finalColor holds the resolved colour, so a restart passes the real colour back with
            // the same defaults. Bit 0 is then set and the defaults are still valid, so the
            // startDefaults branch keeps that colour instead of resolving dividerColor() again.
            long finalColor = color;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.styledHorizontalDivider(finalColor, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Works like styledHorizontalDivider, but the bar's modifier is first padded by spacing() as
     * its first padding value before height and offset are applied. Slot layout, default handling
     * and the colour shift are the same.
     */
    public static final void styledHorizontalDividerInset(long color, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.startRestartGroup(1969037576);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = ((defaults & 1) == 0 && composer.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                color = AppColors.dividerColor();
                dirty &= ~0xe;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1969037576, dirty, -1, "com.example.retail.widget.StyledHorizontalDividerInset (Views.kt:166)");
            }
            Modifier.Companion companion = Modifier.Companion;
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            ViewsBridge.horizontalDivider(ViewsBridge.offset(ViewsBridge.height(ViewsBridge.padding(companion,
                    dimensions.current(composer, stability).spacing(), 0.0F, 0.0F, 0.0F, 14, null),
                    dimensions.current(composer, stability).dividerThickness()), 0.0F,
                    -dimensions.current(composer, stability).dividerThickness(), 1, null), 0.0F, color, composer,
                    dirty << 6 & 0x380, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            long finalColor = color;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.styledHorizontalDividerInset(finalColor, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Public text entry. It resolves all optional arguments, pads with textHorizontalPadding() as
     * the first and third values and textVerticalPadding() as the second and fourth, then hands
     * everything to defaultBaseText. Slots in dirty follow the parameter order: text bits 1-3,
     * modifier 4-6, annotatedText 7-9, style 10-12, overflow 13-15, maxLines 16-18, color 19-21,
     * fontSize 22-24.
     */
    public static final void baseText(String text, Modifier modifier, androidx.compose.ui.text.AnnotatedString annotatedText, TextStyle style, int overflow, int maxLines,
            long color, long fontSize, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = outerComposer.startRestartGroup(1405980825);
        // defaults bits map one to one onto parameters: 1 text, 2 modifier, 4 annotatedText, 8
        // style, 0x10 overflow, 0x20 maxLines, 0x40 color, 0x80 fontSize. A defaulted parameter's
        // slot is set to 6 so it never counts as changed. annotatedText is the exception: see
        // below.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            // A defaulted annotatedText is not compared and its slot reads 2. Once the string has
            // been built from text, that slot is cleared so the callee compares the new object
            // itself.
            dirty |= (defaults & 4) == 0 && composer.changed(annotatedText) ? 256 : 128;
        }
        int styleDefault = defaults & 8;
        TextStyle currentStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            currentStyle = style;
        } else {
            currentStyle = style;
            if ((changed & 0x1c00) == 0) {
                dirty |= composer.changed(style) ? 2048 : 1024;
            }
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(overflow) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.changed(maxLines) ? 131072 : 65536;
        }
        int colorDefault = defaults & 0x40;
        if (colorDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(color) ? 1048576 : 524288;
        }
        int fontSizeDefault = defaults & 0x80;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(fontSize) ? 8388608 : 4194304;
        }
        Modifier currentModifier;
        androidx.compose.ui.text.AnnotatedString currentText;
        // 0x16db6db masks bit 0 and bits 1 and 3 of every slot, and 4793490 is 0x492492, the value
        // 2 in all eight slots. The body is therefore skipped only when nothing is forced and
        // every parameter reads 2 or 6.
        if ((dirty & 0x16db6db) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // On a skip, the incoming modifier and annotatedText are kept as they arrived for the
            // Restart capture. A later forced run resolves defaults again from the same defaults
            // mask.
            currentModifier = modifier;
            currentText = annotatedText;
        } else {
            composer.startDefaults();
            // Bit 0 set with valid defaults means a Restart is replaying values it captured after
            // they were resolved, so they are used as they are and nothing is recomputed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                currentText = annotatedText;
                currentModifier = modifier;
            } else {
                currentModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
                if ((defaults & 4) != 0) {
                    // A defaulted annotatedText is built from text, so callers may pass only the
                    // plain string. Bits 7-9 are then cleared, as explained above.
                    currentText = ViewsBridge.annotatedString(text, null, null, 6, null);
                    dirty &= ~0x380;
                } else {
                    currentText = annotatedText;
                }
                if (styleDefault != 0) {
                    // A style with every property left at its default. It is later merged over
                    // AppTypography.defaultTextStyle(), so a defaulted style leaves the app's
                    // default text style as it is.
                    currentStyle = ViewsBridge.textStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                            0, 0L, null, null, null, 0, 0, null, 16777215, null);
                }
                if (overflowDefault != 0) {
                    overflow = ViewsBridge.clipOverflow();
                }
                if (maxLinesDefault != 0) {
                    // Integer.MAX_VALUE as maxLines places no practical limit on the line count
                    // when the caller omits it.
                    maxLines = Integer.MAX_VALUE;
                }
                if (colorDefault != 0) {
                    color = ViewsBridge.unspecifiedColor();
                }
                if (fontSizeDefault != 0) {
                    fontSize = ViewsBridge.unspecifiedTextUnit();
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1405980825, dirty, -1, "com.example.retail.widget.BaseText (Views.kt:378)");
            }
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            float verticalPadding = dimensions.current(composer, stability).textVerticalPadding();
            // Every slot except the modifier is forwarded in place. The modifier slot is left at 0
            // because the padded modifier is a new object that defaultBaseText must compare
            // itself. defaults 0 tells the callee that every argument is already final.
            defaultBaseText(text, ViewsBridge.padding(currentModifier, dimensions.current(composer, stability).textHorizontalPadding(),
                    verticalPadding, dimensions.current(composer, stability).textHorizontalPadding(),
                    dimensions.current(composer, stability).textVerticalPadding()), currentText, currentStyle, overflow, maxLines, color, fontSize,
                    composer,
                    dirty & 0xe | dirty & 0x380 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000 | dirty & 0x380000 | dirty & 0x1c00000,
                    0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The captured values are the resolved ones, so a Restart passes concrete arguments
            // and the startDefaults branch keeps them.
            Modifier finalModifier = currentModifier;
            androidx.compose.ui.text.AnnotatedString finalText = currentText;
            TextStyle finalStyle = currentStyle;
            int finalOverflow = overflow;
            int finalMaxLines = maxLines;
            long finalColor = color;
            long finalFontSize = fontSize;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.baseText(text, finalModifier, finalText, finalStyle, finalOverflow, finalMaxLines, finalColor, finalFontSize,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Final renderer behind every text helper here. It uses the same eight-slot layout and
     * defaults bits as baseText, adds no padding, and merges the given style over
     * AppTypography.defaultTextStyle() before calling ViewsBridge.text.
     */
    private static final void defaultBaseText(String text, Modifier modifier, androidx.compose.ui.text.AnnotatedString annotatedText, TextStyle style, int overflow, int maxLines,
            long color, long fontSize, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = outerComposer.startRestartGroup(-1673121548);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        androidx.compose.ui.text.AnnotatedString currentText;
        // annotatedText may still be a placeholder when defaults bit 4 is set, so composer.changed
        // is asked only when the caller supplied one. Otherwise the slot reads 2 until the string
        // is built below.
        if ((changed & 0x380) == 0) {
            int textFlag;
            if ((defaults & 4) == 0) {
                currentText = annotatedText;
                if (composer.changed(annotatedText)) {
                    textFlag = 256;
                } else {
                    textFlag = 128;
                }
            } else {
                currentText = annotatedText;
                textFlag = 128;
            }
            dirty |= textFlag;
        } else {
            currentText = annotatedText;
        }
        int styleDefault = defaults & 8;
        TextStyle currentStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            currentStyle = style;
        } else {
            currentStyle = style;
            if ((changed & 0x1c00) == 0) {
                dirty |= composer.changed(style) ? 2048 : 1024;
            }
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changed(overflow) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changed(maxLines) ? 131072 : 65536;
        }
        int colorDefault = defaults & 0x40;
        if (colorDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= composer.changed(color) ? 1048576 : 524288;
        }
        int fontSizeDefault = defaults & 0x80;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(fontSize) ? 8388608 : 4194304;
        }
        if ((dirty & 0x16db6db) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Only the annotatedText slot needs clearing here, because it is the one parameter
                // whose resolved value is built from another argument; the other defaulted slots
                // stay at 6.
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
                if ((defaults & 4) != 0) {
                    currentText = ViewsBridge.annotatedString(text, null, null, 6, null);
                    dirty &= ~0x380;
                }
                if (styleDefault != 0) {
                    currentStyle = ViewsBridge.textStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                            0, 0L, null, null, null, 0, 0, null, 16777215, null);
                }
                if (overflowDefault != 0) {
                    overflow = ViewsBridge.clipOverflow();
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                color = colorDefault != 0 ? ViewsBridge.unspecifiedColor() : color;
                if (fontSizeDefault != 0) {
                    fontSize = ViewsBridge.unspecifiedTextUnit();
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1673121548, dirty, -1, "com.example.retail.widget.DefaultBaseText (Views.kt:407)");
            }
            // merge keeps every property of AppTypography.defaultTextStyle() that currentStyle
            // leaves unspecified and takes the rest from currentStyle, so a caller's style
            // overrides the defaults one property at a time.
            TextStyle mergedStyle = AppTypography.defaultTextStyle().merge(currentStyle);
            int shifted6 = dirty >> 6;
            int shifted12 = dirty >> 12;
            // Slots are moved to match ViewsBridge.text's argument order. annotatedText shifts
            // right 6 into bits 1-3, and the modifier stays at bits 4-6. color and fontSize shift
            // right 12 into bits 7-9 and 10-12. In the second word, overflow shifts right 9 into
            // bits 4-6 and maxLines right 6 into bits 10-12, matching arguments 11 and 13. For
            // example, a changed fontSize, 0x1000000, arrives as 0x1000.
            ViewsBridge.text(currentText, currentModifier, color, fontSize, null, null, null, 0L, null, null, 0L, overflow, false, maxLines, 0, null, null,
                    mergedStyle, composer,
                    shifted12 & 0x380 | (shifted6 & 0xe | dirty & 0x70) | shifted12 & 0x1c00, dirty >> 9 & 0x70 | shifted6 & 0x1c00, 120816);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            androidx.compose.ui.text.AnnotatedString finalText = currentText;
            TextStyle finalStyle = currentStyle;
            int finalOverflow = overflow;
            int finalMaxLines = maxLines;
            long finalColor = color;
            long finalFontSize = fontSize;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.defaultBaseText(text, finalModifier, finalText, finalStyle, finalOverflow, finalMaxLines, finalColor,
                            finalFontSize, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Like baseText, but without padding and with modifier first and text second. Here text is
     * optional through defaults bit 2 and falls back to an empty string, which also seeds the
     * annotated string when annotatedText is defaulted.
     */
    public static final void baseTextWithOutPadding(Modifier modifier, String text, androidx.compose.ui.text.AnnotatedString annotatedText, TextStyle style, int overflow, int maxLines,
            long color, long fontSize, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = outerComposer.startRestartGroup(-1567517604);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        int textDefault = defaults & 2;
        if (textDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && composer.changed(annotatedText) ? 256 : 128;
        }
        int styleDefault = defaults & 8;
        TextStyle currentStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            currentStyle = style;
        } else if ((changed & 0x1c00) == 0) {
            currentStyle = style;
            dirty |= composer.changed(style) ? 2048 : 1024;
        } else {
            currentStyle = style;
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(overflow) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.changed(maxLines) ? 131072 : 65536;
        }
        int colorDefault = defaults & 0x40;
        if (colorDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(color) ? 1048576 : 524288;
        }
        int fontSizeDefault = defaults & 0x80;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(fontSize) ? 8388608 : 4194304;
        }
        Modifier currentModifier;
        String currentString;
        androidx.compose.ui.text.AnnotatedString currentText;
        if ((dirty & 0x16db6db) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
            currentString = text;
            currentText = annotatedText;
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                currentModifier = modifier;
                currentString = text;
                currentText = annotatedText;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                } else {
                    currentModifier = modifier;
                }
                if (textDefault != 0) {
                    currentString = "";
                } else {
                    currentString = text;
                }
                if ((defaults & 4) != 0) {
                    // Built from currentString, so when both text and annotatedText are defaulted,
                    // the result is an empty annotated string.
                    currentText = ViewsBridge.annotatedString(currentString, null, null, 6, null);
                    dirty &= ~0x380;
                } else {
                    currentText = annotatedText;
                }
                if (styleDefault != 0) {
                    currentStyle = ViewsBridge.textStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                            0, 0L, null, null, null, 0, 0, null, 16777215, null);
                }
                if (overflowDefault != 0) {
                    overflow = ViewsBridge.clipOverflow();
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (colorDefault != 0) {
                    color = ViewsBridge.unspecifiedColor();
                }
                if (fontSizeDefault != 0) {
                    fontSize = ViewsBridge.unspecifiedTextUnit();
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1567517604, dirty, -1, "com.example.retail.widget.BaseTextWithOutPadding (Views.kt:355)");
            }
            // The first two slots swap to fit defaultBaseText's text-then-modifier order. dirty >>
            // 3 & 0xe moves the text slot down, and dirty << 3 & 0x70 moves the modifier slot up.
            // For example, a changed text, 32 in bits 4-6, arrives as 4. All other slots keep
            // their positions.
            defaultBaseText(currentString, currentModifier, currentText, currentStyle, overflow, maxLines, color, fontSize, composer,
                    dirty >> 3 & 0xe | dirty << 3 & 0x70 | dirty & 0x380 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000
                    | dirty & 0x380000 | dirty & 0x1c00000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            String finalString = currentString;
            androidx.compose.ui.text.AnnotatedString finalText = currentText;
            TextStyle finalStyle = currentStyle;
            int finalOverflow = overflow;
            int finalMaxLines = maxLines;
            long finalColor = color;
            long finalFontSize = fontSize;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.baseTextWithOutPadding(finalModifier, finalString, finalText, finalStyle, finalOverflow, finalMaxLines,
                            finalColor, finalFontSize, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Action strip: a strong divider, then a box of bottomButtonHeight() holding the label
     * centred. The label is coloured primaryColor() when enabled and secondaryColor() otherwise.
     * Slots: textRes bits 1-3, enabled 4-6, buttonClick 7-9.
     */
    public static final void bottomButton(int textRes, boolean enabled, kotlin.jvm.functions.Function0 buttonClick, Composer outerComposer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(buttonClick, "buttonClick");
        Composer composer = outerComposer.startRestartGroup(1285107794);
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(textRes) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            // changedInstance compares by identity, so any new lambda instance counts as changed,
            // even one that behaves the same.
            dirty |= composer.changedInstance(buttonClick) ? 256 : 128;
        }
        // 0x2db covers bit 0 and bits 1 and 3 of three slots, and 146 is 0x92, the value 2 in
        // each, so skipping needs all three parameters unchanged.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1285107794, dirty, -1, "com.example.retail.widget.BottomButton (Views.kt:229)");
            }
            // The divider is emitted before the box, as a sibling in the caller's layout rather
            // than inside it. changed and defaults of 0 make it compare strongDividerColor()
            // itself.
            styledHorizontalDivider(AppColors.strongDividerColor(), composer, 0, 0);
            Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
            long textColor = enabled ? AppColors.primaryColor() : AppColors.secondaryColor();
            Modifier.Companion companion = Modifier.Companion;
            Modifier heightModifier = ViewsBridge.height(companion,
                    AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).bottomButtonHeight());
            composer.startReplaceableGroup(-425964071);
            // The click wrapper is rebuilt only when the buttonClick slot reads 4, which is 256 in
            // place. A slot of 2 or 6 keeps the wrapper remembered earlier, which still calls the
            // buttonClick it captured.
            int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                final class ButtonClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    ButtonClickAction() {
                        super(0);
                    }

                    public final void run() {
                        buttonClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ButtonClickAction();
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceableGroup();
            // defaults 2 drops the 0L colour in favour of AppColors.backgroundColor(), while
            // enabled is passed through to clickableModifier unchanged.
            Modifier buttonModifier = clickableModifier$default(heightModifier, enabled, 0L, onClick, 2, null);
            Alignment center = Alignment.Companion.getCenter();
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(buttonModifier);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            String label = resources.getString(textRes);
            // The button text style is merged with a style built from textColor alone, so the
            // colour is the only value this call supplies on top of buttonTextStyle().
            TextStyle labelStyle = AppTypography.buttonTextStyle()
                    .merge(ViewsBridge.textStyle(textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
                    0L, null, null, null, 0, 0, null, 16777214, null));
            Modifier fillWidth = ViewsBridge.fillMaxWidth(companion, 0.0F, 1, null);
            // checkNotNull guards the getString result before it reaches the text call; getString
            // itself throws Resources.NotFoundException for an unknown id.
            Intrinsics.checkNotNull(label);
            ViewsBridge.text(label, fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0,
                    65532);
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
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.bottomButton(textRes, enabled, buttonClick, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Shows the full_arrow_right drawable tinted with tint and made clickable through
     * clickableModifier. Slots: modifier bits 1-3, tint 4-6, chevronClick 7-9. defaults 1 covers
     * modifier, 2 covers tint (secondaryColor()), and 4 only marks chevronClick as static.
     */
    public static final void chevron(Modifier modifier, long tint, kotlin.jvm.functions.Function0 chevronClick, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(chevronClick, "chevronClick");
        Composer composer = outerComposer.startRestartGroup(-1530614505);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x70) == 0) {
            int tintFlag;
            // A defaulted tint is not compared and reads 2 until startDefaults resolves it to
            // secondaryColor(). The slot is then cleared so the icon compares the resolved tint
            // itself.
            if ((defaults & 2) == 0 && composer.changed(tint)) {
                tintFlag = 32;
            } else {
                tintFlag = 16;
            }
            dirty |= tintFlag;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(chevronClick) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    tint = AppColors.secondaryColor();
                    dirty &= ~0x70;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1530614505, dirty, -1, "com.example.retail.widget.Chevron (Views.kt:592)");
            }
            Modifier.Companion companion = Modifier.Companion;
            long transparent = ViewsBridge.transparentColor();
            composer.startReplaceableGroup(1020031780);
            // Same rule as in bottomButton: a new ChevronClickAction is stored only when the
            // chevronClick slot reads 4 or the slot is still empty.
            int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                final class ChevronClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    ChevronClickAction() {
                        super(0);
                    }

                    public final void run() {
                        chevronClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ChevronClickAction();
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceableGroup();
            // defaults 1 turns the false into true, so the chevron is always clickable, and the
            // transparent colour is kept as its background. The clickable and background come
            // first in the chain, and the caller's modifier is appended after them with then.
            Modifier chevronModifier = clickableModifier$default(companion, false, transparent, onClick, 1, null).then(currentModifier);
            // dirty << 6 & 0x1c00 moves the tint slot from bits 4-6 into bits 10-12, the slot of
            // icon's fourth argument. The content description is null.
            ViewsBridge.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.full_arrow_right, composer, 0), null, chevronModifier, tint, composer, dirty << 6 & 0x1c00 | 0x38, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            long finalTint = tint;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.chevron(finalModifier, finalTint, chevronClick, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Shows an alert dialog while showDialog returns true, with confirm and dismiss buttons, a
     * formatted title with an optional image and spinner, and a message. dirty tracks ten
     * parameters, three bits each, from showDialog to dismissAction. dirty1 holds dismissible and
     * showProgress. A resource id of 0 hides the matching button or image.
     */
    public static final void dialog(kotlin.jvm.functions.Function0 showDialog, kotlin.jvm.functions.Function0 dismissDialog, int titleRes, int messageRes, String[] titleParams,
            int confirmTextRes, int dismissTextRes, int imageRes, kotlin.jvm.functions.Function0 confirmAction, kotlin.jvm.functions.Function0 dismissAction, boolean dismissible,
            boolean showProgress, Composer outerComposer, int changed, int changed1, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(showDialog, "showDialog");
        Intrinsics.checkNotNullParameter(dismissDialog, "dismissDialog");
        Intrinsics.checkNotNullParameter(titleParams, "titleParams");
        Composer composer = outerComposer.startRestartGroup(1649004462);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Lambdas are compared with changedInstance, so each new instance the caller passes
            // counts as changed.
            dirty = (composer.changedInstance(showDialog) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(dismissDialog) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(titleRes) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(messageRes) ? 2048 : 1024;
        }
        // defaults bit 0x10, which would belong to titleParams, is never read; the array is
        // compared element by element below instead.
        int confirmTextDefault = defaults & 0x20;
        if (confirmTextDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changed(confirmTextRes) ? 131072 : 65536;
        }
        int dismissTextDefault = defaults & 0x40;
        if (dismissTextDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(dismissTextRes) ? 1048576 : 524288;
        }
        int imageDefault = defaults & 0x80;
        if (imageDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(imageRes) ? 8388608 : 4194304;
        }
        int confirmActionDefault = defaults & 0x100;
        if (confirmActionDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.changedInstance(confirmAction) ? 67108864 : 33554432;
        }
        int dismissActionDefault = defaults & 0x200;
        if (dismissActionDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composer.changedInstance(dismissAction) ? 536870912 : 268435456;
        }
        int dismissibleDefault = defaults & 0x400;
        int dirty1;
        if (dismissibleDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.changed(dismissible) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int progressDefault = defaults & 0x800;
        if (progressDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.changed(showProgress) ? 32 : 16;
        }
        // The vararg title parameters are tracked as one movable group.
        composer.startMovableGroup(-24776719, titleParams.length);
        // Each element is compared on its own, and any changed one sets 16384, the value 4 in bits
        // 13-15. For example, ["A","B"] followed by ["A","C"] sets it because of the second
        // element.
        for (String param : titleParams) {
            dirty |= composer.changed(param) ? 16384 : 0;
        }
        composer.endMovableGroup();
        // Reached with zeros only when no element changed and the caller left the slot empty.
        // Setting 0x2000 then marks the array as unchanged, which also holds for an empty array.
        if ((0xe000 & dirty) == 0) {
            dirty |= 0x2000;
        }
        kotlin.jvm.functions.Function0 confirm;
        kotlin.jvm.functions.Function0 dismiss;
        // 0x5b6db6db spans bit 0 and bits 1 and 3 of ten slots, and 306783378 is 0x12492492, the
        // value 2 in each. dirty1 must also read 18, the value 2 in both of its slots. Only then,
        // with a skipping composer, is the dialog left untouched.
        if ((0x5b6db6db & dirty) == 306783378 && (dirty1 & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // On a skip, the raw actions are kept for the Restart even if they are defaulted
            // placeholders; the next full run resolves them again.
            confirm = confirmAction;
            dismiss = dismissAction;
        } else {
            // Defaults are resolved on every full run without startDefaults. The two label ids and
            // the image become 0, so dialogConfirmButtonText, dialogDismissButton and dialogImage
            // emit nothing for them. The actions become NoOpAction and NoOpCallback, and
            // dismissible and showProgress become false.
            if (confirmTextDefault != 0) {
                confirmTextRes = 0;
            }
            if (dismissTextDefault != 0) {
                dismissTextRes = 0;
            }
            if (imageDefault != 0) {
                imageRes = 0;
            }
            if (confirmActionDefault != 0) {
                confirm = NoOpAction.INSTANCE;
            } else {
                confirm = confirmAction;
            }
            if (dismissActionDefault != 0) {
                dismiss = NoOpCallback.INSTANCE;
            } else {
                dismiss = dismissAction;
            }
            if (dismissibleDefault != 0) {
                dismissible = false;
            }
            if (progressDefault != 0) {
                showProgress = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1649004462, dirty, dirty1, "com.example.retail.widget.Dialog (Views.kt:433)");
            }
            Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
            // One interaction source is remembered for the whole dialog and handed to both
            // buttons. It is remembered before the showDialog test, so it lives on while the
            // dialog is hidden.
            composer.startReplaceableGroup(-24776356);
            Object rememberedSource = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedSource == composerCompanion.getEmpty()) {
                rememberedSource = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(rememberedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedSource;
            composer.endReplaceableGroup();
            // showDialog is invoked on every full run, not read once, so whatever it reads decides
            // visibility. When it returns false, no dialog content is emitted.
            if ((Boolean) showDialog.invoke()) {
                composer.startReplaceableGroup(-24776240);
                // The request lambda is rebuilt when dismissible's slot reads 4 in dirty1 or
                // dismissDialog's reads 32 in dirty, so changing either value alone refreshes what
                // the lambda captured.
                int dismissChanged = ((dirty1 & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
                Object rememberedDismiss = composer.rememberedValue();
                if (dismissChanged != 0 || rememberedDismiss == composerCompanion.getEmpty()) {
                    boolean dismissOnRequest = dismissible;
                    final class DismissRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        DismissRequest() {
                            super(0);
                        }

                        public final void run() {
                            // Only a dismissible dialog forwards the request. With the default
                            // false, the request handed to alertDialog does nothing, and
                            // dismissDialog is reached only through the buttons.
                            if (dismissOnRequest) {
                                dismissDialog.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedDismiss = new DismissRequest();
                    composer.updateRememberedValue(rememberedDismiss);
                }
                kotlin.jvm.functions.Function0 onDismissRequest = (kotlin.jvm.functions.Function0) rememberedDismiss;
                composer.endReplaceableGroup();
                // These final copies let the slot classes below capture the resolved values; they
                // are taken once per full run.
                kotlin.jvm.functions.Function0 confirmCallback = confirm;
                int confirmText = confirmTextRes;
                kotlin.jvm.functions.Function0 dismissCallback = dismiss;
                int dismissText = dismissTextRes;
                boolean progress = showProgress;
                int image = imageRes;
                final class ConfirmButton extends kotlin.jvm.internal.Lambda implements Function2 {
                    ConfirmButton() {
                        super(2);
                    }

                    public final void invoke(Composer slotComposer, int slotChanged) {
                        if ((slotChanged & 0xb) == 2 && slotComposer.getSkipping()) {
                            slotComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(1347467137, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:450)");
                            }
                            MutableInteractionSource source = interactionSource;
                            Resources slotResources = resources;
                            Intrinsics.checkNotNullExpressionValue(slotResources, "$resources");
                            // 70 is 0x46: it marks the interaction source slot as 6 and sets only
                            // the stability bit of the resources slot. The dismissDialog and
                            // confirmCallback slots stay at 0, so the button compares them itself.
                            ViewsKt.dialogConfirmButtonText(source, slotResources, dismissDialog, confirmCallback, confirmText, slotComposer, 70);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object slotComposer, Object slotChanged) {
                        invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }
                final class DismissButton extends kotlin.jvm.internal.Lambda implements Function2 {
                    DismissButton() {
                        super(2);
                    }

                    public final void invoke(Composer slotComposer, int slotChanged) {
                        if ((slotChanged & 0xb) == 2 && slotComposer.getSkipping()) {
                            slotComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(1953241919, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:453)");
                            }
                            MutableInteractionSource source = interactionSource;
                            Resources slotResources = resources;
                            Intrinsics.checkNotNullExpressionValue(slotResources, "$resources");
                            // confirmText is passed as well, so the dismiss button adds its spacer
                            // only when a confirm label is also present.
                            ViewsKt.dialogDismissButton(source, slotResources, dismissDialog, dismissCallback, dismissText, confirmText,
                                    slotComposer, 70);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object slotComposer, Object slotChanged) {
                        invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }
                final class TitleSlot extends kotlin.jvm.internal.Lambda implements Function2 {
                    TitleSlot() {
                        super(2);
                    }

                    public final void invoke(Composer slotComposer, int slotChanged) {
                        if ((slotChanged & 0xb) == 2 && slotComposer.getSkipping()) {
                            slotComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1735950595, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:444)");
                            }
                            boolean slotProgress = progress;
                            Resources slotResources = resources;
                            Intrinsics.checkNotNullExpressionValue(slotResources, "$resources");
                            int slotTitle = titleRes;
                            int slotImage = image;
                            String[] params = titleParams;
                            // The title parameters travel as a fresh copy made with Arrays.copyOf.
                            // 64 sets only the stability bit of the resources slot, so the callee
                            // compares the other slots itself.
                            ViewsKt.dialogTitleAndContent(slotProgress, slotResources, slotTitle, slotImage, Arrays.copyOf(params, params.length),
                                    slotComposer, 64);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object slotComposer, Object slotChanged) {
                        invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }
                final class MessageSlot extends kotlin.jvm.internal.Lambda implements Function2 {
                    MessageSlot() {
                        super(2);
                    }

                    public final void invoke(Composer slotComposer, int slotChanged) {
                        if ((slotChanged & 0xb) == 2 && slotComposer.getSkipping()) {
                            slotComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1433063204, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:447)");
                            }
                            // The message uses plain getString without titleParams, and the text
                            // call keeps all of its own defaults.
                            String message = resources.getString(messageRes);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            ViewsBridge.text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    null, slotComposer, 0, 0, 131070);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object slotComposer, Object slotChanged) {
                        invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // The confirm, dismiss, title and message lambdas are passed in that order with
                // nulls between them. Each composableLambda key equals the traceEventStart key
                // used inside its class.
                ViewsBridge.alertDialog(onDismissRequest, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1347467137, true, new ConfirmButton()), null,
                        (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1953241919, true, new DismissButton()), null,
                        (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1735950595, true, new TitleSlot()), (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1433063204, true, new MessageSlot()),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 16276);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Resolved values are captured, so a restart sends 0 and the no-op actions back along
            // with the same defaults, which resolve them to the same values again.
            int finalConfirmText = confirmTextRes;
            int finalDismissText = dismissTextRes;
            int finalImage = imageRes;
            kotlin.jvm.functions.Function0 finalConfirm = confirm;
            kotlin.jvm.functions.Function0 finalDismiss = dismiss;
            boolean finalDismissible = dismissible;
            boolean finalProgress = showProgress;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    kotlin.jvm.functions.Function0 show = showDialog;
                    kotlin.jvm.functions.Function0 dismissCall = dismissDialog;
                    int title = titleRes;
                    int message = messageRes;
                    String[] params = titleParams;
                    // Only the first changed word gets bit 0. changed1 goes through
                    // updateChangedFlags without it, since the forcing bit belongs to the first
                    // word alone.
                    ViewsKt.dialog(show, dismissCall, title, message, Arrays.copyOf(params, params.length), finalConfirmText,
                            finalDismissText, finalImage, finalConfirm, finalDismiss, finalDismissible, finalProgress, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Renders the dismiss label as clickable text in a row, followed by a spacer when a confirm
     * label exists. It has no skip test, and for textRes 0 it emits nothing beyond its restart
     * scope. Slots: interactionSource bits 1-3, resources 4-6, dismissDialog 7-9, dismissAction
     * 10-12.
     */
    private static final void dialogDismissButton(MutableInteractionSource interactionSource, Resources resources, kotlin.jvm.functions.Function0 dismissDialog, kotlin.jvm.functions.Function0 dismissAction,
            int textRes, int confirmTextRes, Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(1673667148);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1673667148, changed, -1, "com.example.retail.widget.DialogDismissButton (Views.kt:511)");
        }
        // Every group and the node opened inside this branch are also closed inside it, so the 0
        // case leaves the group structure balanced.
        if (textRes != 0) {
            composer.startReplaceableGroup(693286680);
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(companion);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composer.startReplaceableGroup(-295476248);
            // A new wrapper is made when either action changed. For dismissDialog in bits 7-9, a
            // slot of 0 gives 0 ^ 0x180 = 384 > 256, so composer.changed decides. A slot of 2
            // gives 256 and 6 gives 0, and both count as unchanged. A slot of 4 matches the 256
            // test and counts as changed. dismissAction follows the same rule in bits 10-12.
            int clickChanged = ((changed & 0x380 ^ 0x180) > 256 && composer.changed(dismissDialog) || (changed & 0x180) == 256 ? 1 : 0)
                    | (((changed & 0x1c00 ^ 0xc00) <= 2048 || !composer.changed(dismissAction)) && (changed & 0xc00) != 2048 ? 0 : 1);
            Object remembered = composer.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                final class DismissClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    DismissClickAction() {
                        super(0);
                    }

                    /**
                     * dismissDialog runs before dismissAction; if the first throws, the second is
                     * never reached.
                     */
                    public final void run() {
                        dismissDialog.invoke();
                        dismissAction.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new DismissClickAction();
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceableGroup();
            // Both dialog buttons pass the shared interaction source to their clickable, so
            // presses on either are reported through the same source.
            Modifier clickable = ViewsBridge.clickable(companion, interactionSource, null, false, null, null, onClick, 28, null);
            String label = resources.getString(textRes);
            Intrinsics.checkNotNull(label);
            ViewsBridge.text(label, clickable, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131068);
            composer.startReplaceableGroup(-640744601);
            // The spacing() spacer is added only when confirmTextRes is not 0. It sits in its own
            // replaceable group, so its presence or absence does not shift the slots that follow.
            if (confirmTextRes != 0) {
                SpacerKt.Spacer(ViewsBridge.width(companion, AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing()),
                        composer, 0);
            }
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogDismissButton(interactionSource, resources, dismissDialog, dismissAction, textRes, confirmTextRes,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Renders the confirm label as clickable text with the dialog's shared interaction source. A
     * click calls dismissDialog and then confirmAction. Like the dismiss button, it has no skip
     * test and emits nothing for textRes 0.
     */
    private static final void dialogConfirmButtonText(MutableInteractionSource interactionSource, Resources resources, kotlin.jvm.functions.Function0 dismissDialog, kotlin.jvm.functions.Function0 confirmAction,
            int textRes, Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(-1184450670);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1184450670, changed, -1, "com.example.retail.widget.DialogConfirmButtonText (Views.kt:537)");
        }
        // No layout node wraps this label, so for a non-zero id it is emitted directly into
        // whatever slot the dialog provides.
        if (textRes != 0) {
            Modifier.Companion companion = Modifier.Companion;
            composer.startReplaceableGroup(980981979);
            // Same rule as the dismiss button, applied to dismissDialog in bits 7-9 and
            // confirmAction in bits 10-12. With the 70 passed by ConfirmButton, both slots are 0,
            // so composer.changed decides for both.
            int clickChanged = ((changed & 0x380 ^ 0x180) > 256 && composer.changed(dismissDialog) || (changed & 0x180) == 256 ? 1 : 0)
                    | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.changed(confirmAction) || (changed & 0xc00) == 2048 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                final class ConfirmClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    ConfirmClickAction() {
                        super(0);
                    }

                    public final void run() {
                        dismissDialog.invoke();
                        confirmAction.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ConfirmClickAction();
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceableGroup();
            Modifier clickable = ViewsBridge.clickable(companion, interactionSource, null, false, null, null, onClick, 28, null);
            String label = resources.getString(textRes);
            Intrinsics.checkNotNull(label);
            ViewsBridge.text(label, clickable, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131068);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogConfirmButtonText(interactionSource, resources, dismissDialog, confirmAction, textRes, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Shows the drawable imageRes, with the content description "dialog icon" and spacing() as its
     * second padding value, only when imageRes is not 0. Its own slot is forwarded to
     * painterResource through dirty & 0xe.
     */
    private static final void dialogImage(int imageRes, Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(-1056877088);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1056877088, dirty, -1, "com.example.retail.widget.DialogImage (Views.kt:492)");
            }
            if (imageRes != 0) {
                Modifier padded = ViewsBridge.padding(Modifier.Companion, 0.0F,
                        AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing(), 0.0F, 0.0F, 13, null);
                // The image is skipped entirely for id 0 because painterResource needs a real
                // drawable id.
                ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(imageRes, composer, dirty & 0xe), "dialog icon", padded, null, null, 0.0F, null, composer, 56, 120);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogImage(imageRes, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Emits a box holding a spinner of dialogProgressSize() only while showProgress is true. With
     * showProgress false, the body still runs and keeps its restart scope but adds no node.
     */
    private static final void dialogProgress(boolean showProgress, Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(-1032983543);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(showProgress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1032983543, dirty, -1, "com.example.retail.widget.DialogProgress (Views.kt:480)");
            }
            // The box, its groups and its node exist only inside this branch, so switching
            // showProgress inserts or removes them as one unit.
            if (showProgress) {
                Modifier.Companion companion = Modifier.Companion;
                AppDimensions dimensions = AppDimensions.INSTANCE;
                int stability = AppDimensions.STABILITY;
                Modifier padded = ViewsBridge.padding(companion, 0.0F, dimensions.current(composer, stability).spacing(), 0.0F,
                        0.0F, 13, null);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 factory = node.getConstructor();
                Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(padded);
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Composer updater = composer;
                ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
                ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
                Function2 setKeyHash = node.getSetCompositeKeyHash();
                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                    updater.updateRememberedValue(keyHash);
                    updater.apply(keyHash, setKeyHash);
                }
                skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
                composer.startReplaceableGroup(2058660585);
                androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                // defaults 1 gives the spinner Modifier.Companion, while the explicit
                // dialogProgressSize() overrides progressSize().
                circularProgressBar(null, dimensions.current(composer, stability).dialogProgressSize(), composer, 0, 1);
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogProgress(showProgress, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Lays out the formatted title, the optional image and the optional spinner in a full-width
     * column, centred both ways. It has no skip test. Slots: showProgress bits 1-3, resources 4-6,
     * titleRes 7-9, imageRes 10-12, titleParams 13-15.
     */
    private static final void dialogTitleAndContent(boolean showProgress, Resources resources, int titleRes, int imageRes, String[] titleParams,
            Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(1127775740);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1127775740, changed, -1, "com.example.retail.widget.DialogTitleAndContent (Views.kt:466)");
        }
        Modifier fillWidth = ViewsBridge.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
        Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE.getCenter();
        composer.startReplaceableGroup(-483455358);
        // 54 marks both the arrangement and alignment arguments to columnMeasurePolicy as static,
        // because they are fixed constants for this column.
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = node.getConstructor();
        Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(fillWidth);
        if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
        ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
        Function2 setKeyHash = node.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
            updater.updateRememberedValue(keyHash);
            updater.apply(keyHash, setKeyHash);
        }
        skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
        // Placeholders in the titleRes string are filled from titleParams under String.format
        // rules, so the string must be a valid format even when the array is empty.
        String title = resources.getString(titleRes, (Object[]) titleParams);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        ViewsBridge.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        // changed >> 9 & 0xe moves the imageRes slot from bits 10-12 into bits 1-3. TitleSlot
        // passes 64, which shifts to 0, so dialogImage compares imageRes itself.
        dialogImage(imageRes, composer, changed >> 9 & 0xe);
        // showProgress already occupies bits 1-3, so changed & 0xe forwards its slot unchanged.
        dialogProgress(showProgress, composer, changed & 0xe);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    boolean progress = showProgress;
                    Resources res = resources;
                    int title = titleRes;
                    int image = imageRes;
                    String[] params = titleParams;
                    ViewsKt.dialogTitleAndContent(progress, res, title, image, Arrays.copyOf(params, params.length), nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Draws a spinner in AppColors.progressColor() at the given size. defaults 1 gives
     * Modifier.Companion and defaults 2 gives progressSize(). Slots: modifier bits 1-3, size 4-6.
     */
    private static final void circularProgressBar(Modifier modifier, float size, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.startRestartGroup(223389402);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= (defaults & 2) == 0 && composer.changed(size) ? 32 : 16;
        }
        // 0x5b and 18 test two slots: both must read 2 or 6, with bit 0 clear.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // The default size is read inside the composition, so whichever AppDimensions
                    // value is current at that point applies.
                    size = AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).progressSize();
                    dirty &= ~0x70;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(223389402, dirty, -1, "com.example.retail.widget.CircularProgressBar (Views.kt:331)");
            }
            long color = AppColors.progressColor();
            // The resolved size is applied to the resolved modifier through ViewsBridge.size, and
            // the colour is read again on every full run.
            ViewsBridge.circularProgressIndicator(ViewsBridge.size(modifier, size), color, 2, 0L, 0, composer, 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            float finalSize = size;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.circularProgressBar(finalModifier, finalSize, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Gives a centred default spinner a weight of 1.0F inside the receiving column, so it takes
     * the column's remaining height. The column scope is the only tracked slot, in bits 1-3.
     */
    public static final void fullScreenCircularProgressBar(androidx.compose.foundation.layout.ColumnScope column, Composer outerComposer, int changed) {
        Intrinsics.checkNotNullParameter(column, "<this>");
        Composer composer = outerComposer.startRestartGroup(1085041714);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(column) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1085041714, dirty, -1,
                        "com.example.retail.widget.FullScreenCircularProgressBar (Views.kt:319)");
            }
            // The box takes its size from ViewsBridge.weight on the receiving column with 1.0F, and the
            // spinner is centred inside it.
            Modifier weighted = ViewsBridge.weight(column, ViewsBridge.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), 1.0F, false, 2,
                    null);
            // Centre alignment with flag 6 places the single spinner in the middle of the weighted
            // box.
            Alignment center = Alignment.Companion.getCenter();
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(weighted);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            // defaults 3 lets both the modifier and the size fall back to Modifier.Companion and
            // progressSize().
            circularProgressBar(null, 0.0F, composer, 0, 3);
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
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.fullScreenCircularProgressBar(column, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Joins every model's text into one AnnotatedString with size and colour per range, then shows
     * it without padding through baseTextWithOutPadding. modifier uses slot bits 1-3, and the
     * whole array shares bits 4-6.
     */
    public static final void multiColorAndSizeText(Modifier modifier, MultiColorAndSizeTextModel[] textWithColors, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(textWithColors, "textWithColors");
        Composer composer = outerComposer.startRestartGroup(-1230071251);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        composer.startMovableGroup(586505970, textWithColors.length);
        for (MultiColorAndSizeTextModel part : textWithColors) {
            // Any changed element sets 32, the value 4 in bits 4-6. If none changed and the caller
            // left the slot empty, 0x10 marks it as 2, which is also the result for an empty
            // array.
            dirty |= composer.changed(part) ? 32 : 0;
        }
        composer.endMovableGroup();
        if ((dirty & 0x70) == 0) {
            dirty |= 0x10;
        }
        // Two slots are tested: modifier and the array must both read 2 or 6, with bit 0 clear.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1230071251, dirty, -1, "com.example.retail.widget.MultiColorAndSizeText (Views.kt:555)");
            }
            // Builder(16) sets only the initial capacity; the builder grows as parts are appended.
            androidx.compose.ui.text.AnnotatedString.Builder builder = new androidx.compose.ui.text.AnnotatedString.Builder(16);
            for (MultiColorAndSizeTextModel part : textWithColors) {
                // The leading part uses the colour and size, the rest may be split in two colours.
                int sizedStyle = builder.pushStyle(ViewsBridge.spanStyle(part.getMainColor(), part.getSpanSize(), null, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, null, 65532, null));
                // The sized run covers characters 0 up to spanSizeEndIndex and uses both mainColor
                // and spanSize. For the text "Total 12.50" with spanSizeEndIndex 5 and
                // spanColorEndIndex 8, "Total" is sized, " 12" gets mainColor and ".50" gets
                // spanColor.
                try {
                    String sized = part.getText().substring(0, part.getSpanSizeEndIndex());
                    Intrinsics.checkNotNullExpressionValue(sized, "substring(...)");
                    builder.append(sized);
                } finally {
                    // This runs in finally so pop always receives the value returned by pushStyle, even when
                    // substring throws.
                    builder.pop(sizedStyle);
                }
                // With spanColorEndIndex -1, only the sized run is appended for that part. Any
                // other value needs spanSizeEndIndex ≤ spanColorEndIndex ≤ text length, or
                // substring throws StringIndexOutOfBoundsException.
                if (part.getSpanColorEndIndex() != -1) {
                    int firstColorStyle = builder.pushStyle(ViewsBridge.spanStyle(part.getMainColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, null, null, 65534, null));
                    try {
                        String firstColored = part.getText().substring(part.getSpanSizeEndIndex(), part.getSpanColorEndIndex());
                        Intrinsics.checkNotNullExpressionValue(firstColored, "substring(...)");
                        builder.append(firstColored);
                    } finally {
                        builder.pop(firstColorStyle);
                    }
                    // This second colour run always extends to the end of the part's text, so the
                    // two coloured runs together cover everything after the sized run.
                    int secondColorStyle = builder.pushStyle(ViewsBridge.spanStyle(part.getSpanColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, null, null, 65534, null));
                    try {
                        String secondColored = part.getText().substring(part.getSpanColorEndIndex(), part.getText().length());
                        Intrinsics.checkNotNullExpressionValue(secondColored, "substring(...)");
                        builder.append(secondColored);
                    } finally {
                        builder.pop(secondColorStyle);
                    }
                }
            }
            // defaults 250 is 0xFA: text falls back to "", and style, overflow, maxLines, color
            // and fontSize fall back to their defaults. The modifier and the built annotated
            // string are used as given. Only the modifier slot is forwarded, so the callee
            // compares the new AnnotatedString itself.
            baseTextWithOutPadding(currentModifier, null, builder.toAnnotatedString(), null, 0, 0, 0L, 0L, composer, dirty & 0xe, 250);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    Modifier restartModifier = finalModifier;
                    MultiColorAndSizeTextModel[] parts = textWithColors;
                    // The Restart passes a fresh copy of the array and the resolved modifier,
                    // together with the original defaults.
                    ViewsKt.multiColorAndSizeText(restartModifier, Arrays.copyOf(parts, parts.length), nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Hosts a single-line TextView that truncates in the middle. Slots: text bits 1-3, modifier
     * 4-6, textSize 7-9, colorRes 10-12, gravity 13-15. defaults 2 gives Modifier.Companion, 4
     * gives size 16.0F, 8 gives R.color.text_primary and 0x10 gives Gravity.START.
     */
    public static final void textEllipsizeMiddle(String text, Modifier modifier, float textSize, int colorRes, int gravity, Composer outerComposer,
            int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = outerComposer.startRestartGroup(-1526379643);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(textSize) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            int colorFlag;
            if ((defaults & 8) == 0 && composer.changed(colorRes)) {
                colorFlag = 2048;
            } else {
                colorFlag = 1024;
            }
            dirty |= colorFlag;
        }
        int gravityDefault = defaults & 0x10;
        if (gravityDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(gravity) ? 16384 : 8192;
        }
        // 0xb6db and 9362, which is 0x2492, test five slots: each must read 2 or 6, with bit 0
        // clear.
        if ((dirty & 0xb6db) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Only the colorRes slot is cleared, because colorRes is the defaulted value that
                // the factory test below may compare again with composer.changed.
                dirty = (defaults & 8) != 0 ? dirty & ~0x1c00 : dirty;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (sizeDefault != 0) {
                    // 16.0F is later handed to setTextSize(float), which reads the value in scaled
                    // pixels.
                    textSize = 16.0F;
                }
                if ((defaults & 8) != 0) {
                    colorRes = R.color.text_primary;
                    dirty &= ~0x1c00;
                }
                gravity = gravityDefault != 0 ? Gravity.START : gravity;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1526379643, dirty, -1, "com.example.retail.widget.TextEllipsizeMiddle (Views.kt:279)");
            }
            composer.startReplaceableGroup(1275504055);
            // The view factory is rebuilt when gravity's slot reads 4 (16384), textSize's slot
            // reads 4 (256), or colorRes counts as changed. For colorRes, a slot value of 4 counts
            // directly, and a slot the caller left at 0 is checked again with composer.changed. Text is not part
            // of this test because it is applied through the separate update lambda.
            int factoryChanged = ((dirty & 0xe000) == 16384 ? 1 : 0)
                    | ((dirty & 0x1c00 ^ 0xc00) > 2048 && composer.changed(colorRes) || (dirty & 0xc00) == 2048 ? 1 : 0)
                    | ((dirty & 0x380) == 256 ? 1 : 0);
            Object rememberedFactory = composer.rememberedValue();
            if (factoryChanged != 0 || rememberedFactory == Composer.Companion.getEmpty()) {
                int gravityValue = gravity;
                int colorValue = colorRes;
                float sizeValue = textSize;
                // Gravity, colour, size, font, one line and middle ellipsis are applied only here,
                // when a view is created from this factory. The update lambda below sets nothing
                // but the text.
                final class TextViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    TextViewFactory() {
                        super(1);
                    }

                    public final TextView invoke(Context context) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        TextView view = new TextView(context);
                        int viewGravity = gravityValue;
                        int viewColor = colorValue;
                        float viewSize = sizeValue;
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        view.setMaxLines(1);
                        view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        view.setGravity(viewGravity);
                        // ContextCompat.getColor resolves colorRes against the creating context;
                        // an unknown id throws Resources.NotFoundException.
                        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, viewColor));
                        view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.regular));
                        view.setTextSize(viewSize);
                        return view;
                    }

                    @Override
                    public Object invoke(Object context) {
                        return invoke((Context) context);
                    }
                }
                rememberedFactory = new TextViewFactory();
                composer.updateRememberedValue(rememberedFactory);
            }
            kotlin.jvm.functions.Function1 factory = (kotlin.jvm.functions.Function1) rememberedFactory;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1275504530);
            // The update lambda is replaced only when the text slot reads 4. A text that compares
            // equal keeps the previous lambda, which already holds an equal string.
            int textChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedUpdate = composer.rememberedValue();
            if (textChanged != 0 || rememberedUpdate == Composer.Companion.getEmpty()) {
                final class TextUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    TextUpdate() {
                        super(1);
                    }

                    public final void invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        it.setText(text);
                    }

                    @Override
                    public Object invoke(Object it) {
                        invoke((TextView) it);
                        return Unit.INSTANCE;
                    }
                }
                rememberedUpdate = new TextUpdate();
                composer.updateRememberedValue(rememberedUpdate);
            }
            kotlin.jvm.functions.Function1 update = (kotlin.jvm.functions.Function1) rememberedUpdate;
            composer.endReplaceableGroup();
            // dirty & 0x70 forwards only the modifier slot, which is also AndroidView's second
            // argument.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factory, currentModifier, update, composer, dirty & 0x70, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            float finalSize = textSize;
            int finalColor = colorRes;
            int finalGravity = gravity;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.textEllipsizeMiddle(text, finalModifier, finalSize, finalColor, finalGravity, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Hosts an ImageView from ImageViewFactory. It shows R.drawable.image_placeholder or passes
     * url to ImageLoaderModule.getImageLoader().loadImage. Slots: modifier bits 1-3, url 4-6,
     * placeholder 7-9. defaults 1 gives Modifier.Companion and 4 gives false. Bit 2 only marks url
     * as static and does not replace it.
     */
    public static final void asyncImage(Modifier modifier, String url, boolean placeholder, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.startRestartGroup(-1905894651);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(url) ? 32 : 16;
        }
        int placeholderDefault = defaults & 4;
        if (placeholderDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(placeholder) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (placeholderDefault != 0) {
                placeholder = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1905894651, dirty, -1, "com.example.retail.widget.AsyncImage (Views.kt:301)");
            }
            ImageViewFactory factory = ImageViewFactory.INSTANCE;
            composer.startReplaceableGroup(1695932727);
            // The update lambda is rebuilt when url reads 32 or placeholder reads 256; either
            // change can switch which branch the ImageView receives.
            int updateChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (updateChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                boolean showPlaceholder = placeholder;
                final class ImageUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    ImageUpdate() {
                        super(1);
                    }

                    public final void invoke(ImageView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // placeholder takes priority: while it is true, url is never handed to the
                        // loader.
                        if (showPlaceholder) {
                            it.setImageResource(R.drawable.image_placeholder);
                        } else {
                            ImageLoaderModule.getImageLoader().loadImage(it, url);
                        }
                    }

                    @Override
                    public Object invoke(Object it) {
                        invoke((ImageView) it);
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ImageUpdate();
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function1 update = (kotlin.jvm.functions.Function1) remembered;
            composer.endReplaceableGroup();
            // dirty << 3 & 0x70 moves the modifier slot into bits 4-6, AndroidView's second
            // argument, and 6 marks the shared ImageViewFactory instance as static.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factory, modifier, update, composer, dirty << 3 & 0x70 | 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // These copies are taken before endRestartGroup, so the Restart sees the resolved modifier
        // and placeholder even after a skip left them as passed.
        Modifier finalModifier = modifier;
        boolean finalPlaceholder = placeholder;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.asyncImage(finalModifier, url, finalPlaceholder, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Draws text centred in a full-width box with the given height and background. Slots: text
     * bits 1-3, height 4-6, background 7-9.
     */
    public static final void androidViewBindingPreview(String text, float height, long background, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = outerComposer.startRestartGroup(-1351620979);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int heightDefault = defaults & 2;
        if (heightDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(height) ? 32 : 16;
        }
        int backgroundDefault = defaults & 4;
        if (backgroundDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(background) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (heightDefault != 0) {
                // The default height is 275 and the default background is ViewsBridge.grayColor(). Both apply
                // only on a full run.
                height = 275;
            }
            if (backgroundDefault != 0) {
                background = ViewsBridge.grayColor();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1351620979, dirty, -1, "com.example.retail.widget.AndroidViewBindingPreview (Views.kt:622)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier boxModifier = ViewsBridge.background(ViewsBridge.size(ViewsBridge.fillMaxWidth(companion,
                    0.0F, 1, null), height), background, null, 2, null);
            composer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // Top-start is only the box's default; the single child below overrides it with its
            // own centre alignment.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(boxModifier);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // The text is aligned inside the box with alignment.getCenter(), while the box itself fills
            // the width at the given height.
            ViewsBridge.text(text, androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(companion, alignment.getCenter()), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, dirty & 0xe, 0, 131068);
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
            float finalHeight = height;
            long finalBackground = background;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.androidViewBindingPreview(text, finalHeight, finalBackground, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Converts a pixel count to dp by dividing by the current density, returning a plain float
     * rather than a Dp. For example, 84 px at density 2.625 gives 32.0. It opens only a
     * replaceable group and no restart scope, so it reruns with whichever composable calls it.
     */
    public static final float pxToDp(int px, Composer composer, int changed) {
        composer.startReplaceableGroup(65755848);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(65755848, changed, -1, "com.example.retail.widget.pxToDp (Views.kt:177)");
        }
        // The density is read from CompositionLocalsKt.getLocalDensity() on every call and no value is remembered.
        float dp = px / ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return dp;
    }

    /**
     * Material top app bar with an upper-cased, centred title from titleRes and the caller's
     * actions, coloured through topAppBarColors with topBarColor() and primaryColor(). It has no
     * skip test. Slots: titleRes bits 1-3, modifier 4-6, resources 7-9, actions 10-12.
     */
    private static final void topBar(int titleRes, Modifier modifier, Resources resources, Function3 actions, Composer outerComposer, int changed) {
        Composer composer = outerComposer.startRestartGroup(1641392758);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1641392758, changed, -1, "com.example.retail.widget.TopBar (Views.kt:207)");
        }
        TopAppBarColors colors = ViewsBridge.topAppBarColors(AppColors.topBarColor(), 0L, 0L, AppColors.primaryColor(), 0L, composer, 0, 22);
        final class TitleSlot extends kotlin.jvm.internal.Lambda implements Function2 {
            TitleSlot() {
                super(2);
            }

            public final void invoke(Composer slotComposer, int slotChanged) {
                if ((slotChanged & 0xb) == 2 && slotComposer.getSkipping()) {
                    slotComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2056798577, slotChanged, -1, "com.example.retail.widget.TopBar.<anonymous> (Views.kt:215)");
                    }
                    // The title slot reads resources and titleRes captured from topBar's arguments
                    // and converts them to text on each of its own runs.
                    androidx.compose.ui.text.style.TextAlign textAlign = ViewsBridge.centerTextAlign();
                    String titleText = resources.getString(titleRes);
                    Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
                    String title = titleText.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
                    ViewsBridge.text(title, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null,
                            slotComposer, 0, 0, 130558);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object slotComposer, Object slotChanged) {
                invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                return Unit.INSTANCE;
            }
        }
        // changed & 0x70 keeps the modifier slot and changed & 0x1c00 the actions slot, both
        // already in the positions of TopAppBar's second and fourth arguments. 6 marks the title
        // lambda as static.
        androidx.compose.material3.AppBarKt.TopAppBar((Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 2056798577, true, new TitleSlot()), modifier, null, actions, null, colors, null, composer,
                changed & 0x70 | 6 | changed & 0x1c00, 84);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.topBar(titleRes, modifier, resources, actions, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Column holding the top bar, which takes the theme's action bar height when that attribute
     * resolves, followed by a strong divider. Slots: titleRes bits 1-3, actions 4-6. defaults 2
     * substitutes ViewsComposables.INSTANCE.getDefaultContent() for actions.
     */
    public static final void titleBar(int titleRes, Function3 actions, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.startRestartGroup(-349629841);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(titleRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int actionsDefault = defaults & 2;
        if (actionsDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // actions is a lambda, so changedInstance counts any new instance as a change.
            dirty |= composer.changedInstance(actions) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (actionsDefault != 0) {
                // The default actions are resolved on each full run, and this resolved instance is
                // what the Restart captures.
                actions = ViewsComposables.INSTANCE.getDefaultContent();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-349629841, dirty, -1, "com.example.retail.widget.TitleBar (Views.kt:180)");
            }
            composer.startReplaceableGroup(-483455358);
            Modifier companion = Modifier.Companion;
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
            Function3 skippable = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(companion);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ViewsBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ViewsBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            skippable.invoke(ViewsBridge.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Resources resources = context.getResources();
            TypedValue value = new TypedValue();
            // The replaceable group around the height lookup keeps pxToDp, which runs only when
            // the attribute resolves, from shifting the slots after it. For example, an attribute
            // of 56dp on a density-3 screen gives 168 px, which pxToDp turns back into 56.0.
            composer.startReplaceableGroup(-313721184);
            // Use the theme's action bar height when it is defined.
            Modifier barModifier = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                    ? ViewsBridge.wrapContentHeight(ViewsBridge.height(companion,
                    pxToDp(TypedValue.complexToDimensionPixelSize(value.data, resources.getDisplayMetrics()), composer, 0)), null,
                    false, 3, null) : companion;
            composer.endReplaceableGroup();
            Intrinsics.checkNotNull(resources);
            // titleRes stays in bits 1-3. dirty << 6 & 0x1c00 moves the actions slot from bits 4-6
            // into bits 10-12, topBar's fourth argument, so a changed actions value of 32 becomes
            // 2048. 0x200 sets the stability bit of the resources slot and leaves modifier at 0.
            topBar(titleRes, barModifier, resources, actions, composer, dirty & 0xe | 0x200 | dirty << 6 & 0x1c00);
            // The divider comes after the bar inside the same column, so it is laid out directly
            // beneath it.
            styledHorizontalDivider(AppColors.strongDividerColor(), composer, 0, 0);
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
            Function3 finalActions = actions;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.titleBar(titleRes, finalActions, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }
}
