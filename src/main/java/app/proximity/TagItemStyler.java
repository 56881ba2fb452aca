/*
 * Styles the row views of tag entries from a ScanListItemUIModel: bind dispatches on the view's
 * type to set a proximity icon, a nearby text color or a group background, while applyStyle
 * highlights a row that has new observations. Every color and drawable is looked up through the
 * two static Function2 providers, which default to the ColorResolver and DrawableResolver
 * singletons.
 */
package app.proximity;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *  A utility for applying styles to the RFID tag entries.
 */
public final class TagItemStyler {

    public static void applyStyle(TextView row, ScanListItemUIModel model) {
        Intrinsics.checkNotNullParameter(row, "textView");
        Intrinsics.checkNotNullParameter(model, "item");
        // A row with no new observations since it was checked gets the plain background and
        // vertical-only padding of 4 pixels; any other count, including a negative one, gets the
        // highlight drawable and 4 pixels on every side.
        if (model.getNewObservationsSinceChecked() == 0) {
            Function2 colors = colorProvider;
            Context context = row.getContext();
            row.setBackgroundColor(
                    ((Number) colors.invoke(context, ColorIds.BACKGROUND)).intValue());
            row.setPadding(0, 4, 0, 4);
        } else {
            Function2 drawables = drawableProvider;
            Context context = row.getContext();
            // Padding is applied after the drawable because setting a background drawable that has
            // its own padding can overwrite the view's padding.
            row.setBackground(
                    (Drawable) drawables.invoke(context, DrawableIds.HIGHLIGHT));
            row.setPadding(4, 4, 4, 4);
        }
    }

    public static void bind(View view, ScanListItemUIModel model) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "item");
        // Only ViewGroup, ImageView and TextView instances are styled; any other view is left
        // unchanged.
        if (view instanceof ViewGroup) {
            TagItemStyler.INSTANCE.bindGroup((ViewGroup) view, model);
        } else if (view instanceof ImageView) {
            TagItemStyler.INSTANCE.bindImage((ImageView) view, model);
        } else if (view instanceof TextView) {
            TagItemStyler.INSTANCE.bindText((TextView) view, model);
        }
    }

    private void bindImage(ImageView image, ScanListItemUIModel model) {
        int iconId;
        switch (model.getRssiToDistance()) {
            case NOT_NEARBY:
                iconId = DrawableIds.NOT_NEARBY_ICON;
                break;
            case CLOSEST:
                iconId = DrawableIds.CLOSEST_ICON;
                break;
            case CLOSER:
                iconId = DrawableIds.CLOSER_ICON;
                break;
            case CLOSE:
                iconId = DrawableIds.CLOSE_ICON;
                break;
            case FAR:
                iconId = DrawableIds.FAR_ICON;
                break;
            case FARTHER:
                iconId = DrawableIds.FARTHER_ICON;
                break;
            case FARTHEST:
                iconId = DrawableIds.FARTHEST_ICON;
                break;
            // Reached by any level without a case here, so a new ProximityLevel constant needs its
            // own icon branch or binding an image throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Function2 drawables = drawableProvider;
        Context context = image.getContext();
        image.setImageDrawable(
                (Drawable) drawables.invoke(context, iconId));
    }

    private void bindText(TextView text, ScanListItemUIModel model) {
        int textColorId;
        // The text color depends only on isNearby: TEXT_NEARBY when true, TEXT_NOT_NEARBY
        // otherwise.
        boolean nearby = model.isNearby();
        if (nearby) {
            textColorId = ColorIds.TEXT_NEARBY;
        } else {
            if (nearby) {
                throw new NoWhenBranchMatchedException();
            }

            textColorId = ColorIds.TEXT_NOT_NEARBY;
        }
        Function2 colors = colorProvider;
        Context context = text.getContext();
        text.setTextColor(
                ((Number) colors.invoke(context, textColorId)).intValue());
    }

    private void bindGroup(ViewGroup group, ScanListItemUIModel model) {
        // A group is highlighted when its nearby quantity is above zero, e.g. a quantity of 1
        // gives the GROUP_HIGHLIGHT drawable and 0 gives the plain background color.
        boolean isNearby = model.getNearbyQuantity() > 0;
        if (isNearby) {
            Function2 drawables = drawableProvider;
            Context context = group.getContext();
            group.setBackground(
                    (Drawable) drawables.invoke(context, DrawableIds.GROUP_HIGHLIGHT));
        } else if (!isNearby) {
            Function2 colors = colorProvider;
            Context context = group.getContext();
            group.setBackgroundColor(
                    ((Number) colors.invoke(context, ColorIds.BACKGROUND)).intValue());
        }
    }

    private TagItemStyler() {
    }

    /**
     * Shared by every call; all color lookups in this class go through this field.
     */
    private static Function2 colorProvider = ColorResolver.INSTANCE;

    private static Function2 drawableProvider = DrawableResolver.INSTANCE;
    public static final int PADDING = 8;

    public static final TagItemStyler INSTANCE = new TagItemStyler();
}
