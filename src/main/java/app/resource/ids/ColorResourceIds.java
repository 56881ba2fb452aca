package app.resource.ids;

/**
 * Holder class, never instantiated. The fields are not final, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
public abstract class ColorResourceIds {
   public static int resourceId2131099777;
   public static int resourceId2131099784;
   public static int resourceId2131099799;

   static {
      // Each field is assigned the number in its own name when the class is first used.
      ColorResourceIds.resourceId2131099784 = 2131099784;
      ColorResourceIds.resourceId2131099799 = 2131099799;
      ColorResourceIds.resourceId2131099777 = 2131099777;
   }
}
