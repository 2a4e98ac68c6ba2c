/*
 * A lookup key that pairs an object with settings; the descriptor travels along but takes no part
 * in equals or hashCode. When both keys are ImageRequest values they are compared field by field
 * and hashed from those fields, while any other key uses its own equals and hashCode. Two keys are
 * equal only when their keys match and their settings are equal.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

public final class CacheKey {
    public final Object key;
    public final Marker descriptor;
    public final ImageLoader settings;

    public CacheKey(Object key, Marker descriptor, ImageLoader settings) {
        this.key = key;
        this.descriptor = descriptor;
        this.settings = settings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey) {
            CacheKey other = (CacheKey) obj;
            Object otherKey = other.key;
            Object key = this.key;
            boolean keysEqual;
            // The same reference, including both being null, counts as equal with no further
            // checks.
            if (key != otherKey) {
                // The field check applies only when both keys are requests; a request compared
                // with any other type falls back to plain equality.
                if (!(key instanceof ImageRequest) || !(otherKey instanceof ImageRequest)) {
                    keysEqual = Intrinsics.areEqual(key, otherKey);
                } else {
                    // Requests are compared field by field rather than by identity.
                    ImageRequest request = (ImageRequest) key;
                    Context context = request.context;
                    ImageRequest otherRequest = (ImageRequest) otherKey;
                    // The null-against-null terms are always true and never decide the result; d,
                    // i to l, w to z and v are compared with !=, while context, data, e, g, r and
                    // s go through equality checks.
                    if (!Intrinsics.areEqual(context, otherRequest.context) || !request.data.equals(otherRequest.data)
                            || !Intrinsics.areEqual(null, null) || !Intrinsics.areEqual(null, null)
                            || !Intrinsics.areEqual(null, null) || request.d != otherRequest.d
                            || !Intrinsics.areEqual(null, null) || !Intrinsics.areEqual(request.e, otherRequest.e)
                            || !Intrinsics.areEqual(request.g, otherRequest.g) || request.i != otherRequest.i
                            || request.j != otherRequest.j || request.k != otherRequest.k || request.l != otherRequest.l
                            || request.w != otherRequest.w || request.x != otherRequest.x || request.y != otherRequest.y
                            || !request.r.equals(otherRequest.r) || request.z != otherRequest.z
                            || request.v != otherRequest.v || !request.s.equals(otherRequest.s)) {
                        keysEqual = false;
                    } else {
                        keysEqual = true;
                    }
                }
            } else {
                keysEqual = true;
            }
            if (keysEqual && this.settings.equals(other.settings)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object key = this.key;
        int keyHash;
        if (!(key instanceof ImageRequest)) {
            keyHash = key != null ? key.hashCode() : 0;
        } else {
            ImageRequest request = (ImageRequest) key;
            // The hash is built with multiplier 31; 923521 is 31 to the fourth power and 961 is 31
            // squared.
            int contextHash = request.context.hashCode() * 31;
            int dataHash = (request.data.hashCode() + contextHash) * 923521;
            int dHash = (request.d.hashCode() + dataHash) * 961;
            // The e field always hashes to the constant 1 here.
            int flagsHash = ((((((1 + dHash) * 31 + Arrays.hashCode(request.g.a)) * 31 + (request.i ? 1231 : 1237)) * 31 + (request.j ? 1231 : 1237))
                    * 31 + (request.k ? 1231 : 1237)) * 31 + (request.l ? 1231 : 1237)) * 31;
            int wHash = HashCodes.combine(request.w, flagsHash, 31);
            int xHash = HashCodes.combine(request.x, wHash, 31);
            int yHash = HashCodes.combine(request.y, xHash, 31);
            int rHash = (request.r.hashCode() + yHash) * 31;
            int zHash = HashCodes.combine(request.z, rHash, 31);
            int vHash = HashCodes.combine(request.v, zHash, 31);
            // The a field of s is added last, without a multiplier.
            keyHash = request.s.a.hashCode() + vHash;
        }
        // The key's hash, from whichever branch produced it, is scaled by 31 and added to the
        // settings hash.
        return this.settings.hashCode() + keyHash * 31;
    }
}
