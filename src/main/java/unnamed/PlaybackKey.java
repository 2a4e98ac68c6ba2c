/*
 * Immutable key built from a scope, an optional name and an index; equals and hashCode both use
 * all three, so it works as a map or set key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackKey extends ValueBase {
   public final Profile2 scope;
   public final String name;
   public final int index;

   public PlaybackKey(Profile2 scope, String name, int index) {
      this.scope = scope;
      this.name = name;
      this.index = index;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof PlaybackKey) {
         PlaybackKey key = (PlaybackKey)other;
         // The name is compared null-safely, but scope must be non-null because both equals and
         // hashCode call methods on it.
         if (this.scope.equals(key.scope) && Intrinsics.areEqual(this.name, key.name) && this.index == key.index) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int scopeHash = this.scope.hashCode();
      int nameHash;
      String nameValue = this.name;
      if (nameValue != null) {
         nameHash = nameValue.hashCode();
      } else {
         // A null name hashes as 0, which agrees with equals treating two null names as equal.
         nameHash = 0;
      }

      return (scopeHash * 31 + nameHash) * 31 + HashUtils.hash(this.index);
   }
}
