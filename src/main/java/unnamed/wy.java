/*
 * Computes fling distance and duration from a start velocity using a logarithmic spline model.
 * computeSplineDuration gives the log term, and computeFling turns it into a distance and a time
 * in milliseconds. The friction and the deceleration fixed at construction scale both results.
 */
package unnamed;

public final class wy {
    public final float friction;
    public final float deceleration;

    public wy(float friction, zq density) {
        this.friction = friction;
        float densityValue = density.c();
        float decelerationRate = FlingConstants.DECELERATION_RATE;
        // Deceleration is the value from density.c() times fixed constants; the friction argument
        // is kept separately and multiplied in later.
        this.deceleration = densityValue * 386.0878f * 160.0f * 0.84f;
    }

    public final FlingResult computeFling(float velocity) {
        double splineDuration = computeSplineDuration(velocity);
        double decelerationRate = FlingConstants.DECELERATION_RATE;
        double decelMinusOne = decelerationRate - 1.0;
        double frictionDeceleration = friction * deceleration;
        // Distance is friction * deceleration * exp(rate / (rate - 1) * l), and duration is exp(l
        // / (rate - 1)) seconds converted to milliseconds, where l is the log term and rate is
        // DECELERATION_RATE.
        float distance = (float) (frictionDeceleration * Math.exp((decelerationRate / decelMinusOne) * splineDuration));
        long durationMs = (long) (Math.exp(splineDuration / decelMinusOne) * 1000.0);
        return new FlingResult(velocity, distance, durationMs);
    }

    public final double computeSplineDuration(float velocity) {
        float[] table = FlingTables.TABLE;
        float smallFloat = 0.35f;
        float frictionDeceleration = friction * deceleration;
        // Returns ln(|velocity| * 0.35 / (friction * deceleration)), so the sign of velocity is
        // ignored, and a zero velocity gives negative infinity.
        return Math.log((double) (Math.abs(velocity) * smallFloat) / frictionDeceleration);
    }
}
