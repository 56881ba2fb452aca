package ui.sticky;

import kotlin.Unit;

import G.D_2;
import G.U_2;
import G.V_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import I.R0_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import I.y1_2;

import J0.t_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import V.f_2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.W_2;
import androidx.compose.ui.platform.l0_2;

import b0.o0_2;

import image.ImageLoaders;

import java.util.Arrays;
import java.util.Locale;

import o0.y_2;

import res.R;

import s.u_2;

import theme.AppColors;
import theme.AppDimensions;
import theme.AppTheme;
import theme.AppTypography;

import u.l_2;
import u.m_2;
import u.r_2;

import v.F_2;
import v.H_2;
import v.J_2;

import w0.E_2;

/**
 * Shared building blocks for the screens: text, dividers, dialogs, progress, images and bars.
 * Every composable here uses the same flag protocol. changed carries three bits per parameter from
 * the caller, starting with parameter 0 at 0xe, then 0x70, 0x380 and so on. defaults has one bit
 * per parameter whose argument is to be replaced. dirty merges both. A slot reads 4 when the
 * composer check (S, i, j, c, h or l) returns true, 2 when it returns false, and 6 when the
 * parameter is defaulted.
 */
public abstract class ViewsKt {

    public static final V.g_2 clickableModifier(V.g_2 modifier, boolean enabled, long backgroundColor, kotlin.jvm.functions.Function0 itemClick) {
        Intrinsics.checkNotNullParameter(modifier, "$this$clickableModifier");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        // Builds the modifier lazily per composition so that the interaction source and click
        // wrapper can be remembered in place.
        final class ClickableComposed extends kotlin.jvm.internal.Lambda implements Function3 {
            ClickableComposed() {
                super(3);
            }

            private boolean isPressed(State state) {
                return (Boolean) state.getValue();
            }

            public final V.g_2 invoke(V.g_2 composed, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composed, "$this$composed");
                composer.e(-268438652);
                if (ComposerKt.G()) {
                    ComposerKt.S(-268438652, changed, -1,
                            "com.example.retail.widget.clickableModifier.<anonymous> (Views.kt:255)");
                }
                composer.e(-853484609);
                Object rememberedSource = composer.g();
                Composer.a_2 composerCompanion = Composer.a;
                if (rememberedSource == composerCompanion.a()) {
                    // A new source is made only when the stored slot equals composerCompanion.a().
                    // Otherwise the stored source is reused, so pressed state survives later runs.
                    rememberedSource = l_2.a();
                    composer.I(rememberedSource);
                }
                m_2 interactionSource = (m_2) rememberedSource;
                composer.N();
                // The background switches to the pressed colour while the item is pressed.
                long color = isPressed(r_2.a(interactionSource, composer, 6)) ? AppColors.pressedColor() : backgroundColor;
                boolean clickEnabled = enabled;
                composer.e(-853484246);
                boolean clickChanged = composer.S(itemClick);
                kotlin.jvm.functions.Function0 click = itemClick;
                Object rememberedClick = composer.g();
                // The click wrapper is replaced only when S reports a different itemClick, or when
                // nothing is stored yet.
                if (clickChanged || rememberedClick == composerCompanion.a()) {
                    rememberedClick = new ItemClickAction(click);
                    composer.I(rememberedClick);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedClick;
                composer.N();
                V.g_2 result = androidx.compose.foundation.c_2.b(androidx.compose.foundation.e_2.c(composed, interactionSource, null,
                        clickEnabled, null, null, onClick, 24, null), color, null, 2, null);
                if (ComposerKt.G()) {
                    ComposerKt.R();
                }
                composer.N();
                return result;
            }

            @Override
            public Object invoke(Object composed, Object composer, Object changed) {
                return invoke((V.g_2) composed, (Composer) composer, ((Number) changed).intValue());
            }
        }
        return f_2.b(modifier, null, new ClickableComposed(), 1, null);
    }

    public static V.g_2 clickableModifier$default(V.g_2 modifier, boolean enabled, long backgroundColor, kotlin.jvm.functions.Function0 itemClick, int defaults, Object marker) {
        // Bit 1 of defaults forces enabled to true and bit 2 substitutes
        // AppColors.backgroundColor(). Other arguments are used as given.
        return clickableModifier(modifier, (defaults & 1) != 0 ? true : enabled, (defaults & 2) != 0 ? AppColors.backgroundColor() : backgroundColor, itemClick);
    }

    public static final void content(androidx.activity.h_2 activity, Function2 content) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
        final class ThemedContent extends kotlin.jvm.internal.Lambda implements Function2 {
            ThemedContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2 && composer.u()) {
                    composer.z();
                } else {
                    if (ComposerKt.G()) {
                        ComposerKt.S(1251628686, changed, -1, "com.example.retail.widget.content.<anonymous> (Views.kt:92)");
                    }
                    AppTheme.appTheme(false, Q.c_2.b(composer, -809364687, true, new OuterSlotContent(content)), composer, 48, 1);
                    if (ComposerKt.G()) {
                        ComposerKt.R();
                    }
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // Wraps the caller's content in AppTheme. The same key 1251628686 is given to Q.c_2.c and
        // n_2.S.
        c.a_2.b(activity, null, Q.c_2.c(1251628686, true, new ThemedContent()), 1, null);
    }

    public static final void content(ComposeView view, Function2 content) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
        final class ThemedContent extends kotlin.jvm.internal.Lambda implements Function2 {
            ThemedContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2 && composer.u()) {
                    composer.z();
                } else {
                    if (ComposerKt.G()) {
                        ComposerKt.S(-1293003676, changed, -1, "com.example.retail.widget.content.<anonymous> (Views.kt:100)");
                    }
                    AppTheme.appTheme(false, Q.c_2.b(composer, -1388509369, true, new InnerSlotContent(content)), composer, 48, 1);
                    if (ComposerKt.G()) {
                        ComposerKt.R();
                    }
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // Same theme wrapping as the activity variant, but installed on an existing ComposeView.
        view.setContent(Q.c_2.c(-1293003676, true, new ThemedContent()));
    }

    public static final void sectionTitle(int titleRes, Composer outerComposer, int changed) {
        int dirty = changed;
        Composer composer = outerComposer.r(842432964);
        if ((changed & 0xe) == 0) {
            dirty = (composer.i(titleRes) ? 4 : 2) | changed;
        }
        if ((dirty & 0xb) == 2 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(842432964, dirty, -1, "com.example.retail.widget.SectionTitle (Views.kt:107)");
            }
            Resources resources = ((Context) composer.R(W_2.g())).getResources();
            composer.e(-483455358);
            V.g_2.a_2 companion = V.g_2.a_5;
            y_2 measurePolicy = v.g_2.a(v.b_2.a.f(), V.b_2.a.j(), composer, 0);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(companion);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            // The key hash is written only for a new node or when the stored value differs, so an
            // unchanged hash causes no write.
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            v.i_2 columnScope = v.i_2.a;
            String string = resources.getString(titleRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Locale.ROOT keeps uppercasing independent of the device language, so "i" always
            // becomes "I" and never the dotted capital used in Turkish.
            String title = string.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
            V.g_2 background = androidx.compose.foundation.layout.n_2.g(androidx.compose.foundation.c_2.b(companion, AppColors.sectionBackgroundColor(), null,
                    2, null), 0.0F, 1, null);
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            float topPadding = dimensions.current(composer, stability).spacing();
            float bottomPadding = dimensions.current(composer, stability).textVerticalPadding();
            // defaults 60 (0b111100) leaves annotatedText, style, overflow and maxLines to
            // defaultBaseText. 12582912 (0xC00000) puts 6 in fontSize's slot. Padding is spacing
            // on start, top and end, and textVerticalPadding at the bottom.
            defaultBaseText(title, androidx.compose.foundation.layout.k_2.l(background, dimensions.current(composer, stability).spacing(), topPadding,
                    dimensions.current(composer, stability).spacing(), bottomPadding), null, null, 0, 0, AppColors.sectionTitleColor(), J0.u_2.e(11),
                    composer, 12582912, 60);
            // defaults 1 draws the divider in AppColors.dividerColor() directly under the title.
            styledHorizontalDivider(0L, composer, 0, 1);
            // These four closing calls match the three e(...) calls and the t() made before the
            // content. Keep the counts equal when the body changes.
            composer.N();
            composer.O();
            composer.N();
            composer.N();
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        // Registered after both the full and the skipped path. Restart re-enters with the same
        // arguments and builds its flags from changed | 1. Bit 0 is the bit every skip test above
        // requires to be clear.
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.sectionTitle(titleRes, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void sectionLoading(Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(655471017);
        // This function has no parameters, so any nonzero changed runs the body.
        if (changed == 0 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(655471017, changed, -1, "com.example.retail.widget.SectionLoading (Views.kt:135)");
            }
            V.g_2.a_2 companion = V.g_2.a_5;
            V.g_2 background = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.n_2.g(companion, 0.0F, 1, null),
                    AppColors.backgroundColor(), null, 2, null);
            composer.e(-483455358);
            v.b_2.l_2 arrangement = v.b_2.a.f();
            V.b_2.a_2 alignment = V.b_2.a;
            y_2 measurePolicy = v.g_2.a(arrangement, alignment.j(), composer, 0);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(background);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            V.g_2 centered = v.i_2.a.b(companion, alignment.f());
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            // Padding mask 5 (0b0101) defaults start and end, so the spinner gets the spacing only
            // above and below.
            circularProgressBar(androidx.compose.foundation.layout.k_2.m(centered, 0.0F, dimensions.current(composer, stability).spacing(), 0.0F,
                    dimensions.current(composer, stability).spacing(), 5, null), 0.0F, composer, 0, 2);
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
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.sectionLoading(nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void styledHorizontalDivider(long color, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.r(-469069891);
        int dirty;
        if ((changed & 0xe) == 0) {
            // A defaulted color is never compared by j and gets slot value 2, because the argument
            // passed in is not the value that will be drawn.
            dirty = ((defaults & 1) == 0 && composer.j(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.u()) {
            composer.z();
        } else {
            composer.q();
            // When bit 0 of changed is set and G() is false, the caller's value is kept and only
            // the slot is cleared. Otherwise a defaulted color resolves to
            // AppColors.dividerColor() here.
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                color = AppColors.dividerColor();
                dirty &= ~0xe;
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(-469069891, dirty, -1, "com.example.retail.widget.StyledHorizontalDivider (Views.kt:156)");
            }
            V.g_2.a_2 companion = V.g_2.a_5;
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            // Height and the negative vertical argument both come from dividerThickness, so a
            // thickness change moves both. dirty << 6 & 0x380 places color's slot in the third
            // slot, matching color as the third argument.
            G.p_2.a(androidx.compose.foundation.layout.h_2.c(androidx.compose.foundation.layout.n_2.h(companion,
                    dimensions.current(composer, stability).dividerThickness()), 0.0F,
                    J0.h_2.p(-dimensions.current(composer, stability).dividerThickness()), 1, null), 0.0F, color, composer,
                    dirty << 6 & 0x380, 2);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            long finalColor = color;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.styledHorizontalDivider(finalColor, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void styledHorizontalDividerInset(long color, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.r(1969037576);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = ((defaults & 1) == 0 && composer.j(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.u()) {
            composer.z();
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                color = AppColors.dividerColor();
                dirty &= ~0xe;
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(1969037576, dirty, -1, "com.example.retail.widget.StyledHorizontalDividerInset (Views.kt:166)");
            }
            V.g_2.a_2 companion = V.g_2.a_5;
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            // Padding mask 14 (0b1110) leaves only the start padding, which insets the line by the
            // spacing on one side.
            G.p_2.a(androidx.compose.foundation.layout.h_2.c(androidx.compose.foundation.layout.n_2.h(androidx.compose.foundation.layout.k_2.m(companion,
                    dimensions.current(composer, stability).spacing(), 0.0F, 0.0F, 0.0F, 14, null),
                    dimensions.current(composer, stability).dividerThickness()), 0.0F,
                    J0.h_2.p(-dimensions.current(composer, stability).dividerThickness()), 1, null), 0.0F, color, composer,
                    dirty << 6 & 0x380, 2);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            long finalColor = color;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.styledHorizontalDividerInset(finalColor, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void baseText(String text, V.g_2 modifier, w0.d_2 annotatedText, E_2 style, int overflow, int maxLines,
            long color, long fontSize, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = outerComposer.r(1405980825);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.S(modifier) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && composer.S(annotatedText) ? 256 : 128;
        }
        int styleDefault = defaults & 8;
        E_2 currentStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            currentStyle = style;
        } else {
            currentStyle = style;
            if ((changed & 0x1c00) == 0) {
                dirty |= composer.S(style) ? 2048 : 1024;
            }
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.i(overflow) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.i(maxLines) ? 131072 : 65536;
        }
        int colorDefault = defaults & 0x40;
        if (colorDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.j(color) ? 1048576 : 524288;
        }
        int fontSizeDefault = defaults & 0x80;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.j(fontSize) ? 8388608 : 4194304;
        }
        V.g_2 currentModifier;
        w0.d_2 currentText;
        // 4793490 is 0x492492, the value 2 in each of the eight slots under the mask 0x16db6db.
        // Bit 0 must be clear, and a defaulted slot of 6 still matches. A single slot reading 4
        // makes the body run.
        if ((dirty & 0x16db6db) == 4793490 && composer.u()) {
            composer.z();
            currentModifier = modifier;
            currentText = annotatedText;
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                currentText = annotatedText;
                currentModifier = modifier;
            } else {
                currentModifier = modifierDefault != 0 ? V.g_2.a_5 : modifier;
                if ((defaults & 4) != 0) {
                    // Without an annotated text the plain text is wrapped in one. The slot is
                    // cleared because the value no longer comes from the caller.
                    currentText = new w0.d_2(text, null, null, 6, null);
                    dirty &= ~0x380;
                } else {
                    currentText = annotatedText;
                }
                if (styleDefault != 0) {
                    // 16777215 is 0xFFFFFF, so all 24 constructor arguments take their defaults
                    // and no style property is set.
                    currentStyle = new E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                            0, 0L, null, null, null, 0, 0, null, 16777215, null);
                }
                if (overflowDefault != 0) {
                    overflow = H0.q_2.a.a();
                }
                if (maxLinesDefault != 0) {
                    // Integer.MAX_VALUE places no limit on the number of lines.
                    maxLines = Integer.MAX_VALUE;
                }
                if (colorDefault != 0) {
                    color = o0_2.b.f();
                }
                if (fontSizeDefault != 0) {
                    fontSize = t_2.b.a();
                }
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(1405980825, dirty, -1, "com.example.retail.widget.BaseText (Views.kt:378)");
            }
            AppDimensions dimensions = AppDimensions.INSTANCE;
            int stability = AppDimensions.STABILITY;
            float verticalPadding = dimensions.current(composer, stability).textVerticalPadding();
            // modifier's slot (0x70) is left out of the forwarded flags because the padded
            // modifier is a new value. The other seven slots pass through unchanged. defaults is 0
            // because every argument has been resolved above. The padding puts
            // textHorizontalPadding on start and end and textVerticalPadding on top and bottom.
            defaultBaseText(text, androidx.compose.foundation.layout.k_2.l(currentModifier, dimensions.current(composer, stability).textHorizontalPadding(),
                    verticalPadding, dimensions.current(composer, stability).textHorizontalPadding(),
                    dimensions.current(composer, stability).textVerticalPadding()), currentText, currentStyle, overflow, maxLines, color, fontSize,
                    composer,
                    dirty & 0xe | dirty & 0x380 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000 | dirty & 0x380000 | dirty & 0x1c00000,
                    0);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            // Captured after defaults were resolved, so a re-entry does not depend on the defaults
            // branch running again.
            V.g_2 finalModifier = currentModifier;
            w0.d_2 finalText = currentText;
            E_2 finalStyle = currentStyle;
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
                            nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void defaultBaseText(String text, V.g_2 modifier, w0.d_2 annotatedText, E_2 style, int overflow, int maxLines,
            long color, long fontSize, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = outerComposer.r(-1673121548);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        V.g_2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composer.S(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        w0.d_2 currentText;
        if ((changed & 0x380) == 0) {
            int textFlag;
            if ((defaults & 4) == 0) {
                currentText = annotatedText;
                if (composer.S(annotatedText)) {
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
        E_2 currentStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            currentStyle = style;
        } else {
            currentStyle = style;
            if ((changed & 0x1c00) == 0) {
                dirty |= composer.S(style) ? 2048 : 1024;
            }
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.i(overflow) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.i(maxLines) ? 131072 : 65536;
        }
        int colorDefault = defaults & 0x40;
        if (colorDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= composer.j(color) ? 1048576 : 524288;
        }
        int fontSizeDefault = defaults & 0x80;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.j(fontSize) ? 8388608 : 4194304;
        }
        if ((dirty & 0x16db6db) == 4793490 && composer.u()) {
            composer.z();
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                currentModifier = modifierDefault != 0 ? V.g_2.a_5 : currentModifier;
                if ((defaults & 4) != 0) {
                    currentText = new w0.d_2(text, null, null, 6, null);
                    dirty &= ~0x380;
                }
                if (styleDefault != 0) {
                    currentStyle = new E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                            0, 0L, null, null, null, 0, 0, null, 16777215, null);
                }
                if (overflowDefault != 0) {
                    overflow = H0.q_2.a.a();
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                color = colorDefault != 0 ? o0_2.b.f() : color;
                if (fontSizeDefault != 0) {
                    fontSize = t_2.b.a();
                }
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(-1673121548, dirty, -1, "com.example.retail.widget.DefaultBaseText (Views.kt:407)");
            }
            E_2 mergedStyle = AppTypography.defaultTextStyle().L(currentStyle);
            int shifted6 = dirty >> 6;
            int shifted12 = dirty >> 12;
            U_2.c(currentText, currentModifier, color, fontSize, null, null, null, 0L, null, null, 0L, overflow, false, maxLines, 0, null, null,
                    mergedStyle, composer,
                    shifted12 & 0x380 | (shifted6 & 0xe | dirty & 0x70) | shifted12 & 0x1c00, dirty >> 9 & 0x70 | shifted6 & 0x1c00, 120816);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            V.g_2 finalModifier = currentModifier;
            w0.d_2 finalText = currentText;
            E_2 finalStyle = currentStyle;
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
                            finalFontSize, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void baseTextWithOutPadding(V.g_2 modifier, String text, w0.d_2 annotatedText, E_2 style, int overflow, int maxLines,
            long color, long fontSize, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = outerComposer.r(-1567517604);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(modifier) ? 4 : 2) | changed;
        }
        int textDefault = defaults & 2;
        if (textDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.S(text) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && composer.S(annotatedText) ? 256 : 128;
        }
        int styleDefault = defaults & 8;
        E_2 currentStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            currentStyle = style;
        } else if ((changed & 0x1c00) == 0) {
            currentStyle = style;
            dirty |= composer.S(style) ? 2048 : 1024;
        } else {
            currentStyle = style;
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.i(overflow) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.i(maxLines) ? 131072 : 65536;
        }
        int colorDefault = defaults & 0x40;
        if (colorDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.j(color) ? 1048576 : 524288;
        }
        int fontSizeDefault = defaults & 0x80;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.j(fontSize) ? 8388608 : 4194304;
        }
        V.g_2 currentModifier;
        String currentString;
        w0.d_2 currentText;
        if ((dirty & 0x16db6db) == 4793490 && composer.u()) {
            composer.z();
            currentModifier = modifier;
            currentString = text;
            currentText = annotatedText;
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                currentModifier = modifier;
                currentString = text;
                currentText = annotatedText;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = V.g_2.a_5;
                } else {
                    currentModifier = modifier;
                }
                if (textDefault != 0) {
                    // An omitted text becomes the empty string. multiColorAndSizeText relies on
                    // this when it passes null with bit 1 of defaults set.
                    currentString = "";
                } else {
                    currentString = text;
                }
                if ((defaults & 4) != 0) {
                    // annotatedText is built from currentString, so when both text and
                    // annotatedText are omitted an empty text is shown.
                    currentText = new w0.d_2(currentString, null, null, 6, null);
                    dirty &= ~0x380;
                } else {
                    currentText = annotatedText;
                }
                if (styleDefault != 0) {
                    currentStyle = new E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                            0, 0L, null, null, null, 0, 0, null, 16777215, null);
                }
                if (overflowDefault != 0) {
                    overflow = H0.q_2.a.a();
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (colorDefault != 0) {
                    color = o0_2.b.f();
                }
                if (fontSizeDefault != 0) {
                    fontSize = t_2.b.a();
                }
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(-1567517604, dirty, -1, "com.example.retail.widget.BaseTextWithOutPadding (Views.kt:355)");
            }
            // defaultBaseText takes text first and modifier second, the reverse of this function,
            // so the two low slots are swapped. dirty >> 3 & 0xe moves text's slot down and dirty
            // << 3 & 0x70 moves modifier's slot up. Example: dirty 0x14 (modifier 4, text 2)
            // becomes 0x22 (text 2, modifier 4). The other six slots keep their positions.
            defaultBaseText(currentString, currentModifier, currentText, currentStyle, overflow, maxLines, color, fontSize, composer,
                    dirty >> 3 & 0xe | dirty << 3 & 0x70 | dirty & 0x380 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000
                    | dirty & 0x380000 | dirty & 0x1c00000, 0);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            V.g_2 finalModifier = currentModifier;
            String finalString = currentString;
            w0.d_2 finalText = currentText;
            E_2 finalStyle = currentStyle;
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
                            finalColor, finalFontSize, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void bottomButton(int textRes, boolean enabled, kotlin.jvm.functions.Function0 buttonClick, Composer outerComposer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(buttonClick, "buttonClick");
        Composer composer = outerComposer.r(1285107794);
        if ((changed & 0xe) == 0) {
            dirty = (composer.i(textRes) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.c(enabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.l(buttonClick) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(1285107794, dirty, -1, "com.example.retail.widget.BottomButton (Views.kt:229)");
            }
            // The strong divider is drawn above the button, outside buttonModifier, so the pressed
            // colour never covers it.
            styledHorizontalDivider(AppColors.strongDividerColor(), composer, 0, 0);
            Resources resources = ((Context) composer.R(W_2.g())).getResources();
            // The label turns from primary to secondary colour when the button is disabled.
            long textColor = enabled ? AppColors.primaryColor() : AppColors.secondaryColor();
            V.g_2.a_2 companion = V.g_2.a_5;
            V.g_2 heightModifier = androidx.compose.foundation.layout.n_2.h(companion,
                    AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).bottomButtonHeight());
            composer.e(-425964071);
            // Only the value 4 in buttonClick's slot (256) replaces the stored wrapper.
            int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object remembered = composer.g();
            if (clickChanged != 0 || remembered == Composer.a.a()) {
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
                composer.I(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.N();
            // defaults 2 keeps the caller's enabled flag and uses AppColors.backgroundColor()
            // instead of the 0L passed here.
            V.g_2 buttonModifier = clickableModifier$default(heightModifier, enabled, 0L, onClick, 2, null);
            V.b_2 center = V.b_2.a.d();
            composer.e(733328855);
            y_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(center, false, composer, 6);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(buttonModifier);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            String label = resources.getString(textRes);
            // Mask 16777214 (0xFFFFFE) defaults every argument except the first, so the style only
            // adds textColor.
            E_2 labelStyle = AppTypography.buttonTextStyle()
                    .L(new E_2(textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
                    0L, null, null, null, 0, 0, null, 16777214, null));
            V.g_2 fillWidth = androidx.compose.foundation.layout.n_2.g(companion, 0.0F, 1, null);
            Intrinsics.checkNotNull(label);
            U_2.b(label, fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0,
                    65532);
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
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.bottomButton(textRes, enabled, buttonClick, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void chevron(V.g_2 modifier, long tint, kotlin.jvm.functions.Function0 chevronClick, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(chevronClick, "chevronClick");
        Composer composer = outerComposer.r(-1530614505);
        int modifierDefault = defaults & 1;
        V.g_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.S(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x70) == 0) {
            int tintFlag;
            if ((defaults & 2) == 0 && composer.j(tint)) {
                tintFlag = 32;
            } else {
                tintFlag = 16;
            }
            dirty |= tintFlag;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.l(chevronClick) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.u()) {
            composer.z();
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = V.g_2.a_5;
                }
                if ((defaults & 2) != 0) {
                    // A defaulted tint is AppColors.secondaryColor(). Its slot is cleared because
                    // the value no longer comes from the caller.
                    tint = AppColors.secondaryColor();
                    dirty &= ~0x70;
                }
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(-1530614505, dirty, -1, "com.example.retail.widget.Chevron (Views.kt:592)");
            }
            V.g_2.a_2 companion = V.g_2.a_5;
            // The chevron's clickable background is transparent, so only the pressed colour
            // becomes visible.
            long transparent = o0_2.b.e();
            composer.e(1020031780);
            int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object remembered = composer.g();
            if (clickChanged != 0 || remembered == Composer.a.a()) {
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
                composer.I(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.N();
            // defaults 1 makes clickableModifier$default use true for enabled. The false passed
            // here is therefore not used and the chevron stays clickable. The transparent
            // background is kept as given.
            V.g_2 chevronModifier = clickableModifier$default(companion, false, transparent, onClick, 1, null).f(currentModifier);
            // dirty << 6 & 0x1c00 moves tint's slot (0x70) into the fourth slot of the icon call,
            // where tint is also the fourth argument.
            G.v_2.a(t0.c_2.d(R.drawable.full_arrow_right, composer, 0), null, chevronModifier, tint, composer, dirty << 6 & 0x1c00 | 0x38, 0);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            V.g_2 finalModifier = currentModifier;
            long finalTint = tint;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.chevron(finalModifier, finalTint, chevronClick, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void dialog(kotlin.jvm.functions.Function0 showDialog, kotlin.jvm.functions.Function0 dismissDialog, int titleRes, int messageRes, String[] titleParams,
            int confirmTextRes, int dismissTextRes, int imageRes, kotlin.jvm.functions.Function0 confirmAction, kotlin.jvm.functions.Function0 dismissAction, boolean dismissible,
            boolean showProgress, Composer outerComposer, int changed, int changed1, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(showDialog, "showDialog");
        Intrinsics.checkNotNullParameter(dismissDialog, "dismissDialog");
        Intrinsics.checkNotNullParameter(titleParams, "titleParams");
        Composer composer = outerComposer.r(1649004462);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.l(showDialog) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.l(dismissDialog) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.i(titleRes) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.i(messageRes) ? 2048 : 1024;
        }
        int confirmTextDefault = defaults & 0x20;
        if (confirmTextDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.i(confirmTextRes) ? 131072 : 65536;
        }
        int dismissTextDefault = defaults & 0x40;
        if (dismissTextDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.i(dismissTextRes) ? 1048576 : 524288;
        }
        int imageDefault = defaults & 0x80;
        if (imageDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.i(imageRes) ? 8388608 : 4194304;
        }
        int confirmActionDefault = defaults & 0x100;
        if (confirmActionDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.l(confirmAction) ? 67108864 : 33554432;
        }
        int dismissActionDefault = defaults & 0x200;
        if (dismissActionDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composer.l(dismissAction) ? 536870912 : 268435456;
        }
        int dismissibleDefault = defaults & 0x400;
        int dirty1;
        if (dismissibleDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.c(dismissible) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int progressDefault = defaults & 0x800;
        if (progressDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.c(showProgress) ? 32 : 16;
        }
        // The vararg title parameters are tracked as one movable group.
        composer.s(-24776719, titleParams.length);
        // Any element that differs sets 16384, which is the value 4 in the titleParams slot
        // (0xe000). Elements are not tracked one by one afterwards, so one differing element is
        // enough to run the body again.
        for (String param : titleParams) {
            dirty |= composer.S(param) ? 16384 : 0;
        }
        composer.L();
        // If neither the caller nor any element set the slot, it is given 2 (0x2000) so that an
        // unchanged array can still pass the skip test. An empty array always ends up here.
        if ((0xe000 & dirty) == 0) {
            dirty |= 0x2000;
        }
        kotlin.jvm.functions.Function0 confirm;
        kotlin.jvm.functions.Function0 dismiss;
        // Ten parameter slots live in dirty and two more in dirty1. 0x5b6db6db tests bit 0 plus
        // the low and high bit of every slot. 306783378 (0x12492492) is the value 2 in all ten
        // slots with bit 0 clear. A slot holding 6 passes too, because its middle bit is masked
        // out, so defaulted arguments never prevent the skip.
        if ((0x5b6db6db & dirty) == 306783378 && (dirty1 & 0x5b) == 18 && composer.u()) {
            composer.z();
            confirm = confirmAction;
            dismiss = dismissAction;
        } else {
            // Defaults are substituted only on a full run. A resource id of 0 means the confirm
            // text, the dismiss text or the image is not shown, as checked in the helpers below.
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
            if (ComposerKt.G()) {
                ComposerKt.S(1649004462, dirty, dirty1, "com.example.retail.widget.Dialog (Views.kt:433)");
            }
            Resources resources = ((Context) composer.R(W_2.g())).getResources();
            composer.e(-24776356);
            Object rememberedSource = composer.g();
            Composer.a_2 composerCompanion = Composer.a;
            if (rememberedSource == composerCompanion.a()) {
                rememberedSource = l_2.a();
                composer.I(rememberedSource);
            }
            m_2 interactionSource = (m_2) rememberedSource;
            composer.N();
            // showDialog is called on every full run of the body. Nothing is shown while it
            // returns false, but the interaction source above is still kept.
            if ((Boolean) showDialog.invoke()) {
                composer.e(-24776240);
                // The dismiss-request lambda is rebuilt when dismissible's slot in dirty1 reads 4
                // or dismissDialog's slot in dirty reads 32. Otherwise the stored lambda is
                // reused, together with the dismissible value it captured.
                int dismissChanged = ((dirty1 & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
                Object rememberedDismiss = composer.g();
                if (dismissChanged != 0 || rememberedDismiss == composerCompanion.a()) {
                    boolean dismissOnRequest = dismissible;
                    final class DismissRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        DismissRequest() {
                            super(0);
                        }

                        public final void run() {
                            // With dismissible false the request is dropped, so only the two
                            // buttons can call dismissDialog.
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
                    composer.I(rememberedDismiss);
                }
                kotlin.jvm.functions.Function0 onDismissRequest = (kotlin.jvm.functions.Function0) rememberedDismiss;
                composer.N();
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
                        if ((slotChanged & 0xb) == 2 && slotComposer.u()) {
                            slotComposer.z();
                        } else {
                            if (ComposerKt.G()) {
                                ComposerKt.S(1347467137, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:450)");
                            }
                            // Both buttons receive the single interaction source remembered in
                            // dialog.
                            m_2 source = interactionSource;
                            Resources slotResources = resources;
                            Intrinsics.checkNotNullExpressionValue(slotResources, "$resources");
                            ViewsKt.dialogConfirmButtonText(source, slotResources, dismissDialog, confirmCallback, confirmText, slotComposer, 70);
                            if (ComposerKt.G()) {
                                ComposerKt.R();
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
                        if ((slotChanged & 0xb) == 2 && slotComposer.u()) {
                            slotComposer.z();
                        } else {
                            if (ComposerKt.G()) {
                                ComposerKt.S(1953241919, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:453)");
                            }
                            m_2 source = interactionSource;
                            Resources slotResources = resources;
                            Intrinsics.checkNotNullExpressionValue(slotResources, "$resources");
                            // confirmText is passed along only so the dismiss row can decide
                            // whether it needs a gap before the confirm label.
                            ViewsKt.dialogDismissButton(source, slotResources, dismissDialog, dismissCallback, dismissText, confirmText,
                                    slotComposer, 70);
                            if (ComposerKt.G()) {
                                ComposerKt.R();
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
                        if ((slotChanged & 0xb) == 2 && slotComposer.u()) {
                            slotComposer.z();
                        } else {
                            if (ComposerKt.G()) {
                                ComposerKt.S(-1735950595, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:444)");
                            }
                            boolean slotProgress = progress;
                            Resources slotResources = resources;
                            Intrinsics.checkNotNullExpressionValue(slotResources, "$resources");
                            int slotTitle = titleRes;
                            int slotImage = image;
                            // A copy of the captured array is passed, so the callee's vararg
                            // parameter never shares titleParams.
                            String[] params = titleParams;
                            ViewsKt.dialogTitleAndContent(slotProgress, slotResources, slotTitle, slotImage, Arrays.copyOf(params, params.length),
                                    slotComposer, 64);
                            if (ComposerKt.G()) {
                                ComposerKt.R();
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
                        if ((slotChanged & 0xb) == 2 && slotComposer.u()) {
                            slotComposer.z();
                        } else {
                            if (ComposerKt.G()) {
                                ComposerKt.S(-1433063204, slotChanged, -1,
                                        "com.example.retail.widget.Dialog.<anonymous> (Views.kt:447)");
                            }
                            // The message is read without format arguments; titleParams apply only
                            // to the title.
                            String message = resources.getString(messageRes);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            U_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    null, slotComposer, 0, 0, 131070);
                            if (ComposerKt.G()) {
                                ComposerKt.R();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object slotComposer, Object slotChanged) {
                        invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }
                G.c_2.a(onDismissRequest, Q.c_2.b(composer, 1347467137, true, new ConfirmButton()), null,
                        Q.c_2.b(composer, 1953241919, true, new DismissButton()), null,
                        Q.c_2.b(composer, -1735950595, true, new TitleSlot()), Q.c_2.b(composer, -1433063204, true, new MessageSlot()),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 16276);
            }
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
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
                    // Restart re-enters with the values after defaults were substituted, passes
                    // the original defaults mask, and passes a fresh copy of the vararg array.
                    ViewsKt.dialog(show, dismissCall, title, message, Arrays.copyOf(params, params.length), finalConfirmText,
                            finalDismissText, finalImage, finalConfirm, finalDismiss, finalDismissible, finalProgress, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1), RecomposeScopeImplKt.a(changed1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void dialogDismissButton(m_2 interactionSource, Resources resources, kotlin.jvm.functions.Function0 dismissDialog, kotlin.jvm.functions.Function0 dismissAction,
            int textRes, int confirmTextRes, Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(1673667148);
        if (ComposerKt.G()) {
            ComposerKt.S(1673667148, changed, -1, "com.example.retail.widget.DialogDismissButton (Views.kt:511)");
        }
        // textRes 0 draws nothing, but the Restart below is still registered.
        if (textRes != 0) {
            composer.e(693286680);
            V.g_2.a_2 companion = V.g_2.a_5;
            y_2 measurePolicy = F_2.a(v.b_2.a.e(), V.b_2.a.k(), composer, 0);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(companion);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            H_2 rowScope = H_2.a;
            composer.e(-295476248);
            // The dialog action is rebuilt when the dismissDialog or dismissAction slot reads 4,
            // or when a slot the caller left at 0 is judged changed by S. The second term is
            // written inverted but has the same meaning as the first.
            int clickChanged = ((changed & 0x380 ^ 0x180) > 256 && composer.S(dismissDialog) || (changed & 0x180) == 256 ? 1 : 0)
                    | (((changed & 0x1c00 ^ 0xc00) <= 2048 || !composer.S(dismissAction)) && (changed & 0xc00) != 2048 ? 0 : 1);
            Object remembered = composer.g();
            if (clickChanged != 0 || remembered == Composer.a.a()) {
                final class DismissClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    DismissClickAction() {
                        super(0);
                    }

                    public final void run() {
                        // dismissDialog is always invoked before the caller's action. If
                        // dismissDialog throws, the action does not run.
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
                composer.I(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.N();
            V.g_2 clickable = androidx.compose.foundation.e_2.c(companion, interactionSource, null, false, null, null, onClick, 28, null);
            String label = resources.getString(textRes);
            Intrinsics.checkNotNull(label);
            U_2.b(label, clickable, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131068);
            composer.e(-640744601);
            // The gap after the dismiss label appears only when a confirm label will also be
            // drawn. This matches the textRes != 0 test in dialogConfirmButtonText.
            if (confirmTextRes != 0) {
                J_2.a(androidx.compose.foundation.layout.n_2.o(companion, AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing()),
                        composer, 0);
            }
            composer.N();
            composer.N();
            composer.O();
            composer.N();
            composer.N();
        }
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogDismissButton(interactionSource, resources, dismissDialog, dismissAction, textRes, confirmTextRes,
                            nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void dialogConfirmButtonText(m_2 interactionSource, Resources resources, kotlin.jvm.functions.Function0 dismissDialog, kotlin.jvm.functions.Function0 confirmAction,
            int textRes, Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(-1184450670);
        if (ComposerKt.G()) {
            ComposerKt.S(-1184450670, changed, -1, "com.example.retail.widget.DialogConfirmButtonText (Views.kt:537)");
        }
        // textRes 0 draws no confirm button.
        if (textRes != 0) {
            V.g_2.a_2 companion = V.g_2.a_5;
            composer.e(980981979);
            int clickChanged = ((changed & 0x380 ^ 0x180) > 256 && composer.S(dismissDialog) || (changed & 0x180) == 256 ? 1 : 0)
                    | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.S(confirmAction) || (changed & 0xc00) == 2048 ? 1 : 0);
            Object remembered = composer.g();
            if (clickChanged != 0 || remembered == Composer.a.a()) {
                final class ConfirmClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    ConfirmClickAction() {
                        super(0);
                    }

                    public final void run() {
                        // dismissDialog runs first and confirmAction second, the same order as the
                        // dismiss button.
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
                composer.I(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.N();
            V.g_2 clickable = androidx.compose.foundation.e_2.c(companion, interactionSource, null, false, null, null, onClick, 28, null);
            String label = resources.getString(textRes);
            Intrinsics.checkNotNull(label);
            U_2.b(label, clickable, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131068);
        }
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogConfirmButtonText(interactionSource, resources, dismissDialog, confirmAction, textRes, nextComposer,
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void dialogImage(int imageRes, Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(-1056877088);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.i(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(-1056877088, dirty, -1, "com.example.retail.widget.DialogImage (Views.kt:492)");
            }
            // imageRes 0 draws nothing.
            if (imageRes != 0) {
                // Padding mask 13 (0b1101) defaults start, end and bottom, so only the top
                // receives the spacing.
                V.g_2 padded = androidx.compose.foundation.layout.k_2.m(V.g_2.a_5, 0.0F,
                        AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).spacing(), 0.0F, 0.0F, 13, null);
                // The content description is the fixed text "dialog icon" for every image.
                u_2.a(t0.c_2.d(imageRes, composer, dirty & 0xe), "dialog icon", padded, null, null, 0.0F, null, composer, 56, 120);
            }
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogImage(imageRes, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void dialogProgress(boolean showProgress, Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(-1032983543);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.c(showProgress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(-1032983543, dirty, -1, "com.example.retail.widget.DialogProgress (Views.kt:480)");
            }
            // The box and spinner exist only while showProgress is true.
            if (showProgress) {
                V.g_2.a_2 companion = V.g_2.a_5;
                AppDimensions dimensions = AppDimensions.INSTANCE;
                int stability = AppDimensions.STABILITY;
                V.g_2 padded = androidx.compose.foundation.layout.k_2.m(companion, 0.0F, dimensions.current(composer, stability).spacing(), 0.0F,
                        0.0F, 13, null);
                composer.e(733328855);
                y_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(V.b_2.a.m(), false, composer, 0);
                composer.e(-1323940314);
                int keyHash = ComposablesKt.a(composer, 0);
                CompositionLocalMap localMap = composer.F();
                q0.g_2.a_2 node = q0.g_2.m2;
                kotlin.jvm.functions.Function0 factory = node.a();
                Function3 skippable = o0.q_2.a(padded);
                if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                    ComposablesKt.c();
                }
                composer.t();
                if (composer.o()) {
                    composer.P(factory);
                } else {
                    composer.H();
                }
                Composer updater = y1_2.a(composer);
                y1_2.b(updater, measurePolicy, node.c());
                y1_2.b(updater, localMap, node.e());
                Function2 setKeyHash = node.b();
                if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                    updater.I(keyHash);
                    updater.A(keyHash, setKeyHash);
                }
                skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
                composer.e(2058660585);
                androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                // defaults 1 keeps the explicit dialogProgressSize and falls back only for the
                // modifier.
                circularProgressBar(null, dimensions.current(composer, stability).dialogProgressSize(), composer, 0, 1);
                composer.N();
                composer.O();
                composer.N();
                composer.N();
            }
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.dialogProgress(showProgress, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void dialogTitleAndContent(boolean showProgress, Resources resources, int titleRes, int imageRes, String[] titleParams,
            Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(1127775740);
        if (ComposerKt.G()) {
            ComposerKt.S(1127775740, changed, -1, "com.example.retail.widget.DialogTitleAndContent (Views.kt:466)");
        }
        V.g_2 fillWidth = androidx.compose.foundation.layout.n_2.g(V.g_2.a_5, 0.0F, 1, null);
        V.b_2.b_3 horizontalAlignment = V.b_2.a.f();
        v.b_2.e_2 verticalArrangement = v.b_2.a.b();
        composer.e(-483455358);
        y_2 measurePolicy = v.g_2.a(verticalArrangement, horizontalAlignment, composer, 54);
        composer.e(-1323940314);
        int keyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.F();
        q0.g_2.a_2 node = q0.g_2.m2;
        kotlin.jvm.functions.Function0 factory = node.a();
        Function3 skippable = o0.q_2.a(fillWidth);
        if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
            ComposablesKt.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(factory);
        } else {
            composer.H();
        }
        Composer updater = y1_2.a(composer);
        y1_2.b(updater, measurePolicy, node.c());
        y1_2.b(updater, localMap, node.e());
        Function2 setKeyHash = node.b();
        if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
            updater.I(keyHash);
            updater.A(keyHash, setKeyHash);
        }
        skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        v.i_2 columnScope = v.i_2.a;
        // The title is formatted with titleParams. A string with more format placeholders than
        // parameters throws MissingFormatArgumentException, and extra parameters are ignored.
        String title = resources.getString(titleRes, (Object[]) titleParams);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        U_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        // imageRes is the fourth parameter, so its slot 0x1c00 shifted right by 9 lands in
        // dialogImage's first slot 0xe. showProgress already sits in the first slot and is passed
        // with & 0xe.
        dialogImage(imageRes, composer, changed >> 9 & 0xe);
        dialogProgress(showProgress, composer, changed & 0xe);
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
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
                            RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    private static final void circularProgressBar(V.g_2 modifier, float size, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.r(223389402);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= (defaults & 2) == 0 && composer.h(size) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composer.u()) {
            composer.z();
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = V.g_2.a_5;
                }
                if ((defaults & 2) != 0) {
                    // A defaulted size is AppDimensions' progressSize(), and its slot is cleared.
                    size = AppDimensions.INSTANCE.current(composer, AppDimensions.STABILITY).progressSize();
                    dirty &= ~0x70;
                }
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(223389402, dirty, -1, "com.example.retail.widget.CircularProgressBar (Views.kt:331)");
            }
            long color = AppColors.progressColor();
            // Stroke width 2 and AppColors.progressColor() are fixed; only size and modifier vary
            // between callers.
            D_2.a(androidx.compose.foundation.layout.n_2.k(modifier, size), color, J0.h_2.p(2), 0L, 0, composer, 384, 24);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            V.g_2 finalModifier = modifier;
            float finalSize = size;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.circularProgressBar(finalModifier, finalSize, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void fullScreenCircularProgressBar(v.h_2 column, Composer outerComposer, int changed) {
        Intrinsics.checkNotNullParameter(column, "<this>");
        Composer composer = outerComposer.r(1085041714);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.S(column) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.u()) {
            composer.z();
        } else {
            if (ComposerKt.G()) {
                ComposerKt.S(1085041714, dirty, -1,
                        "com.example.retail.widget.FullScreenCircularProgressBar (Views.kt:319)");
            }
            // The box takes its size from v.h_2.c on the receiving column with 1.0F, and the
            // spinner is centred inside it.
            V.g_2 weighted = v.h_2.c(column, androidx.compose.foundation.layout.n_2.g(V.g_2.a_5, 0.0F, 1, null), 1.0F, false, 2,
                    null);
            V.b_2 center = V.b_2.a.d();
            composer.e(733328855);
            y_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(center, false, composer, 6);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(weighted);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            // defaults 3 lets both the modifier and the size fall back to V.g_2.a_5 and
            // progressSize().
            circularProgressBar(null, 0.0F, composer, 0, 3);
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
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.fullScreenCircularProgressBar(column, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void multiColorAndSizeText(V.g_2 modifier, TextWithColor[] textWithColors, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(textWithColors, "textWithColors");
        Composer composer = outerComposer.r(-1230071251);
        int modifierDefault = defaults & 1;
        V.g_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.S(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        composer.s(586505970, textWithColors.length);
        // Any differing part sets 32 in the textWithColors slot (0x70). If nothing set the slot,
        // it becomes 16 below, so an unchanged array can still be skipped.
        for (TextWithColor part : textWithColors) {
            dirty |= composer.S(part) ? 32 : 0;
        }
        composer.L();
        if ((dirty & 0x70) == 0) {
            dirty |= 0x10;
        }
        if ((dirty & 0x5b) == 18 && composer.u()) {
            composer.z();
        } else {
            if (modifierDefault != 0) {
                currentModifier = V.g_2.a_5;
            }
            if (ComposerKt.G()) {
                ComposerKt.S(-1230071251, dirty, -1, "com.example.retail.widget.MultiColorAndSizeText (Views.kt:555)");
            }
            w0.d_2.a_2 builder = new w0.d_2.a_2(0, 1, null);
            for (TextWithColor part : textWithColors) {
                // The leading part uses the colour and size, the rest may be split in two colours.
                int sizedStyle = builder.k(new w0.y_2(part.getColor(), part.getFontSize(), null, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, null, 65532, null));
                try {
                    // The indices must satisfy 0 <= sizedEnd <= colorSplit <= text length, or
                    // substring throws StringIndexOutOfBoundsException. Example: text "ABCDEFGH"
                    // with sizedEnd 3 and colorSplit 5 gives "ABC" in color and size, "DE" in
                    // color and "FGH" in secondColor.
                    String sized = part.getText().substring(0, part.getSizedEnd());
                    Intrinsics.checkNotNullExpressionValue(sized, "substring(...)");
                    builder.f(sized);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    // This runs in finally so j always receives the value returned by k, even when
                    // substring throws.
                    builder.j(sizedStyle);
                }
                // With colorSplit -1 only the prefix [0, sizedEnd) is appended. Characters after
                // sizedEnd are not added for that part.
                if (part.getColorSplit() != -1) {
                    int firstColorStyle = builder.k(new w0.y_2(part.getColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, null, null, 65534, null));
                    try {
                        String firstColored = part.getText().substring(part.getSizedEnd(), part.getColorSplit());
                        Intrinsics.checkNotNullExpressionValue(firstColored, "substring(...)");
                        builder.f(firstColored);
                    } finally {
                        builder.j(firstColorStyle);
                    }
                    int secondColorStyle = builder.k(new w0.y_2(part.getSecondColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, null, null, 65534, null));
                    try {
                        String secondColored = part.getText().substring(part.getColorSplit(), part.getText().length());
                        Intrinsics.checkNotNullExpressionValue(secondColored, "substring(...)");
                        builder.f(secondColored);
                    } finally {
                        builder.j(secondColorStyle);
                    }
                }
            }
            Unit unit = Unit.INSTANCE;
            // defaults 250 is 0b11111010. text, style, overflow, maxLines, color and fontSize take
            // their defaults. modifier (bit 0) and annotatedText (bit 2) are used as given. Only
            // modifier's slot is forwarded.
            baseTextWithOutPadding(currentModifier, null, builder.l(), null, 0, 0, 0L, 0L, composer, dirty & 0xe, 250);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            V.g_2 finalModifier = currentModifier;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    V.g_2 restartModifier = finalModifier;
                    TextWithColor[] parts = textWithColors;
                    ViewsKt.multiColorAndSizeText(restartModifier, Arrays.copyOf(parts, parts.length), nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void textEllipsizeMiddle(String text, V.g_2 modifier, float textSize, int colorRes, int gravity, Composer outerComposer,
            int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = outerComposer.r(-1526379643);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        V.g_2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composer.S(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.h(textSize) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            int colorFlag;
            if ((defaults & 8) == 0 && composer.i(colorRes)) {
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
            dirty |= composer.i(gravity) ? 16384 : 8192;
        }
        if ((dirty & 0xb6db) == 9362 && composer.u()) {
            composer.z();
        } else {
            composer.q();
            if ((changed & 1) != 0 && !composer.G()) {
                composer.z();
                dirty = (defaults & 8) != 0 ? dirty & ~0x1c00 : dirty;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = V.g_2.a_5;
                }
                if (sizeDefault != 0) {
                    textSize = 16.0F;
                }
                if ((defaults & 8) != 0) {
                    // The default colour is a resource id, resolved against the view's context
                    // inside the factory.
                    colorRes = R.color.text_primary;
                    dirty &= ~0x1c00;
                }
                // 8388611 is Gravity.START.
                gravity = gravityDefault != 0 ? 8388611 : gravity;
            }
            composer.Q();
            if (ComposerKt.G()) {
                ComposerKt.S(-1526379643, dirty, -1, "com.example.retail.widget.TextEllipsizeMiddle (Views.kt:279)");
            }
            composer.e(1275504055);
            // The view factory is rebuilt when gravity's slot reads 4 (16384), textSize's slot
            // reads 4 (256), or colorRes counts as changed. For colorRes, a slot value of 4 counts
            // directly, and a slot the caller left at 0 is checked again with i. Text is not part
            // of this test because it is applied through the separate update lambda.
            int factoryChanged = ((dirty & 0xe000) == 16384 ? 1 : 0)
                    | ((dirty & 0x1c00 ^ 0xc00) > 2048 && composer.i(colorRes) || (dirty & 0xc00) == 2048 ? 1 : 0)
                    | ((dirty & 0x380) == 256 ? 1 : 0);
            Object rememberedFactory = composer.g();
            if (factoryChanged != 0 || rememberedFactory == Composer.a.a()) {
                int gravityValue = gravity;
                int colorValue = colorRes;
                float sizeValue = textSize;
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
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and
                        // height.
                        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                        view.setMaxLines(1);
                        // A single line with a middle ellipsis keeps both the start and the end of
                        // a long text visible.
                        view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        view.setGravity(viewGravity);
                        view.setTextColor(androidx.core.content.a_2.c(context, viewColor));
                        view.setTypeface(androidx.core.content.res.h_2.h(context, R.font.regular));
                        // TextView.setTextSize(float) takes scaled pixels, so the default 16 means
                        // 16sp.
                        view.setTextSize(viewSize);
                        return view;
                    }

                    @Override
                    public Object invoke(Object context) {
                        return invoke((Context) context);
                    }
                }
                rememberedFactory = new TextViewFactory();
                composer.I(rememberedFactory);
            }
            kotlin.jvm.functions.Function1 factory = (kotlin.jvm.functions.Function1) rememberedFactory;
            composer.N();
            composer.e(1275504530);
            // Only text's slot reading 4 rebuilds the update lambda, which sets the captured text
            // each time it runs.
            int textChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedUpdate = composer.g();
            if (textChanged != 0 || rememberedUpdate == Composer.a.a()) {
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
                composer.I(rememberedUpdate);
            }
            kotlin.jvm.functions.Function1 update = (kotlin.jvm.functions.Function1) rememberedUpdate;
            composer.N();
            androidx.compose.ui.viewinterop.f_2.a(factory, currentModifier, update, composer, dirty & 0x70, 0);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            V.g_2 finalModifier = currentModifier;
            float finalSize = textSize;
            int finalColor = colorRes;
            int finalGravity = gravity;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.textEllipsizeMiddle(text, finalModifier, finalSize, finalColor, finalGravity, nextComposer, RecomposeScopeImplKt.a(changed | 1),
                            defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void asyncImage(V.g_2 modifier, String url, boolean placeholder, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.r(-1905894651);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.S(url) ? 32 : 16;
        }
        int placeholderDefault = defaults & 4;
        if (placeholderDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.c(placeholder) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.u()) {
            composer.z();
        } else {
            if (modifierDefault != 0) {
                modifier = V.g_2.a_5;
            }
            if (placeholderDefault != 0) {
                placeholder = false;
            }
            if (ComposerKt.G()) {
                ComposerKt.S(-1905894651, dirty, -1, "com.example.retail.widget.AsyncImage (Views.kt:301)");
            }
            ImageViewFactory factory = ImageViewFactory.INSTANCE;
            composer.e(1695932727);
            // The update lambda is rebuilt when url's slot reads 32 or placeholder's slot reads
            // 256. Both values are captured inside it.
            int updateChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object remembered = composer.g();
            if (updateChanged != 0 || remembered == Composer.a.a()) {
                boolean showPlaceholder = placeholder;
                final class ImageUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    ImageUpdate() {
                        super(1);
                    }

                    public final void invoke(ImageView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // While the placeholder flag is set, the url is never passed to
                        // ImageLoaders.
                        if (showPlaceholder) {
                            it.setImageResource(R.drawable.image_placeholder);
                        } else {
                            ImageLoaders.get().load(it, url);
                        }
                    }

                    @Override
                    public Object invoke(Object it) {
                        invoke((ImageView) it);
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ImageUpdate();
                composer.I(remembered);
            }
            kotlin.jvm.functions.Function1 update = (kotlin.jvm.functions.Function1) remembered;
            composer.N();
            // The modifier's slot is moved to the callee's second position (<< 3). The factory
            // slot is fixed at 6 because ImageViewFactory.INSTANCE is always the same object.
            androidx.compose.ui.viewinterop.f_2.a(factory, modifier, update, composer, dirty << 3 & 0x70 | 6, 0);
            if (ComposerKt.G()) {
                ComposerKt.R();
            }
        }
        // These are read after any default substitution, so Restart re-enters with the resolved
        // modifier and placeholder but with the original defaults mask.
        V.g_2 finalModifier = modifier;
        boolean finalPlaceholder = placeholder;
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.asyncImage(finalModifier, url, finalPlaceholder, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void androidViewBindingPreview(String text, float height, long background, Composer outerComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = outerComposer.r(-1351620979);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.S(text) ? 4 : 2) | changed;
        }
        int heightDefault = defaults & 2;
        if (heightDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.h(height) ? 32 : 16;
        }
        int backgroundDefault = defaults & 4;
        if (backgroundDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.j(background) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.u()) {
            composer.z();
        } else {
            if (heightDefault != 0) {
                // The default height is 275 and the default background is o0_2.b.c(). Both apply
                // only on a full run.
                height = J0.h_2.p(275);
            }
            if (backgroundDefault != 0) {
                background = o0_2.b.c();
            }
            if (ComposerKt.G()) {
                ComposerKt.S(-1351620979, dirty, -1, "com.example.retail.widget.AndroidViewBindingPreview (Views.kt:622)");
            }
            V.g_2.a_2 companion = V.g_2.a_5;
            V.g_2 boxModifier = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.n_2.k(androidx.compose.foundation.layout.n_2.g(companion,
                    0.0F, 1, null), height), background, null, 2, null);
            composer.e(733328855);
            V.b_2.a_2 alignment = V.b_2.a;
            y_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(alignment.m(), false, composer, 0);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(boxModifier);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            // The text is aligned inside the box with alignment.d(), while the box itself fills
            // the width at the given height.
            U_2.b(text, androidx.compose.foundation.layout.f_2.a.a(companion, alignment.d()), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, dirty & 0xe, 0, 131068);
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
            float finalHeight = height;
            long finalBackground = background;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.androidViewBindingPreview(text, finalHeight, finalBackground, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final float pxToDp(int px, Composer composer, int changed) {
        composer.e(65755848);
        if (ComposerKt.G()) {
            ComposerKt.S(65755848, changed, -1, "com.example.retail.widget.pxToDp (Views.kt:177)");
        }
        // The density is read from l0_2.d() on every call and no value is remembered.
        float dp = ((J0.d_2) composer.R(l0_2.d())).k0(px);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        composer.N();
        return dp;
    }

    private static final void topBar(int titleRes, V.g_2 modifier, Resources resources, Function3 actions, Composer outerComposer, int changed) {
        Composer composer = outerComposer.r(1641392758);
        if (ComposerKt.G()) {
            ComposerKt.S(1641392758, changed, -1, "com.example.retail.widget.TopBar (Views.kt:207)");
        }
        V_2 colors = G.W_2.a.e(AppColors.topBarColor(), 0L, 0L, AppColors.primaryColor(), 0L, composer, G.W_2.b << 15, 22);
        final class TitleSlot extends kotlin.jvm.internal.Lambda implements Function2 {
            TitleSlot() {
                super(2);
            }

            public final void invoke(Composer slotComposer, int slotChanged) {
                if ((slotChanged & 0xb) == 2 && slotComposer.u()) {
                    slotComposer.z();
                } else {
                    if (ComposerKt.G()) {
                        ComposerKt.S(2056798577, slotChanged, -1, "com.example.retail.widget.TopBar.<anonymous> (Views.kt:215)");
                    }
                    int textAlign = H0.i_2.b.a();
                    String string = resources.getString(titleRes);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Locale.ROOT keeps the uppercased title the same on every device language.
                    String title = string.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
                    // Mask 130558 (0x1FDFE) leaves only the text (bit 0) and textAlign (bit 9) as
                    // given.
                    U_2.b(title, null, 0L, 0L, null, null, null, 0L, null, H0.i_2.h(textAlign), 0L, 0, false, 0, 0, null, null,
                            slotComposer, 0, 0, 130558);
                    if (ComposerKt.G()) {
                        ComposerKt.R();
                    }
                }
            }

            @Override
            public Object invoke(Object slotComposer, Object slotChanged) {
                invoke((Composer) slotComposer, ((Number) slotChanged).intValue());
                return Unit.INSTANCE;
            }
        }
        G.d_2.a(Q.c_2.b(composer, 2056798577, true, new TitleSlot()), modifier, null, actions, null, colors, null, composer,
                changed & 0x70 | 6 | changed & 0x1c00, 84);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        ScopeUpdateScope scope = composer.x();
        if (scope != null) {
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.topBar(titleRes, modifier, resources, actions, nextComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void titleBar(int titleRes, Function3 actions, Composer outerComposer, int changed, int defaults) {
        Composer composer = outerComposer.r(-349629841);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.i(titleRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int actionsDefault = defaults & 2;
        if (actionsDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.l(actions) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composer.u()) {
            composer.z();
        } else {
            if (actionsDefault != 0) {
                // Without actions, the shared defaultActions() from ComposableSingletons$ViewsKt
                // is used.
                actions = ComposableSingletons$ViewsKt.INSTANCE.defaultActions();
            }
            if (ComposerKt.G()) {
                ComposerKt.S(-349629841, dirty, -1, "com.example.retail.widget.TitleBar (Views.kt:180)");
            }
            composer.e(-483455358);
            V.g_2 companion = V.g_2.a_5;
            y_2 measurePolicy = v.g_2.a(v.b_2.a.f(), V.b_2.a.j(), composer, 0);
            composer.e(-1323940314);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.F();
            q0.g_2.a_2 node = q0.g_2.m2;
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 skippable = o0.q_2.a(companion);
            if (!(composer.v() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.o()) {
                composer.P(factory);
            } else {
                composer.H();
            }
            Composer updater = y1_2.a(composer);
            y1_2.b(updater, measurePolicy, node.c());
            y1_2.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.g(), keyHash)) {
                updater.I(keyHash);
                updater.A(keyHash, setKeyHash);
            }
            skippable.i(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            v.i_2 columnScope = v.i_2.a;
            Context context = (Context) composer.R(W_2.g());
            Resources resources = context.getResources();
            TypedValue value = new TypedValue();
            // actionBarSize is resolved to pixels through the display metrics and then converted
            // back with pxToDp. When the theme does not define it, no height is set on the bar.
            composer.e(-313721184);
            // Use the theme's action bar height when it is defined.
            V.g_2 barModifier = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                    ? androidx.compose.foundation.layout.n_2.q(androidx.compose.foundation.layout.n_2.h(companion,
                    pxToDp(TypedValue.complexToDimensionPixelSize(value.data, resources.getDisplayMetrics()), composer, 0)), null,
                    false, 3, null) : companion;
            composer.N();
            Intrinsics.checkNotNull(resources);
            // titleRes's slot passes through and resources is fixed at 0x200. actions' slot (0x70)
            // moves to topBar's fourth slot through << 6. modifier gets 0 because barModifier is
            // built here.
            topBar(titleRes, barModifier, resources, actions, composer, dirty & 0xe | 0x200 | dirty << 6 & 0x1c00);
            // The strong divider always follows the bar, whatever actions are shown.
            styledHorizontalDivider(AppColors.strongDividerColor(), composer, 0, 0);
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
            Function3 finalActions = actions;
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ViewsKt.titleBar(titleRes, finalActions, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    invoke((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }
}
