/*
 * Immutable rectangle given by four float edges plus one long radius per corner, with value
 * equality, hashing and a readable string form. Width and height are derived from the edges.
 * Corner radii are compared and unpacked through CornerRadius, which reads an x and a y from each
 * long. Loading the class also calls RoundRectSupport.of with the x and y of CornerRadius.ZERO.
 */
package unnamed;

public final class RoundRect {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
   public final long topLeftRadius;
   public final long topRightRadius;
   public final long bottomRightRadius;
   public final long bottomLeftRadius;

   public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.topLeftRadius = topLeftRadius;
      this.topRightRadius = topRightRadius;
      this.bottomRightRadius = bottomRightRadius;
      this.bottomLeftRadius = bottomLeftRadius;
   }

   /**
    * No edge ordering is enforced, so a bottom above the top gives a negative height; for example,
    * top 10 and bottom 4 give -6.
    */
   public final float getHeight() {
      return this.bottom - this.top;
   }

   public final float getWidth() {
      return this.right - this.left;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoundRect)) {
         return false;
      } else {
         RoundRect that = (RoundRect) other;
         float left = this.left;
         float otherLeft = that.left;
         // Float.compare is used, not ==, so NaN equals NaN and 0.0 differs from -0.0, matching
         // the floatToIntBits bits used in hashCode.
         if (Float.compare(left, otherLeft) != 0) {
            return false;
         } else if (Float.compare(this.top, that.top) != 0) {
            return false;
         } else if (Float.compare(this.right, that.right) != 0) {
            return false;
         } else if (Float.compare(this.bottom, that.bottom) != 0) {
            return false;
         } else if (!CornerRadius.equal(this.topLeftRadius, that.topLeftRadius)) {
            return false;
         } else if (!CornerRadius.equal(this.topRightRadius, that.topRightRadius)) {
            return false;
         } else if (!CornerRadius.equal(this.bottomRightRadius, that.bottomRightRadius)) {
            return false;
         } else {
            return CornerRadius.equal(this.bottomLeftRadius, that.bottomLeftRadius);
         }
      }
   }

   @Override
   public final int hashCode() {
      // This is a 31-multiplier chain: each field's hash is added and the sum multiplied by 31,
      // and the last radius is added without a final multiply.
      int hash = Float.floatToIntBits(this.left) * 31;
      hash = Compose.mix(this.top, hash, 31);
      hash = Compose.mix(this.right, hash, 31);
      hash = Compose.mix(this.bottom, hash, 31);
      long radius = this.topLeftRadius;
      // Each long radius is folded into an int by XORing its high half into its low half; for
      // example, 0x0000000100000002 gives 3.
      hash = ((int)(radius ^ radius >>> 32) + hash) * 31;
      radius = this.topRightRadius;
      hash = ((int)(radius ^ radius >>> 32) + hash) * 31;
      radius = this.bottomRightRadius;
      hash = ((int)(radius ^ radius >>> 32) + hash) * 31;
      radius = this.bottomLeftRadius;
      return (int)(radius ^ radius >>> 32) + hash;
   }

   @Override
   public final String toString() {
      String rect = PH.e0(this.left) + ", " + PH.e0(this.top) + ", " + PH.e0(this.right) + ", "
         + PH.e0(this.bottom);
      long topLeft = this.topLeftRadius;
      // When all four corners are equal, one radius is printed, and it uses the radius= form if x
      // equals y and the x=, y= form otherwise. For example, corners of x 8 and y 8 use radius=,
      // while x 8 and y 4 use x= and y=.
      if (CornerRadius.equal(topLeft, this.topRightRadius)
         && CornerRadius.equal(this.topRightRadius, this.bottomRightRadius)
         && CornerRadius.equal(this.bottomRightRadius, this.bottomLeftRadius)) {
         return CornerRadius.x(topLeft) == CornerRadius.y(topLeft)
            ? "RoundRect(rect=" + rect + ", radius=" + PH.e0(CornerRadius.x(topLeft)) + ")"
            : "RoundRect(rect="
               + rect
               + ", x="
               + PH.e0(CornerRadius.x(topLeft))
               + ", y="
               + PH.e0(CornerRadius.y(topLeft))
               + ")";
      } else {
         // Corners that differ are each written out with CornerRadius.describe.
         return "RoundRect(rect="
            + rect
            + ", topLeft="
            + CornerRadius.describe(topLeft)
            + ", topRight="
            + CornerRadius.describe(this.topRightRadius)
            + ", bottomRight="
            + CornerRadius.describe(this.bottomRightRadius)
            + ", bottomLeft="
            + CornerRadius.describe(this.bottomLeftRadius)
            + ")";
      }
   }

   static {
      long zero = CornerRadius.ZERO;
      RoundRectSupport.of(CornerRadius.x(zero), CornerRadius.y(zero));
   }
}
