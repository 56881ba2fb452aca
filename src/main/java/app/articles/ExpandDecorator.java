/*
 * Sets visibility and icons on list-item views: bindExpand shows or hides an expand layout
 * together with a decoration container and a spacer, and the three icon setters each pick a
 * status, filter or sort drawable from two flags. All three setters go through the static
 * drawableResolver, so the chosen resource id is turned into a Drawable the same way before it is
 * set on the image view. Apart from that shared resolver the calls keep no state, so they can be
 * made in any order for each bound item.
 */
package app.articles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ActionIcons;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandDecorator {
    public static final ExpandDecorator INSTANCE;
    // Resolves (context, drawable resource id) to a Drawable
    private static Function2 drawableResolver;
    public static final int MAX_COUNT;

    static {
        INSTANCE = new ExpandDecorator();
        drawableResolver = DrawableResolver.INSTANCE;
        MAX_COUNT = 8;
    }

    private ExpandDecorator() {
    }

    // Visibility values: 0 = VISIBLE, 8 = GONE
    private final void updateDecoration(int position, int itemCount, boolean showDecoration, View decorationContainer, View decorationSpace) {
        byte visible = View.VISIBLE;
        byte containerVisibility;
        if (showDecoration) {
            containerVisibility = visible;
        } else {
            containerVisibility = View.GONE;
        }

        decorationContainer.setVisibility(containerVisibility);
        byte spaceVisibility;
        // The spacer is hidden only after the last item: with itemCount 5, position 4 gets GONE
        // and positions 0 to 3 get VISIBLE; with itemCount 0 the comparison is against -1, so the
        // spacer stays visible.
        if (position == itemCount - 1) {
            spaceVisibility = View.GONE;
        } else {
            spaceVisibility = View.VISIBLE;
        }

        decorationSpace.setVisibility(spaceVisibility);
    }

    /**
     * When showExpand is false the container is hidden too, but the spacer keeps whatever
     * visibility it had before; only the expanded path recomputes both decoration views through
     * updateDecoration.
     */
    public final void bindExpand(int position, int itemCount, boolean showExpand, boolean showDecoration, View layoutExpand, View decorationContainer, View decorationSpace) {
        Intrinsics.checkNotNullParameter(layoutExpand, "layoutExpand");
        Intrinsics.checkNotNullParameter(decorationContainer, "decorationContainer");
        Intrinsics.checkNotNullParameter(decorationSpace, "decorationSpace");
        if (showExpand) {
            layoutExpand.setVisibility(View.VISIBLE);
            this.updateDecoration(position, itemCount, showDecoration, decorationContainer, decorationSpace);
        } else {
            layoutExpand.setVisibility(View.GONE);
            decorationContainer.setVisibility(View.GONE);
        }
    }


    public final void setStatusIcon(AppCompatImageView imageView, boolean active, boolean highlighted) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Function2 resolver = drawableResolver;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int icon;
        // highlighted takes priority over active: highlighted true picks the highlighted icon
        // whatever active is, and active decides only when highlighted is false.
        if (highlighted) {
            icon = ActionIcons.STATUS_HIGHLIGHTED;
        } else {
            if (active) {
                icon = ActionIcons.STATUS_ACTIVE;
            } else {
                icon = ActionIcons.STATUS_INACTIVE;
            }
        }

        Object resolved = resolver.invoke(context, icon);
        // ContextCompat.getDrawable may return null, in which case the cast passes null through
        // and setImageDrawable clears the image.
        Drawable drawable = (Drawable)resolved;
        imageView.setImageDrawable(drawable);
    }

    public final void setFilterIcon(AppCompatImageView imageView, boolean active, boolean highlighted) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Function2 resolver = drawableResolver;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int icon;
        // Same precedence as setStatusIcon: highlighted first, then active, then inactive.
        if (highlighted) {
            icon = ActionIcons.FILTER_HIGHLIGHTED;
        } else {
            if (active) {
                icon = ActionIcons.FILTER_ACTIVE;
            } else {
                icon = ActionIcons.FILTER_INACTIVE;
            }
        }

        Object resolved = resolver.invoke(context, icon);
        Drawable drawable = (Drawable)resolved;
        imageView.setImageDrawable(drawable);
    }

    public final void setSortIcon(AppCompatImageView imageView, boolean active, boolean highlighted) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Function2 resolver = drawableResolver;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int icon;
        // Same three-way choice, applied to the sort icon set.
        if (highlighted) {
            icon = ActionIcons.SORT_HIGHLIGHTED;
        } else {
            if (active) {
                icon = ActionIcons.SORT_ACTIVE;
            } else {
                icon = ActionIcons.SORT_INACTIVE;
            }
        }

        Object resolved = resolver.invoke(context, icon);
        Drawable drawable = (Drawable)resolved;
        imageView.setImageDrawable(drawable);
    }
}
