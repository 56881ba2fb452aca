/*
 * Holds color resource ids as public static ints. Three fields are set in the static block to the
 * number in their own name, and the named fields are copied from R.color when the class
 * initialises.
 */
package app.resource.ids;

import com.galneto.retail.dravavex.R;

public abstract class ColorResourceIds {
   public static int resourceId2131099777;
   public static int resourceId2131099784;
   public static int resourceId2131099799;

   static {
      ColorResourceIds.resourceId2131099784 = 2131099784;
      ColorResourceIds.resourceId2131099799 = 2131099799;
      ColorResourceIds.resourceId2131099777 = 2131099777;
   }

    // Named fields, initialised from the generated R class.
    public static int highlight = R.color.highlight;
    public static int severity_critical = R.color.severity_critical;
    public static int severity_info = R.color.severity_info;
    public static int severity_warning = R.color.severity_warning;
}
