/*
 * Holds nine view resource ids as public static ints, each set by the static block to the number
 * in its own name. For example, resourceId2131296257 holds 2131296257. Unlike the other id classes
 * here, it reads nothing from R.
 */
package app.resource.ids;

public abstract class ViewResourceIds {
   public static int resourceId2131296257;
   public static int resourceId2131296258;
   public static int resourceId2131296259;
   public static int resourceId2131296260;
   public static int resourceId2131296261;
   public static int resourceId2131296263;
   public static int resourceId2131296264;
   public static int resourceId2131296265;
   public static int resourceId2131296266;

   static {
      ViewResourceIds.resourceId2131296257 = 2131296257;
      ViewResourceIds.resourceId2131296258 = 2131296258;
      ViewResourceIds.resourceId2131296259 = 2131296259;
      ViewResourceIds.resourceId2131296260 = 2131296260;
      ViewResourceIds.resourceId2131296261 = 2131296261;
      ViewResourceIds.resourceId2131296263 = 2131296263;
      ViewResourceIds.resourceId2131296264 = 2131296264;
      ViewResourceIds.resourceId2131296265 = 2131296265;
      ViewResourceIds.resourceId2131296266 = 2131296266;
   }
}
