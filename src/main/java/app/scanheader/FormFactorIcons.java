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
        Function2<Context, Integer, Drawable> loader2;
        Integer resId = null;
        // Only GUN and IDHAND have an icon; any other target leaves the current image untouched. A
        // null target throws NullPointerException at the switch.
        switch (viewState.getScanTarget()) {
            case GUN: resId = Integer.valueOf(ActionIcons.rfidGun);
                break;
            case IDHAND: resId = Integer.valueOf(ActionIcons.rfidIdHand);
                break;
            default:
                break;
        }
        Integer id2 = resId;
        if (id2 != null) {
            int id = (int) id2;
            // The drawable is resolved against the image view's own context.
            loader2 = INSTANCE.loader;
            Context context = imageView.getContext();
            Drawable drawable = loader2.invoke(context, id);
            imageView.setImageDrawable(drawable);
        }
    }
}
