/*
 * Static helpers that style an overview list row by its ItemStatus. UPCOMING and STARTED share one
 * look, and EXPIRED and FINISHED share another, for the row background, the status text color and
 * the highlight text color. Every resource lookup goes through the two private static resolver
 * fields, which the static initializer sets to the DrawableResolver and ColorResolver singletons.
 * Each helper resolves the resource against the view's own context.
 */
package app.overview4;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ActionIcons;
import app.resources.ColorIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;

public final class OverviewColors {
   public static final OverviewColors INSTANCE = new OverviewColors();
   private static Function2 colorResolver;
   private static Function2 drawableResolver;
   /**
    * Assigned in the static block, not at the declaration, so it is not a compile-time constant.
    */
   public static final int defaultSpacing;

   private OverviewColors() {
   }

   public static final void applyBackground(ViewGroup viewGroup, OverviewListItemModel.ItemStatus item) {
      Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
      Intrinsics.checkNotNullParameter(item, "item");
      int backgroundId;
      // Four statuses are grouped into two looks. A status outside the four listed raises
      // NoWhenBranchMatchedException.
      switch (item) {
         case UPCOMING:
         case STARTED:
            backgroundId = ActionIcons.upcomingBackground;
            break;
         case EXPIRED:
         case FINISHED:
            backgroundId = ActionIcons.expiredBackground;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      Function2 resolver = drawableResolver;
      Context context = viewGroup.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // The resolver's result is cast to Drawable. A null result from getDrawable is passed to
      // setBackground, which removes the background.
      viewGroup.setBackground((Drawable)resolver.invoke(context, backgroundId));
   }

   public static final void applyStatusTextColor(TextView textView, OverviewListItemModel.ItemStatus item) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      Intrinsics.checkNotNullParameter(item, "item");
      int colorId;
      switch (item) {
         case UPCOMING:
         case STARTED:
            colorId = ColorIds.statusTextColor;
            break;
         case EXPIRED:
         case FINISHED:
            colorId = ColorIds.expiredStatusTextColor;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      Function2 resolver = colorResolver;
      Context context = textView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // The resolver returns a boxed Integer, which is unboxed through Number before it is
      // applied.
      textView.setTextColor(((Number)resolver.invoke(context, colorId)).intValue());
   }

   public static final void applyHighlightTextColor(TextView textView, OverviewListItemModel.ItemStatus item) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      Intrinsics.checkNotNullParameter(item, "item");
      int colorId;
      switch (item) {
         case UPCOMING:
         case STARTED:
            colorId = ColorIds.highlightTextColor;
            break;
         case EXPIRED:
         case FINISHED:
            // Ended rows use statusTextColor for the highlight text, the same color active rows
            // use for their status text.
            colorId = ColorIds.statusTextColor;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      Function2 resolver = colorResolver;
      Context context = textView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      textView.setTextColor(((Number)resolver.invoke(context, colorId)).intValue());
   }

   static {
      // These assignments must run before any helper is called; otherwise the helpers would invoke
      // a null resolver.
      colorResolver = ColorResolver.INSTANCE;
      drawableResolver = DrawableResolver.INSTANCE;
      defaultSpacing = 8;
   }
}
