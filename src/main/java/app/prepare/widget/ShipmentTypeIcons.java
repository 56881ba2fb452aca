/*
 * Sets an ImageView's icon, background and visibility for a SearchListType. Each drawable comes
 * from the static drawableResolver, which starts as DrawableResolver.INSTANCE and is called with
 * the view's context and a resource id from ActionIcons. Every case except UNKNOWN sets its own
 * icon, shows the view and sets a background; UNKNOWN hides the view with GONE. Any constant
 * without a case leaves the view as it was.
 */
package app.prepare.widget;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import searchlist.SearchListType;

import app.resources.ActionIcons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ShipmentTypeIcons {
    /**
     * Private and not final; each applyTypeIcon call reads its current value, and every result is
     * cast to Drawable.
     */
    @NotNull
    private static Function2 drawableResolver;
    @NotNull
    public static final ShipmentTypeIcons INSTANCE;
    public static final int $stable;


    static {
        INSTANCE = new ShipmentTypeIcons();
        drawableResolver = DrawableResolver.INSTANCE;
        $stable = 8;
    }


    private ShipmentTypeIcons() {
    }

    /**
     * A null type throws NullPointerException at the switch. Backgrounds are shared:
     * RETURN_TO_WAREHOUSE and PRODUCT_RECALL use defaultBackground, STORE_TO_STORE_TRANSFER and
     * RESERVE use transferBackground, and PRICE_CHANGE_OR_PROMOTION uses priceBackground.
     */
    public static final void applyTypeIcon(@NotNull ImageView imageView, @NotNull SearchListType type) {
        Context context = imageView.getContext();

        switch (type) {
            case RETURN_TO_WAREHOUSE:
                imageView.setImageDrawable((Drawable) drawableResolver.invoke(context, ActionIcons.returnToWarehouseIcon));
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackground((Drawable) drawableResolver.invoke(context, ActionIcons.defaultBackground));
                break;
            case PRODUCT_RECALL:
                imageView.setImageDrawable((Drawable) drawableResolver.invoke(context, ActionIcons.productRecallIcon));
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackground((Drawable) drawableResolver.invoke(context, ActionIcons.defaultBackground));
                break;
            case STORE_TO_STORE_TRANSFER:
                imageView.setImageDrawable((Drawable) drawableResolver.invoke(context, ActionIcons.storeToStoreTransferIcon));
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackground((Drawable) drawableResolver.invoke(context, ActionIcons.transferBackground));
                break;
            case PRICE_CHANGE_OR_PROMOTION:
                imageView.setImageDrawable((Drawable) drawableResolver.invoke(context, ActionIcons.priceChangeIcon));
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackground((Drawable) drawableResolver.invoke(context, ActionIcons.priceBackground));
                break;
            case RESERVE:
                imageView.setImageDrawable((Drawable) drawableResolver.invoke(context, ActionIcons.reserveIcon));
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackground((Drawable) drawableResolver.invoke(context, ActionIcons.transferBackground));
                break;
            // Each known type sets the view back to VISIBLE, so a view hidden here shows again if it
            // is later bound to a known type.
            case UNKNOWN:
                imageView.setVisibility(View.GONE);
                break;
            // No icon, background or visibility is changed here, so a reused view keeps whatever
            // the last bind gave it.
            default:
                break;
        }
    }

}
