/*
 * Supplies the text for a Lottie animation's text layers by treating each layer's text as a key
 * into string resources. getText passes non-null text to translate, which turns it into a resource
 * name and looks that name up in a fixed package. It returns the localised string, or the original
 * text after logging when no resource matches.
 */
package animation;

import io.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.res.Resources;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;

import java.util.Locale;

public final class LottieTranslator extends TextDelegate {
    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;
    private final LottieAnimationView animationView;

    public LottieTranslator(LottieAnimationView animationView) {
        super(animationView);
        this.animationView = animationView;
    }

    @Override
    public String getText(String defaultValue) {
        // Null text gives an empty string and skips the lookup entirely.
        return defaultValue != null ? translate(defaultValue) : "";
    }

    private final String translate(String defaultValue) {
        String translation;
        Resources resources = this.animationView.getResources();
        String uppercase = defaultValue.toUpperCase(Locale.ROOT);
        // An all-uppercase input keeps its casing in the translation.
        boolean isUpperCase = uppercase.equals(defaultValue);
        // Dots become underscores, carriage returns are dropped and the result is lowercased, so
        // "Scan.Item\r" and "SCAN.ITEM" both become the key scan_item.
        String key = defaultValue.replace(".", "_").replace("\r", "").toLowerCase(Locale.ROOT);
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws the
            // NotFoundException caught below.
            translation = resources.getString(resources.getIdentifier(key, "string", "com.galneto.retail.dravavex"));
            if (isUpperCase) {
                return translation.toUpperCase(Locale.ROOT);
            }
        } catch (Resources.NotFoundException e) {
            Logger.log("Could not find translation for '$" + defaultValue + "'");
            translation = defaultValue;
        }
        return translation;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
