/*
 * Converts an icon colour into background and text colour resource ids, and converts a colour name
 * string back into an IconColor. The two getters each switch over the enum on their own. Parsing
 * falls back to BLUE for any string that is not exactly a WHITE or GRAY name.
 */
package app.iconcolor;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ColorIds;

import kotlin.NoWhenBranchMatchedException;

public final class IconColorMapper {
    public final int getBackgroundColorRes(IconColor iconColor) {
        Intrinsics.checkNotNullParameter(iconColor, "iconColor");
        int backgroundColorRes;
        switch (iconColor) {
            case BLUE:
                // BLUE and WHITE share the default background, so GRAY is the only colour with its
                // own background.
                backgroundColorRes = ColorIds.defaultBackground;
                break;
            case GRAY:
                backgroundColorRes = ColorIds.grayBackground;
                break;
            case WHITE:
                backgroundColorRes = ColorIds.defaultBackground;
                break;
            // None of the three constants reaches this branch. An enum constant added without a
            // case here would throw instead of returning a resource id.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return backgroundColorRes;
    }

    public final int getTextColorRes(IconColor iconColor) {
        Intrinsics.checkNotNullParameter(iconColor, "iconColor");
        int textColorRes;
        switch (iconColor) {
            case BLUE:
                textColorRes = ColorIds.blueText;
                break;
            case GRAY:
                textColorRes = ColorIds.grayText;
                break;
            case WHITE:
                textColorRes = ColorIds.whiteText;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return textColorRes;
    }

    public final IconColor parseIconColor(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        // The match is exact and case-sensitive against the enum names. "GRAY" gives GRAY, while
        // "gray", "BLUE" or an unknown string all give BLUE.
        IconColor iconColor = Intrinsics.areEqual(color, IconColor.WHITE.name()) ? IconColor.WHITE : Intrinsics.areEqual(color, IconColor.GRAY.name()) ? IconColor.GRAY : IconColor.BLUE;
        return iconColor;
    }
}
