/*
 * Two layout helpers. rememberParams returns the shared defaultParams for the default arrangement
 * and alignment pair, and otherwise caches one fj in the composer. packConstraints turns min, max
 * and cross sizes into a single long through OH.D, optionally capping them first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintUtils {
    public static final fj defaultParams = new fj(h9.b, bC.r);

    public static final fj rememberParams(final g9 arrangement, final hc alignment, Ok composer, int changed) {
        fj policy;
        if (Intrinsics.areEqual(arrangement, h9.b) && alignment.equals(bC.r)) {
            composer.U(345962472);
            composer.p(false);
            policy = defaultParams;
        } else {
            composer.U(346016319);
            // Each argument counts as changed when its field in changed says so directly (the 0x6
            // bits equal 4, the 0x30 bits equal 32), or when the field leaves it open and f
            // reports a change; either one forces a new fj.
            int invalid = (((changed & 0xe) ^ 6) > 4 && composer.f(arrangement) || (changed & 6) == 4 ? 1 : 0)
                    | ((((changed & 0x70) ^ 0x30) <= 32 || !composer.f(alignment)) && (changed & 0x30) != 32 ? 0 : 1);
            Object remembered = composer.K();
            if (invalid != 0 || remembered == Gk.a) {
                remembered = new fj(arrangement, alignment);
                composer.e0(remembered);
            }
            policy = (fj) remembered;
            composer.p(false);
        }
        return policy;
    }

    public static final long packConstraints(boolean clampToBits, int minSize, int maxSize, int crossMax) {
        long constraints;
        if (!clampToBits) {
            constraints = OH.D(0, crossMax, minSize, maxSize);
        } else {
            // With clamping, min and any finite max are capped at 262142, while Integer.MAX_VALUE
            // as max stays unbounded; for example min 300000 and max 500000 both become 262142.
            int clampedMin = Math.min(minSize, 262142);
            int unbounded = Integer.MAX_VALUE;
            int clampedMax;
            if (maxSize == Integer.MAX_VALUE) {
                clampedMax = Integer.MAX_VALUE;
            } else {
                clampedMax = Math.min(maxSize, 262142);
            }
            // crossBits is derived from the capped max, or from the min when max is unbounded, and
            // it also caps a finite crossMax.
            int crossBits = OH.X(clampedMax == Integer.MAX_VALUE ? clampedMin : clampedMax);
            int crossLimit = crossMax != Integer.MAX_VALUE ? Math.min(crossBits, crossMax) : unbounded;
            constraints = OH.D(Math.min(crossBits, 0), crossLimit, clampedMin, clampedMax);
        }
        return constraints;
    }
}
