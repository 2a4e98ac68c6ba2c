/*
 * Piecewise curve with a linear segment below a threshold and a power segment above it, picked by
 * kind. Kinds 2 and 3 apply it forward, comparing x with threshold and raising to exponent; kinds
 * 0 and 1 undo each segment of kinds 2 and 3 respectively, comparing x with the linear segment's
 * value at the threshold and raising to one over exponent. Kinds 1 and 3 also add shift and
 * linearOffset.
 */
package unnamed;

public final class TransferFunction implements Transform {
   public final CurveParams curve;
   public final int kind;

   public TransferFunction(CurveParams curve, int kind) {
      this.kind = kind;
      this.curve = curve;
   }

   @Override
   public final double transform(double x) {
      double result;
      switch (this.kind) {
         case 0:
            CurveParams params = this.curve;
            // Example: threshold 0.5 and linearSlope 2 put the switch at 1.0, so an input of 0.5
            // takes the linear branch and gives 0.25.
            if (x >= params.threshold * params.linearSlope) {
               result = Math.pow(x, 1.0D / params.exponent);
               double offset = params.offset;
               result = (result - offset) / params.scale;
            } else {
               result = x / params.linearSlope;
            }
            break;
         case 1:
            params = this.curve;
            double scale = params.scale;
            if (x >= params.threshold * params.linearSlope) {
               // Subtracting shift first undoes the shift that kind 3 adds in its power branch.
               result = Math.pow(x - params.shift, 1.0D / params.exponent);
               double offset = params.offset;
               result = (result - offset) / scale;
            } else {
               double shifted = x - params.linearOffset;
               result = shifted / params.linearSlope;
            }
            break;
         case 2:
            params = this.curve;
            // Example: threshold 0.5 and linearSlope 2 send x 0.25 down the linear branch, giving
            // 0.5, which kind 0 maps back to 0.25.
            if (x >= params.threshold) {
               scale = params.scale;
               return Math.pow(scale * x + params.offset, params.exponent);
            }

            result = x * params.linearSlope;
            break;
         default:
            params = this.curve;
            double curveScale = params.scale;
            if (x >= params.threshold) {
               // Same power segment as kind 2, with shift added afterwards.
               double powered = Math.pow(x * curveScale + params.offset, params.exponent);
               return params.shift + powered;
            }

            result = x * params.linearSlope + params.linearOffset;
      }

      return result;
   }
}
