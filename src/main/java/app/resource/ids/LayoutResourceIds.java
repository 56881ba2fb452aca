package app.resource.ids;

import com.galneto.retail.dravavex.R;

/**
 * Holder class, never instantiated. The field is not final, so it is not a compile-time constant.
 */
public abstract class LayoutResourceIds {
   public static int resourceId2131755015;

   static {
      // The field is assigned the number in its own name when the class is first used.
      LayoutResourceIds.resourceId2131755015 = 2131755015;
   }

    // Named fields, initialised from the generated R class.
    public static int count_warning = R.plurals.count_warning;
}
