/*
 * Immutable app-side theme: name, content hash, display mode, whether it is active, and its
 * resources. Only active, mode and resources have getters. Name and hash are read only by equals,
 * hashCode and toString, which use all five fields.
 */
package themes.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ThemeModel {
   private final String name;
   private final String hash;
   private final ThemeMode2 mode;
   private final boolean active;
   /**
    * Held as passed, and getResources returns this same list; its element type is not checked
    * here.
    */
   private final List resources;

   /**
    * Every reference argument must be non-null; a null one throws at once.
    */
   public ThemeModel(String name, String hash, ThemeMode2 mode, boolean active, List resources) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(hash, "hash");
      Intrinsics.checkNotNullParameter(mode, "mode");
      Intrinsics.checkNotNullParameter(resources, "resources");
      this.name = name;
      this.hash = hash;
      this.mode = mode;
      this.active = active;
      this.resources = resources;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final ThemeMode2 getMode() {
      return this.mode;
   }

   public final List getResources() {
      return this.resources;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ThemeModel)) {
         return false;
      } else {
         ThemeModel model = (ThemeModel)other;
         if (!Intrinsics.areEqual(this.name, model.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hash, model.hash)) {
            return false;
         } else if (this.mode != model.mode) {
            return false;
         } else if (this.active != model.active) {
            return false;
         } else {
            // List equality goes element by element in order, so the same resources reordered make
            // two themes unequal.
            return Intrinsics.areEqual(this.resources, model.resources);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields with multiplier 31 in the order equals checks them, so equal models get
      // equal hashes.
      int result = this.name.hashCode();
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      result = ((result * 31 + this.hash.hashCode()) * 31 + this.mode.hashCode()) * 31 + Boolean.hashCode(this.active);
      int resourcesHash = this.resources.hashCode();
      return result * 31 + resourcesHash;
   }

   @Override
   public String toString() {
      String name = this.name;
      String hash = this.hash;
      ThemeMode2 mode = this.mode;
      boolean active = this.active;
      List resources = this.resources;
      return "ThemesModel(name=" + name + ", hash=" + hash + ", mode=" + mode + ", active=" + active + ", resources=" + resources + ")";
   }
}
