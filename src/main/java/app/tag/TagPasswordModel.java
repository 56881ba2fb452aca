/*
 * Immutable value that pairs an encrypted password string with a TagAction and a GeneratorType.
 * All three constructor arguments must be non-null. equals, hashCode and toString each use the
 * three fields in the same order, so equal models always hash alike.
 */
package app.tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagPasswordModel {
   private final String encryptedPassword;
   private final TagAction type;
   private final GeneratorType generatorType;

   public TagPasswordModel(String encryptedPassword, TagAction type, GeneratorType generatorType) {
      super();
      // These null checks run before any field is assigned, so a rejected call never yields a
      // partially built model.
      Intrinsics.checkNotNullParameter(encryptedPassword, "encryptedPassword");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(generatorType, "generatorType");
      this.encryptedPassword = encryptedPassword;
      this.type = type;
      this.generatorType = generatorType;
   }

   public final String getEncryptedPassword() {
      return this.encryptedPassword;
   }

   public final GeneratorType getGeneratorType() {
      return this.generatorType;
   }

   public final TagAction getType() {
      return this.type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TagPasswordModel)) {
         return false;
      } else {
         TagPasswordModel model = (TagPasswordModel)other;
         if (!Intrinsics.areEqual(this.encryptedPassword, model.encryptedPassword)) {
            return false;
         } else if (this.type != model.type) {
            return false;
         } else {
            return this.generatorType == model.generatorType;
         }
      }
   }

   @Override
   public int hashCode() {
      // This is the usual 31-multiplier fold; if the three field hashes are a, b and c, the result
      // is (a*31 + b)*31 + c, and int overflow wraps.
      return (this.encryptedPassword.hashCode() * 31 + this.type.hashCode()) * 31 + this.generatorType.hashCode();
   }

   @Override
   public String toString() {
      String password = this.encryptedPassword;
      TagAction action = this.type;
      GeneratorType generator = this.generatorType;
      return "TagPasswordModel(encryptedPassword=" + password + ", type=" + action + ", generatorType=" + generator + ")";
   }
}
