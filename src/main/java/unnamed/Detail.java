/*
 * Immutable screen descriptor keyed by a required titleId plus an optional tmdbId and tmdbKind,
 * with value equality over all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

    public final class Detail implements Screen {
        public final long titleId;
        /**
         * May be null; equals and hashCode both accept null here and in tmdbKind.
         */
        public final Long tmdbId;
        public final String tmdbKind;

        public Detail(long j, Long l, String str) {
            this.titleId = j;
            this.tmdbId = l;
            this.tmdbKind = str;
        }

        public final Long getTmdbId() {
            return this.tmdbId;
        }

        public final String getTmdbKind() {
            return this.tmdbKind;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Detail)) {
                return false;
            }
            Detail detail = (Detail) obj;
            // titleId is compared as a primitive and the two nullable fields through
            // Intrinsics.areEqual, so two nulls count as equal.
            return this.titleId == detail.titleId && Intrinsics.areEqual(this.tmdbId, detail.tmdbId) && Intrinsics.areEqual(this.tmdbKind, detail.tmdbKind);
        }

        @Override
        public final int hashCode() {
            // Folds the 64-bit titleId into an int by XOR of its high and low halves, the same
            // result as Long.hashCode. Null fields add 0, so titleId 5 with both fields null
            // hashes to (5*31+0)*31+0 = 4805.
            int i = ((int) (this.titleId ^ (this.titleId >>> 32))) * 31;
            Long l = this.tmdbId;
            int iHashCode = (i + (l == null ? 0 : l.hashCode())) * 31;
            String str = this.tmdbKind;
            return iHashCode + (str != null ? str.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Detail(titleId=" + this.titleId + ", tmdbId=" + this.tmdbId + ", tmdbKind=" + this.tmdbKind + ")";
        }
    }
