/*
 * Sets the check icon on a scan list image view. When showOk is set it uses the oval check,
 * otherwise a double check. Before being set on the view, the chosen drawable is tinted with a
 * color resolved through the static tint provider.
 */
package app.scanlist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import java.util.function.IntFunction;

import kotlin.jvm.functions.Function2;

import resources.R;

public final class IconTint {
    public static final IconTint INSTANCE = new IconTint();
    private static Function2<Context, Integer, Integer> tintColorProvider = ColorResolver.INSTANCE;

    private IconTint() {}

    public static final void applyIconTint(AppCompatImageView view, boolean showOk, boolean enableOk) {
        IntFunction<Drawable> drawableLookup = resId ->
                ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null);

        int colorRes = R.color.ui_canvas00r;

        Drawable drawable;
        if (showOk) {
            drawable = drawableLookup.apply(R.drawable.ic_check_bold_oval_24px);
        } else {
            // The secondary color applies only when the ok icon is not shown and ok is disabled;
            // for example, showOk=false with enableOk=true keeps ui_canvas00r.
            if (!enableOk) {
                colorRes = R.color.ui_icon_secondary;
            }
            drawable = drawableLookup.apply(R.drawable.ic_check_double_bold_24px);
        }

        if (drawable != null) {
            Function2<Context, Integer, Integer> provider = tintColorProvider;
            Context context = view.getContext();
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same loaded resource.
            drawable = drawable.mutate();
            drawable.setTint(provider.invoke(context, colorRes));
        }
        // This runs even when the lookup returned null, which clears any image the view held.
        view.setImageDrawable(drawable);
    }

    public final Function2<Context, Integer, Integer> getTintProvider() {
        return tintColorProvider;
    }
}
