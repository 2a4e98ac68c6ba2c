/*
 * Immutable value wrapping one float multiplier, with value equality and a matching hash.
 */
package unnamed;

public final class BaselineShift {
   public final float multiplier;

   public BaselineShift(float multiplier) {
      this.multiplier = multiplier;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isShift = other instanceof BaselineShift;
      boolean result = false;
      if (isShift) {
         float otherMultiplier = ((BaselineShift)other).multiplier;
         // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, which
         // agrees with the floatToIntBits hash below.
         if (Float.compare(this.multiplier, otherMultiplier) == 0) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Float.floatToIntBits(this.multiplier);
   }

   @Override
   public final String toString() {
      return "BaselineShift(multiplier=" + this.multiplier + ')';
   }
}
