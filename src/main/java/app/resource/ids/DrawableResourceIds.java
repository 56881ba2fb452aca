package app.resource.ids;

import com.galneto.retail.dravavex.R;

/**
 * Holder class, never instantiated. The field is not final, so it is not a compile-time constant.
 */
public abstract class DrawableResourceIds {
   public static int resourceId2131230923;

   static {
      // The field is assigned the number in its own name when the class is first used.
      DrawableResourceIds.resourceId2131230923 = 2131230923;
   }

    // Named fields, initialised from the generated R class.
    public static int tappable_warning_icon = R.drawable.tappable_warning_icon;
}
