/*
 * Maps a ButtonState onto the visibility and icon of individual ImageViews, with one static method
 * per button. Each method first rejects null arguments. It then shows its view only for the states
 * it owns and hides it with GONE for every other state. Because those state sets do not overlap,
 * calling all five methods with one state leaves at most one of the views visible, and none for
 * NONE. Only the remove-mode method builds its icon at run time, loading a drawable and tinting it
 * with a color from IconTint's provider; the others set a fixed image resource or no image.
 */
package app.collect3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.ActionIcons;
import app.resources.ColorIds;
import app.scanlist.IconTint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

public final class ButtonViews {
    /**
     * Same value as the platform's View.GONE, which hides the view and also frees its layout
     * space, unlike INVISIBLE.
     */
    public static final int GONE = 8;
    public static final ButtonViews INSTANCE = new ButtonViews();
    private static Function2<Context, Integer, Integer> colorResolver = ColorResolver.INSTANCE;

    private ButtonViews() {
    }

    public static final void updateIdentifyButton(ImageView view, ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");
        boolean isVisible = buttonState == ButtonState.RFID_IDENTIFY_GUN || buttonState == ButtonState.RFID_IDENTIFY_IDHAND;
        // The icon is set even while the view is hidden, so it is already in place if a later call
        // makes the view visible.
        view.setVisibility(isVisible ? View.VISIBLE : GONE);
        if (buttonState == ButtonState.RFID_IDENTIFY_IDHAND) {
            view.setImageResource(ActionIcons.identifyIcon);
        } else {
            view.setImageResource(ActionIcons.identifyIcon);
        }
    }

    public static final void updateInventoryButton(ImageView view, ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");
        switch (buttonState) {
            case RFID_INVENTORY_GUN:
            case RFID_INVENTORY_IDHAND:
                view.setVisibility(View.VISIBLE);
                // The hand-held state gets its own icon; RFID_INVENTORY_GUN falls through to the
                // gun icon.
                view.setImageResource(buttonState == ButtonState.RFID_INVENTORY_IDHAND ?
                        ActionIcons.inventoryIdHandIcon : ActionIcons.inventoryGunIcon);
                break;
            default:
                view.setVisibility(GONE);
        }
    }

    public static final void updateRemoveModeButton(ImageView view, ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");

        switch (buttonState) {
            case REMOVE_MODE_ACTIVE:
            case REMOVE_MODE_INACTIVE:
                view.setVisibility(View.VISIBLE);

                // Local function object that loads a drawable from the view's own resources,
                // passing no theme to ResourcesCompat.getDrawable.
                final class DrawableLoader extends Lambda implements Function1 {
                    DrawableLoader() {
                        super(1);
                    }

                    final Drawable load(int resId) {
                        return ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null);
                    }

                    @Override
                    public Object invoke(Object resId) {
                        // The boxed argument from invoke is unboxed here, so anything that is not
                        // a Number throws ClassCastException.
                        return load(((Number) resId).intValue());
                    }
                }
                Function1<Integer, Drawable> loadDrawable = new DrawableLoader();

                Drawable baseIcon;
                int colorResource;
                // The active and inactive states differ only in which icon and which tint color
                // resource are chosen; every step after this is shared.
                if (buttonState == ButtonState.REMOVE_MODE_ACTIVE) {
                    baseIcon = loadDrawable.invoke(ActionIcons.removeModeActiveIcon);
                    colorResource = ColorIds.removeModeActiveTint;
                } else {
                    baseIcon = loadDrawable.invoke(ActionIcons.removeModeInactiveIcon);
                    colorResource = ColorIds.removeModeInactiveTint;
                }

                Drawable icon = baseIcon;
                // getDrawable can return null; then no tint is applied, and setImageDrawable(null)
                // leaves the view without an image.
                if (icon != null) {
                    IconTint tint = IconTint.INSTANCE;
                    // The provider takes the view's context and the chosen color resource id and
                    // returns the color int that is applied as the tint.
                    Function2<Context, Integer, Integer> colorProvider = tint.getTintProvider();
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    icon.setTint(colorProvider.invoke(context, colorResource).intValue());
                }
                view.setImageDrawable(icon);

                break;

            default:
                view.setVisibility(GONE);
        }
    }

    /**
     * BARCODE is the only state that shows this view; no image is set here, so the view keeps
     * whatever image it already has.
     */
    public static final void setBarcodeButtonVisibility(ImageView view, ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");
        switch (buttonState) {
            case BARCODE:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(GONE);
        }
    }

    /**
     * CAMERA is the only state that shows this view, and as with the barcode button, no image is
     * set here.
     */
    public static final void setCameraButtonVisibility(ImageView view, ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");
        switch (buttonState) {
            case CAMERA:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(GONE);
        }
    }
}
