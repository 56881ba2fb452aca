/*
 * Wraps a Context so a view inflated from XML gets its theme overlay. wrapWithThemeOverlay
 * resolves the themeOverlay attribute through the given default style attribute and style, and
 * wraps the context in a ContextThemeWrapper with that theme. It then applies any theme set on the
 * view itself on top. It returns the input context unchanged when no overlay is found or the
 * context already carries it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources2.AttrRes;

public abstract class ThemeOverlayHelper {
    private static final int[] THEME_ATTRS = {android.R.attr.theme, AttrRes.theme};
    private static final int[] STYLE_ATTRS = {AttrRes.themeOverlay};

    private static int readOverlayStyleId(Context context, AttributeSet attributeSet) {

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        var androidTheme = attributes.getResourceId(0, 0);
        var autoThemeOverlay = attributes.getResourceId(1, 0);
        attributes.recycle();

        // android:theme wins when both are set; AttrRes.theme is used only when android:theme is
        // 0.
        return androidTheme == 0 ? autoThemeOverlay : androidTheme;
    }

    private static int readStyleAttrId(Context context, AttributeSet attributeSet, int attr, int style) {

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, STYLE_ATTRS, attr, style);
        var autoTheme = attributes.getResourceId(0, 0);
        attributes.recycle();

        return autoTheme;
    }

    public static Context wrapWithThemeOverlay(Context self, AttributeSet attributeSet, int attr, int style) {

        var autoTheme = readStyleAttrId(self, attributeSet, attr, style);
        // Skips a second wrapper when this exact overlay is already the wrapper's theme.
        var alreadyInThemeOverlay = ((self instanceof ContextThemeWrapper) && ((ContextThemeWrapper) self).getThemeResId() == autoTheme);

        if (autoTheme == 0 || alreadyInThemeOverlay) {
            return self;
        }

        var themeOverlayContext = new ContextThemeWrapper(self, autoTheme);
        var overlayResId = readOverlayStyleId(self, attributeSet);

        if (overlayResId != 0) {
            // Forcing the style lets the view's own theme values override those from the overlay.
            themeOverlayContext.getTheme().applyStyle(overlayResId, true);
        }

        return themeOverlayContext;
    }
}
