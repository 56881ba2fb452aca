/*
 * Immutable value of three resource ids with value equality. It comes with three presets:
 * Companion.defaults and the two static factories. In each preset the text and progress ids are
 * the same.
 */
package ixrarex;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.resources.ActionIcons;
import app.resources.ColorIds;

/**
 * Holds resource ids, not resolved values. IxraRexBindings resolves them against the
 * view's Context when binding: the background as a drawable, the text and progress ids as colours.
 */
public final class IxraRexColorsInput {
    /**
     * Single companion, created when the class loads; it only hosts defaults.
     */
    public static final Companion Companion = new Companion(null);
    private final int backgroundDrawable;
    private final int textColor;
    private final int progressColor;

    /**
     * Arguments run background, text, progress. All three are plain ints, so swapping them still
     * compiles but binds a colour id where a drawable id is expected.
     */
    public IxraRexColorsInput(int backgroundDrawable, int textColor, int progressColor) {
        this.backgroundDrawable = backgroundDrawable;
        this.textColor = textColor;
        this.progressColor = progressColor;
    }

    public final int getBackgroundDrawable() {
        return this.backgroundDrawable;
    }

    public final int getProgressColor() {
        return this.progressColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IxraRexColorsInput)) {
            return false;
        }
        if (this.backgroundDrawable != ((IxraRexColorsInput)object).backgroundDrawable) {
            return false;
        }
        if (this.textColor != ((IxraRexColorsInput)object).textColor) {
            return false;
        }
        return this.progressColor == ((IxraRexColorsInput)object).progressColor;
    }

    @Override
    public int hashCode() {
        // Combines the three ids in constructor order with multiplier 31. For example, ids 1, 2
        // and 3 give (1*31+2)*31+3 = 1026.
        return (Integer.hashCode(this.backgroundDrawable) * 31 + Integer.hashCode(this.textColor)) * 31 + Integer.hashCode(this.progressColor);
    }

    @Override
    public String toString() {
        return "IxraRexColorsInput(backgroundDrawable=" + this.backgroundDrawable + ", textColor=" + this.textColor + ", progressColor=" + this.progressColor + ")";
    }

    /**
     * Gray text and progress on a white background.
     */
    public static IxraRexColorsInput withGrayOnWhiteColor() {
        // The background id is taken from AppIds.ActionIcons, a different holder from the
        // ActionIcons that defaults uses, so check which one a new preset needs.
        return new IxraRexColorsInput(app.resources.AppIds.ActionIcons.primaryWhite, ColorIds.grayText, ColorIds.grayText);
    }

    /**
     * White text and progress on a blue background.
     */
    public static IxraRexColorsInput withWhiteOnBlueColor() {
        return new IxraRexColorsInput(app.resources.AppIds.ActionIcons.primaryBlue, ColorIds.whiteText, ColorIds.whiteText);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new instance on each call, so compare results with equals, not identity.
         */
        public final IxraRexColorsInput defaults() {
            return new IxraRexColorsInput(ActionIcons.ixraRexBackground, ColorIds.ixraRexDefault, ColorIds.ixraRexDefault);
        }
    }
}
