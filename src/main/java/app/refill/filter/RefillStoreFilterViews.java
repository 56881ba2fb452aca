package app.refill.filter;

import kotlin.Unit;

import G.P_2;
import G.Q_2;
import G.S_2;

import I.F0_2;
import I.P0_2;
import I.R0_2;
import I.i_2;
import I.k_2;
import I.n_2;
import I.v_2;
import I.y1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.sticky.ViewsKt;

import appresources.ResourceIds;

import theme.AppTheme;
import theme.ColorsKt;

import V.g_2;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.W_2;

import o0.y_2;

import v.F_2;
import v.H_2;

/**
 * Switch-and-label rows for the refill store filter. drawSwitchWithTextFilter stacks the
 * relevant-sizes and order switches.
 */
public abstract class RefillStoreFilterViews {
    /**
     * Draws one switch with a label. textId must be a string resource id because it is read with
     * getString, and handler receives each new checked value.
     */
    private static final void drawSwitchWithText(final int textId, final boolean switchState, final Function1 handler, k_2 $composer, final int $changed) {
        // This key must match the one passed to n_2.S below.
        $composer = $composer.r(-2043808686);
        int $dirty = $changed;
        // Compose change tracking: each input contributes its changed bits to $dirty
        if (($changed & 0xE) == 0) {
            // For textId, 4 marks changed and 2 unchanged. switchState uses 32/16 and handler uses
            // 256/128 in the next fields.
            $dirty |= ($composer.i(textId) ? 4 : 2);
        }
        if (($changed & 0x70) == 0x0) {
            $dirty |= ($composer.c(switchState) ? 32 : 16);
        }
        if (($changed & 0x380) == 0x0) {
            $dirty |= ($composer.l(handler) ? 256 : 128);
        }
        // 146 is 2 + 16 + 128, meaning every input is unchanged. The 0x2DB mask also requires the
        // low bit and each field's top bit (8, 64, 512) to be clear. Only then is this branch
        // taken instead of drawing.
        if (($dirty & 0x2DB) == 146 && $composer.u()) {
            $composer.z();
        }
        else {
            if (n_2.G()) {
                n_2.S(-2043808686, $dirty, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithText (RefillStoreFilterViews.kt:53)");
            }
            final Resources resources = ((Context) $composer.R(W_2.g())).getResources();
            final V.b_2.c_2 centerVertically = V.b_2.a.h();
            $composer.e(693286680);
            final g_2.a_2 modifierCompanion = g_2.a_5;
            final y_2 rowMeasurePolicy = F_2.a(v.b_2.a.e(), centerVertically, $composer, 48);
            $composer.e(-1323940314);
            final int compoundKey = i_2.a($composer, 0);
            final v_2 currentCompositionLocalMap = $composer.F();
            final q0.g_2.a_2 companion = q0.g_2.m2;
            final Function0 factory = companion.a();
            final Function3 materializer = o0.q_2.a(modifierCompanion);
            if (!($composer.v() instanceof I.e_2)) {
                i_2.c();
            }
            $composer.t();
            if ($composer.o()) {
                $composer.P(factory);
            }
            else {
                $composer.H();
            }
            final k_2 updater = y1_2.a($composer);
            y1_2.b(updater, rowMeasurePolicy, companion.c());
            y1_2.b(updater, currentCompositionLocalMap, companion.e());
            final Function2 setCompositeKeyHash = companion.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), compoundKey)) {
                updater.I(compoundKey);
                updater.A(compoundKey, setCompositeKeyHash);
            }
            materializer.invoke(R0_2.a(R0_2.b($composer)), $composer, 0);
            $composer.e(2058660585);
            final H_2 instance = H_2.a;
            final Q_2 switchDefaults = Q_2.a;
            final long checkedThumbColor = ColorsKt.getPrimary();
            final long uncheckedThumbColor = ColorsKt.getSurface();
            final P_2 color = switchDefaults.b(checkedThumbColor, ColorsKt.getPrimaryLight(), 0L, 0L, uncheckedThumbColor, ColorsKt.getGrey(), ColorsKt.getGrey(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, $composer, 0, Q_2.c << 18, 65420);
            final g_2 switchModifier = Y.k_2.a(modifierCompanion, 0.8F);
            $composer.e(-2110785809);
            // handlerBits of 256 means the handler changed, so the wrapper is rebuilt. Otherwise
            // the stored wrapper is reused, unless the stored value equals k_2.a.a().
            final int handlerBits = $dirty & 0x380;
            final boolean handlerChanged = handlerBits == 256;
            Object remembered = $composer.g();
            if (handlerChanged || remembered == k_2.a.a()) {
                final class OnCheckedChange extends Lambda implements Function1 {
                    OnCheckedChange() {
                        super(1);
                    }

                    public final void onCheckedChange(boolean checked) {
                        handler.invoke(checked);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onCheckedChange((Boolean) o);
                        return Unit.INSTANCE;
                    }
                }
                remembered = new OnCheckedChange();
                $composer.I(remembered);
            }
            final Function1 function1 = (Function1) remembered;
            $composer.N();
            // $dirty >> 3 & 0xE moves switchState's bits into the first field, e.g. 32 becomes 4.
            // The call therefore gets switchState's changed flag in its first position.
            S_2.a(switchState, function1, switchModifier, null, false, color, null, $composer, $dirty >> 3 & 0xE | 0x180, 88);
            final AppTheme appTheme = AppTheme.INSTANCE;
            final int themeStable = AppTheme.$stable;
            final g_2 textModifier = androidx.compose.foundation.layout.k_2.j(modifierCompanion, appTheme.getDimensions($composer, themeStable).getSmall(), appTheme.getDimensions($composer, themeStable).getSmall());
            // An id with no matching string resource makes getString throw
            // Resources.NotFoundException.
            final String string = resources.getString(textId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ViewsKt.baseTextWithoutPadding(textModifier, string, null, null, 0, 0, 0L, 0L, $composer, 0, 252);
            $composer.N();
            $composer.O();
            $composer.N();
            $composer.N();
            if (n_2.G()) {
                n_2.R();
            }
        }
        // When x() returns null, nothing is registered.
        final P0_2 endRestartGroup = $composer.x();
        if (endRestartGroup != null) {
            final class RestartSwitchWithText extends Lambda implements Function2 {
                RestartSwitchWithText() {
                    super(2);
                }

                public final void restart(k_2 composer, int changed) {
                    // Re-enters with the same captured arguments and the original $changed with
                    // its low bit set.
                    RefillStoreFilterViews.access$drawSwitchWithText(textId, switchState, handler, composer, F0_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    restart((k_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.a(new RestartSwitchWithText());
        }
    }

    /**
     * Stacks the relevant-sizes switch above the order switch. Each switch's visibility flag,
     * checked state and handler come from params.
     */
    public static final void drawSwitchWithTextFilter(final RefillStoreSelectFilterViewsParams params, k_2 $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(params, "params");
        // This key must match the one passed to n_2.S below.
        $composer = $composer.r(-808309945);
        int $dirty = $changed;
        if (($changed & 0xE) == 0x0) {
            // For params, 4 marks changed and 2 unchanged.
            $dirty |= ($composer.S(params) ? 4 : 2);
        }
        // 0xB covers the low bit, the unchanged bit 2 and bit 8. The result equals 2 only when
        // params is unchanged and the other two bits are clear.
        if (($dirty & 0xB) == 2 && $composer.u()) {
            $composer.z();
        }
        else {
            if (n_2.G()) {
                n_2.S(-808309945, $dirty, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithTextFilter (RefillStoreFilterViews.kt:29)");
            }
            final g_2 background = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.n_2.g(g_2.a_5, 0.0F, 1, null), ColorsKt.getSurface(), null, 2, null);
            final AppTheme appTheme = AppTheme.INSTANCE;
            final int themeStable = AppTheme.$stable;
            final g_2 modifier = androidx.compose.foundation.layout.k_2.m(background, appTheme.getDimensions($composer, themeStable).getSmall(), 0.0F, appTheme.getDimensions($composer, themeStable).getSmall(), 0.0F, 10, null);
            $composer.e(-483455358);
            final y_2 columnMeasurePolicy = v.g_2.a(v.b_2.a.f(), V.b_2.a.j(), $composer, 0);
            $composer.e(-1323940314);
            final int compoundKey = i_2.a($composer, 0);
            final v_2 currentCompositionLocalMap = $composer.F();
            final q0.g_2.a_2 companion = q0.g_2.m2;
            final Function0 factory = companion.a();
            final Function3 materializer = o0.q_2.a(modifier);
            if (!($composer.v() instanceof I.e_2)) {
                i_2.c();
            }
            $composer.t();
            if ($composer.o()) {
                $composer.P(factory);
            }
            else {
                $composer.H();
            }
            final k_2 updater = y1_2.a($composer);
            y1_2.b(updater, columnMeasurePolicy, companion.c());
            y1_2.b(updater, currentCompositionLocalMap, companion.e());
            final Function2 setCompositeKeyHash = companion.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), compoundKey)) {
                updater.I(compoundKey);
                updater.A(compoundKey, setCompositeKeyHash);
            }
            materializer.invoke(R0_2.a(R0_2.b($composer)), $composer, 0);
            $composer.e(2058660585);
            final v.i_2 columnScope = v.i_2.a;
            final class RelevantSizesSwitchContent extends Lambda implements Function3 {
                RelevantSizesSwitchContent() {
                    super(3);
                }

                public final void content(q.d_2 $this$AnimatedVisibility, k_2 composer, int changed) {
                    Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                    if (n_2.G()) {
                        // -530944674 must match the key passed to Q.c_2.b where this content is
                        // wrapped.
                        n_2.S(-530944674, changed, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithTextFilter.<anonymous>.<anonymous>.<anonymous> (RefillStoreFilterViews.kt:38)");
                    }
                    RefillStoreFilterViews.access$drawSwitchWithText(ResourceIds.refillRelevantSizes, params.getRelevantSizesSwitchState(), params.getRelevantSizesSwitch(), composer, 0);
                    if (n_2.G()) {
                        n_2.R();
                    }
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    content((q.d_2) o, (k_2) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Passed getRelevantSizesSwitchVisibility together with the content wrapped under key
            // -530944674, the same key used inside the content.
            q.c_2.d(columnScope, params.getRelevantSizesSwitchVisibility(), null, null, null, null, Q.c_2.b($composer, -530944674, true, new RelevantSizesSwitchContent()), $composer, 1572870, 30);
            final class OrderSwitchContent extends Lambda implements Function3 {
                OrderSwitchContent() {
                    super(3);
                }

                public final void content(q.d_2 $this$AnimatedVisibility, k_2 composer, int changed) {
                    Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                    if (n_2.G()) {
                        n_2.S(-782725163, changed, -1, "com.galneto.retail.dravavex.refill.filter.SwitchWithTextFilter.<anonymous>.<anonymous>.<anonymous> (RefillStoreFilterViews.kt:41)");
                    }
                    RefillStoreFilterViews.access$drawSwitchWithText(ResourceIds.refillOrder, params.getOrderSwitchState(), params.getOrderSwitch(), composer, 0);
                    if (n_2.G()) {
                        n_2.R();
                    }
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    content((q.d_2) o, (k_2) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Same pattern for the order switch under key -782725163. The two visibility flags are
            // read independently of each other.
            q.c_2.d(columnScope, params.getOrderSwitchVisibility(), null, null, null, null, Q.c_2.b($composer, -782725163, true, new OrderSwitchContent()), $composer, 1572870, 30);
            $composer.N();
            $composer.O();
            $composer.N();
            $composer.N();
            if (n_2.G()) {
                n_2.R();
            }
        }
        final P0_2 endRestartGroup = $composer.x();
        if (endRestartGroup != null) {
            final class RestartSwitchWithTextFilter extends Lambda implements Function2 {
                RestartSwitchWithTextFilter() {
                    super(2);
                }

                public final void restart(k_2 composer, int changed) {
                    RefillStoreFilterViews.drawSwitchWithTextFilter(params, composer, F0_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    restart((k_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.a(new RestartSwitchWithTextFilter());
        }
    }

    /**
     * Non-private entry that the nested content and restart classes call to reach
     * drawSwitchWithText.
     */
    public static final void access$drawSwitchWithText(int textId, boolean switchState, Function1 handler, k_2 $composer, int $changed) {
        drawSwitchWithText(textId, switchState, handler, $composer, $changed);
    }
}
