package refill7;

import kotlin.Unit;

import G.U_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import I.R0_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import I.y1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.W_2;

import b0.p0_2;

import components.TopBarKt;

import o0.y_2;

import app.resources.ActionIcons;
import resources.PluralIds;
import resources.StringIds;

import s.u_2;

import theme.AppColors;
import theme.AppTextStyles;
import theme.AppTheme;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import w0.E_2;

/**
 * Stateless singleton holding the composables for one shipment row in the refill list: box icon,
 * identifier line, info line, refill label and chevron. The private constructor keeps INSTANCE the
 * only instance, and the nested helpers call back through it.
 */
public final class ListItemView {
    public static final ListItemView INSTANCE;

    static {
        ListItemView listItemView = new ListItemView();
        INSTANCE = listItemView;
    }

    private ListItemView() {
        super();
    }

    /**
     * Shows the box code with top and inner spacing taken from the current theme. It keeps no
     * state of its own.
     */
    private final void BoxCode(ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(-786201077);
        if (ComposerKt.G()) {
            ComposerKt.S(-786201077, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.BoxCode (ListItemView.kt:120)");
        }
        Modifier.a_2 companion = Modifier.a_5;
        AppTheme appTheme = AppTheme.INSTANCE;
        int stable = AppTheme.STABLE;
        Modifier modifier = androidx.compose.foundation.layout.k_2.m(companion, 0.0F,
                appTheme.current(composer, stable).getTopSpacing(), appTheme.current(composer, stable).getInnerSpacing(),
                0.0F, 9, null);
        // A missing box code is shown as an empty string rather than skipped; whether this is
        // called at all is decided by ShipmentIdentifiers.
        String boxCode = item.getBoxCode();
        TopBarKt.baseTextWithoutPadding(modifier, boxCode == null ? "" : boxCode, null, AppTextStyles.defaultStyle(), 0,
                0, 0L, 0L, composer, 0, 244);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            // Restarts this composable when its scope is invalidated.
            final class BoxCodeRestart extends Lambda implements Function2 {
                BoxCodeRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$BoxCode(ListItemView.this, item, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new BoxCodeRestart());
        }
    }

    /**
     * Trailing chevron tinted with the decorator's colour for this item, so its colour follows the
     * same item state as the rest of the row.
     */
    private final void Chevron(ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(2093049006);
        if (ComposerKt.G()) {
            ComposerKt.S(2093049006, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.Chevron (ListItemView.kt:250)");
        }
        Modifier modifier = androidx.compose.foundation.layout.k_2.m(Modifier.a_5, 0.0F, 0.0F,
                AppTheme.INSTANCE.current(composer, AppTheme.STABLE).getContentPadding(), 0.0F, 11, null);
        u_2.a(t0.c_2.d(ActionIcons.chevronRight, composer, 0), "chevron", modifier, null, o0.f_2.a.c(), 0.0F,
                p0_2.a_2.b(p0_2.b, ListViewDecorator.INSTANCE.chevronColor(item), 0, 2, null), composer, 24632, 40);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class ChevronRestart extends Lambda implements Function2 {
                ChevronRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$Chevron(ListItemView.this, item, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new ChevronRestart());
        }
    }

    /**
     * Separator text in the given colour. Callers pass subtleColor between identifiers and
     * dashColor in the info line.
     */
    private final void Dash(long color, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(2060087045);
        if (ComposerKt.G()) {
            ComposerKt.S(2060087045, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.Dash (ListItemView.kt:174)");
        }
        Modifier modifier = androidx.compose.foundation.layout.k_2.m(Modifier.a_5, 0.0F, 0.0F,
                AppTheme.INSTANCE.current(composer, AppTheme.STABLE).getInnerSpacing(), 0.0F, 11, null);
        String dash = resources.getString(StringIds.dash);
        Intrinsics.checkNotNullExpressionValue(dash, "getString(...)");
        TopBarKt.baseTextWithoutPadding(modifier, dash, null,
                new E_2(color, 0L, null, null, null, null, null, J0.u_2.e(1), null, null, null, 0L, null, null, null, 0,
                        0, 0L, null, null, null, 0, 0, null, 16777086, null), 0, 0, 0L, 0L, composer, 0, 244);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class DashRestart extends Lambda implements Function2 {
                DashRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$Dash(ListItemView.this, color, resources, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new DashRestart());
        }
    }

    /**
     * Label row with the decorator's background and start padding for the item. The text is always
     * shown, and the partly-refilled pie appears in front of it only when isPartlyRefilled is
     * true.
     */
    private final void RefillableItemsLabel(ListItemModel item, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(250219628);
        if (ComposerKt.G()) {
            ComposerKt.S(250219628, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillableItemsLabel (ListItemView.kt:192)");
        }
        Modifier.a_2 companion = Modifier.a_5;
        ListViewDecorator listViewDecorator = ListViewDecorator.INSTANCE;
        Modifier background = androidx.compose.foundation.c_2.a(companion, listViewDecorator.labelBackground(item),
                A.g_2.c(J0.h_2.p(2)));
        float startPadding = listViewDecorator.labelStartPadding(item, composer, 56);
        float topPadding = J0.h_2.p(6);
        AppTheme appTheme = AppTheme.INSTANCE;
        int stable = AppTheme.STABLE;
        Modifier modifier = androidx.compose.foundation.layout.k_2.l(background, startPadding, topPadding,
                appTheme.current(composer, stable).getLabelPadding(), appTheme.current(composer, stable).getLabelPadding());
        V.b_2.c_2 verticalAlignment = V.b_2.a.h();
        composer.e(693286680);
        y_2 measurePolicy = RowKt.a(v.b_2.a.e(), verticalAlignment, composer, 48);
        composer.e(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.F();
        q0.g_2.a_2 nodeFactory = q0.g_2.m2;
        Nk.a_2 constructor = nodeFactory.a();
        Nk.q_2 skippableContent = o0.q_2.a(modifier);
        if (!(composer.v() instanceof I.e_2)) {
            ComposablesKt.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(constructor);
        } else {
            composer.H();
        }
        Composer updater = y1_2.a(composer);
        y1_2.b(updater, measurePolicy, nodeFactory.c());
        y1_2.b(updater, localMap, nodeFactory.e());
        Function2 setCompositeKeyHash = nodeFactory.b();
        if (updater.o() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
            updater.I(compositeKeyHash);
            updater.A(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.a;
        // The optional icon sits inside its own e(1183873866) and N() pair, so the surrounding
        // calls stay matched whether or not it is drawn.
        composer.e(1183873866);
        if (listViewDecorator.isPartlyRefilled(item)) {
            // The flag 384 leaves the current slot (0xe) and the total slot (0x70) at zero, so
            // PartlyRefilledIcon checks both amounts itself.
            INSTANCE.PartlyRefilledIcon(item.getCurrentItemAmount(), item.getTotalItemAmount(), composer, 384);
        }
        composer.N();
        INSTANCE.RefillableText(resources, item, composer, 456);
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class LabelRestart extends Lambda implements Function2 {
                LabelRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$RefillableItemsLabel(ListItemView.this, item, resources, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new LabelRestart());
        }
    }

    /**
     * Text and colour both come from the decorator for this item, with the default style.
     */
    private final void RefillableText(Resources resources, ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(-369796795);
        if (ComposerKt.G()) {
            ComposerKt.S(-369796795, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillableText (ListItemView.kt:241)");
        }
        ListViewDecorator listViewDecorator = ListViewDecorator.INSTANCE;
        String text = listViewDecorator.refillableText(resources, item);
        E_2 style = AppTextStyles.defaultStyle();
        U_2.b(text, null, listViewDecorator.refillableTextColor(item), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, style, composer, 0, 0, 65530);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class RefillableTextRestart extends Lambda implements Function2 {
                RefillableTextRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$RefillableText(ListItemView.this, resources, item, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new RefillableTextRestart());
        }
    }

    /**
     * Box icon with the theme's content padding, applied before the caller's modifier. Bit 2 of
     * defaults replaces shipmentModifier with Modifier.a_5. The restart passes the resolved modifier
     * and the same defaults, so a defaulted call resolves to Modifier.a_5 again.
     */
    private final void ShipmentBoxIcon(ListItemModel item, Modifier shipmentModifier, Composer parentComposer, int changed,
            int defaults) {
        Composer composer = parentComposer.r(1068587176);
        Modifier modifier;
        if ((defaults & 2) != 0) {
            modifier = Modifier.a_5;
        } else {
            modifier = shipmentModifier;
        }
        if (ComposerKt.G()) {
            ComposerKt.S(1068587176, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentBoxIcon (ListItemView.kt:132)");
        }
        Modifier iconModifier = androidx.compose.foundation.layout.k_2.m(Modifier.a_5,
                AppTheme.INSTANCE.current(composer, AppTheme.STABLE).getContentPadding(), 0.0F, 0.0F, 0.0F, 14, null)
                .f(modifier);
        u_2.a(t0.c_2.d(ListViewDecorator.INSTANCE.boxIcon(item), composer, 0), "shipment open box icon", iconModifier,
                null, o0.f_2.a.a(), 0.0F, null, composer, 24632, 104);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            Modifier finalModifier = modifier;
            final class BoxIconRestart extends Lambda implements Function2 {
                BoxIconRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$ShipmentBoxIcon(ListItemView.this, item, finalModifier, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new BoxIconRestart());
        }
    }

    /**
     * Shipment id in the subtle colour. It is reached only from the else branch of
     * ShipmentIdentifiers.
     */
    private final void ShipmentId(ListItemModel item, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(-74866716);
        if (ComposerKt.G()) {
            ComposerKt.S(-74866716, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentId (ListItemView.kt:110)");
        }
        TopBarKt.baseTextWithoutPadding(null, item.getShipmentId(), null,
                new E_2(AppColors.subtleColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, 0, 0L, 0L, composer, 0, 245);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class ShipmentIdRestart extends Lambda implements Function2 {
                ShipmentIdRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$ShipmentId(ListItemView.this, item, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new ShipmentIdRestart());
        }
    }

    /**
     * Identifier line. When hasBoxCodeAndReference is true it shows box code, dash and reference
     * in a nested row and never the shipment id. Otherwise box code, dash, shipment id and
     * reference each have their own decorator check, so any combination can appear, including
     * none.
     */
    private final void ShipmentIdentifiers(ListItemModel item, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(-157499780);
        if (ComposerKt.G()) {
            ComposerKt.S(-157499780, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentIdentifiers (ListItemView.kt:79)");
        }
        v.b_2 arrangement = v.b_2.a;
        float spacing = J0.h_2.p(0);
        V.b_2.a_2 alignment = V.b_2.a;
        v.b_2.d_2 horizontalArrangement = arrangement.n(spacing, alignment.j());
        V.b_2.c_2 verticalAlignment = alignment.h();
        composer.e(693286680);
        Modifier.a_2 companion = Modifier.a_5;
        y_2 measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer, 54);
        composer.e(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.F();
        q0.g_2.a_2 nodeFactory = q0.g_2.m2;
        Nk.a_2 constructor = nodeFactory.a();
        Nk.q_2 skippableContent = o0.q_2.a(companion);
        if (!(composer.v() instanceof I.e_2)) {
            ComposablesKt.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(constructor);
        } else {
            composer.H();
        }
        Composer updater = y1_2.a(composer);
        y1_2.b(updater, measurePolicy, nodeFactory.c());
        y1_2.b(updater, localMap, nodeFactory.e());
        Function2 setCompositeKeyHash = nodeFactory.b();
        if (updater.o() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
            updater.I(compositeKeyHash);
            updater.A(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.a;
        ListViewDecorator listViewDecorator = ListViewDecorator.INSTANCE;
        // Both branches keep the calls balanced: four e(...) calls to four N(), with t() paired
        // with O(). A child added under a condition needs the same pairing.
        if (listViewDecorator.hasBoxCodeAndReference(item)) {
            composer.e(-1281259773);
            V.b_2.c_2 innerVerticalAlignment = alignment.h();
            composer.e(693286680);
            y_2 innerMeasurePolicy = RowKt.a(arrangement.e(), innerVerticalAlignment, composer, 48);
            composer.e(-1323940314);
            int innerCompositeKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap innerLocalMap = composer.F();
            Nk.a_2 innerConstructor = nodeFactory.a();
            Nk.q_2 innerContent = o0.q_2.a(companion);
            if (!(composer.v() instanceof I.e_2)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(innerConstructor);
            } else {
                composer.H();
            }
            Composer innerUpdater = y1_2.a(composer);
            y1_2.b(innerUpdater, innerMeasurePolicy, nodeFactory.c());
            y1_2.b(innerUpdater, innerLocalMap, nodeFactory.e());
            Function2 innerSetCompositeKeyHash = nodeFactory.b();
            if (innerUpdater.o() || !Intrinsics.areEqual(innerUpdater.g(), innerCompositeKeyHash)) {
                innerUpdater.I(innerCompositeKeyHash);
                innerUpdater.A(innerCompositeKeyHash, innerSetCompositeKeyHash);
            }
            innerContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            ListItemView listItemView = INSTANCE;
            listItemView.BoxCode(item, composer, 56);
            listItemView.Dash(AppColors.subtleColor(), resources, composer, 448);
            String reference = item.getReference();
            // A null reference becomes an empty string, so the nested row still ends with a text
            // after the dash.
            TopBarKt.secondaryText(reference == null ? "" : reference, null, 0.0F, 0, 0, composer, 0, 30);
            composer.N();
            composer.O();
            composer.N();
            composer.N();
            composer.N();
        } else {
            composer.e(-1281259488);
            composer.e(-1281259488);
            if (listViewDecorator.showBoxCode(item)) {
                INSTANCE.BoxCode(item, composer, 56);
            }
            composer.N();
            composer.e(-1281259364);
            if (listViewDecorator.showDash(item)) {
                INSTANCE.Dash(AppColors.subtleColor(), resources, composer, 448);
            }
            composer.N();
            composer.e(-1281259214);
            if (listViewDecorator.showShipmentId(item)) {
                INSTANCE.ShipmentId(item, composer, 56);
            }
            composer.N();
            if (listViewDecorator.showReference(item)) {
                String reference = item.getReference();
                TopBarKt.secondaryText(reference == null ? "" : reference, null, 0.0F, 0, 0, composer, 0, 30);
            }
            composer.N();
        }
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class IdentifiersRestart extends Lambda implements Function2 {
                IdentifiersRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$ShipmentIdentifiers(ListItemView.this, item, resources, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new IdentifiersRestart());
        }
    }

    /**
     * Info line showing item count, dash, details and the shipment date. The three formatted texts
     * share one modifier built from the theme's inner spacing.
     */
    private final void ShipmentInfo(ListItemModel item, Resources resources, Composer parentComposer, int changed) {
        Composer composer = parentComposer.r(-856094704);
        if (ComposerKt.G()) {
            ComposerKt.S(-856094704, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ShipmentInfo (ListItemView.kt:144)");
        }
        v.b_2 arrangement = v.b_2.a;
        float spacing = J0.h_2.p(0);
        V.b_2.a_2 alignment = V.b_2.a;
        v.b_2.d_2 horizontalArrangement = arrangement.n(spacing, alignment.j());
        V.b_2.c_2 verticalAlignment = alignment.h();
        composer.e(693286680);
        Modifier.a_2 companion = Modifier.a_5;
        y_2 measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer, 54);
        composer.e(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.F();
        q0.g_2.a_2 nodeFactory = q0.g_2.m2;
        Nk.a_2 constructor = nodeFactory.a();
        Nk.q_2 skippableContent = o0.q_2.a(companion);
        if (!(composer.v() instanceof I.e_2)) {
            ComposablesKt.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(constructor);
        } else {
            composer.H();
        }
        Composer updater = y1_2.a(composer);
        y1_2.b(updater, measurePolicy, nodeFactory.c());
        y1_2.b(updater, localMap, nodeFactory.e());
        Function2 setCompositeKeyHash = nodeFactory.b();
        if (updater.o() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
            updater.I(compositeKeyHash);
            updater.A(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.a;
        AppTheme appTheme = AppTheme.INSTANCE;
        int stable = AppTheme.STABLE;
        Modifier modifier = androidx.compose.foundation.layout.k_2.m(companion, 0.0F,
                appTheme.current(composer, stable).getInnerSpacing(), appTheme.current(composer, stable).getInnerSpacing(),
                appTheme.current(composer, stable).getInnerSpacing(), 1, null);
        // The item count both picks the plural form and fills its placeholder. For example, 1 and
        // 5 select different forms in English, each formatted with the number.
        String quantityString = resources.getQuantityString(PluralIds.itemCount, item.getItemCount(),
                Integer.valueOf(item.getItemCount()));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        TopBarKt.baseTextWithoutPadding(modifier, quantityString, null, null, 0, 0, 0L, 0L, composer, 0, 252);
        // This dash uses dashColor, while the identifier line uses subtleColor.
        INSTANCE.Dash(AppColors.dashColor(), resources, composer, 448);
        TopBarKt.baseTextWithoutPadding(modifier, item.getDetails(), null, null, 0, 0, 0L, 0L, composer, 0, 252);
        // The shipment date is inserted as the first format argument of the shipmentDetails
        // string.
        String details = resources.getString(StringIds.shipmentDetails, item.getShipmentDate());
        Intrinsics.checkNotNullExpressionValue(details, "getString(...)");
        TopBarKt.baseTextWithoutPadding(modifier, details, null, null, H0.q_2.a.b(), 1, 0L, 0L, composer, 221184, 204);
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class InfoRestart extends Lambda implements Function2 {
                InfoRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.access$ShipmentInfo(ListItemView.this, item, resources, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new InfoRestart());
        }
    }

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
     * Full-width clickable row that hosts content. The click wrapper is kept across passes and
     * rebuilt only when itemClick's slot (bits 0x70 of changed) calls for it.
     */
    public final void ListItemContainer(ListItemModel item, Nk.a_2 itemClick, Nk.q_2 content, Composer parentComposer,
            int changed) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composer = parentComposer.r(945212156);
        if (ComposerKt.G()) {
            ComposerKt.S(945212156, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.ListItemContainer (ListItemView.kt:261)");
        }
        Modifier.a_2 companion = Modifier.a_5;
        Modifier fillWidth = androidx.compose.foundation.layout.n_2.g(companion, 0.0F, 1, null);
        long rippleColor = ListViewDecorator.INSTANCE.rippleColor(item);
        composer.e(-893072421);
        // Rebuild rule for the stored ItemClick, with x = changed & 0x70. When changed & 0x30 is
        // 32 (x of 0x20 or 0x60) it always rebuilds without asking composer.S. With x of 0x10 or
        // 0x30 it keeps the stored one. For x of 0, 0x40, 0x50 or 0x70, x ^ 0x30 exceeds 32 and
        // composer.S(itemClick) decides. Example: x = 0 gives 0x30, which is 48 > 32, so the S
        // check runs.
        int invalid = ((changed & 0x70 ^ 0x30) <= 32 || !composer.S(itemClick)) && (changed & 0x30) != 32 ? 0 : 1;
        Object remembered = composer.g();
        if (invalid != 0 || remembered == Composer.a.a()) {
            // ItemClick captures itemClick, so a kept instance calls the callback it was built
            // with. That is why the test above watches itemClick's slot.
            remembered = new ItemClick(itemClick);
            composer.I(remembered);
        }
        Nk.a_2 onClick = (Nk.a_2) remembered;
        composer.N();
        Modifier modifier = fillWidth.f(TopBarKt.clickableWithColor(companion, false, rippleColor, onClick, 1, null));
        V.b_2.c_2 verticalAlignment = V.b_2.a.h();
        composer.e(693286680);
        y_2 measurePolicy = RowKt.a(v.b_2.a.e(), verticalAlignment, composer, 48);
        composer.e(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.F();
        q0.g_2.a_2 nodeFactory = q0.g_2.m2;
        Nk.a_2 constructor = nodeFactory.a();
        Nk.q_2 skippableContent = o0.q_2.a(modifier);
        if (!(composer.v() instanceof I.e_2)) {
            ComposablesKt.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(constructor);
        } else {
            composer.H();
        }
        Composer updater = y1_2.a(composer);
        y1_2.b(updater, measurePolicy, nodeFactory.c());
        y1_2.b(updater, localMap, nodeFactory.e());
        Function2 setCompositeKeyHash = nodeFactory.b();
        if (updater.o() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
            updater.I(compositeKeyHash);
            updater.A(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        // content's bits 0x380 in changed are shifted down into 0x70, and 6 fills the first slot
        // for the row scope RowScopeInstance.a. Example: changed = 0x180 gives 0x30 | 6 = 0x36.
        content.i(RowScopeInstance.a, composer, changed >> 3 & 0x70 | 6);
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class ContainerRestart extends Lambda implements Function2 {
                ContainerRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.this.ListItemContainer(item, itemClick, content, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new ContainerRestart());
        }
    }

    /**
     * Box of size 13 with a border of 1 in refillColor, holding a canvas that draws the share
     * current/total. The body is skipped when neither amount calls for redrawing (see the check
     * below).
     */
    public final void PartlyRefilledIcon(int current, int total, Composer parentComposer, int changed) {
        // Each parameter owns three bits of changed: current uses 0xe and total uses 0x70. A slot
        // is filled here only when the caller left it at zero. It gets 4 or 32 when composer.i
        // reports true for the value, and 2 or 16 when it reports false.
        int dirty = changed;
        Composer composer = parentComposer.r(71459031);
        if ((changed & 0xe) == 0) {
            dirty = (composer.i(current) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.i(total) ? 32 : 16;
        }
        // 0x5b covers bit 0 and the low two bits of each slot. The body is skipped only when the
        // masked value is 18, meaning the slots hold 2 and 16 and bit 0 is clear, and composer.u()
        // is also true. Example: changed = 0 with composer.i false for both gives dirty = 18, so
        // the body may be skipped. A true result for current gives 20 (masked 16), and for total
        // gives 34 (masked 2), and either way the body runs.
        if ((dirty & 0x5b) == 18 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(71459031, dirty, -1,
                        "com.example.retail.dravavex.refill.shipments.list.ListItemView.PartlyRefilledIcon (ListItemView.kt:212)");
            }
            V.b_2 contentAlignment = V.b_2.a.d();
            Modifier.a_2 companion = Modifier.a_5;
            Modifier sized = androidx.compose.foundation.layout.n_2.k(androidx.compose.foundation.layout.k_2.m(companion,
                    0.0F, 0.0F, AppTheme.INSTANCE.current(composer, AppTheme.STABLE).getInnerSpacing(), 0.0F, 11, null),
                    J0.h_2.p(13));
            Modifier bordered = s.e_2.e(sized, J0.h_2.p(1), AppColors.refillColor(), A.g_2.e());
            composer.e(733328855);
            y_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(contentAlignment, false, composer, 6);
            composer.e(-1323940314);
            int compositeKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 nodeFactory = q0.g_2.m2;
            Nk.a_2 constructor = nodeFactory.a();
            Nk.q_2 skippableContent = o0.q_2.a(bordered);
            if (!(composer.v() instanceof I.e_2)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(constructor);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, nodeFactory.c());
            y1_2.b(updater, localMap, nodeFactory.e());
            Function2 setCompositeKeyHash = nodeFactory.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
                updater.I(compositeKeyHash);
                updater.A(compositeKeyHash, setCompositeKeyHash);
            }
            skippableContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            Modifier canvasModifier = androidx.compose.foundation.layout.n_2.e(companion, 0.0F, 1, null);
            composer.e(-797823815);
            // The stored DrawProgress captures both amounts, so it is rebuilt when the current
            // slot holds 4 or the total slot holds 32. Any new value DrawProgress captures needs
            // its slot added to this test.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) != 32 ? 0 : 1);
            Object remembered = composer.g();
            if (invalid != 0 || remembered == Composer.a.a()) {
                remembered = new DrawProgress(current, total);
                composer.I(remembered);
            }
            Function1 onDraw = (Function1) remembered;
            composer.N();
            s.h_2.a(canvasModifier, onDraw, composer, 6);
            composer.N();
            composer.O();
            composer.N();
            composer.N();
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class IconRestart extends Lambda implements Function2 {
                IconRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.this.PartlyRefilledIcon(current, total, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new IconRestart());
        }
    }

    /**
     * Row body without the chevron: a box icon followed by a column of identifiers, info and
     * refill label. Bit 2 of defaults resets modifier and bit 4 resets shipmentModifier, both to
     * Modifier.a_5, before anything reads them.
     */
    public final void RefillFromShipmentsListItem(ListItemModel itemModel, Modifier modifier, Modifier shipmentModifier,
            Composer parentComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(itemModel, "itemModel");
        Composer composer = parentComposer.r(-333332867);
        if ((defaults & 2) != 0) {
            modifier = Modifier.a_5;
        }
        if ((defaults & 4) != 0) {
            shipmentModifier = Modifier.a_5;
        }
        if (ComposerKt.G()) {
            ComposerKt.S(-333332867, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillFromShipmentsListItem (ListItemView.kt:52)");
        }
        // Resources are read once from the Context here and passed down to every child that
        // formats text.
        Resources resources = ((Context) composer.R(W_2.g())).getResources();
        // Moves caller slots down one place for ShipmentBoxIcon. shipmentModifier's 0x380 bits
        // land on 0x70 and the 0x1c00 bits land on 0x380, and 8 is or-ed in. Example: changed =
        // 0x1180 gives shiftedChanged 0x230, which is passed as 0x30 | 8 | 0x200 = 0x238.
        int shiftedChanged = changed >> 3;
        // defaults is 0, so ShipmentBoxIcon uses shipmentModifier as given; a defaulted one has
        // already been replaced above. The icon is emitted before the column, not inside it.
        ShipmentBoxIcon(itemModel, shipmentModifier, composer, shiftedChanged & 0x70 | 8 | shiftedChanged & 0x380, 0);
        Modifier columnModifier = androidx.compose.foundation.layout.k_2.i(androidx.compose.foundation.layout.n_2.g(Modifier.a_5,
                0.0F, 1, null), AppTheme.INSTANCE.current(composer, AppTheme.STABLE).getContentPadding()).f(modifier);
        V.b_2.b_3 horizontalAlignment = V.b_2.a.j();
        composer.e(-483455358);
        y_2 measurePolicy = v.g_2.a(v.b_2.a.f(), horizontalAlignment, composer, 48);
        composer.e(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.F();
        q0.g_2.a_2 nodeFactory = q0.g_2.m2;
        Nk.a_2 constructor = nodeFactory.a();
        Nk.q_2 skippableContent = o0.q_2.a(columnModifier);
        if (!(composer.v() instanceof I.e_2)) {
            ComposablesKt.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(constructor);
        } else {
            composer.H();
        }
        Composer updater = y1_2.a(composer);
        y1_2.b(updater, measurePolicy, nodeFactory.c());
        y1_2.b(updater, localMap, nodeFactory.e());
        Function2 setCompositeKeyHash = nodeFactory.b();
        if (updater.o() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
            updater.I(compositeKeyHash);
            updater.A(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.i(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        v.i_2 columnScope = v.i_2.a;
        ListItemView listItemView = INSTANCE;
        Intrinsics.checkNotNull(resources);
        // Top-to-bottom order inside the column: identifiers, then info, then label. All three get
        // the same flag 456.
        listItemView.ShipmentIdentifiers(itemModel, resources, composer, 456);
        listItemView.ShipmentInfo(itemModel, resources, composer, 456);
        listItemView.RefillableItemsLabel(itemModel, resources, composer, 456);
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            // The restart reuses the resolved modifiers together with the original defaults, so
            // defaulted ones come back as Modifier.a_5 again.
            Modifier finalModifier = modifier;
            Modifier finalShipmentModifier = shipmentModifier;
            final class ListItemRestart extends Lambda implements Function2 {
                ListItemRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.this.RefillFromShipmentsListItem(itemModel, finalModifier, finalShipmentModifier,
                            nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new ListItemRestart());
        }
    }

    /**
     * Places the list item and a trailing chevron in the caller's row. The item gets the row
     * modifier built with factor 1.0F, and the chevron is emitted after it.
     */
    public final void RefillFromShipmentsListItemWithChevron(RowScope rowScope, ListItemModel itemModel,
            Composer parentComposer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "<this>");
        Intrinsics.checkNotNullParameter(itemModel, "itemModel");
        Composer composer = parentComposer.r(-558310734);
        if (ComposerKt.G()) {
            ComposerKt.S(-558310734, changed, -1,
                    "com.example.retail.dravavex.refill.shipments.list.ListItemView.RefillFromShipmentsListItemWithChevron (ListItemView.kt:70)");
        }
        // The null for shipmentModifier is paired with defaults 4, which makes
        // RefillFromShipmentsListItem swap it for Modifier.a_5 before use. Dropping the 4 would pass
        // the null on to ShipmentBoxIcon. The caller's 0x380 slot moves up to 0x1c00 (0x380 << 3).
        RefillFromShipmentsListItem(itemModel, RowScope.b(rowScope, Modifier.a_5, 1.0F, false, 2, null), null, composer,
                changed << 3 & 0x1c00 | 8, 4);
        // Here the same 0x380 slot moves down to 0x70 (0x380 >> 3) for Chevron.
        Chevron(itemModel, composer, changed >> 3 & 0x70 | 8);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class ChevronItemRestart extends Lambda implements Function2 {
                ChevronItemRestart() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    ListItemView.this.RefillFromShipmentsListItemWithChevron(rowScope, itemModel, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object t(Object composerArg, Object forceArg) {
                    recompose((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new ChevronItemRestart());
        }
    }

    // Forwards the container click to the supplied callback.
    static final class ItemClick extends Lambda implements Nk.a_2 {
        final Nk.a_2 onClick;

        ItemClick(Nk.a_2 onClick) {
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
        final int current;
        final int total;

        DrawProgress(int current, int total) {
            super(1);
            this.current = current;
            this.total = total;
        }

        public final void draw(d0.f_2 drawScope) {
            Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
            // The division is done in double, so a zero total does not throw. Example: current 3
            // and total 4 give 0.75.
            double fraction = (double) current / total;
            float width = a0.l_2.i(drawScope.e());
            float height = a0.l_2.g(drawScope.e());
            // The slice starts at 270 degrees and sweeps 360 × fraction, drawn over the whole
            // canvas size. With 0.75 the sweep is 270 degrees.
            d0.f_2.Y0(drawScope, AppColors.refillColor(), 270.0F, 360.0F * (float) fraction, true, 0L,
                    a0.m_2.a(width, height), 0.0F, null, null, 0, 976, null);
        }

        @Override
        public Object j(Object drawScope) {
            draw((d0.f_2) drawScope);
            return Unit.INSTANCE;
        }
    }
}
