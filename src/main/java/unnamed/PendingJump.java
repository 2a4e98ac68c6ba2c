/*
 * Value wrapper around a SegmentRange. Two instances are equal when their jump values are equal by
 * ObjectEquality.areEqual. Hashing uses the jump's own hash, and toString prints
 * Pending(jump=...).
 */
package unnamed;

public final class PendingJump {
    public final SegmentRange jump;

    public PendingJump(SegmentRange jump) {
        this.jump = jump;
    }

    public int hashCode() {
        return jump.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingJump)) {
            return false;
        }
        PendingJump obj = (PendingJump)other;

        if (!ObjectEquality.areEqual(jump, obj.jump)) {
            return false;
        }

        return true;
    }

    public String toString() {
        return "Pending(jump=" + jump + ")";
    }
}
