/*
 * Immutable value tying a work spec id and its generation to a system id, with field-wise
 * equality, hashing and a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {

    public final String workSpecId;

    public final int generation;

    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo other = (SystemIdInfo) obj;
        // All three fields must match; workSpecId is compared with Intrinsics.areEqual, which also
        // counts two nulls as equal.
        if (!Intrinsics.areEqual(this.workSpecId, other.workSpecId) || this.generation != other.generation || this.systemId != other.systemId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31; e.g. id hash 5, generation 1 and systemId 2 give
        // (5·31 + 1)·31 + 2 = 4838.
        return (((this.workSpecId.hashCode() * 31) + this.generation) * 31) + this.systemId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", systemId=");
        // The text starts with SystemIdInfo(workSpecId= and lists the three fields in order; L6.p
        // receives the builder, systemId and the closing parenthesis.
        return L6.p(sb, this.systemId, ')');
    }
}
