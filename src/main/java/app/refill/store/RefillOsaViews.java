package app.refill.store;

import Ak.x_2;

import I.F0_2;
import I.P0_2;
import I.R0_2;
import I.n_2;
import I.v_2;
import I.y1_2;

import Nk.p_2;
import Nk.q_2;

import Ok.o_2;

import app.resources.ActionIcons;
import app.resources.Strings;

import locationbar.LocationBarWidgetViews;
import locationbar.LocationSelection;

import refill3.RefillSubLocations;

import theme.AppColors;
import theme.AppTheme;
import theme.FontSizes;

import ui.sticky.ViewsKt;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.W_2;

import o0.y_2;

import v.F_2;
import v.G_2;
import v.H_2;

import w0.E_2;

/**
 * Compose views for the on-shelf-availability details screen. Every function here registers a copy
 * of its own call with the recompose scope, passing the original arguments and `changed | 1`.
 */
public abstract class RefillOsaViews {
    /**
     * Precondition: `refillSubLocations` must carry a to-location. A null to-location throws
     * before any content is emitted. The from-location is passed on unchecked and may be null.
     */
    public static final void detailsScreen(final String onShelfAvailability, final RefillSubLocations refillSubLocations, final androidx.activity.h_2 activity, final boolean showArrow, I.k_2 composer, final int changed) {
        o_2.g(onShelfAvailability, "onShelfAvailability");
        o_2.g(refillSubLocations, "refillSubLocations");
        o_2.g(activity, "activity");
        I.k_2 restartComposer = composer.r(617445675);
        if (n_2.G()) {
            n_2.S(617445675, changed, -1, "com.example.retail.dravavex.refill.store.DetailsScreen (RefillOSAViews.kt:84)");
        }
        // Resolved once from the composition's `Context` and captured by the content lambda. The
        // description section reads its text from this instance.
        final Resources resources = ((Context) restartComposer.R(W_2.g())).getResources();
        final String fromLocation = refillSubLocations.getFromLocation();
        final String toLocation = refillSubLocations.getToLocation();
        // The location bar needs both ends of the move. The `toString()` on the literal only
        // produces the exception message.
        if (toLocation == null) {
            throw new IllegalStateException("To location cannot be null".toString());
        }
        p_2 refillOsaLambda = RefillOsaViewsComposables.INSTANCE.getRefillOsaLambda();
        // Scaffold body: location bar, OSA section and description in a column.
        final class DetailsContent extends Ok.q_2 implements q_2 {
            DetailsContent() {
                super(3);
            }

            public final void invoke(v.y_2 padding, I.k_2 contentComposer, int contentChanged) {
                o_2.g(padding, "padding");
                // Bits 1-3 (mask 14) hold the state of `padding`. When the caller left them at
                // zero, they are filled with 4 or 2 from `S(padding)`.
                if ((contentChanged & 14) == 0) {
                    contentChanged |= contentComposer.S(padding) ? 4 : 2;
                }
                // Mask 91 covers bit 0 and the first two parameter slots. The value 18 is 2 in
                // slot one plus 2 << 3 in slot two, for example 0b0010010. Only then, and only if
                // `u()` is true, does `z()` run and the body get skipped.
                if ((contentChanged & 91) == 18 && contentComposer.u()) {
                    contentComposer.z();
                    return;
                }
                if (n_2.G()) {
                    n_2.S(-2053192198, contentChanged, -1, "com.example.retail.dravavex.refill.store.DetailsScreen.<anonymous> (RefillOSAViews.kt:94)");
                }
                // The background colour is applied to the whole column before the scaffold
                // `padding`.
                V.g_2 contentModifier = androidx.compose.foundation.layout.k_2.h(androidx.compose.foundation.c_2.b(V.g_2.a_5, AppColors.getBackground(), null, 2, null), padding);
                contentComposer.e(-483455358);
                y_2 measurePolicy = v.g_2.a(v.b_2.a.f(), V.b_2.a.j(), contentComposer, 0);
                contentComposer.e(-1323940314);
                int compositeKeyHash = I.i_2.a(contentComposer, 0);
                v_2 localMap = contentComposer.F();
                q0.g_2.a_2 nodeCompanion = q0.g_2.m2;
                Nk.a_2 factory = nodeCompanion.a();
                q_2 skippableContent = o0.q_2.a(contentModifier);
                if (!(contentComposer.v() instanceof I.e_2)) {
                    I.i_2.c();
                }
                contentComposer.t();
                if (contentComposer.o()) {
                    contentComposer.P(factory);
                } else {
                    contentComposer.H();
                }
                I.k_2 updater = y1_2.a(contentComposer);
                y1_2.b(updater, measurePolicy, nodeCompanion.c());
                y1_2.b(updater, localMap, nodeCompanion.e());
                p_2 setCompositeKeyHash = nodeCompanion.b();
                // The composite key hash is written only when `o()` is true or the stored `g()`
                // value differs, so an unchanged hash is not rewritten.
                if (updater.o() || !o_2.b(updater.g(), compositeKeyHash)) {
                    updater.I(compositeKeyHash);
                    updater.A(compositeKeyHash, setCompositeKeyHash);
                }
                skippableContent.i(R0_2.a(R0_2.b(contentComposer)), contentComposer, 0);
                contentComposer.e(2058660585);
                v.i_2 columnScope = v.i_2.a;
                // Children appear top to bottom in this order: location bar, OSA value,
                // description. Reordering these calls reorders the screen.
                LocationBarWidgetViews.LocationBarWidget(activity, showArrow, new LocationSelection.FromTo(fromLocation, toLocation), contentComposer, 8);
                RefillOsaViews.osa(onShelfAvailability, contentComposer, 0);
                // `resources` is a captured local that is never reassigned. This call runs on
                // every content invocation before it is handed to `description`.
                o_2.d(resources);
                RefillOsaViews.description(resources, contentComposer, 8);
                // These four calls pair, in reverse, with the openings above: 2058660585, then the
                // node started by `t()`, then -1323940314, then -483455358. Adding or removing an
                // opening call needs a matching close here.
                contentComposer.N();
                contentComposer.O();
                contentComposer.N();
                contentComposer.N();
                if (n_2.G()) {
                    n_2.R();
                }
            }

            @Override
            public Object i(Object padding, Object contentComposer, Object contentChanged) {
                invoke((v.y_2) padding, (I.k_2) contentComposer, ((Number) contentChanged).intValue());
                return x_2.a;
            }
        }
        // The key -2053192198 matches the one passed to `n_2.S` inside `DetailsContent`. Keep both
        // in step if either changes.
        Q.a_2 content = Q.c_2.b(restartComposer, -2053192198, true, new DetailsContent());
        I.k_2 endComposer = restartComposer;
        G.H_2.b(null, refillOsaLambda, null, null, null, 0, 0L, 0L, null, content, restartComposer, 805306416, 509);
        if (n_2.G()) {
            n_2.R();
        }
        // Re-runs this composable when its scope is invalidated.
        P0_2 recomposeScope = endComposer.x();
        if (recomposeScope != null) {
            final class DetailsRecompose extends Ok.q_2 implements p_2 {
                DetailsRecompose() {
                    super(2);
                }

                public final void invoke(I.k_2 recomposer, int ignoredChanged) {
                    // Bit 0 is forced on for the re-run. The other bits of the first call's
                    // `changed` are kept.
                    int updatedChanged = F0_2.a(changed | 1);
                    RefillOsaViews.detailsScreen(onShelfAvailability, refillSubLocations, activity, showArrow, recomposer, updatedChanged);
                }

                @Override
                public Object t(Object recomposer, Object ignoredChanged) {
                    invoke((I.k_2) recomposer, ((Number) ignoredChanged).intValue());
                    return x_2.a;
                }
            }
            recomposeScope.a(new DetailsRecompose());
        }
    }

    /**
     * Row with a question-mark icon followed by the OSA description text. There is no skip branch,
     * so the body is re-emitted on every call regardless of `changed`.
     */
    private static final void descriptionContent(final Resources resources, I.k_2 composer, final int changed) {
        I.k_2 restartComposer = composer.r(-508570861);
        if (n_2.G()) {
            n_2.S(-508570861, changed, -1, "com.example.retail.dravavex.refill.store.Description (RefillOSAViews.kt:133)");
        }
        V.g_2.a_2 modifierCompanion = V.g_2.a_5;
        AppTheme appTheme = AppTheme.INSTANCE;
        int themeStability = AppTheme.STABILITY;
        V.g_2 backgroundModifier = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.k_2.m(modifierCompanion, 0.0f, appTheme.getDimens(restartComposer, themeStability).getSpacing(), 0.0f, 0.0f, 13, null), AppColors.getSurface(), null, 2, null);
        float startPadding = appTheme.getDimens(restartComposer, themeStability).getSpacing();
        float endPadding = appTheme.getDimens(restartComposer, themeStability).getEndSpacing();
        // Vertical spacing is equal above and below the text. The end side uses `getEndSpacing()`
        // rather than `getSpacing()`.
        V.g_2 rowModifier = androidx.compose.foundation.layout.n_2.g(androidx.compose.foundation.layout.k_2.l(backgroundModifier, startPadding, appTheme.getDimens(restartComposer, themeStability).getSpacing(), endPadding, appTheme.getDimens(restartComposer, themeStability).getSpacing()), 0.0f, 1, null);
        restartComposer.e(693286680);
        y_2 measurePolicy = F_2.a(v.b_2.a.e(), V.b_2.a.k(), restartComposer, 0);
        restartComposer.e(-1323940314);
        int compositeKeyHash = I.i_2.a(restartComposer, 0);
        v_2 localMap = restartComposer.F();
        q0.g_2.a_2 nodeCompanion = q0.g_2.m2;
        Nk.a_2 factory = nodeCompanion.a();
        q_2 skippableContent = o0.q_2.a(rowModifier);
        if (!(restartComposer.v() instanceof I.e_2)) {
            I.i_2.c();
        }
        restartComposer.t();
        if (restartComposer.o()) {
            restartComposer.P(factory);
        } else {
            restartComposer.H();
        }
        I.k_2 updater = y1_2.a(restartComposer);
        y1_2.b(updater, measurePolicy, nodeCompanion.c());
        y1_2.b(updater, localMap, nodeCompanion.e());
        p_2 setCompositeKeyHash = nodeCompanion.b();
        if (updater.o() || !o_2.b(updater.g(), compositeKeyHash)) {
            updater.I(compositeKeyHash);
            updater.A(compositeKeyHash, setCompositeKeyHash);
        }
        skippableContent.i(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
        restartComposer.e(2058660585);
        H_2 rowScope = H_2.a;
        // The icon is emitted before the text, so it sits at the row's start.
        questionMarkIconContent(restartComposer, 0);
        // The text is looked up from `resources` on every run, so a locale change picks up the new
        // string once this recomposes.
        String string = resources.getString(Strings.osaDescription);
        o_2.f(string, "getString(...)");
        ViewsKt.text(null, string, null, null, 0, 0, 0L, 0L, restartComposer, 0, 253);
        restartComposer.N();
        restartComposer.O();
        restartComposer.N();
        restartComposer.N();
        if (n_2.G()) {
            n_2.R();
        }
        P0_2 recomposeScope = restartComposer.x();
        if (recomposeScope != null) {
            final class DescriptionRecompose extends Ok.q_2 implements p_2 {
                DescriptionRecompose() {
                    super(2);
                }

                public final void invoke(I.k_2 recomposer, int ignoredChanged) {
                    // The re-run goes through the public `description`, which forwards unchanged
                    // to this function.
                    RefillOsaViews.description(resources, recomposer, F0_2.a(changed | 1));
                }

                @Override
                public Object t(Object recomposer, Object ignoredChanged) {
                    invoke((I.k_2) recomposer, ((Number) ignoredChanged).intValue());
                    return x_2.a;
                }
            }
            recomposeScope.a(new DescriptionRecompose());
        }
    }

    public static final void description(Resources resources, I.k_2 composer, int changed) {
        descriptionContent(resources, composer, changed);
    }

    /**
     * Section showing the shelf-availability value with its label. It can be skipped when
     * `onShelfAvailability` is reported unchanged.
     */
    private static final void osaContent(final String onShelfAvailability, I.k_2 composer, final int changed) {
        int dirty;
        I.k_2 restartComposer = composer.r(-1422423086);
        // Bits 1-3 (mask 14) are the slot for `onShelfAvailability`. If the caller supplied them,
        // `S` is not consulted.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.S(onShelfAvailability) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bit 0 and bits 1 and 3 of the slot. For example, dirty = 2 gives 2 & 11 =
        // 2, and the body is skipped if `u()` is true. Dirty = 4 gives 0, so the body always runs.
        if ((dirty & 11) != 2 || !restartComposer.u()) {
            if (n_2.G()) {
                n_2.S(-1422423086, dirty, -1, "com.example.retail.dravavex.refill.store.OSA (RefillOSAViews.kt:115)");
            }
            V.g_2 backgroundModifier = androidx.compose.foundation.c_2.b(V.g_2.a_5, AppColors.getSurface(), null, 2, null);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeStability = AppTheme.STABILITY;
            // Section spacing applies above and below; the ordinary spacing applies on both sides.
            float topPadding = appTheme.getDimens(restartComposer, themeStability).getSectionSpacing();
            float bottomPadding = appTheme.getDimens(restartComposer, themeStability).getSectionSpacing();
            float startPadding = appTheme.getDimens(restartComposer, themeStability).getSpacing();
            float endPadding = appTheme.getDimens(restartComposer, themeStability).getSpacing();
            // A fresh model is built on every run. The label is always `Strings.osaLabel`,
            // whatever the value.
            OsaModel model = new OsaModel(onShelfAvailability, Strings.osaLabel);
            osaTexts(androidx.compose.foundation.layout.n_2.g(androidx.compose.foundation.layout.k_2.l(backgroundModifier, startPadding, topPadding, endPadding, bottomPadding), 0.0f, 1, null), model, restartComposer, 0, 0);
            if (n_2.G()) {
                n_2.R();
            }
        } else {
            restartComposer.z();
        }
        P0_2 recomposeScope = restartComposer.x();
        if (recomposeScope != null) {
            final class OsaRecompose extends Ok.q_2 implements p_2 {
                OsaRecompose() {
                    super(2);
                }

                public final void invoke(I.k_2 recomposer, int ignoredChanged) {
                    RefillOsaViews.osa(onShelfAvailability, recomposer, F0_2.a(changed | 1));
                }

                @Override
                public Object t(Object recomposer, Object ignoredChanged) {
                    invoke((I.k_2) recomposer, ((Number) ignoredChanged).intValue());
                    return x_2.a;
                }
            }
            recomposeScope.a(new OsaRecompose());
        }
    }

    public static final void osa(String onShelfAvailability, I.k_2 composer, int changed) {
        osaContent(onShelfAvailability, composer, changed);
    }

    /**
     * This view takes no parameters, so only `changed == 0` together with `u()` lets it skip.
     */
    private static final void questionMarkIconContent(I.k_2 composer, final int changed) {
        I.k_2 restartComposer = composer.r(-1177709386);
        if (changed != 0 || !restartComposer.u()) {
            if (n_2.G()) {
                n_2.S(-1177709386, changed, -1, "com.example.retail.dravavex.refill.store.QuestionMarkIcon (RefillOSAViews.kt:153)");
            }
            V.g_2 iconModifier = androidx.compose.foundation.layout.k_2.m(V.g_2.a_5, 0.0f, 0.0f, AppTheme.INSTANCE.getDimens(restartComposer, AppTheme.STABILITY).getSectionSpacing(), 0.0f, 11, null);
            // "OSA info icon" is passed alongside the icon. It is a fixed English literal, not a
            // resource.
            G.v_2.a(t0.c_2.d(ActionIcons.questionMark, restartComposer, 0), "OSA info icon", iconModifier, AppColors.getIconTint(), restartComposer, 56, 0);
            if (n_2.G()) {
                n_2.R();
            }
        } else {
            restartComposer.z();
        }
        P0_2 recomposeScope = restartComposer.x();
        if (recomposeScope != null) {
            final class QuestionMarkIconRecompose extends Ok.q_2 implements p_2 {
                QuestionMarkIconRecompose() {
                    super(2);
                }

                public final void invoke(I.k_2 recomposer, int ignoredChanged) {
                    RefillOsaViews.questionMarkIcon(recomposer, F0_2.a(changed | 1));
                }

                @Override
                public Object t(Object recomposer, Object ignoredChanged) {
                    invoke((I.k_2) recomposer, ((Number) ignoredChanged).intValue());
                    return x_2.a;
                }
            }
            recomposeScope.a(new QuestionMarkIconRecompose());
        }
    }

    public static final void questionMarkIcon(I.k_2 composer, int changed) {
        questionMarkIconContent(composer, changed);
    }

    /**
     * Full-width clickable row: the OSA texts take the space at the start, and a trailing icon
     * sits at the end. Tapping the row or the icon both invoke `onRowClick`.
     */
    public static final void osaRow(final OsaModel model, final Nk.a_2 onRowClick, I.k_2 composer, final int changed) {
        int dirty;
        o_2.g(model, "model");
        o_2.g(onRowClick, "onRowClick");
        I.k_2 restartComposer = composer.r(-1203275912);
        if ((changed & 14) == 0) {
            dirty = (restartComposer.S(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4-6 (mask 112) are the slot for `onRowClick`. They are filled with 32 or 16 from
        // `l(onRowClick)`.
        if ((changed & 112) == 0) {
            dirty |= restartComposer.l(onRowClick) ? 32 : 16;
        }
        // This is the same 91/18 test as the details content: skip only when both slots read 2 and
        // `u()` is true.
        if ((dirty & 91) != 18 || !restartComposer.u()) {
            if (n_2.G()) {
                n_2.S(-1203275912, dirty, -1, "com.example.retail.dravavex.refill.store.OSARow (RefillOSAViews.kt:34)");
            }
            V.g_2.a_2 modifierCompanion = V.g_2.a_5;
            V.g_2 rowModifier = androidx.compose.foundation.layout.n_2.g(androidx.compose.foundation.c_2.b(modifierCompanion, AppColors.getSurface(), null, 2, null), 0.0f, 1, null);
            restartComposer.e(-996372259);
            // Only the value 32 marks `onRowClick` as changed. Values of 16, or caller-supplied
            // bits other than 32, reuse the remembered wrapper.
            int clickBits = dirty & 112;
            boolean clickChanged = clickBits == 32;
            Object rowClickObject = restartComposer.g();
            // The click handler is remembered and only recreated when onRowClick changes.
            if (clickChanged || rowClickObject == I.k_2.a.a()) {
                final class RowClick extends Ok.q_2 implements Nk.a_2 {
                    RowClick() {
                        super(0);
                    }

                    public final void onClick() {
                        onRowClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        onClick();
                        return x_2.a;
                    }
                }
                rowClickObject = new RowClick();
                restartComposer.I(rowClickObject);
            }
            Nk.a_2 rowClick = (Nk.a_2) rowClickObject;
            restartComposer.N();
            V.g_2 clickableModifier = ViewsKt.clickable(rowModifier, false, 0L, rowClick, 3, null);
            V.b_2.c_2 verticalAlignment = V.b_2.a.h();
            restartComposer.e(693286680);
            y_2 measurePolicy = F_2.a(v.b_2.a.e(), verticalAlignment, restartComposer, 48);
            restartComposer.e(-1323940314);
            int compositeKeyHash = I.i_2.a(restartComposer, 0);
            v_2 localMap = restartComposer.F();
            q0.g_2.a_2 nodeCompanion = q0.g_2.m2;
            Nk.a_2 factory = nodeCompanion.a();
            q_2 skippableContent = o0.q_2.a(clickableModifier);
            if (!(restartComposer.v() instanceof I.e_2)) {
                I.i_2.c();
            }
            restartComposer.t();
            if (restartComposer.o()) {
                restartComposer.P(factory);
            } else {
                restartComposer.H();
            }
            I.k_2 updater = y1_2.a(restartComposer);
            y1_2.b(updater, measurePolicy, nodeCompanion.c());
            y1_2.b(updater, localMap, nodeCompanion.e());
            p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !o_2.b(updater.g(), compositeKeyHash)) {
                updater.I(compositeKeyHash);
                updater.A(compositeKeyHash, setCompositeKeyHash);
            }
            skippableContent.i(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            V.g_2 weightedModifier = G_2.b(H_2.a, modifierCompanion, 1.0f, false, 2, null);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeStability = AppTheme.STABILITY;
            V.g_2 textsModifier = androidx.compose.foundation.layout.k_2.m(weightedModifier, appTheme.getDimens(restartComposer, themeStability).getSpacing(), appTheme.getDimens(restartComposer, themeStability).getRowSpacing(), 0.0f, appTheme.getDimens(restartComposer, themeStability).getRowSpacing(), 4, null);
            // `model` sits in bits 1-3 here but is the second parameter of `osaTexts`, so its bits
            // move up one slot. For example, 4 << 3 = 32 and 32 & 112 = 32. The modifier slot is
            // passed as 0.
            osaTexts(textsModifier, model, restartComposer, (dirty << 3) & 112, 0);
            V.g_2 iconModifier = androidx.compose.foundation.layout.k_2.m(modifierCompanion, 0.0f, 0.0f, appTheme.getDimens(restartComposer, themeStability).getSpacing(), 0.0f, 11, null);
            restartComposer.e(940476399);
            // This reuses the same `clickBits`, so the icon wrapper is rebuilt in exactly the same
            // cases as the row wrapper.
            boolean iconClickChanged = clickBits == 32;
            Object iconClickObject = restartComposer.g();
            // The icon keeps its own remembered wrapper, but it calls the same `onRowClick`. A tap
            // on the icon therefore behaves like a tap on the row.
            if (iconClickChanged || iconClickObject == I.k_2.a.a()) {
                final class IconClick extends Ok.q_2 implements Nk.a_2 {
                    IconClick() {
                        super(0);
                    }

                    public final void onClick() {
                        onRowClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        onClick();
                        return x_2.a;
                    }
                }
                iconClickObject = new IconClick();
                restartComposer.I(iconClickObject);
            }
            Nk.a_2 iconClick = (Nk.a_2) iconClickObject;
            restartComposer.N();
            ViewsKt.trailingIcon(iconModifier, 0L, iconClick, restartComposer, 0, 2);
            restartComposer.N();
            restartComposer.O();
            restartComposer.N();
            restartComposer.N();
            if (n_2.G()) {
                n_2.R();
            }
        } else {
            restartComposer.z();
        }
        P0_2 recomposeScope = restartComposer.x();
        if (recomposeScope != null) {
            final class OsaRowRecompose extends Ok.q_2 implements p_2 {
                OsaRowRecompose() {
                    super(2);
                }

                public final void invoke(I.k_2 recomposer, int ignoredChanged) {
                    RefillOsaViews.osaRow(model, onRowClick, recomposer, F0_2.a(changed | 1));
                }

                @Override
                public Object t(Object recomposer, Object ignoredChanged) {
                    invoke((I.k_2) recomposer, ((Number) ignoredChanged).intValue());
                    return x_2.a;
                }
            }
            recomposeScope.a(new OsaRowRecompose());
        }
    }

    /**
     * Column with the formatted value above its label. Bit 0 of `defaults` means `modifier` was
     * not supplied; bit 1 does the same for `model`.
     */
    public static final void osaTexts(V.g_2 modifier, final OsaModel model, I.k_2 composer, final int changed, final int defaults) {
        int dirty = changed;
        V.g_2 actualModifier;
        I.k_2 endComposer;
        o_2.g(model, "model");
        I.k_2 restartComposer = composer.r(-1032414221);
        int modifierDefaulted = defaults & 1;
        // A defaulted modifier is marked with 6 in its slot, so it never causes a re-run on its
        // own.
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 14) == 0) {
            actualModifier = modifier;
            dirty = (restartComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // A defaulted model is marked with 48 (6 << 3) in its slot, and `S(model)` is not called.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.S(model) ? 32 : 16;
        }
        if ((dirty & 91) != 18 || !restartComposer.u()) {
            // The default modifier is substituted only when the body runs. On the skip path,
            // `actualModifier` keeps the passed-in value.
            if (modifierDefaulted != 0) {
                actualModifier = V.g_2.a_5;
            }
            if (n_2.G()) {
                n_2.S(-1032414221, dirty, -1, "com.example.retail.dravavex.refill.store.OSATexts (RefillOSAViews.kt:61)");
            }
            Resources resources = ((Context) restartComposer.R(W_2.g())).getResources();
            restartComposer.e(-483455358);
            y_2 measurePolicy = v.g_2.a(v.b_2.a.f(), V.b_2.a.j(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int compositeKeyHash = I.i_2.a(restartComposer, 0);
            v_2 localMap = restartComposer.F();
            q0.g_2.a_2 nodeCompanion = q0.g_2.m2;
            Nk.a_2 factory = nodeCompanion.a();
            q_2 skippableContent = o0.q_2.a(actualModifier);
            if (!(restartComposer.v() instanceof I.e_2)) {
                I.i_2.c();
            }
            restartComposer.t();
            if (restartComposer.o()) {
                restartComposer.P(factory);
            } else {
                restartComposer.H();
            }
            I.k_2 updater = y1_2.a(restartComposer);
            y1_2.b(updater, measurePolicy, nodeCompanion.c());
            y1_2.b(updater, localMap, nodeCompanion.e());
            p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !o_2.b(updater.g(), compositeKeyHash)) {
                updater.I(compositeKeyHash);
                updater.A(compositeKeyHash, setCompositeKeyHash);
            }
            skippableContent.i(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            v.i_2 columnScope = v.i_2.a;
            // `model.getValue()` is inserted as a format argument into `Strings.osaValue`, not
            // shown on its own.
            String string = resources.getString(Strings.osaValue, model.getValue());
            o_2.f(string, "getString(...)");
            ViewsKt.text(null, string, null, new E_2(AppColors.getTitleText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, 0, 0L, FontSizes.getTitle(), restartComposer, 0, 117);
            // `toString()` turns the resource text into a plain `String`, dropping any styling it
            // carries.
            ViewsKt.text(null, resources.getText(model.getLabelRes()).toString(), null, null, 0, 0, 0L, 0L, restartComposer, 0, 253);
            restartComposer.N();
            restartComposer.O();
            restartComposer.N();
            restartComposer.N();
            if (n_2.G()) {
                n_2.R();
            }
            endComposer = restartComposer;
        } else {
            endComposer = restartComposer;
            endComposer.z();
        }
        P0_2 recomposeScope = endComposer.x();
        if (recomposeScope != null) {
            // The re-run receives the modifier after any default substitution, and the unchanged
            // `defaults`.
            final V.g_2 recomposeModifier = actualModifier;
            final class OsaTextsRecompose extends Ok.q_2 implements p_2 {
                OsaTextsRecompose() {
                    super(2);
                }

                public final void invoke(I.k_2 recomposer, int ignoredChanged) {
                    int updatedChanged = F0_2.a(changed | 1);
                    RefillOsaViews.osaTexts(recomposeModifier, model, recomposer, updatedChanged, defaults);
                }

                @Override
                public Object t(Object recomposer, Object ignoredChanged) {
                    invoke((I.k_2) recomposer, ((Number) ignoredChanged).intValue());
                    return x_2.a;
                }
            }
            recomposeScope.a(new OsaTextsRecompose());
        }
    }
}
