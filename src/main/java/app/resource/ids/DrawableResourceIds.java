package app.resource.ids;

/**
 * Holder class, never instantiated. The field is not final, so it is not a compile-time constant.
 */
public abstract class DrawableResourceIds {
   public static int resourceId2131230923;

   static {
      // The field is assigned the number in its own name when the class is first used.
      DrawableResourceIds.resourceId2131230923 = 2131230923;
   }
}
