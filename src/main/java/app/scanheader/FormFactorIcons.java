/*
 * Sets the icon of an ImageView from the scan target held in a ViewState, resolving the drawable
 * through a static loader function that starts as DrawableLoader.
 */
package app.scanheader;

import app.resources.ActionIcons;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class FormFactorIcons {

    public static final FormFactorIcons INSTANCE = new FormFactorIcons();

    private static Function2<Context, Integer, Drawable> loader = DrawableLoader.INSTANCE;
    public static final int $stable = 8;
    private FormFactorIcons() {
    }

    public static final void bindIcon(ImageView imageView, ViewState viewState) {
        Function2<Context, Integer, Drawable> loader;
        Integer resId = null;
        // Only GUN and IDHAND map to an icon; any other target leaves resId null.
        switch (viewState.getScanTarget()) {
            case GUN: resId = Integer.valueOf(ActionIcons.rfidGun);
                break;
            case IDHAND: resId = Integer.valueOf(ActionIcons.rfidIdHand);
                break;
            default:
                break;
        }
        // With no matching icon the view keeps whatever drawable it already shows; it is not
        // cleared.
        if (resId != null) {
            int id = resId;
            loader = INSTANCE.loader;
            Context context = imageView.getContext();
            Drawable drawable = loader.invoke(context, id);
            imageView.setImageDrawable(drawable);
        }
    }
}
